/*
 * Connects AdoptDetailActivity to its layout: fifteen views are found by id and assigned to the
 * activity's fields, covering the pager and tabs, point and donation counts, slider, progress bar
 * and percent text, and the cheer area. Clicks on the donation, cheer and sent bottom layouts and
 * on the back view all go to the same OnClick(View) method, which must tell them apart by the view
 * it receives. Each listener is debounced, so a burst of taps on the same control produces a
 * single call. The four clickable views are kept in fields so unbind can detach them.
 */
package mc.activity.adopt;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daimajia.slider.library.SliderLayout;
import com.google.android.material.tabs.TabLayout;

import mc.dogcat.R;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class AdoptDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null value marks the bindings as already cleared.
   */
  private AdoptDetailActivity target;

  /**
   * The four clickable views are stored only so their listeners can be removed in unbind.
   */
  private View donationView;

  private View cheerView;

  private View sentView;

  private View backView;

  /**
   * Fails with an exception as soon as any required view is missing or has an unexpected type,
   * before any listeners are attached.
   */
  @UiThread
  public AdoptDetailActivity_ViewBinding(final AdoptDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mViewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabLayout'", TabLayout.class);
    target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.topTitle, "field 'mTitleTV'", TextView.class);
    target.mTotalPointTV = Utils.findRequiredViewAsType(source, R.id.totalPoint, "field 'mTotalPointTV'", TextView.class);
    target.mSentPointTV = Utils.findRequiredViewAsType(source, R.id.sentPoint, "field 'mSentPointTV'", TextView.class);
    target.mDonationCountTV = Utils.findRequiredViewAsType(source, R.id.donationCount, "field 'mDonationCountTV'", TextView.class);
    target.mSliderLayout = Utils.findRequiredViewAsType(source, R.id.slideLayout, "field 'mSliderLayout'", SliderLayout.class);
    target.mNewImageIV = Utils.findRequiredViewAsType(source, R.id.newImage, "field 'mNewImageIV'", ImageView.class);
    target.mTargeTV = Utils.findRequiredViewAsType(source, R.id.target, "field 'mTargeTV'", TextView.class);
    target.mNowTV = Utils.findRequiredViewAsType(source, R.id.now, "field 'mNowTV'", TextView.class);
    target.mMaxTV = Utils.findRequiredViewAsType(source, R.id.max, "field 'mMaxTV'", TextView.class);
    target.mPercentPB = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mPercentPB'", MaterialProgressBar.class);
    target.mPercentTV = Utils.findRequiredViewAsType(source, R.id.percent, "field 'mPercentTV'", TextView.class);
    target.mCheerLayout = Utils.findRequiredViewAsType(source, R.id.cheerLayout, "field 'mCheerLayout'", LinearLayout.class);
    target.mCheerTextTV = Utils.findRequiredViewAsType(source, R.id.cheerText, "field 'mCheerTextTV'", TextView.class);
    // All four listeners forward the clicked view itself, so the activity's OnClick switches on
    // the view's id rather than on separate handler methods.
    view = Utils.findRequiredView(source, R.id.bottom_donation_layout, "method 'OnClick'");
    donationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bottom_cheer_layout, "method 'OnClick'");
    cheerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bottom_sent_layout, "method 'OnClick'");
    sentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'OnClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  /**
   * Nulls every bound field and detaches all four click listeners. After this the activity's view
   * fields must not be used. A second call throws IllegalStateException because target is already
   * null.
   */
  @Override
  public void unbind() {
    AdoptDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mTabLayout = null;
    target.mTitleTV = null;
    target.mTotalPointTV = null;
    target.mSentPointTV = null;
    target.mDonationCountTV = null;
    target.mSliderLayout = null;
    target.mNewImageIV = null;
    target.mTargeTV = null;
    target.mNowTV = null;
    target.mMaxTV = null;
    target.mPercentPB = null;
    target.mPercentTV = null;
    target.mCheerLayout = null;
    target.mCheerTextTV = null;

    // Listeners are removed before the fields are cleared, because the views could otherwise keep
    // the activity reachable through the anonymous listeners.
    donationView.setOnClickListener(null);
    donationView = null;
    cheerView.setOnClickListener(null);
    cheerView = null;
    sentView.setOnClickListener(null);
    sentView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
