/*
 * Connects TradePersonalActivity to its layout with ButterKnife. The constructor looks up each
 * view in source by resource id, stores typed references in the activity's fields, and attaches
 * debounced click listeners that call the activity's own handlers such as clickArrow or clickMenu.
 * Each clicked view is also kept in this binding's own fields, so unbind can detach the listeners
 * later. The constructor must finish on the UI thread before the activity touches any bound field,
 * and unbind may run only once.
 */
package mc.activity.trade;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import mc.dogcat.R;

public class TradePersonalActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity so unbind can reach its fields; unbind sets it to null, and that null is
   * how a second unbind is detected.
   */
  private TradePersonalActivity target;

  /**
   * Each View field here keeps one clicked view only so unbind can remove its listener; for views
   * such as bottom_home the activity has no field of its own, so this is the only reference to
   * them.
   */
  private View viewArrowLayout;

  private View viewOtherCheckLayout;

  private View viewBottomSearch;

  private View viewBottomArrow;

  private View viewDimLayout;

  private View viewGuide2Layout;

  private View viewBottomHome;

  private View viewBottomNoti;

  private View viewBottomRegi;

  private View viewDogCheckLayout;

  private View viewCatCheckLayout;

  private View viewGuide2Ok;

  private View viewTopMenu;

  @UiThread
  public TradePersonalActivity_ViewBinding(final TradePersonalActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired helpers throw IllegalStateException carrying the quoted description when
    // the id is missing from source, and the AsType form also throws when the view has the wrong
    // class, so a layout that lacks any of these views fails here at bind time rather than with a
    // null later.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mViewPager'", ViewPager.class);
    target.mBottomLayout = Utils.findRequiredViewAsType(source, R.id.bottomPanel, "field 'mBottomLayout'", LinearLayout.class);
    target.mArrowUpLayout = Utils.findRequiredViewAsType(source, R.id.arrowUpLayout, "field 'mArrowUpLayout'", LinearLayout.class);
    target.mArrowIV = Utils.findRequiredViewAsType(source, R.id.arrowImage, "field 'mArrowIV'", ImageView.class);
    // A view that is both a field and a click target is found once as a plain View, then castView
    // checks its class; the untyped reference is what unbind later uses to clear the listener.
    view = Utils.findRequiredView(source, R.id.arrowLayout, "field 'mArrowLayout' and method 'onClikc'");
    target.mArrowLayout = Utils.castView(view, R.id.arrowLayout, "field 'mArrowLayout'", LinearLayout.class);
    viewArrowLayout = view;
    // The anonymous listener captures the final target parameter, so it keeps the activity
    // reachable from the view until unbind replaces the listener with null.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickArrow();
      }
    });
    // The three CheckBoxes are bound only as fields; the click handlers sit on the separate
    // otherCheckLayout, dogCheckLayout and catCheckLayout views instead.
    target.mDogCB = Utils.findRequiredViewAsType(source, R.id.dogCheck, "field 'mDogCB'", CheckBox.class);
    target.mCatCB = Utils.findRequiredViewAsType(source, R.id.catCheck, "field 'mCatCB'", CheckBox.class);
    target.mOtherCB = Utils.findRequiredViewAsType(source, R.id.otherCheck, "field 'mOtherCB'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.otherCheckLayout, "field 'mOtherCBLayout' and method 'onClikc'");
    target.mOtherCBLayout = Utils.castView(view, R.id.otherCheckLayout, "field 'mOtherCBLayout'", LinearLayout.class);
    viewOtherCheckLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickOtherCheckLayout();
      }
    });
    view = Utils.findRequiredView(source, R.id.bottom_search, "field 'mBottomSearchLayout' and method 'onClikc'");
    target.mBottomSearchLayout = Utils.castView(view, R.id.bottom_search, "field 'mBottomSearchLayout'", FrameLayout.class);
    viewBottomSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickSearch();
      }
    });
    view = Utils.findRequiredView(source, R.id.bottom_arrow, "field 'mBottomArrowLayout' and method 'onClikc'");
    target.mBottomArrowLayout = Utils.castView(view, R.id.bottom_arrow, "field 'mBottomArrowLayout'", LinearLayout.class);
    viewBottomArrow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickUpDown();
      }
    });
    target.mBottomSearchTV = Utils.findRequiredViewAsType(source, R.id.searchText, "field 'mBottomSearchTV'", TextView.class);
    target.mBottomArrowTV = Utils.findRequiredViewAsType(source, R.id.arrowText, "field 'mBottomArrowTV'", TextView.class);
    target.mBottomNewsNewIV = Utils.findRequiredViewAsType(source, R.id.bottomNoticeNew, "field 'mBottomNewsNewIV'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.dimLayout, "field 'mDimLayout' and method 'onClikc'");
    target.mDimLayout = Utils.castView(view, R.id.dimLayout, "field 'mDimLayout'", FrameLayout.class);
    viewDimLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickDim();
      }
    });
    view = Utils.findRequiredView(source, R.id.guide2Layout, "field 'mGuide2Layout' and method 'onClikc'");
    target.mGuide2Layout = Utils.castView(view, R.id.guide2Layout, "field 'mGuide2Layout'", LinearLayout.class);
    viewGuide2Layout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.guideClick2();
      }
    });
    // From here on the views have no activity field; findRequiredView still forces them to exist
    // in the layout, and the binding's field is the only handle on them.
    viewBottomHome = Utils.findRequiredView(source, R.id.bottom_home, "method 'onClikc'");
    viewBottomHome.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickHome();
      }
    });
    viewBottomNoti = Utils.findRequiredView(source, R.id.bottom_noti, "method 'onClikc'");
    viewBottomNoti.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickNoti();
      }
    });
    viewBottomRegi = Utils.findRequiredView(source, R.id.bottom_regi, "method 'onClikc'");
    viewBottomRegi.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickRegi();
      }
    });
    viewDogCheckLayout = Utils.findRequiredView(source, R.id.dogCheckLayout, "method 'onClikc'");
    viewDogCheckLayout.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickDogCheckLayout();
      }
    });
    viewCatCheckLayout = Utils.findRequiredView(source, R.id.catCheckLayout, "method 'onClikc'");
    viewCatCheckLayout.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickCatCheckLayout();
      }
    });
    // guide2Ok and topMenu pass through the shared view variable but are otherwise treated like
    // the click-only views above.
    view = Utils.findRequiredView(source, R.id.guide2Ok, "method 'onClikc'");
    viewGuide2Ok = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.guideOk2();
      }
    });
    view = Utils.findRequiredView(source, R.id.topMenu, "method 'onClikc'");
    viewTopMenu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickMenu();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TradePersonalActivity target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding no longer points back at the activity; the local
    // copy is still used below.
    this.target = null;

    // Nulling the activity's view fields lets the old view hierarchy be collected even while the
    // activity object stays alive.
    target.mTabLayout = null;
    target.mViewPager = null;
    target.mBottomLayout = null;
    target.mArrowUpLayout = null;
    target.mArrowIV = null;
    target.mArrowLayout = null;
    target.mDogCB = null;
    target.mCatCB = null;
    target.mOtherCB = null;
    target.mOtherCBLayout = null;
    target.mBottomSearchLayout = null;
    target.mBottomArrowLayout = null;
    target.mBottomSearchTV = null;
    target.mBottomArrowTV = null;
    target.mBottomNewsNewIV = null;
    target.mDimLayout = null;
    target.mGuide2Layout = null;

    // Clearing each listener drops the anonymous class that holds the activity; these calls rely
    // on the constructor having completed and set every view field.
    viewArrowLayout.setOnClickListener(null);
    viewArrowLayout = null;
    viewOtherCheckLayout.setOnClickListener(null);
    viewOtherCheckLayout = null;
    viewBottomSearch.setOnClickListener(null);
    viewBottomSearch = null;
    viewBottomArrow.setOnClickListener(null);
    viewBottomArrow = null;
    viewDimLayout.setOnClickListener(null);
    viewDimLayout = null;
    viewGuide2Layout.setOnClickListener(null);
    viewGuide2Layout = null;
    viewBottomHome.setOnClickListener(null);
    viewBottomHome = null;
    viewBottomNoti.setOnClickListener(null);
    viewBottomNoti = null;
    viewBottomRegi.setOnClickListener(null);
    viewBottomRegi = null;
    viewDogCheckLayout.setOnClickListener(null);
    viewDogCheckLayout = null;
    viewCatCheckLayout.setOnClickListener(null);
    viewCatCheckLayout = null;
    viewGuide2Ok.setOnClickListener(null);
    viewGuide2Ok = null;
    viewTopMenu.setOnClickListener(null);
    viewTopMenu = null;
  }
}
