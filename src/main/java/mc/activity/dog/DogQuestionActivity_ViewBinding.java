/*
 * Wires DogQuestionActivity's annotated fields and click methods to views found under a root view.
 * The constructor resolves each id, writes the view into the activity or into this object, and
 * attaches click listeners, and unbind clears them in turn. The five view fields are stored so
 * that unbind can remove the listeners later. unbind may run only once; the cleared target makes
 * any repeat call throw.
 */
package mc.activity.dog;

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

public class DogQuestionActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which both marks the binding as released and lets go of the activity.
   */
  private DogQuestionActivity target;

  private View menuView;

  private View menuSearchView;

  private View menuTopView;

  private View menuWriteView;

  private View backView;

  /**
   * Each required lookup throws IllegalStateException naming the field or method when the id is
   * missing or has the wrong type, so a layout mismatch fails as soon as binding runs.
   */
  @UiThread
  public DogQuestionActivity_ViewBinding(final DogQuestionActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTV'", TextView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mViewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabLayout'", TabLayout.class);
    // The menu id serves both the mFAM field and a click handler, so it is found once and then
    // cast to FloatingActionMenu.
    view = Utils.findRequiredView(source, R.id.menu, "field 'mFAM' and method 'onClikc'");
    target.mFAM = Utils.castView(view, R.id.menu, "field 'mFAM'", FloatingActionMenu.class);
    menuView = view;
    // The debouncing listener from ButterKnife ignores repeat clicks that arrive in quick
    // succession before the first one is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClikc(clicked);
      }
    });
    // The write, top and search entries share onClikc, which separates them by view id.
    view = Utils.findRequiredView(source, R.id.menu_write, "method 'onClikc'");
    menuWriteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClikc(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_top, "method 'onClikc'");
    menuTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClikc(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_search, "method 'onClikc'");
    menuSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClikc(clicked);
      }
    });
    // The back view calls back, which simply finishes the activity.
    view = Utils.findRequiredView(source, R.id.back, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DogQuestionActivity target = this.target;
    // Rejects a second unbind, since the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on the activity's bound fields are null, so later uses inside the activity would
    // fail.
    target.mTitleTV = null;
    target.mViewPager = null;
    target.mTabLayout = null;
    target.mFAM = null;

    // Listeners are detached so the views no longer hold the activity through the anonymous
    // listener classes.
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
