/*
 * Binds the views of LostActivity2's layout into the activity's fields and routes clicks to its
 * onClikc handler. The constructor looks up each required view by id, type-checks it, assigns it
 * to the activity and attaches click listeners. unbind reverses this: it nulls the activity's
 * fields, then detaches every listener it attached. Construct it on the UI thread once the layout
 * is inflated, and call unbind only once.
 */
package mc.activity.lost;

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

public class LostActivity2_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null and uses that to tell whether the bindings were
   * already cleared.
   */
  private LostActivity2 target;

  /**
   * Each view* field holds a view that got a listener here, so unbind can remove the listener
   * later. Views such as bottom_home have no field on the activity, so these fields are their only
   * link.
   */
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

  /**
   * Steps run top to bottom. The first id that is missing or has the wrong type throws, and the
   * activity keeps whatever fields were already set.
   */
  @UiThread
  public LostActivity2_ViewBinding(LostActivity2 target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception whose message includes the quoted field
    // description.
    target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTV'", TextView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mViewPager'", ViewPager.class);
    target.mBottomLayout = Utils.findRequiredViewAsType(source, R.id.bottomPanel, "field 'mBottomLayout'", LinearLayout.class);
    target.mArrowUpLayout = Utils.findRequiredViewAsType(source, R.id.arrowUpLayout, "field 'mArrowUpLayout'", LinearLayout.class);
    target.mArrowIV = Utils.findRequiredViewAsType(source, R.id.arrowImage, "field 'mArrowIV'", ImageView.class);
    target.mDogCB = Utils.findRequiredViewAsType(source, R.id.dogCheck, "field 'mDogCB'", CheckBox.class);
    target.mCatCB = Utils.findRequiredViewAsType(source, R.id.catCheck, "field 'mCatCB'", CheckBox.class);
    target.mOtherCB = Utils.findRequiredViewAsType(source, R.id.otherCheck, "field 'mOtherCB'", CheckBox.class);
    // One untyped lookup serves both the activity field and the click listener. The description
    // names both, so an error tells which binding broke.
    view = Utils.findRequiredView(source, R.id.otherCheckLayout, "field 'mOtherCBLayout' and method 'onClikc'");
    // castView checks that otherCheckLayout really is a LinearLayout before it is stored as
    // mOtherCBLayout.
    target.mOtherCBLayout = Utils.castView(view, R.id.otherCheckLayout, "field 'mOtherCBLayout'", LinearLayout.class);
    viewOtherCheckLayout = view;
    // The debouncing listener drops a click that arrives while an earlier debounced click is still
    // being handled on the main thread. Rapid double taps therefore reach onClikc once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view here calls the same onClikc, which receives the clicked view so it
        // can tell the sources apart by id.
        target.onClikc(v);
      }
    });
    // This is a plain View with no type check, so any widget under otherCheckLine is accepted.
    target.mOtherCBLineView = Utils.findRequiredView(source, R.id.otherCheckLine, "field 'mOtherCBLineView'");
    view = Utils.findRequiredView(source, R.id.bottom_search, "field 'mBottomSearchLayout' and method 'onClikc'");
    target.mBottomSearchLayout = Utils.castView(view, R.id.bottom_search, "field 'mBottomSearchLayout'", FrameLayout.class);
    viewBottomSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClikc(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bottom_arrow, "field 'mBottomArrowLayout' and method 'onClikc'");
    target.mBottomArrowLayout = Utils.castView(view, R.id.bottom_arrow, "field 'mBottomArrowLayout'", LinearLayout.class);
    viewBottomArrow = view;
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
    viewDimLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClikc(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.guide2Layout, "field 'mGuide2Layout' and method 'onClikc'");
    target.mGuide2Layout = Utils.castView(view, R.id.guide2Layout, "field 'mGuide2Layout'", LinearLayout.class);
    viewGuide2Layout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClikc(v);
      }
    });
    // bottom_home is looked up only to attach a click listener. The activity has no field for it.
    view = Utils.findRequiredView(source, R.id.bottom_home, "method 'onClikc'");
    viewBottomHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClikc(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bottom_noti, "method 'onClikc'");
    viewBottomNoti = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClikc(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bottom_regi, "method 'onClikc'");
    viewBottomRegi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClikc(v);
      }
    });
    // The dog and cat rows are clickable layouts, while their CheckBoxes were bound separately
    // above. A tap on the row reaches onClikc, not the CheckBox's own listener.
    view = Utils.findRequiredView(source, R.id.dogCheckLayout, "method 'onClikc'");
    viewDogCheckLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClikc(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.catCheckLayout, "method 'onClikc'");
    viewCatCheckLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClikc(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.guide2Ok, "method 'onClikc'");
    viewGuide2Ok = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClikc(v);
      }
    });
  }

  /**
   * A subclass that overrides this must call super, or the fields and listeners stay attached.
   */
  @Override
  @CallSuper
  public void unbind() {
    LostActivity2 target = this.target;
    // A second call fails here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before any other step, so a failure later in this method still counts as
    // unbound.
    this.target = null;

    target.mTitleTV = null;
    target.mTabLayout = null;
    target.mViewPager = null;
    target.mBottomLayout = null;
    target.mArrowUpLayout = null;
    target.mArrowIV = null;
    target.mDogCB = null;
    target.mCatCB = null;
    target.mOtherCB = null;
    target.mOtherCBLayout = null;
    target.mOtherCBLineView = null;
    target.mBottomSearchLayout = null;
    target.mBottomArrowLayout = null;
    target.mBottomSearchTV = null;
    target.mBottomArrowTV = null;
    target.mBottomNewsNewIV = null;
    target.mDimLayout = null;
    target.mGuide2Layout = null;

    // Removing each listener drops the anonymous listener's reference to the activity held by the
    // view. The field is then nulled.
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
  }
}
