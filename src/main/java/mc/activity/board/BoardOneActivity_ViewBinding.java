/*
 * Binds BoardOneActivity's views from an inflated layout. The constructor looks up each required
 * view by id and stores the typed ones in the activity's fields. It attaches debounced click
 * listeners that forward every click to the activity's onClikc. Views that get a listener are also
 * kept in this object's own fields so unbind can detach them later. unbind clears the activity
 * fields, removes each listener and drops the references; a second call throws
 * IllegalStateException.
 */
package mc.activity.board;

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

public class BoardOneActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets this to null, and that null is how a repeated
   * unbind is detected.
   */
  private BoardOneActivity target;

  /**
   * Each View field below holds a view that received a click listener, kept only so unbind can
   * remove it; arrowLayout and dimLayout are also cast into activity fields, while the rest are
   * click-only.
   */
  private View arrowLayoutView;

  private View dimLayoutView;

  private View bottomHomeView;

  private View bottomNotiView;

  private View bottomRegiView;

  private View bottomSearchView;

  private View bottomMyView;

  private View regiBoastView;

  private View regiRequestView;

  private View regiFreeView;

  private View regiQuestionView;

  /**
   * Every lookup here is required: if the layout lacks any of these ids, the ButterKnife helpers
   * throw and name the field or method from the description string, so binding fails before the
   * activity touches any view.
   */
  @UiThread
  public BoardOneActivity_ViewBinding(BoardOneActivity target, View source) {
    this.target = target;

    target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTV'", TextView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mViewPager'", ViewPager.class);
    View view;
    // arrowLayout is fetched once as a plain View so the same instance can be cast into
    // mArrowLayout and also given the click listener.
    view = Utils.findRequiredView(source, R.id.arrowLayout, "field 'mArrowLayout' and method 'onClikc'");
    target.mArrowLayout = Utils.castView(view, R.id.arrowLayout, "field 'mArrowLayout'", LinearLayout.class);
    arrowLayoutView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a fast double tap
    // does not run onClikc twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClikc(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dimLayout, "field 'mDimLayout' and method 'onClikc'");
    target.mDimLayout = Utils.castView(view, R.id.dimLayout, "field 'mDimLayout'", FrameLayout.class);
    dimLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClikc(v);
      }
    });
    // These views are only assigned to activity fields; they get no listener, so no reference is
    // kept for unbind.
    target.mRegiUpLayout = Utils.findRequiredViewAsType(source, R.id.regiUpLayout, "field 'mRegiUpLayout'", LinearLayout.class);
    target.mBottomLayout = Utils.findRequiredViewAsType(source, R.id.bottomPanel, "field 'mBottomLayout'", LinearLayout.class);
    target.mArrowUpLayout = Utils.findRequiredViewAsType(source, R.id.arrowUpLayout, "field 'mArrowUpLayout'", LinearLayout.class);
    target.mArrowIV = Utils.findRequiredViewAsType(source, R.id.arrowImage, "field 'mArrowIV'", ImageView.class);
    target.mAllCB = Utils.findRequiredViewAsType(source, R.id.allCheck, "field 'mAllCB'", CheckBox.class);
    target.mMyCB = Utils.findRequiredViewAsType(source, R.id.myCheck, "field 'mMyCB'", CheckBox.class);
    target.mAllCheckLayout = Utils.findRequiredViewAsType(source, R.id.allCheckLayout, "field 'mAllCheckLayout'", LinearLayout.class);
    target.mMyCheckLayout = Utils.findRequiredViewAsType(source, R.id.myCheckLayout, "field 'mMyCheckLayout'", LinearLayout.class);
    target.mBottomSearchTV = Utils.findRequiredViewAsType(source, R.id.searchText, "field 'mBottomSearchTV'", TextView.class);
    target.mBottomArrowTV = Utils.findRequiredViewAsType(source, R.id.arrowText, "field 'mBottomArrowTV'", TextView.class);
    target.mBottomNewsNewIV = Utils.findRequiredViewAsType(source, R.id.bottomNoticeNew, "field 'mBottomNewsNewIV'", ImageView.class);
    // From here on the views are click-only: no activity field is set, and all of them forward to
    // the same onClikc, which has to tell them apart by the id of the view it receives.
    view = Utils.findRequiredView(source, R.id.bottom_home, "method 'onClikc'");
    bottomHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClikc(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bottom_noti, "method 'onClikc'");
    bottomNotiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClikc(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bottom_regi, "method 'onClikc'");
    bottomRegiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClikc(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bottom_search, "method 'onClikc'");
    bottomSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClikc(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bottom_my, "method 'onClikc'");
    bottomMyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClikc(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.regiBoast, "method 'onClikc'");
    regiBoastView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClikc(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.regiRequest, "method 'onClikc'");
    regiRequestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClikc(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.regiFree, "method 'onClikc'");
    regiFreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClikc(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.regiQuestion, "method 'onClikc'");
    regiQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClikc(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target and clearing it before anything else means a second unbind finds null and
    // throws, instead of running again over views that were already cleared.
    BoardOneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields lets the view hierarchy be collected even while the
    // activity object itself is still referenced.
    target.mTitleTV = null;
    target.mTabLayout = null;
    target.mViewPager = null;
    target.mArrowLayout = null;
    target.mDimLayout = null;
    target.mRegiUpLayout = null;
    target.mBottomLayout = null;
    target.mArrowUpLayout = null;
    target.mArrowIV = null;
    target.mAllCB = null;
    target.mMyCB = null;
    target.mAllCheckLayout = null;
    target.mMyCheckLayout = null;
    target.mBottomSearchTV = null;
    target.mBottomArrowTV = null;
    target.mBottomNewsNewIV = null;

    // Each anonymous listener captures the activity, so it is removed before the view reference is
    // dropped; these fields are non-null here because the constructor either assigns all of them
    // or throws.
    arrowLayoutView.setOnClickListener(null);
    arrowLayoutView = null;
    dimLayoutView.setOnClickListener(null);
    dimLayoutView = null;
    bottomHomeView.setOnClickListener(null);
    bottomHomeView = null;
    bottomNotiView.setOnClickListener(null);
    bottomNotiView = null;
    bottomRegiView.setOnClickListener(null);
    bottomRegiView = null;
    bottomSearchView.setOnClickListener(null);
    bottomSearchView = null;
    bottomMyView.setOnClickListener(null);
    bottomMyView = null;
    regiBoastView.setOnClickListener(null);
    regiBoastView = null;
    regiRequestView.setOnClickListener(null);
    regiRequestView = null;
    regiFreeView.setOnClickListener(null);
    regiFreeView = null;
    regiQuestionView.setOnClickListener(null);
    regiQuestionView = null;
  }
}
