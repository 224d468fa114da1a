/*
 * Connects StoreListActivity to a layout with a title, view pager, tabs and a floating action
 * menu. The constructor stores eleven required views in the activity's fields. It routes clicks on
 * the menu and on the sell, buy, address, search and top buttons to onClikc, and clicks on back to
 * back(). Write and filter buttons are bound as fields but get no listener from this class. unbind
 * nulls the eleven fields and removes the seven listeners, and a second call throws.
 */
package mc.activity.store;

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

public class StoreListActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between the constructor and unbind; unbind checks it to refuse a repeated call.
   */
  private StoreListActivity activity;

  /**
   * The seven views given listeners; back has no activity field, so these references are what
   * unbind uses to detach them.
   */
  private View menuView;
  private View sellView;
  private View buyView;
  private View addrView;
  private View searchView;
  private View topView;
  private View backView;

  /**
   * Main thread only. A missing id or mismatched class throws IllegalStateException quoting the
   * description string, so each id must exist in the layout.
   */
  @UiThread
  public StoreListActivity_ViewBinding(StoreListActivity activity, View view) {
    this.activity = activity;

    activity.mTitleTV = Utils.findRequiredViewAsType(view, R.id.title, "field 'mTitleTV'", TextView.class);
    activity.mViewPager = Utils.findRequiredViewAsType(view, R.id.pager, "field 'mViewPager'", ViewPager.class);
    activity.mTabLayout = Utils.findRequiredViewAsType(view, R.id.tabs, "field 'mTabLayout'", TabLayout.class);

    // One lookup feeds both the FloatingActionMenu field and the listener, with the same view
    // object in both places.
    View menu = Utils.findRequiredView(view, R.id.menu, "field 'mFAM' and method 'onClikc'");
    activity.mFAM = Utils.castView(menu, R.id.menu, "field 'mFAM'", FloatingActionMenu.class);
    menuView = menu;
    // The debouncing listener ignores a click before the re-enable step posted by the previous
    // debounced click runs, so a double tap calls onClikc once; the view argument identifies the
    // button.
    menu.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClikc(v);
      }
    });

    // Bound as a field only; this class attaches no click listener to it.
    activity.mWriteFAB = Utils.findRequiredViewAsType(view, R.id.menu_write, "field 'mWriteFAB'", FloatingActionButton.class);

    View sell = Utils.findRequiredView(view, R.id.menu_sell, "field 'mSellFAB' and method 'onClikc'");
    activity.mSellFAB = Utils.castView(sell, R.id.menu_sell, "field 'mSellFAB'", FloatingActionButton.class);
    sellView = sell;
    sell.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClikc(v);
      }
    });

    View buy = Utils.findRequiredView(view, R.id.menu_buy, "field 'mBuyFAB' and method 'onClikc'");
    activity.mBuyFAB = Utils.castView(buy, R.id.menu_buy, "field 'mBuyFAB'", FloatingActionButton.class);
    buyView = buy;
    buy.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClikc(v);
      }
    });

    activity.mFilterFAB = Utils.findRequiredViewAsType(view, R.id.menu_filter, "field 'mFilterFAB'", FloatingActionButton.class);

    View addr = Utils.findRequiredView(view, R.id.menu_addr, "field 'mAddrFAB' and method 'onClikc'");
    activity.mAddrFAB = Utils.castView(addr, R.id.menu_addr, "field 'mAddrFAB'", FloatingActionButton.class);
    addrView = addr;
    addr.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClikc(v);
      }
    });

    View search = Utils.findRequiredView(view, R.id.menu_search, "field 'mSearchFAB' and method 'onClikc'");
    activity.mSearchFAB = Utils.castView(search, R.id.menu_search, "field 'mSearchFAB'", FloatingActionButton.class);
    searchView = search;
    search.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClikc(v);
      }
    });

    View top = Utils.findRequiredView(view, R.id.menu_top, "field 'mTopFAB' and method 'onClikc'");
    activity.mTopFAB = Utils.castView(top, R.id.menu_top, "field 'mTopFAB'", FloatingActionButton.class);
    topView = top;
    top.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClikc(v);
      }
    });

    // Unlike the others, this listener calls back() with no argument, so the clicked view is not
    // passed on.
    backView = Utils.findRequiredView(view, R.id.back, "method 'back'");
    backView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.back();
      }
    });
  }

  /**
   * Subclasses must call super. The field is cleared before any view work, so a repeated call
   * throws at the null check.
   */
  @Override
  @CallSuper
  public void unbind() {
    StoreListActivity activity = this.activity;
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.mTitleTV = null;
    activity.mViewPager = null;
    activity.mTabLayout = null;
    activity.mFAM = null;
    activity.mWriteFAB = null;
    activity.mSellFAB = null;
    activity.mBuyFAB = null;
    activity.mFilterFAB = null;
    activity.mAddrFAB = null;
    activity.mSearchFAB = null;
    activity.mTopFAB = null;

    // Removing listeners drops each view's reference to its listener and, through it, to the
    // activity.
    menuView.setOnClickListener(null);
    menuView = null;
    sellView.setOnClickListener(null);
    sellView = null;
    buyView.setOnClickListener(null);
    buyView = null;
    addrView.setOnClickListener(null);
    addrView = null;
    searchView.setOnClickListener(null);
    searchView = null;
    topView.setOnClickListener(null);
    topView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
