/*
 * Wires LostFragment to its inflated layout. The constructor looks up each field view by id and
 * type, then attaches a debouncing click listener to twelve clickable views, each of which calls
 * the fragment's single onClikc handler with the tapped view. Those twelve views are also kept in
 * this binding's fields so unbind can detach their listeners later. A lookup throws when an id is
 * missing or has the wrong type, so the layout must contain every id referenced here.
 */
package mc.fragment.lost;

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

public class LostFragment_ViewBinding implements Unbinder {
  /**
   * These references exist only so unbind can remove the listeners; they are not the fragment's
   * fields.
   */
  private View otherCheckLayoutView;
  private View bottomSearchView;
  private View bottomArrowView;
  private View dimLayoutView;
  private View guide2LayoutView;
  private View bottomMapView;
  private View bottomHomeView;
  private View bottomNotiView;
  private View bottomRegiView;
  private View dogCheckLayoutView;
  private View catCheckLayoutView;
  private View guide2OkView;
  @UiThread
  public LostFragment_ViewBinding(final LostFragment target, View source) {
    View view;
    target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTV'", TextView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mViewPager'", ViewPager.class);
    target.mBottomLayout = Utils.findRequiredViewAsType(source, R.id.bottomPanel, "field 'mBottomLayout'", LinearLayout.class);
    target.mArrowUpLayout = Utils.findRequiredViewAsType(source, R.id.arrowUpLayout, "field 'mArrowUpLayout'", LinearLayout.class);
    target.mArrowIV = Utils.findRequiredViewAsType(source, R.id.arrowImage, "field 'mArrowIV'", ImageView.class);
    target.mDogCB = Utils.findRequiredViewAsType(source, R.id.dogCheck, "field 'mDogCB'", CheckBox.class);
    target.mCatCB = Utils.findRequiredViewAsType(source, R.id.catCheck, "field 'mCatCB'", CheckBox.class);
    target.mOtherCB = Utils.findRequiredViewAsType(source, R.id.otherCheck, "field 'mOtherCB'", CheckBox.class);
    // One lookup serves both the field cast and the listener, which is why the error text names
    // both the field and the method.
    view = Utils.findRequiredView(source, R.id.otherCheckLayout, "field 'mOtherCBLayout' and method 'onClikc'");
    target.mOtherCBLayout = Utils.castView(view, R.id.otherCheckLayout, "field 'mOtherCBLayout'", LinearLayout.class);
    otherCheckLayoutView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before they reach doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClikc(v);
      }
    });
    // Looked up without a type check because the field is a plain View.
    target.mOtherCBLineView = Utils.findRequiredView(source, R.id.otherCheckLine, "field 'mOtherCBLineView'");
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
    target.mBottomSearchTV = Utils.findRequiredViewAsType(source, R.id.searchText, "field 'mBottomSearchTV'", TextView.class);
    target.mBottomArrowTV = Utils.findRequiredViewAsType(source, R.id.arrowText, "field 'mBottomArrowTV'", TextView.class);
    target.mBottomNewsNewIV = Utils.findRequiredViewAsType(source, R.id.bottomNoticeNew, "field 'mBottomNewsNewIV'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.dimLayout, "field 'mDimLayout' and method 'onClikc'");
    target.mDimLayout = Utils.castView(view, R.id.dimLayout, "field 'mDimLayout'", FrameLayout.class);
    dimLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClikc(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.guide2Layout, "field 'mGuide2Layout' and method 'onClikc'");
    target.mGuide2Layout = Utils.castView(view, R.id.guide2Layout, "field 'mGuide2Layout'", LinearLayout.class);
    guide2LayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClikc(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bottom_map, "field 'mBottomMapLayout' and method 'onClikc'");
    target.mBottomMapLayout = Utils.castView(view, R.id.bottom_map, "field 'mBottomMapLayout'", LinearLayout.class);
    bottomMapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClikc(v);
      }
    });
    target.mBottomNoticeText = Utils.findRequiredViewAsType(source, R.id.bottomNoticeText, "field 'mBottomNoticeText'", TextView.class);
    // bottom_home, bottom_noti, bottom_regi, the dog and cat rows and guide2Ok have no field on
    // the fragment, only a listener.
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
    View otherCheckLayoutView = this.otherCheckLayoutView;
    if (otherCheckLayoutView == null) throw new IllegalStateException("Bindings already cleared.");
    this.otherCheckLayoutView = null;

    // Removing each listener drops the views' references to the fragment held by the anonymous
    // listeners.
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
    bottomMapView.setOnClickListener(null);
    bottomMapView = null;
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
