/*
 * Connects GiftActivity's title, pager, tabs, floating menu buttons and charge layout to views in
 * the inflated layout. Six of these views, plus the back view, get debouncing click listeners. The
 * six call target.onClikc with the clicked view, and back calls target.back(). unbind clears the
 * activity's fields and detaches the listeners, and throws if called twice.
 */
package mc.activity.gift;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.android.material.tabs.TabLayout;

import mc.dogcat.R;

public class GiftActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value means the bindings are already
   * released.
   */
  private GiftActivity target;

  /**
   * Each of these holds a clickable view only so unbind can remove its listener later.
   */
  private View viewMenu;

  private View viewMenuSell;

  private View viewMenuBuy;

  private View viewMenuAddr;

  private View viewMenuSearch;

  private View viewMenuTop;

  private View viewFreeCharge;

  private View viewBack;

  /**
   * Lookups run in order under source. A missing id or a view of the wrong type throws, naming the
   * field, and leaves earlier assignments in place.
   */
  @UiThread
  public GiftActivity_ViewBinding(GiftActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTV'", TextView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mViewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabLayout'", TabLayout.class);
    // The menu itself is both a field and a click source, so it is cast from the found view
    // instead of being looked up typed.
    view = Utils.findRequiredView(source, R.id.menu, "field 'mFAM' and method 'onClikc'");
    target.mFAM = Utils.castView(view, R.id.menu, "field 'mFAM'", FloatingActionMenu.class);
    viewMenu = view;
    // Shares onClikc with the menu buttons and the charge layout, so the activity must branch on
    // the id of v. Rapid repeat clicks are dropped until the main thread re-enables the debouncing
    // listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClikc(v);
      }
    });
    // The write and filter buttons are bound without a listener, so only their activity fields
    // exist and unbind just nulls those.
    target.mWriteFAB = Utils.findRequiredViewAsType(source, R.id.menu_write, "field 'mWriteFAB'", FloatingActionButton.class);
    view = Utils.findRequiredView(source, R.id.menu_sell, "field 'mSellFAB' and method 'onClikc'");
    target.mSellFAB = Utils.castView(view, R.id.menu_sell, "field 'mSellFAB'", FloatingActionButton.class);
    viewMenuSell = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClikc(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_buy, "field 'mBuyFAB' and method 'onClikc'");
    target.mBuyFAB = Utils.castView(view, R.id.menu_buy, "field 'mBuyFAB'", FloatingActionButton.class);
    viewMenuBuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClikc(v);
      }
    });
    target.mFilterFAB = Utils.findRequiredViewAsType(source, R.id.menu_filter, "field 'mFilterFAB'", FloatingActionButton.class);
    view = Utils.findRequiredView(source, R.id.menu_addr, "field 'mAddrFAB' and method 'onClikc'");
    target.mAddrFAB = Utils.castView(view, R.id.menu_addr, "field 'mAddrFAB'", FloatingActionButton.class);
    viewMenuAddr = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClikc(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_search, "field 'mSearchFAB' and method 'onClikc'");
    target.mSearchFAB = Utils.castView(view, R.id.menu_search, "field 'mSearchFAB'", FloatingActionButton.class);
    viewMenuSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClikc(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_top, "field 'mTopFAB' and method 'onClikc'");
    target.mTopFAB = Utils.castView(view, R.id.menu_top, "field 'mTopFAB'", FloatingActionButton.class);
    viewMenuTop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClikc(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.freeCharge, "field 'mFreeChargeLayout' and method 'onClikc'");
    target.mFreeChargeLayout = Utils.castView(view, R.id.freeCharge, "field 'mFreeChargeLayout'", LinearLayout.class);
    viewFreeCharge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClikc(v);
      }
    });
    // Bound only for its click and passes no view, so back() cannot tell which view triggered it.
    view = Utils.findRequiredView(source, R.id.back, "method 'back'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    // Copying the field and nulling it first makes a second call fail at the check instead of
    // repeating the cleanup.
    GiftActivity target = this.target;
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
    target.mFreeChargeLayout = null;

    // The anonymous listeners reference the activity, so detaching them keeps the views from
    // holding the activity after unbind.
    viewMenu.setOnClickListener(null);
    viewMenu = null;
    viewMenuSell.setOnClickListener(null);
    viewMenuSell = null;
    viewMenuBuy.setOnClickListener(null);
    viewMenuBuy = null;
    viewMenuAddr.setOnClickListener(null);
    viewMenuAddr = null;
    viewMenuSearch.setOnClickListener(null);
    viewMenuSearch = null;
    viewMenuTop.setOnClickListener(null);
    viewMenuTop = null;
    viewFreeCharge.setOnClickListener(null);
    viewFreeCharge = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
