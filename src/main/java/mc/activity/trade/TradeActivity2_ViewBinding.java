/*
 * Binds TradeActivity2's title, pager, tabs and floating action menu to a layout and sends menu
 * clicks back to the activity. The constructor resolves every id in source. menu, menu_sell,
 * menu_buy, menu_addr, menu_search and menu_top become fields and also forward taps to onClikc,
 * and back forwards to back. menu_write and menu_filter become fields with no listener. Each view
 * that gets a listener is kept so unbind can remove it; unbind clears the eleven activity fields
 * first and refuses a second call.
 */
package mc.activity.trade;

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

public class TradeActivity2_ViewBinding implements Unbinder {
  private TradeActivity2 target;

  /**
   * Seven views with listeners, one per click binding, kept for unbind; menu_write and menu_filter
   * are absent because nothing here listens on them.
   */
  private View menuView;

  private View menuSellView;

  private View menuBuyView;

  private View menuAddrView;

  private View menuSearchView;

  private View menuTopView;

  private View backView;

  @UiThread
  public TradeActivity2_ViewBinding(final TradeActivity2 target, View source) {
    this.target = target;

    View view;
    target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTV'", TextView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mViewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabLayout'", TabLayout.class);
    // findRequiredView followed by castView is used when one view feeds both a field and a
    // listener; the description names both bindings, so a missing id reports every binding it
    // breaks.
    view = Utils.findRequiredView(source, R.id.menu, "field 'mFAM' and method 'onClikc'");
    target.mFAM = Utils.castView(view, R.id.menu, "field 'mFAM'", FloatingActionMenu.class);
    menuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClikc(v);
      }
    });
    // menu_write is bound as a field only, so taps on it don't reach onClikc through this class.
    target.mWriteFAB = Utils.findRequiredViewAsType(source, R.id.menu_write, "field 'mWriteFAB'", FloatingActionButton.class);
    view = Utils.findRequiredView(source, R.id.menu_sell, "field 'mSellFAB' and method 'onClikc'");
    target.mSellFAB = Utils.castView(view, R.id.menu_sell, "field 'mSellFAB'", FloatingActionButton.class);
    menuSellView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClikc(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_buy, "field 'mBuyFAB' and method 'onClikc'");
    target.mBuyFAB = Utils.castView(view, R.id.menu_buy, "field 'mBuyFAB'", FloatingActionButton.class);
    menuBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClikc(v);
      }
    });
    target.mFilterFAB = Utils.findRequiredViewAsType(source, R.id.menu_filter, "field 'mFilterFAB'", FloatingActionButton.class);
    view = Utils.findRequiredView(source, R.id.menu_addr, "field 'mAddrFAB' and method 'onClikc'");
    target.mAddrFAB = Utils.castView(view, R.id.menu_addr, "field 'mAddrFAB'", FloatingActionButton.class);
    menuAddrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClikc(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_search, "field 'mSearchFAB' and method 'onClikc'");
    target.mSearchFAB = Utils.castView(view, R.id.menu_search, "field 'mSearchFAB'", FloatingActionButton.class);
    menuSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClikc(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_top, "field 'mTopFAB' and method 'onClikc'");
    target.mTopFAB = Utils.castView(view, R.id.menu_top, "field 'mTopFAB'", FloatingActionButton.class);
    menuTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClikc(v);
      }
    });
    // back is the only view routed to a method other than onClikc, and it has no field on the
    // activity.
    view = Utils.findRequiredView(source, R.id.back, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TradeActivity2 target = this.target;
    // Clearing target before anything else makes unbind one-shot; calling it again throws
    // IllegalStateException.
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
    target.mSearchFAB = null;
    target.mTopFAB = null;

    // Listeners are detached so these views no longer call into the activity after unbind, and
    // then the references are dropped.
    menuView.setOnClickListener(null);
    menuView = null;
    menuSellView.setOnClickListener(null);
    menuSellView = null;
    menuBuyView.setOnClickListener(null);
    menuBuyView = null;
    menuAddrView.setOnClickListener(null);
    menuAddrView = null;
    menuSearchView.setOnClickListener(null);
    menuSearchView = null;
    menuTopView.setOnClickListener(null);
    menuTopView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
