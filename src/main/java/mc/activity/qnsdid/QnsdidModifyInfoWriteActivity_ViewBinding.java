/*
 * Connects a QnsdidModifyInfoWriteActivity to the views of its form, found under a given root
 * view. The constructor resolves each id, casts it to the type the activity field expects, and
 * stores it there. Ten views, nine of them also stored in activity fields and the next button
 * without one, get click listeners that all call the activity's one onClick. The binding keeps its
 * own references to those ten views so that unbind can remove the listeners as well as null the
 * activity's fields. The constructor must run on the UI thread. The binding is released by a
 * single unbind call.
 */
package mc.activity.qnsdid;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mc.dogcat.R;

public class QnsdidModifyInfoWriteActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to recognise a call that comes
   * after release.
   */
  private QnsdidModifyInfoWriteActivity target;

  /**
   * These ten fields hold the clickable views. They exist only so that unbind can reach the views
   * after the activity's own fields have been cleared.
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
  private View nextView;

  /**
   * Order matters only in one respect: each lookup throws as soon as a required id is missing or
   * has the wrong type. In that case target is left with the fields bound so far and no later
   * ones.
   */
  @UiThread
  public QnsdidModifyInfoWriteActivity_ViewBinding(final QnsdidModifyInfoWriteActivity target,
      View source) {
    this.target = target;

    target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTV'", TextView.class);

    // The image view is fetched untyped once and then cast. The same instance becomes mRpIV and a
    // click source, which avoids looking it up twice.
    View imageView = Utils.findRequiredView(source, R.id.image, "field 'mRpIV' and method 'onClick'");
    target.mRpIV = Utils.castView(imageView, R.id.image, "field 'mRpIV'", ImageView.class);
    this.imageView = imageView;
    // Like every listener here, this one hands the clicked view to target.onClick. The activity
    // picks its action from the view's id, and repeat taps before the debounce resets are ignored.
    this.imageView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        target.onClick(source);
      }
    });

    // Plain fields with no click handling are bound in one step by findRequiredViewAsType, which
    // finds the view and checks its type together.
    target.mNameET = Utils.findRequiredViewAsType(source, R.id.name, "field 'mNameET'", EditText.class);
    target.mAgeET = Utils.findRequiredViewAsType(source, R.id.age, "field 'mAgeET'", EditText.class);
    target.mNewAgeLayout = Utils.findRequiredViewAsType(source, R.id.newAgeLayout, "field 'mNewAgeLayout'",
        LinearLayout.class);

    // The year and month selectors are both shown in activity fields and clickable, so each
    // follows the same find, cast, store and listen sequence.
    View ageYearView = Utils.findRequiredView(source, R.id.ageYear, "field 'mAgeYearTV' and method 'onClick'");
    target.mAgeYearTV = Utils.castView(ageYearView, R.id.ageYear, "field 'mAgeYearTV'", TextView.class);
    this.ageYearView = ageYearView;
    this.ageYearView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        target.onClick(source);
      }
    });

    View ageMonthView = Utils.findRequiredView(source, R.id.ageMonth, "field 'mAgeMonthTV' and method 'onClick'");
    target.mAgeMonthTV = Utils.castView(ageMonthView, R.id.ageMonth, "field 'mAgeMonthTV'", TextView.class);
    this.ageMonthView = ageMonthView;
    this.ageMonthView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        target.onClick(source);
      }
    });

    // Bound as EditText, so the view under R.id.weight must be an EditText for this cast to pass.
    target.mWeightTV = Utils.findRequiredViewAsType(source, R.id.weight, "field 'mWeightTV'", EditText.class);
    // The radio group and its two buttons are separate fields with no listeners. Any check-change
    // handling is left to the activity.
    target.mRg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'mRg'", RadioGroup.class);
    target.mManRB = Utils.findRequiredViewAsType(source, R.id.man, "field 'mManRB'", RadioButton.class);
    target.mGirlRB = Utils.findRequiredViewAsType(source, R.id.girl, "field 'mGirlRB'", RadioButton.class);

    View raceView = Utils.findRequiredView(source, R.id.race, "field 'mRaceTV' and method 'onClick'");
    target.mRaceTV = Utils.castView(raceView, R.id.race, "field 'mRaceTV'", TextView.class);
    this.raceView = raceView;
    this.raceView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        target.onClick(source);
      }
    });

    target.mVacET = Utils.findRequiredViewAsType(source, R.id.vac, "field 'mVacET'", EditText.class);
    target.mFeatureET = Utils.findRequiredViewAsType(source, R.id.feature, "field 'mFeatureET'", EditText.class);
    target.mOtherET = Utils.findRequiredViewAsType(source, R.id.other, "field 'mOtherET'", EditText.class);

    View neuterView = Utils.findRequiredView(source, R.id.neuter, "field 'mNeuterTV' and method 'onClick'");
    target.mNeuterTV = Utils.castView(neuterView, R.id.neuter, "field 'mNeuterTV'", TextView.class);
    this.neuterView = neuterView;
    this.neuterView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        target.onClick(source);
      }
    });

    target.mPhoneET = Utils.findRequiredViewAsType(source, R.id.phone, "field 'mPhoneET'", EditText.class);

    View areaView = Utils.findRequiredView(source, R.id.area, "field 'mAreaTV' and method 'onClick'");
    target.mAreaTV = Utils.castView(areaView, R.id.area, "field 'mAreaTV'", TextView.class);
    this.areaView = areaView;
    this.areaView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        target.onClick(source);
      }
    });

    target.mPriceET = Utils.findRequiredViewAsType(source, R.id.price, "field 'mPriceET'", EditText.class);
    target.mSafeDateET = Utils.findRequiredViewAsType(source, R.id.safeDate, "field 'mSafeDateET'", EditText.class);
    target.mSafeMethodET = Utils.findRequiredViewAsType(source, R.id.safeMethod, "field 'mSafeMethodET'", EditText.class);
    target.mConditionET = Utils.findRequiredViewAsType(source, R.id.condition, "field 'mConditionET'", EditText.class);

    // Each of the three phone option rows is a clickable LinearLayout. It is bound together with a
    // separate text view under its own id.
    View phoneOpenView = Utils.findRequiredView(source, R.id.phoneOpen, "field 'mPhoneOpenLayout' and method 'onClick'");
    target.mPhoneOpenLayout = Utils.castView(phoneOpenView, R.id.phoneOpen, "field 'mPhoneOpenLayout'", LinearLayout.class);
    this.phoneOpenView = phoneOpenView;
    this.phoneOpenView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        target.onClick(source);
      }
    });

    // Only a field, not a click source; a click on the surrounding row arrives through the
    // phoneOpen listener.
    target.mPhoneOpenTV = Utils.findRequiredViewAsType(source, R.id.phoneOpenText, "field 'mPhoneOpenTV'", TextView.class);

    View phoneAuthView = Utils.findRequiredView(source, R.id.phoneAuth, "field 'mPhoneAuthLayout' and method 'onClick'");
    target.mPhoneAuthLayout = Utils.castView(phoneAuthView, R.id.phoneAuth, "field 'mPhoneAuthLayout'", LinearLayout.class);
    this.phoneAuthView = phoneAuthView;
    this.phoneAuthView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        target.onClick(source);
      }
    });

    target.mPhoneAuthTV = Utils.findRequiredViewAsType(source, R.id.phoneAuthText, "field 'mPhoneAuthTV'", TextView.class);

    View phoneHideView = Utils.findRequiredView(source, R.id.phoneHide, "field 'mPhoneHideLayout' and method 'onClick'");
    target.mPhoneHideLayout = Utils.castView(phoneHideView, R.id.phoneHide, "field 'mPhoneHideLayout'", LinearLayout.class);
    this.phoneHideView = phoneHideView;
    this.phoneHideView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        target.onClick(source);
      }
    });

    target.mPhoneHideTV = Utils.findRequiredViewAsType(source, R.id.phoneHideText, "field 'mPhoneHideTV'", TextView.class);

    // The next button has no activity field. It is kept only in this binding, so its click reaches
    // onClick but the activity cannot reach the view directly.
    View nextView = Utils.findRequiredView(source, R.id.next, "method 'onClick'");
    this.nextView = nextView;
    this.nextView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        target.onClick(source);
      }
    });
  }

  // Releases the bound views and click listeners.
  @Override
  public void unbind() {
    // Copied to a local so the guard and the clearing work on the same reference after this.target
    // is nulled.
    QnsdidModifyInfoWriteActivity target = this.target;
    if (target == null) {
      return;
    }
    // Nulled before any other work, so a second unbind returns at the check above instead of
    // dereferencing the view fields, which are null by then.
    this.target = null;

    // Every activity field assigned in the constructor is cleared, so the activity no longer keeps
    // these views alive through this binding.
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

    // Each clickable view loses its listener before its reference is dropped, because the
    // anonymous listeners capture target and would otherwise keep it reachable from the view tree.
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
    // The last of the ten listener removals. This method assumes the constructor completed, since
    // a missing view field would throw here.
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
