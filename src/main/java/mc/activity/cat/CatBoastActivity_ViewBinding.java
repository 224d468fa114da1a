/*
 * Binds CatBoastActivity's views and menu clicks. The title, pager and tabs are looked up by id.
 * The floating menu view is both stored in mFAM and given a click handler. The back button and the
 * write, top and search menu items are wired through DebouncingOnClickListener. All four menu ids
 * lead to the one onClikc method, which switches on the clicked view's id. unbind clears
 * everything and throws if called twice.
 */
package mc.activity.cat;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.clans.fab.FloatingActionMenu;
import com.google.android.material.tabs.TabLayout;

import mc.dogcat.R;

public class CatBoastActivity_ViewBinding implements Unbinder {
  private CatBoastActivity target;

  /**
   * Clickable views are kept so unbind can remove their listeners.
   */
  private View menuView;
  private View menuWriteView;
  private View menuTopView;
  private View menuSearchView;
  private View backView;

  @UiThread
  public CatBoastActivity_ViewBinding(CatBoastActivity target, View source) {
    this.target = target;

    target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTV'", TextView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mViewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabLayout'", TabLayout.class);

    View view;
    // One lookup serves both the field and the click binding; castView then checks that the view
    // is a FloatingActionMenu.
    view = Utils.findRequiredView(source, R.id.menu, "field 'mFAM' and method 'onClikc'");
    target.mFAM = Utils.castView(view, R.id.menu, "field 'mFAM'", FloatingActionMenu.class);
    menuView = view;
    menuView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The clicked view is passed on so onClikc can tell the menu items apart by id.
        target.onClikc(clicked);
      }
    });
    menuWriteView = Utils.findRequiredView(source, R.id.menu_write, "method 'onClikc'");
    menuWriteView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClikc(clicked);
      }
    });
    menuTopView = Utils.findRequiredView(source, R.id.menu_top, "method 'onClikc'");
    menuTopView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClikc(clicked);
      }
    });
    menuSearchView = Utils.findRequiredView(source, R.id.menu_search, "method 'onClikc'");
    menuSearchView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClikc(clicked);
      }
    });
    backView = Utils.findRequiredView(source, R.id.back, "method 'back'");
    backView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CatBoastActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTV = null;
    target.mViewPager = null;
    target.mTabLayout = null;
    // Also drops mFAM, which shares its view with menuView below.
    target.mFAM = null;

    // Each listener is removed before its view reference is dropped, so the views stop calling
    // into the activity.
    menuView.setOnClickListener(null);
    menuView = null;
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
