/*
 * Finds the activity's views by resource id under a given root view, stores them in the activity's
 * fields, and routes clicks from eleven views to the activity's single onClikc method. The
 * constructor does all of the binding at once. It keeps its own references to the clickable views,
 * because unbind needs them to detach the listeners later. unbind reverses the work by clearing
 * the activity's fields and removing every listener. It can succeed only once per instance,
 * because it clears target first.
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

public class BoardFunActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It stays non-null from construction until unbind, which relies on
   * its null state to reject a second call.
   */
  private BoardFunActivity target;

  /**
   * Views that receive click listeners. Most have no activity field, so these references are the
   * only way unbind can reach them to remove the listener.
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
   * Must run on the UI thread. Every lookup is required, so a missing id or a view of the wrong
   * type throws IllegalStateException here. The quoted description in the error names the affected
   * field or method.
   */
  @UiThread
  public BoardFunActivity_ViewBinding(BoardFunActivity target, View source) {
    this.target = target;

    target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTV'", TextView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mViewPager'", ViewPager.class);

    // arrowLayout is both stored and clickable, so it is looked up once as a plain View and then
    // cast. The description names both uses so a failure points at either one.
    arrowLayoutView = Utils.findRequiredView(source, R.id.arrowLayout, "field 'mArrowLayout' and method 'onClikc'");
    target.mArrowLayout = Utils.castView(arrowLayoutView, R.id.arrowLayout, "field 'mArrowLayout'", LinearLayout.class);
    // DebouncingOnClickListener ignores a click that follows another too closely, so a fast double
    // tap reaches onClikc only once.
    arrowLayoutView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Every listener calls the same onClikc, so the clicked view passed in is the handler's
        // only clue to which source fired.
        target.onClikc(clicked);
      }
    });

    dimLayoutView = Utils.findRequiredView(source, R.id.dimLayout, "field 'mDimLayout' and method 'onClikc'");
    target.mDimLayout = Utils.castView(dimLayoutView, R.id.dimLayout, "field 'mDimLayout'", FrameLayout.class);
    dimLayoutView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClikc(clicked);
      }
    });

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

    // The bottom bar items get a listener but no activity field. Each View is kept here only so
    // unbind can detach it.
    bottomHomeView = Utils.findRequiredView(source, R.id.bottom_home, "method 'onClikc'");
    bottomHomeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClikc(clicked);
      }
    });

    bottomNotiView = Utils.findRequiredView(source, R.id.bottom_noti, "method 'onClikc'");
    bottomNotiView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClikc(clicked);
      }
    });

    bottomRegiView = Utils.findRequiredView(source, R.id.bottom_regi, "method 'onClikc'");
    bottomRegiView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClikc(clicked);
      }
    });

    bottomSearchView = Utils.findRequiredView(source, R.id.bottom_search, "method 'onClikc'");
    bottomSearchView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClikc(clicked);
      }
    });

    bottomMyView = Utils.findRequiredView(source, R.id.bottom_my, "method 'onClikc'");
    bottomMyView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClikc(clicked);
      }
    });

    // The four regi entries follow the same pattern as the bottom bar: a listener only, with the
    // reference kept for unbind.
    regiBoastView = Utils.findRequiredView(source, R.id.regiBoast, "method 'onClikc'");
    regiBoastView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClikc(clicked);
      }
    });

    regiRequestView = Utils.findRequiredView(source, R.id.regiRequest, "method 'onClikc'");
    regiRequestView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClikc(clicked);
      }
    });

    regiFreeView = Utils.findRequiredView(source, R.id.regiFree, "method 'onClikc'");
    regiFreeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClikc(clicked);
      }
    });

    regiQuestionView = Utils.findRequiredView(source, R.id.regiQuestion, "method 'onClikc'");
    regiQuestionView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClikc(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BoardFunActivity target = this.target;
    // Checking and then clearing target before any other step makes a repeated unbind fail at
    // once. Otherwise it would call setOnClickListener on view references that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments, activity code that touches these fields sees null. Any later use
    // must happen before unbind or re-check for null.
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

    // Each anonymous listener captures the activity. Removing the listener breaks the
    // view-to-activity chain, so a view that outlives this binding does not keep the activity
    // reachable.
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
