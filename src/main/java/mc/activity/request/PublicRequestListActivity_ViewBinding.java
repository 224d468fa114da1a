/*
 * Connects a PublicRequestListActivity to its layout. The constructor stores the title, pager, tab
 * strip, menu and filter button views in the activity's fields. It sends clicks on the menu, the
 * four menu buttons and back to the activity's onClikc and back methods. The listener views are
 * kept in fields so unbind can detach them. unbind also nulls the activity's view fields, after
 * which a second unbind call throws.
 */
package mc.activity.request;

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

public class PublicRequestListActivity_ViewBinding implements Unbinder {
  private PublicRequestListActivity target;

  private View menuView;

  private View filterView;

  private View topView;

  private View writeView;

  private View searchView;

  private View backView;

  @UiThread
  public PublicRequestListActivity_ViewBinding(final PublicRequestListActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted text names the field in that error.
    target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTV'", TextView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mViewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabLayout'", TabLayout.class);
    // The menu view is both the mFAM field and a click source, so it is looked up once and cast
    // separately.
    view = Utils.findRequiredView(source, R.id.menu, "field 'mFAM' and method 'onClikc'");
    target.mFAM = Utils.castView(view, R.id.menu, "field 'mFAM'", FloatingActionMenu.class);
    menuView = view;
    // Each menu listener passes the clicked view on, so onClikc can switch on its id. The
    // debouncing base drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClikc(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_filter, "field 'mFilterFAB' and method 'onClikc'");
    target.mFilterFAB = Utils.castView(view, R.id.menu_filter, "field 'mFilterFAB'", FloatingActionButton.class);
    filterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClikc(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_write, "method 'onClikc'");
    writeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClikc(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_top, "method 'onClikc'");
    topView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClikc(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_search, "method 'onClikc'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClikc(v);
      }
    });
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
    PublicRequestListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind fail at the check above instead of running
    // twice.
    this.target = null;

    target.mTitleTV = null;
    target.mViewPager = null;
    target.mTabLayout = null;
    target.mFAM = null;
    target.mFilterFAB = null;

    // Removing the listeners stops the views from calling into an activity whose view fields are
    // already null.
    menuView.setOnClickListener(null);
    menuView = null;
    filterView.setOnClickListener(null);
    filterView = null;
    writeView.setOnClickListener(null);
    writeView = null;
    topView.setOnClickListener(null);
    topView = null;
    searchView.setOnClickListener(null);
    searchView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
