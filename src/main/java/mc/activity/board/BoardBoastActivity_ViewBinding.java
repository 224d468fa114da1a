/*
 * Binds BoardBoastActivity's title, pager, tabs and floating action menu into its fields and hooks
 * six views to its handlers: the menu and its four items to onClikc, and the back view to back.
 * Each clickable view is kept in a field here so unbind can remove its listener. unbind clears the
 * activity's fields and listeners and may run only once; a second call throws
 * IllegalStateException.
 */
package mc.activity.board;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.clans.fab.FloatingActionMenu;
import com.google.android.material.tabs.TabLayout;

import mc.dogcat.R;

public class BoardBoastActivity_ViewBinding implements Unbinder {
  private BoardBoastActivity target;

  /**
   * Held here because only menu has a matching activity field; the four items and back exist only
   * as click sources.
   */
  private View menuView;

  private View menuWriteView;

  private View menuTopView;

  private View menuSearchView;

  private View menuFilterView;

  private View backView;

  @UiThread
  public BoardBoastActivity_ViewBinding(final BoardBoastActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTV'", TextView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mViewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabLayout'", TabLayout.class);
    // menu is fetched once as a View, cast into mFAM, and the same object gets the click listener,
    // so the field and the click source are one view.
    view = Utils.findRequiredView(source, R.id.menu, "field 'mFAM' and method 'onClikc'");
    target.mFAM = Utils.castView(view, R.id.menu, "field 'mFAM'", FloatingActionMenu.class);
    menuView = view;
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
    view = Utils.findRequiredView(source, R.id.menu_filter, "method 'onClikc'");
    menuFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClikc(v);
      }
    });
    // back routes to target.back rather than onClikc, so the back view is handled outside the menu
    // switch.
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
  public void unbind() {
    // Nulling target first makes a repeated unbind hit the check and throw.
    BoardBoastActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTV = null;
    target.mViewPager = null;
    target.mTabLayout = null;
    target.mFAM = null;

    // Removing each listener drops the anonymous class's reference to target, so the views no
    // longer keep the activity reachable.
    menuView.setOnClickListener(null);
    menuView = null;
    menuWriteView.setOnClickListener(null);
    menuWriteView = null;
    menuTopView.setOnClickListener(null);
    menuTopView = null;
    menuSearchView.setOnClickListener(null);
    menuSearchView = null;
    menuFilterView.setOnClickListener(null);
    menuFilterView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
