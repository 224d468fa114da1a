/*
 * Binds the report board's title, pager, tab layout, floating menu and its buttons to the
 * activity's fields, and connects clicks to its handlers, throwing if any listed id is missing or,
 * for typed lookups, is another view type. Six views, the menu itself and every button except
 * write and filter, share one handler that receives the clicked view and switches on its id. The
 * search and back views call their own methods, and every view given a listener is also kept in a
 * field of this binder.
 */
package mc.activity.report;

import android.view.View;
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

public class ReportActivity_ViewBinding implements Unbinder {
  private ReportActivity target;

  private View menuView;

  private View sellView;

  private View buyView;

  private View addrView;

  private View searchMenuView;

  private View topView;

  private View searchView;

  private View backView;

  @UiThread
  public ReportActivity_ViewBinding(final ReportActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTV'", TextView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mViewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabLayout'", TabLayout.class);
    // Looked up once and used both as the typed field and as a click source; castView throws if
    // the view is not a FloatingActionMenu.
    view = Utils.findRequiredView(source, R.id.menu, "field 'mFAM' and method 'onClikc'");
    target.mFAM = Utils.castView(view, R.id.menu, "field 'mFAM'", FloatingActionMenu.class);
    menuView = view;
    // Passes the clicked view so onClikc can tell the sources apart by id; a click on the menu
    // itself reaches the switch with an id it does not handle.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClikc(clickedView);
      }
    });
    // Write and filter get a field but no click listener.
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
    view = Utils.findRequiredView(source, R.id.menu_search, "field 'mSearchFAB' and method 'onClikc'");
    target.mSearchFAB = Utils.castView(view, R.id.menu_search, "field 'mSearchFAB'", FloatingActionButton.class);
    searchMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClikc(clickedView);
      }
    });
    // Top is the one source onClikc acts on: it opens the guide screen.
    view = Utils.findRequiredView(source, R.id.menu_top, "field 'mTopFAB' and method 'onClikc'");
    target.mTopFAB = Utils.castView(view, R.id.menu_top, "field 'mTopFAB'", FloatingActionButton.class);
    topView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClikc(clickedView);
      }
    });
    // This is the same search view whose visibility the activity's page listener toggles.
    view = Utils.findRequiredView(source, R.id.search, "method 'searchClick'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.searchClick();
      }
    });
    // Back only finishes the activity, unlike the system back key, which first clears an active
    // search.
    view = Utils.findRequiredView(source, R.id.back, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
  }
}
