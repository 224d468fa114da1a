/*
 * Wires a TempActivity2 to its layout. The constructor looks up each required view under source,
 * stores the typed ones in the activity's fields, and attaches click listeners that all forward to
 * the activity's onClikc; unbind later reverses both steps. The private View fields keep only the
 * views that received a listener, so unbind can detach each listener without looking the view up
 * again. The constructor must run on the UI thread after the layout is inflated. unbind may be
 * called only once per instance, and a second call throws.
 */
package mc.activity.temp;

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

public class TempActivity2_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; unbind sets it to null and then treats that
   * null as its already-cleared marker.
   */
  private TempActivity2 target;

  /**
   * These are the click-bound views, kept so unbind can clear their listeners. dimLayoutView is
   * the same object as target.mDimLayout; the other thirteen have no matching field in the
   * activity.
   */
  private View dimLayoutView;
  private View bottomHomeView;
  private View bottomNotiView;
  private View bottomRegiView;
  private View bottomSearchView;
  private View regiRequestView;
  private View regiReceiveView;
  private View regiDogView;
  private View regiCatView;
  private View regiOtherView;
  private View dogCheckLayoutView;
  private View catCheckLayoutView;
  private View otherCheckLayoutView;
  private View bottomArrowView;

  /**
   * Each lookup throws IllegalStateException, naming the quoted field or method, when the id is
   * missing from source or the view has the wrong type. A layout lacking any of these ids
   * therefore fails here rather than later with a NullPointerException.
   */
  @UiThread
  public TempActivity2_ViewBinding(final TempActivity2 target, View source) {
    this.target = target;

    // Reused for every view that needs a listener; each value is copied into its own field before
    // the variable is overwritten by the next lookup.
    View view;
    target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTV'", TextView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mViewPager'", ViewPager.class);
    // dimLayout is looked up once as a plain View and then cast, so the same object both fills
    // mDimLayout and receives the click listener.
    view = Utils.findRequiredView(source, R.id.dimLayout, "field 'mDimLayout' and method 'onClikc'");
    target.mDimLayout = Utils.castView(view, R.id.dimLayout, "field 'mDimLayout'", FrameLayout.class);
    dimLayoutView = view;
    // The debouncing listener drops a click that arrives while an earlier debounced click is still
    // pending on the main thread, so a quick double tap reaches onClikc once. target is declared
    // final so this anonymous class can capture it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClikc(v);
      }
    });
    // Views that need only a field and no listener go straight through findRequiredViewAsType.
    target.mRegiUpLayout = Utils.findRequiredViewAsType(source, R.id.regiUpLayout, "field 'mRegiUpLayout'", LinearLayout.class);
    target.mRegiUpAnimalLayout = Utils.findRequiredViewAsType(source, R.id.regiUpAnimalLayout, "field 'mRegiUpAnimalLayout'", LinearLayout.class);
    target.mRegiUpBoardLayout = Utils.findRequiredViewAsType(source, R.id.regiUpBoardLayout, "field 'mRegiUpBoardLayout'", LinearLayout.class);
    target.mBottomLayout = Utils.findRequiredViewAsType(source, R.id.bottomPanel, "field 'mBottomLayout'", LinearLayout.class);
    target.mArrowUpLayout = Utils.findRequiredViewAsType(source, R.id.arrowUpLayout, "field 'mArrowUpLayout'", LinearLayout.class);
    target.mArrowIV = Utils.findRequiredViewAsType(source, R.id.arrowImage, "field 'mArrowIV'", ImageView.class);
    target.mDogCB = Utils.findRequiredViewAsType(source, R.id.dogCheck, "field 'mDogCB'", CheckBox.class);
    target.mCatCB = Utils.findRequiredViewAsType(source, R.id.catCheck, "field 'mCatCB'", CheckBox.class);
    target.mOtherCB = Utils.findRequiredViewAsType(source, R.id.otherCheck, "field 'mOtherCB'", CheckBox.class);
    target.mBottomSearchTV = Utils.findRequiredViewAsType(source, R.id.searchText, "field 'mBottomSearchTV'", TextView.class);
    target.mBottomArrowTV = Utils.findRequiredViewAsType(source, R.id.arrowText, "field 'mBottomArrowTV'", TextView.class);
    target.mBottomNewsNewIV = Utils.findRequiredViewAsType(source, R.id.bottomNoticeNew, "field 'mBottomNewsNewIV'", ImageView.class);
    // From here on, each view gets a click listener but no activity field. All fourteen listeners
    // share onClikc, which receives the tapped view as its only way to know which one fired.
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
    view = Utils.findRequiredView(source, R.id.regiRequest, "method 'onClikc'");
    regiRequestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClikc(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.regiReceive, "method 'onClikc'");
    regiReceiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClikc(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.regiDog, "method 'onClikc'");
    regiDogView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClikc(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.regiCat, "method 'onClikc'");
    regiCatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClikc(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.regiOther, "method 'onClikc'");
    regiOtherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClikc(v);
      }
    });
    // The listener is set on dogCheckLayout, catCheckLayout and otherCheckLayout, not on the
    // CheckBox fields bound above, so the v passed to onClikc is the layout view.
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
    view = Utils.findRequiredView(source, R.id.otherCheckLayout, "method 'onClikc'");
    otherCheckLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClikc(v);
      }
    });
    // bottom_arrow gets a listener but no field; mArrowIV and mBottomArrowTV above are separate
    // views found under other ids.
    view = Utils.findRequiredView(source, R.id.bottom_arrow, "method 'onClikc'");
    bottomArrowView = view;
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
    // Reading the field into a local and nulling it before any other work makes a second call fail
    // fast here. Without this check, a second call would reach dimLayoutView.setOnClickListener
    // with a null field and throw NullPointerException instead.
    TempActivity2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's view fields drops its references to the old layout; activity code
    // that reads them after unbind gets null.
    target.mTitleTV = null;
    target.mTabLayout = null;
    target.mViewPager = null;
    target.mDimLayout = null;
    target.mRegiUpLayout = null;
    target.mRegiUpAnimalLayout = null;
    target.mRegiUpBoardLayout = null;
    target.mBottomLayout = null;
    target.mArrowUpLayout = null;
    target.mArrowIV = null;
    target.mDogCB = null;
    target.mCatCB = null;
    target.mOtherCB = null;
    target.mBottomSearchTV = null;
    target.mBottomArrowTV = null;
    target.mBottomNewsNewIV = null;

    // Each listener is removed before its field is nulled, because the anonymous listener holds
    // target and would otherwise keep the activity reachable from a view that outlives it.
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
    regiRequestView.setOnClickListener(null);
    regiRequestView = null;
    regiReceiveView.setOnClickListener(null);
    regiReceiveView = null;
    regiDogView.setOnClickListener(null);
    regiDogView = null;
    regiCatView.setOnClickListener(null);
    regiCatView = null;
    regiOtherView.setOnClickListener(null);
    regiOtherView = null;
    dogCheckLayoutView.setOnClickListener(null);
    dogCheckLayoutView = null;
    catCheckLayoutView.setOnClickListener(null);
    catCheckLayoutView = null;
    otherCheckLayoutView.setOnClickListener(null);
    otherCheckLayoutView = null;
    bottomArrowView.setOnClickListener(null);
    bottomArrowView = null;
  }
}
