/*
 * Connects a form-style layout (text inputs, a two-button radio group and tappable rows) to its
 * activity. The constructor finds each required view by id under source, casts it to the widget
 * type the activity field declares, and assigns it. Twelve of these views also get a debounced
 * click listener that forwards to the activity's single onClick(View). All twelve clickable views
 * are kept in private fields here, including next and videoDelete, which the activity holds no
 * field for. unbind() undoes all of this once, so it must follow the constructor and may not be
 * called twice.
 */
package mc.activity.store;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mc.dogcat.R;

public class StoreQnsdidRegiInfoActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity whose fields are filled; it is set to null by unbind(), which is how a
   * second unbind() call is detected.
   */
  private StoreQnsdidRegiInfoActivity target;

  /**
   * Each clickable view is kept here, apart from the activity's field, so that unbind() can still
   * remove its listener after the activity fields are nulled. For next and videoDelete there is no
   * activity field at all, so these fields are the only references.
   */
  private View imageView;
  private View ageYearView;
  private View ageMonthView;
  private View raceView;
  private View neuterView;
  private View areaView;
  private View phoneOpenView;
  private View phoneAuthView;
  private View phoneHideView;
  private View videoPathView;
  private View nextView;
  private View videoDeleteView;

  /**
   * Must run on the main thread with source already containing every id looked up below. The first
   * missing id or mismatched type stops binding with an exception whose message carries the quoted
   * description, leaving earlier fields assigned and later ones null.
   */
  @UiThread
  public StoreQnsdidRegiInfoActivity_ViewBinding(final StoreQnsdidRegiInfoActivity target, View source) {
    this.target = target;

    target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTV'", TextView.class);
    // Views that are both a field and a click target are first fetched as a plain View, since that
    // same object gets the listener and is saved for unbind(). The description names both uses so
    // that a failure message points at each.
    View imageRaw = Utils.findRequiredView(source, R.id.image, "field 'mRpIV' and method 'onClick'");
    target.mRpIV = Utils.castView(imageRaw, R.id.image, "field 'mRpIV'", ImageView.class);
    imageView = imageRaw;
    // DebouncingOnClickListener lets one click through, then drops further clicks on any debounced
    // view until the re-enable step it posts to the main thread has run. A quick double tap
    // therefore reaches onClick once.
    imageView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener calls the same onClick with the tapped view, so the activity must tell
        // sources apart from v itself, for example by its id.
        target.onClick(v);
      }
    });
    target.mNameET = Utils.findRequiredViewAsType(source, R.id.name, "field 'mNameET'", EditText.class);
    target.mAgeET = Utils.findRequiredViewAsType(source, R.id.age, "field 'mAgeET'", EditText.class);
    target.mNewAgeLayout = Utils.findRequiredViewAsType(source, R.id.newAgeLayout, "field 'mNewAgeLayout'", LinearLayout.class);
    View ageYearRaw = Utils.findRequiredView(source, R.id.ageYear, "field 'mAgeYearTV' and method 'onClick'");
    target.mAgeYearTV = Utils.castView(ageYearRaw, R.id.ageYear, "field 'mAgeYearTV'", TextView.class);
    ageYearView = ageYearRaw;
    ageYearView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    View ageMonthRaw = Utils.findRequiredView(source, R.id.ageMonth, "field 'mAgeMonthTV' and method 'onClick'");
    target.mAgeMonthTV = Utils.castView(ageMonthRaw, R.id.ageMonth, "field 'mAgeMonthTV'", TextView.class);
    ageMonthView = ageMonthRaw;
    ageMonthView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The weight field is declared as an EditText, so the layout's view for this id must be an
    // EditText or a subclass, or castView throws.
    target.mWeightTV = Utils.findRequiredViewAsType(source, R.id.weight, "field 'mWeightTV'", EditText.class);
    // The group and its two buttons are bound as plain fields, and no listener is attached to any
    // of them here.
    target.mRg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'mRg'", RadioGroup.class);
    target.mManRB = Utils.findRequiredViewAsType(source, R.id.man, "field 'mManRB'", RadioButton.class);
    target.mGirlRB = Utils.findRequiredViewAsType(source, R.id.girl, "field 'mGirlRB'", RadioButton.class);
    View raceRaw = Utils.findRequiredView(source, R.id.race, "field 'mRaceTV' and method 'onClick'");
    target.mRaceTV = Utils.castView(raceRaw, R.id.race, "field 'mRaceTV'", TextView.class);
    raceView = raceRaw;
    raceView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mVacET = Utils.findRequiredViewAsType(source, R.id.vac, "field 'mVacET'", EditText.class);
    target.mFeatureET = Utils.findRequiredViewAsType(source, R.id.feature, "field 'mFeatureET'", EditText.class);
    target.mOtherET = Utils.findRequiredViewAsType(source, R.id.other, "field 'mOtherET'", EditText.class);
    View neuterRaw = Utils.findRequiredView(source, R.id.neuter, "field 'mNeuterTV' and method 'onClick'");
    target.mNeuterTV = Utils.castView(neuterRaw, R.id.neuter, "field 'mNeuterTV'", TextView.class);
    neuterView = neuterRaw;
    neuterView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mPhoneET = Utils.findRequiredViewAsType(source, R.id.phone, "field 'mPhoneET'", EditText.class);
    View areaRaw = Utils.findRequiredView(source, R.id.area, "field 'mAreaTV' and method 'onClick'");
    target.mAreaTV = Utils.castView(areaRaw, R.id.area, "field 'mAreaTV'", TextView.class);
    areaView = areaRaw;
    areaView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mPriceET = Utils.findRequiredViewAsType(source, R.id.price, "field 'mPriceET'", EditText.class);
    target.mSafeDateET = Utils.findRequiredViewAsType(source, R.id.safeDate, "field 'mSafeDateET'", EditText.class);
    target.mSafeMethodET = Utils.findRequiredViewAsType(source, R.id.safeMethod, "field 'mSafeMethodET'", EditText.class);
    target.mConditionET = Utils.findRequiredViewAsType(source, R.id.condition, "field 'mConditionET'", EditText.class);
    View phoneOpenRaw = Utils.findRequiredView(source, R.id.phoneOpen, "field 'mPhoneOpenLayout' and method 'onClick'");
    target.mPhoneOpenLayout = Utils.castView(phoneOpenRaw, R.id.phoneOpen, "field 'mPhoneOpenLayout'", LinearLayout.class);
    phoneOpenView = phoneOpenRaw;
    phoneOpenView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mPhoneOpenTV = Utils.findRequiredViewAsType(source, R.id.phoneOpenText, "field 'mPhoneOpenTV'", TextView.class);
    View phoneAuthRaw = Utils.findRequiredView(source, R.id.phoneAuth, "field 'mPhoneAuthLayout' and method 'onClick'");
    target.mPhoneAuthLayout = Utils.castView(phoneAuthRaw, R.id.phoneAuth, "field 'mPhoneAuthLayout'", LinearLayout.class);
    phoneAuthView = phoneAuthRaw;
    phoneAuthView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mPhoneAuthTV = Utils.findRequiredViewAsType(source, R.id.phoneAuthText, "field 'mPhoneAuthTV'", TextView.class);
    View phoneHideRaw = Utils.findRequiredView(source, R.id.phoneHide, "field 'mPhoneHideLayout' and method 'onClick'");
    target.mPhoneHideLayout = Utils.castView(phoneHideRaw, R.id.phoneHide, "field 'mPhoneHideLayout'", LinearLayout.class);
    phoneHideView = phoneHideRaw;
    phoneHideView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mPhoneHideTV = Utils.findRequiredViewAsType(source, R.id.phoneHideText, "field 'mPhoneHideTV'", TextView.class);
    target.mVideoTitleTV = Utils.findRequiredViewAsType(source, R.id.videoTitle, "field 'mVideoTitleTV'", TextView.class);
    View videoPathRaw = Utils.findRequiredView(source, R.id.videoPath, "field 'mVideoPathTV' and method 'onClick'");
    target.mVideoPathTV = Utils.castView(videoPathRaw, R.id.videoPath, "field 'mVideoPathTV'", TextView.class);
    videoPathView = videoPathRaw;
    videoPathView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // next and videoDelete are bound for their click only: the description names just the method,
    // and no activity field receives them.
    nextView = Utils.findRequiredView(source, R.id.next, "method 'onClick'");
    nextView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    videoDeleteView = Utils.findRequiredView(source, R.id.videoDelete, "method 'onClick'");
    videoDeleteView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreQnsdidRegiInfoActivity target = this.target;
    // A repeated call fails here, because the first call set this.target to null on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields lets the view tree be collected while the activity object
    // lives on. The activity must not read these fields after unbind().
    target.mTitleTV = null;
    target.mRpIV = null;
    target.mNameET = null;
    target.mAgeET = null;
    target.mNewAgeLayout = null;
    target.mAgeYearTV = null;
    target.mAgeMonthTV = null;
    target.mWeightTV = null;
    target.mRg = null;
    target.mManRB = null;
    target.mGirlRB = null;
    target.mRaceTV = null;
    target.mVacET = null;
    target.mFeatureET = null;
    target.mOtherET = null;
    target.mNeuterTV = null;
    target.mPhoneET = null;
    target.mAreaTV = null;
    target.mPriceET = null;
    target.mSafeDateET = null;
    target.mSafeMethodET = null;
    target.mConditionET = null;
    target.mPhoneOpenLayout = null;
    target.mPhoneOpenTV = null;
    target.mPhoneAuthLayout = null;
    target.mPhoneAuthTV = null;
    target.mPhoneHideLayout = null;
    target.mPhoneHideTV = null;
    target.mVideoTitleTV = null;
    target.mVideoPathTV = null;

    // Removing each listener drops the anonymous listener that captured target, so the view no
    // longer reaches the activity. The saved fields are used because the activity's fields are
    // already null and next and videoDelete never had one.
    imageView.setOnClickListener(null);
    imageView = null;
    ageYearView.setOnClickListener(null);
    ageYearView = null;
    ageMonthView.setOnClickListener(null);
    ageMonthView = null;
    raceView.setOnClickListener(null);
    raceView = null;
    neuterView.setOnClickListener(null);
    neuterView = null;
    areaView.setOnClickListener(null);
    areaView = null;
    phoneOpenView.setOnClickListener(null);
    phoneOpenView = null;
    phoneAuthView.setOnClickListener(null);
    phoneAuthView = null;
    phoneHideView.setOnClickListener(null);
    phoneHideView = null;
    videoPathView.setOnClickListener(null);
    videoPathView = null;
    nextView.setOnClickListener(null);
    nextView = null;
    videoDeleteView.setOnClickListener(null);
    videoDeleteView = null;
  }
}
