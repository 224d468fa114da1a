/*
 * Binds the views of BoardActivity's layout into its fields and routes clicks from eleven views to
 * its onClikc handler, then undoes all of that on unbind. The constructor looks each view up by id
 * under the given source view and assigns it to a target field. For each clickable view it
 * installs a debouncing listener that forwards the clicked view to target.onClikc, where the id
 * decides the action. Each clickable view is also kept in a private field of this class so unbind
 * can later detach its listener; unbind may run only once.
 */
package mc.activity.board;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import mc.dogcat.R;

public class BoardActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is also how a repeated unbind is detected.
   */
  private BoardActivity target;

  /**
   * Clickable views are held here rather than read back from target, because several of them
   * (home, noti, search, arrow, my and the four regi buttons) have no field on the activity.
   */
  private View dimLayoutView;

  private View bottomRegiView;

  private View bottomHomeView;

  private View bottomNotiView;

  private View bottomSearchView;

  private View arrowLayoutView;

  private View bottomMyView;

  private View regiBoastView;

  private View regiRequestView;

  private View regiFreeView;

  private View regiQuestionView;

  /**
   * Must run on the UI thread; each lookup throws if the id is missing from source or the view is
   * of another type, so the layout and these field types must match.
   */
  @UiThread
  public BoardActivity_ViewBinding(final BoardActivity target, View source) {
    this.target = target;

    View view;
    // The quoted description string is only used to build the error message when a lookup fails.
    target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTV'", TextView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mViewPager'", ViewPager.class);
    // dimLayout is both a field and a click source, so it is fetched once as a plain View, cast
    // into mDimLayout, and the same object gets the listener.
    view = Utils.findRequiredView(source, R.id.dimLayout, "field 'mDimLayout' and method 'onClikc'");
    target.mDimLayout = Utils.castView(view, R.id.dimLayout, "field 'mDimLayout'", FrameLayout.class);
    dimLayoutView = view;
    // The debouncing listener filters clicks that arrive in quick succession, so a double tap does
    // not call onClikc twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All eleven click sources share onClikc, which has to tell them apart by v.getId().
        target.onClikc(v);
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
    view = Utils.findRequiredView(source, R.id.bottom_regi, "field 'mWriteLayout' and method 'onClikc'");
    target.mWriteLayout = Utils.castView(view, R.id.bottom_regi, "field 'mWriteLayout'", LinearLayout.class);
    bottomRegiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClikc(v);
      }
    });
    // bottom_home has no field on the activity; it is looked up only to attach the click handler.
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
    view = Utils.findRequiredView(source, R.id.bottom_search, "method 'onClikc'");
    bottomSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClikc(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.arrowLayout, "method 'onClikc'");
    arrowLayoutView = view;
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
    // The four regi views feed the same handler, so onClikc must branch on their ids to tell
    // boast, request, free and question apart.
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

  /**
   * Nulls target before clearing anything, so a second unbind hits the check and throws instead of
   * touching released views.
   */
  @Override
  public void unbind() {
    BoardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the activity's views be collected after unbind, and any later
    // use of the fields fails at once with a NullPointerException.
    target.mTitleTV = null;
    target.mTabLayout = null;
    target.mViewPager = null;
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
    target.mWriteLayout = null;

    // Each listener is removed before the reference is dropped, because the anonymous listener
    // holds target and would otherwise keep the activity reachable from the view.
    dimLayoutView.setOnClickListener(null);
    dimLayoutView = null;
    bottomRegiView.setOnClickListener(null);
    bottomRegiView = null;
    bottomHomeView.setOnClickListener(null);
    bottomHomeView = null;
    bottomNotiView.setOnClickListener(null);
    bottomNotiView = null;
    bottomSearchView.setOnClickListener(null);
    bottomSearchView = null;
    arrowLayoutView.setOnClickListener(null);
    arrowLayoutView = null;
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
