/*
 * Binds a TempActivity to its layout. The constructor stores the title, pager, tab layout and
 * floating-action-menu views in the activity's fields and attaches debounced click listeners;
 * unbind clears those fields and listeners. The menu and five of its buttons forward clicks to
 * onClikc, while the back view calls the activity's back() with no argument. Private View fields
 * keep every view that got a listener so unbind can detach it. Construction happens on the UI
 * thread, and unbind works once and throws on a second call.
 */
package mc.activity.temp;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.android.material.tabs.TabLayout;

import mc.dogcat.R;

public class TempActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which also uses that null to detect a repeated call.
   */
  private TempActivity target;

  private View menuView;
  private View sellFabView;
  private View buyFabView;
  private View addrFabView;
  private View searchFabView;
  private View topFabView;
  private View backView;

  @UiThread
  public TempActivity_ViewBinding(final TempActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTV'", TextView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mViewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabLayout'", TabLayout.class);
    // menu is fetched as a View and then cast to FloatingActionMenu, so mFAM and menuView refer to
    // the same object. A view with this id that is not a FloatingActionMenu makes castView throw
    // IllegalStateException.
    view = Utils.findRequiredView(source, R.id.menu, "field 'mFAM' and method 'onClikc'");
    target.mFAM = Utils.castView(view, R.id.menu, "field 'mFAM'", FloatingActionMenu.class);
    menuView = view;
    // Debounced, so a click arriving while another debounced click is still pending on the main
    // thread is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClikc(v);
      }
    });
    // mWriteFAB and mFilterFAB get fields but no listener, so this binding does not route their
    // clicks to onClikc.
    target.mWriteFAB = Utils.findRequiredViewAsType(source, R.id.menu_write, "field 'mWriteFAB'", FloatingActionButton.class);
    view = Utils.findRequiredView(source, R.id.menu_sell, "field 'mSellFAB' and method 'onClikc'");
    target.mSellFAB = Utils.castView(view, R.id.menu_sell, "field 'mSellFAB'", FloatingActionButton.class);
    sellFabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClikc(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_buy, "field 'mBuyFAB' and method 'onClikc'");
    target.mBuyFAB = Utils.castView(view, R.id.menu_buy, "field 'mBuyFAB'", FloatingActionButton.class);
    buyFabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClikc(v);
      }
    });
    target.mFilterFAB = Utils.findRequiredViewAsType(source, R.id.menu_filter, "field 'mFilterFAB'", FloatingActionButton.class);
    view = Utils.findRequiredView(source, R.id.menu_addr, "field 'mAddrFAB' and method 'onClikc'");
    target.mAddrFAB = Utils.castView(view, R.id.menu_addr, "field 'mAddrFAB'", FloatingActionButton.class);
    addrFabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClikc(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_search, "field 'mSearchFAB' and method 'onClikc'");
    target.mSearchFAB = Utils.castView(view, R.id.menu_search, "field 'mSearchFAB'", FloatingActionButton.class);
    searchFabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClikc(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_top, "field 'mTopFAB' and method 'onClikc'");
    target.mTopFAB = Utils.castView(view, R.id.menu_top, "field 'mTopFAB'", FloatingActionButton.class);
    topFabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClikc(v);
      }
    });
    // back is looked up only for its listener; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.back, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Unlike the other listeners, this one drops v and calls back() with no arguments.
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TempActivity target = this.target;
    // A second unbind throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // mWriteFAB and mFilterFAB are cleared along with the rest even though they have no listener
    // to remove.
    target.mTitleTV = null;
    target.mViewPager = null;
    target.mTabLayout = null;
    target.mFAM = null;
    target.mWriteFAB = null;
    target.mSellFAB = null;
    target.mBuyFAB = null;
    target.mFilterFAB = null;
    target.mAddrFAB = null;
    target.mSearchFAB = null;
    target.mTopFAB = null;

    // Listeners are detached before the held views are released, because each anonymous listener
    // references target.
    menuView.setOnClickListener(null);
    menuView = null;
    sellFabView.setOnClickListener(null);
    sellFabView = null;
    buyFabView.setOnClickListener(null);
    buyFabView = null;
    addrFabView.setOnClickListener(null);
    addrFabView = null;
    searchFabView.setOnClickListener(null);
    searchFabView = null;
    topFabView.setOnClickListener(null);
    topFabView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
