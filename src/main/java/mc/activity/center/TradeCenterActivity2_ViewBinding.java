/*
 * Connects a TradeCenterActivity2 instance to the views under a given root. The constructor looks
 * up each view by resource id, stores 18 of them in the activity's fields and sends clicks on 11
 * of them to the activity's onClikc. unbind undoes all of this. The binder keeps its own reference
 * to every clickable view, so unbind can detach listeners even from views that have no field on
 * the activity. The constructor must finish before the activity reads those fields, and unbind
 * succeeds only once; after it, those fields are null.
 */
package mc.activity.center;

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

public class TradeCenterActivity2_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first thing in unbind; a null value marks the binding as
   * released, which is how a second unbind call is detected.
   */
  private TradeCenterActivity2 target;

  /**
   * One field per view that got a listener, kept only so unbind can reach the same view to remove
   * it; views bound purely to an activity field, like the title, need no copy here.
   */
  private View otherCheckLayoutView;
  private View bottomSearchView;
  private View bottomArrowView;
  private View dimLayoutView;
  private View guide2LayoutView;
  private View bottomHomeView;
  private View bottomNotiView;
  private View bottomCenterView;
  private View dogCheckLayoutView;
  private View catCheckLayoutView;
  private View guide2OkView;

  /**
   * Precondition: source must contain every listed id with the listed widget type. Otherwise
   * Butterknife's lookup throws IllegalStateException with the quoted description in its message,
   * and the fields and listeners assigned before that point stay in place.
   */
  @UiThread
  public TradeCenterActivity2_ViewBinding(final TradeCenterActivity2 target, View source) {
    this.target = target;

    // Reused for each lookup that needs both a field cast and a listener; it is reassigned before
    // every use, so it never refers to an earlier view.
    View view;
    target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTV'", TextView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mViewPager'", ViewPager.class);
    target.mBottomLayout = Utils.findRequiredViewAsType(source, R.id.bottomPanel, "field 'mBottomLayout'", LinearLayout.class);
    target.mAdoptBottomLayout = Utils.findRequiredViewAsType(source, R.id.adoptBottomLayout, "field 'mAdoptBottomLayout'", LinearLayout.class);
    target.mArrowUpLayout = Utils.findRequiredViewAsType(source, R.id.arrowUpLayout, "field 'mArrowUpLayout'", LinearLayout.class);
    target.mArrowIV = Utils.findRequiredViewAsType(source, R.id.arrowImage, "field 'mArrowIV'", ImageView.class);
    target.mDogCB = Utils.findRequiredViewAsType(source, R.id.dogCheck, "field 'mDogCB'", CheckBox.class);
    target.mCatCB = Utils.findRequiredViewAsType(source, R.id.catCheck, "field 'mCatCB'", CheckBox.class);
    target.mOtherCB = Utils.findRequiredViewAsType(source, R.id.otherCheck, "field 'mOtherCB'", CheckBox.class);
    // Looked up as a plain View and cast separately, so one reference fills mOtherCBLayout and
    // also receives the listener; a wrong widget type fails in the cast with the field
    // description.
    view = Utils.findRequiredView(source, R.id.otherCheckLayout, "field 'mOtherCBLayout' and method 'onClikc'");
    target.mOtherCBLayout = Utils.castView(view, R.id.otherCheckLayout, "field 'mOtherCBLayout'", LinearLayout.class);
    otherCheckLayoutView = view;
    // DebouncingOnClickListener shares one enabled flag across all its instances and re-enables it
    // with a post to the main thread, so if bottom_home and bottom_noti are tapped in the same
    // frame only the first reaches onClikc.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The anonymous listener captures the final target parameter, so this view keeps the
        // activity reachable until unbind removes the listener.
        target.onClikc(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.bottom_search, "field 'mBottomSearchLayout' and method 'onClikc'");
    target.mBottomSearchLayout = Utils.castView(view, R.id.bottom_search, "field 'mBottomSearchLayout'", FrameLayout.class);
    bottomSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClikc(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.bottom_arrow, "field 'mBottomArrowLayout' and method 'onClikc'");
    target.mBottomArrowLayout = Utils.castView(view, R.id.bottom_arrow, "field 'mBottomArrowLayout'", LinearLayout.class);
    bottomArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClikc(clickedView);
      }
    });
    target.mBottomSearchTV = Utils.findRequiredViewAsType(source, R.id.searchText, "field 'mBottomSearchTV'", TextView.class);
    target.mBottomArrowTV = Utils.findRequiredViewAsType(source, R.id.arrowText, "field 'mBottomArrowTV'", TextView.class);
    target.mBottomNewsNewIV = Utils.findRequiredViewAsType(source, R.id.bottomNoticeNew, "field 'mBottomNewsNewIV'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.dimLayout, "field 'mDimLayout' and method 'onClikc'");
    target.mDimLayout = Utils.castView(view, R.id.dimLayout, "field 'mDimLayout'", FrameLayout.class);
    dimLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClikc(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.guide2Layout, "field 'mGuide2Layout' and method 'onClikc'");
    target.mGuide2Layout = Utils.castView(view, R.id.guide2Layout, "field 'mGuide2Layout'", LinearLayout.class);
    guide2LayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClikc(clickedView);
      }
    });
    // From here on the views have no activity field; they only get a listener, and the binder
    // field is the only reference kept to them.
    view = Utils.findRequiredView(source, R.id.bottom_home, "method 'onClikc'");
    bottomHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClikc(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.bottom_noti, "method 'onClikc'");
    bottomNotiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClikc(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.bottom_center, "method 'onClikc'");
    bottomCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClikc(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.dogCheckLayout, "method 'onClikc'");
    dogCheckLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClikc(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.catCheckLayout, "method 'onClikc'");
    catCheckLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClikc(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.guide2Ok, "method 'onClikc'");
    guide2OkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClikc(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TradeCenterActivity2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the views are released, so any later unbind call stops at the null check
    // above.
    this.target = null;

    // Only the fields the constructor assigned are reset; dereferencing them after this throws
    // NullPointerException.
    target.mTitleTV = null;
    target.mTabLayout = null;
    target.mViewPager = null;
    target.mBottomLayout = null;
    target.mAdoptBottomLayout = null;
    target.mArrowUpLayout = null;
    target.mArrowIV = null;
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

    // Removing each listener drops the view's link to the anonymous listener and, through it, to
    // the activity; the binder's own view reference is then cleared too.
    otherCheckLayoutView.setOnClickListener(null);
    otherCheckLayoutView = null;
    bottomSearchView.setOnClickListener(null);
    bottomSearchView = null;
    bottomArrowView.setOnClickListener(null);
    bottomArrowView = null;
    dimLayoutView.setOnClickListener(null);
    dimLayoutView = null;
    guide2LayoutView.setOnClickListener(null);
    guide2LayoutView = null;
    bottomHomeView.setOnClickListener(null);
    bottomHomeView = null;
    bottomNotiView.setOnClickListener(null);
    bottomNotiView = null;
    bottomCenterView.setOnClickListener(null);
    bottomCenterView = null;
    dogCheckLayoutView.setOnClickListener(null);
    dogCheckLayoutView = null;
    catCheckLayoutView.setOnClickListener(null);
    catCheckLayoutView = null;
    guide2OkView.setOnClickListener(null);
    guide2OkView = null;
  }
}
