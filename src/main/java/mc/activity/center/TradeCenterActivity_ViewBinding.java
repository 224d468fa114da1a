/*
 * Wires a TradeCenterActivity to its layout. The constructor finds each view under source, fills
 * 12 activity fields (title, pager, tabs, a floating action menu and its buttons) and attaches
 * debounced click listeners to 8 views. Seven of those listeners forward the clicked view to
 * onClikc, so that method has to tell the sources apart by its argument. The back view instead
 * calls back() with no argument. unbind clears the fields, detaches every listener and may run
 * only once.
 */
package mc.activity.center;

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

public class TradeCenterActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to reject a second call.
   */
  private TradeCenterActivity target;

  /**
   * Views that carry a listener, one per setOnClickListener call in the constructor, saved so
   * unbind can detach each one.
   */
  private View menuView;
  private View sellView;
  private View buyView;
  private View addrView;
  private View centerView;
  private View searchView;
  private View topView;
  private View backView;

  /**
   * Each lookup throws IllegalStateException if source lacks the id or the view has another type;
   * for example, a plain view under R.id.menu fails the cast to FloatingActionMenu, and the
   * message carries "field 'mFAM'".
   */
  @UiThread
  public TradeCenterActivity_ViewBinding(final TradeCenterActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTV'", TextView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mViewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabLayout'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.menu, "field 'mFAM' and method 'onClikc'");
    target.mFAM = Utils.castView(view, R.id.menu, "field 'mFAM'", FloatingActionMenu.class);
    menuView = view;
    // The menu itself gets a listener as well as its buttons, so onClikc also receives clicks with
    // the menu view as argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClikc(clickedView);
      }
    });
    // mWriteFAB is only stored and gets no listener here, so its clicks do not reach onClikc
    // through this binding.
    target.mWriteFAB = Utils.findRequiredViewAsType(source, R.id.menu_write, "field 'mWriteFAB'", FloatingActionButton.class);
    view = Utils.findRequiredView(source, R.id.menu_sell, "field 'mSellFAB' and method 'onClikc'");
    target.mSellFAB = Utils.castView(view, R.id.menu_sell, "field 'mSellFAB'", FloatingActionButton.class);
    sellView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClikc(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_buy, "field 'mBuyFAB' and method 'onClikc'");
    target.mBuyFAB = Utils.castView(view, R.id.menu_buy, "field 'mBuyFAB'", FloatingActionButton.class);
    buyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClikc(clickedView);
      }
    });
    // Like mWriteFAB, mFilterFAB is bound as a field only.
    target.mFilterFAB = Utils.findRequiredViewAsType(source, R.id.menu_filter, "field 'mFilterFAB'", FloatingActionButton.class);
    view = Utils.findRequiredView(source, R.id.menu_addr, "field 'mAddrFAB' and method 'onClikc'");
    target.mAddrFAB = Utils.castView(view, R.id.menu_addr, "field 'mAddrFAB'", FloatingActionButton.class);
    addrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClikc(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_center, "field 'mCenterFAB' and method 'onClikc'");
    target.mCenterFAB = Utils.castView(view, R.id.menu_center, "field 'mCenterFAB'", FloatingActionButton.class);
    centerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClikc(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_search, "field 'mSearchFAB' and method 'onClikc'");
    target.mSearchFAB = Utils.castView(view, R.id.menu_search, "field 'mSearchFAB'", FloatingActionButton.class);
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClikc(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_top, "field 'mTopFAB' and method 'onClikc'");
    target.mTopFAB = Utils.castView(view, R.id.menu_top, "field 'mTopFAB'", FloatingActionButton.class);
    topView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClikc(clickedView);
      }
    });
    // The back view has no activity field; backView is the only reference kept, and unbind uses it
    // to detach the listener.
    view = Utils.findRequiredView(source, R.id.back, "method 'back'");
    backView = view;
    // The debouncing flag is shared with the other listeners, so if a back tap lands in the same
    // frame as a menu button tap and comes second, it is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.back();
      }
    });
  }

  /**
   * Throws IllegalStateException when called again, because the first call clears target.
   */
  @Override
  @CallSuper
  public void unbind() {
    TradeCenterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTV = null;
    target.mViewPager = null;
    target.mTabLayout = null;
    target.mFAM = null;
    target.mWriteFAB = null;
    target.mSellFAB = null;
    target.mBuyFAB = null;
    target.mFilterFAB = null;
    target.mAddrFAB = null;
    target.mCenterFAB = null;
    target.mSearchFAB = null;
    target.mTopFAB = null;

    // Each anonymous listener holds the activity, so a listener left attached would keep the
    // activity reachable from its view.
    menuView.setOnClickListener(null);
    menuView = null;
    sellView.setOnClickListener(null);
    sellView = null;
    buyView.setOnClickListener(null);
    buyView = null;
    addrView.setOnClickListener(null);
    addrView = null;
    centerView.setOnClickListener(null);
    centerView = null;
    searchView.setOnClickListener(null);
    searchView = null;
    topView.setOnClickListener(null);
    topView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
