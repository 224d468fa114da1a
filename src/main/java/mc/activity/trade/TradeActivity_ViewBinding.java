/*
 * Attaches TradeActivity's eighteen view fields to a layout and routes clicks from twelve views to
 * the activity's onClikc. Plain fields come from findRequiredViewAsType. A view that is both a
 * field and a click source is fetched once with findRequiredView, cast into its field and given a
 * debouncing listener. bottom_home, bottom_noti, bottom_regi, dogCheckLayout, catCheckLayout and
 * guide2Ok get a listener but no field. The twelve listener views are kept here; unbind nulls the
 * fields, removes those listeners and drops the references, and it throws if run twice.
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

public class TradeActivity_ViewBinding implements Unbinder {
  private TradeActivity target;

  /**
   * One field per view that has a click listener, in the order they are bound; they exist only so
   * unbind can detach them.
   */
  private View arrowLayoutView;

  private View otherCheckLayoutView;

  private View bottomSearchView;

  private View bottomArrowView;

  private View dimLayoutView;

  private View guide2LayoutView;

  private View bottomHomeView;

  private View bottomNotiView;

  private View bottomRegiView;

  private View dogCheckLayoutView;

  private View catCheckLayoutView;

  private View guide2OkView;

  @UiThread
  public TradeActivity_ViewBinding(final TradeActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTV'", TextView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mViewPager'", ViewPager.class);
    // These layouts and the arrow image are looked up without listeners; a wrong view type for any
    // of them fails here with the quoted field name.
    target.mBottomLayout = Utils.findRequiredViewAsType(source, R.id.bottomPanel, "field 'mBottomLayout'", LinearLayout.class);
    target.mArrowUpLayout = Utils.findRequiredViewAsType(source, R.id.arrowUpLayout, "field 'mArrowUpLayout'", LinearLayout.class);
    target.mArrowIV = Utils.findRequiredViewAsType(source, R.id.arrowImage, "field 'mArrowIV'", ImageView.class);
    // arrowLayout is a field and a click source; the debounced listener forwards the tapped view
    // so onClikc can branch on its id.
    view = Utils.findRequiredView(source, R.id.arrowLayout, "field 'mArrowLayout' and method 'onClikc'");
    target.mArrowLayout = Utils.castView(view, R.id.arrowLayout, "field 'mArrowLayout'", LinearLayout.class);
    arrowLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClikc(v);
      }
    });
    // The three check boxes are fields with no listener of their own here; the clicks bound in
    // this class come from otherCheckLayout, dogCheckLayout and catCheckLayout.
    target.mDogCB = Utils.findRequiredViewAsType(source, R.id.dogCheck, "field 'mDogCB'", CheckBox.class);
    target.mCatCB = Utils.findRequiredViewAsType(source, R.id.catCheck, "field 'mCatCB'", CheckBox.class);
    target.mOtherCB = Utils.findRequiredViewAsType(source, R.id.otherCheck, "field 'mOtherCB'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.otherCheckLayout, "field 'mOtherCBLayout' and method 'onClikc'");
    target.mOtherCBLayout = Utils.castView(view, R.id.otherCheckLayout, "field 'mOtherCBLayout'", LinearLayout.class);
    otherCheckLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClikc(v);
      }
    });
    // bottom_search is a FrameLayout and bottom_arrow a LinearLayout; castView checks each one
    // against its field's type before the listener is set.
    view = Utils.findRequiredView(source, R.id.bottom_search, "field 'mBottomSearchLayout' and method 'onClikc'");
    target.mBottomSearchLayout = Utils.castView(view, R.id.bottom_search, "field 'mBottomSearchLayout'", FrameLayout.class);
    bottomSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClikc(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bottom_arrow, "field 'mBottomArrowLayout' and method 'onClikc'");
    target.mBottomArrowLayout = Utils.castView(view, R.id.bottom_arrow, "field 'mBottomArrowLayout'", LinearLayout.class);
    bottomArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClikc(v);
      }
    });
    // Text and badge views of the bottom bar, bound as fields only.
    target.mBottomSearchTV = Utils.findRequiredViewAsType(source, R.id.searchText, "field 'mBottomSearchTV'", TextView.class);
    target.mBottomArrowTV = Utils.findRequiredViewAsType(source, R.id.arrowText, "field 'mBottomArrowTV'", TextView.class);
    target.mBottomNewsNewIV = Utils.findRequiredViewAsType(source, R.id.bottomNoticeNew, "field 'mBottomNewsNewIV'", ImageView.class);
    // dimLayout also takes clicks, so a tap on it reaches onClikc like any bottom-bar button.
    view = Utils.findRequiredView(source, R.id.dimLayout, "field 'mDimLayout' and method 'onClikc'");
    target.mDimLayout = Utils.castView(view, R.id.dimLayout, "field 'mDimLayout'", FrameLayout.class);
    dimLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClikc(v);
      }
    });
    // guide2Layout and its guide2Ok view both route to onClikc, one with a field and one without.
    view = Utils.findRequiredView(source, R.id.guide2Layout, "field 'mGuide2Layout' and method 'onClikc'");
    target.mGuide2Layout = Utils.castView(view, R.id.guide2Layout, "field 'mGuide2Layout'", LinearLayout.class);
    guide2LayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClikc(v);
      }
    });
    // From here on the views have no activity field; the listener is their only binding, so
    // onClikc knows them only by id.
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
    view = Utils.findRequiredView(source, R.id.dogCheckLayout, "method 'onClikc'");
    dogCheckLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClikc(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.catCheckLayout, "method 'onClikc'");
    catCheckLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClikc(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.guide2Ok, "method 'onClikc'");
    guide2OkView = view;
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
    TradeActivity target = this.target;
    // target is nulled before the cleanup, so a repeated unbind throws rather than running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTV = null;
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

    // Each stored listener view is detached and then dropped, so no listener set here still points
    // back at the activity.
    arrowLayoutView.setOnClickListener(null);
    arrowLayoutView = null;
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
    bottomRegiView.setOnClickListener(null);
    bottomRegiView = null;
    dogCheckLayoutView.setOnClickListener(null);
    dogCheckLayoutView = null;
    catCheckLayoutView.setOnClickListener(null);
    catCheckLayoutView = null;
    guide2OkView.setOnClickListener(null);
    guide2OkView = null;
  }
}
