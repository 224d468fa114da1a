/*
 * Connects TipListActivity's annotated fields and click handlers to the views of an inflated
 * layout, and later disconnects them. The constructor looks up each id in source. Where the
 * activity declares a field, it stores the view in that field, and it attaches a debouncing
 * listener that forwards clicks to onClikc or back. Views that get a listener are also kept here
 * so unbind can remove it. unbind can run once: it nulls the activity's fields, detaches every
 * listener and drops the stored views.
 */
package mc.activity.tip;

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

public class TipListActivity_ViewBinding implements Unbinder {
  private TipListActivity target;

  /**
   * Views that carry a listener, kept so unbind can detach it; menu_write, menu_top and
   * menu_search have no field on the activity and are held only here.
   */
  private View menuView;

  private View menuFilterView;

  private View menuWriteView;

  private View menuTopView;

  private View menuSearchView;

  private View backView;

  @UiThread
  public TipListActivity_ViewBinding(final TipListActivity target, View source) {
    this.target = target;

    View view;
    // A missing id, or a view of the wrong type, raises an error that names the quoted field, so a
    // layout change shows up here rather than later as a null field.
    target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTV'", TextView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mViewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabLayout'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.menu, "field 'mFAM' and method 'onClikc'");
    target.mFAM = Utils.castView(view, R.id.menu, "field 'mFAM'", FloatingActionMenu.class);
    menuView = view;
    // The five menu views share one target method, onClikc, which tells them apart by view id;
    // DebouncingOnClickListener drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClikc(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_filter, "field 'mFilterFAB' and method 'onClikc'");
    target.mFilterFAB = Utils.castView(view, R.id.menu_filter, "field 'mFilterFAB'", FloatingActionButton.class);
    menuFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClikc(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_write, "method 'onClikc'");
    menuWriteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClikc(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_top, "method 'onClikc'");
    menuTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClikc(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_search, "method 'onClikc'");
    menuSearchView = view;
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
    TipListActivity target = this.target;
    // target serves as the bound flag: it is cleared first, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTV = null;
    target.mViewPager = null;
    target.mTabLayout = null;
    target.mFAM = null;
    target.mFilterFAB = null;

    menuView.setOnClickListener(null);
    menuView = null;
    menuFilterView.setOnClickListener(null);
    menuFilterView = null;
    menuWriteView.setOnClickListener(null);
    menuWriteView = null;
    menuTopView.setOnClickListener(null);
    menuTopView = null;
    menuSearchView.setOnClickListener(null);
    menuSearchView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
