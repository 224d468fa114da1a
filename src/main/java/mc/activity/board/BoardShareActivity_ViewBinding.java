/*
 * Wires BoardShareActivity to its layout. The constructor looks up the title text, pager, tab
 * strip and floating menu views in the source view, stores them in the activity's fields, and
 * attaches click listeners that forward to the activity. The five menu-related views all call
 * onClikc with the clicked view, so that one method can tell them apart only by the view it
 * receives; the back view calls back. unbind reverses this work and may run once per binding,
 * since a second call throws.
 */
package mc.activity.board;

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

public class BoardShareActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private BoardShareActivity target;

  /**
   * Same object as mFAM, kept as a plain View so unbind can detach its listener after the activity
   * field has been cleared.
   */
  private View viewMenu;

  private View viewMenuFilter;

  private View viewMenuWrite;

  private View viewMenuTop;

  private View viewMenuSearch;

  private View viewBack;

  @UiThread
  public BoardShareActivity_ViewBinding(final BoardShareActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the quoted field if the id is
    // absent from the layout or the view has another class, so a layout change fails here at
    // binding time rather than later as a null field.
    target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTV'", TextView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mViewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabLayout'", TabLayout.class);
    // The menu is both a field and a click source, so it is looked up once as a View, then cast
    // for the field, and the uncast reference is kept for unbind.
    view = Utils.findRequiredView(source, R.id.menu, "field 'mFAM' and method 'onClikc'");
    target.mFAM = Utils.castView(view, R.id.menu, "field 'mFAM'", FloatingActionMenu.class);
    viewMenu = view;
    // DebouncingOnClickListener drops a click that arrives before the previous debounced click has
    // been handled, and that guard spans every debounced listener, so quick taps on two different
    // menu buttons run only the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClikc(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_filter, "field 'mFilterFAB' and method 'onClikc'");
    target.mFilterFAB = Utils.castView(view, R.id.menu_filter, "field 'mFilterFAB'", FloatingActionButton.class);
    viewMenuFilter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClikc(v);
      }
    });
    // The write, top and search buttons are click-only: the activity gets no field for them, just
    // the onClikc callback.
    view = Utils.findRequiredView(source, R.id.menu_write, "method 'onClikc'");
    viewMenuWrite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClikc(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_top, "method 'onClikc'");
    viewMenuTop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClikc(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_search, "method 'onClikc'");
    viewMenuSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClikc(v);
      }
    });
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
  @CallSuper
  public void unbind() {
    BoardShareActivity target = this.target;
    // The target reference doubles as the bound flag; checking it first makes a second unbind fail
    // with a clear message instead of a NullPointerException on the already-cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTV = null;
    target.mViewPager = null;
    target.mTabLayout = null;
    target.mFAM = null;
    target.mFilterFAB = null;

    // Removing each listener drops the anonymous class's captured reference to the activity, so
    // the views no longer reach it through their click handlers.
    viewMenu.setOnClickListener(null);
    viewMenu = null;
    viewMenuFilter.setOnClickListener(null);
    viewMenuFilter = null;
    viewMenuWrite.setOnClickListener(null);
    viewMenuWrite = null;
    viewMenuTop.setOnClickListener(null);
    viewMenuTop = null;
    viewMenuSearch.setOnClickListener(null);
    viewMenuSearch = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
