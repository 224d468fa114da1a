/*
 * Looks up the views of an inflated layout by resource id and stores them in the fields of a
 * QnsdidInfoWriteActivity, so that class never calls findViewById itself. Twelve of those views
 * also get a click listener that forwards to the activity's single onClick method. The constructor
 * does all binding in one pass, and the same object later undoes it through unbind. The only
 * shared state is the target reference plus the twelve clickable views held here. The constructor
 * must run before unbind, and unbind may run only once.
 */
package mc.activity.qnsdid;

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

/**
 * Implements the ButterKnife Unbinder contract. Each instance serves exactly one activity and is
 * single-use: after unbind it cannot bind again.
 */
public class QnsdidInfoWriteActivity_ViewBinding implements Unbinder {
    /**
     * Doubles as the "still bound" flag: non-null from construction until unbind, which checks and
     * clears it.
     */
    private QnsdidInfoWriteActivity target;

    /**
     * Needs every listed id to be present in source with a compatible view type. ButterKnife's
     * Utils throws IllegalStateException otherwise. Assignments happen top to bottom, so a failure
     * partway leaves the earlier fields already set on the target.
     */
    @UiThread
    public QnsdidInfoWriteActivity_ViewBinding(final QnsdidInfoWriteActivity target, View source) {
        this.target = target;

        // Lookup and cast happen in one call. The quoted description is used only to build the
        // error message when the id is missing or has the wrong type.
        target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTV'", TextView.class);
        // This view needs both a field and a listener, so it is found as a plain View first and
        // cast afterwards. The uncast reference is what gets the listener and is kept for unbind.
        View rpImageView = Utils.findRequiredView(source, R.id.image, "field 'mRpIV' and method 'onClick'");
        target.mRpIV = Utils.castView(rpImageView, R.id.image, "field 'mRpIV'", ImageView.class);
        // Kept so unbind can detach the listener. The anonymous listener captures target, so a
        // view that outlives the activity would otherwise keep the activity reachable.
        this.rpImageView = rpImageView;
        // DebouncingOnClickListener drops a click that arrives before the main thread has
        // re-enabled clicks after the previous one. This guards against double-taps opening two
        // dialogs or screens. Every listener calls the same onClick, so the activity must branch
        // on clickedView's id.
        this.rpImageView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.mNameET = Utils.findRequiredViewAsType(source, R.id.name, "field 'mNameET'", EditText.class);
        target.mAgeET = Utils.findRequiredViewAsType(source, R.id.age, "field 'mAgeET'", EditText.class);
        target.mNewAgeLayout = Utils.findRequiredViewAsType(source, R.id.newAgeLayout, "field 'mNewAgeLayout'", LinearLayout.class);
        View ageYearView = Utils.findRequiredView(source, R.id.ageYear, "field 'mAgeYearTV' and method 'onClick'");
        target.mAgeYearTV = Utils.castView(ageYearView, R.id.ageYear, "field 'mAgeYearTV'", TextView.class);
        this.ageYearView = ageYearView;
        this.ageYearView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        View ageMonthView = Utils.findRequiredView(source, R.id.ageMonth, "field 'mAgeMonthTV' and method 'onClick'");
        target.mAgeMonthTV = Utils.castView(ageMonthView, R.id.ageMonth, "field 'mAgeMonthTV'", TextView.class);
        this.ageMonthView = ageMonthView;
        this.ageMonthView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // The layout's weight view must be an EditText: the cast is to EditText, and any other
        // view type fails at bind time.
        target.mWeightTV = Utils.findRequiredViewAsType(source, R.id.weight, "field 'mWeightTV'", EditText.class);
        // The radio group and both buttons are bound as plain fields with no listener. Selection
        // changes are not routed through this class; the activity reads or listens to them itself.
        target.mRg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'mRg'", RadioGroup.class);
        target.mManRB = Utils.findRequiredViewAsType(source, R.id.man, "field 'mManRB'", RadioButton.class);
        target.mGirlRB = Utils.findRequiredViewAsType(source, R.id.girl, "field 'mGirlRB'", RadioButton.class);
        View raceView = Utils.findRequiredView(source, R.id.race, "field 'mRaceTV' and method 'onClick'");
        target.mRaceTV = Utils.castView(raceView, R.id.race, "field 'mRaceTV'", TextView.class);
        this.raceView = raceView;
        this.raceView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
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
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.mPhoneET = Utils.findRequiredViewAsType(source, R.id.phone, "field 'mPhoneET'", EditText.class);
        View areaView = Utils.findRequiredView(source, R.id.area, "field 'mAreaTV' and method 'onClick'");
        target.mAreaTV = Utils.castView(areaView, R.id.area, "field 'mAreaTV'", TextView.class);
        this.areaView = areaView;
        this.areaView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.mPriceET = Utils.findRequiredViewAsType(source, R.id.price, "field 'mPriceET'", EditText.class);
        target.mSafeDateET = Utils.findRequiredViewAsType(source, R.id.safeDate, "field 'mSafeDateET'", EditText.class);
        target.mSafeMethodET = Utils.findRequiredViewAsType(source, R.id.safeMethod, "field 'mSafeMethodET'", EditText.class);
        target.mConditionET = Utils.findRequiredViewAsType(source, R.id.condition, "field 'mConditionET'", EditText.class);
        // Here the clickable view is the whole LinearLayout row. The TextView inside it is bound
        // separately just below, so taps anywhere on the row reach onClick.
        View phoneOpenView = Utils.findRequiredView(source, R.id.phoneOpen, "field 'mPhoneOpenLayout' and method 'onClick'");
        target.mPhoneOpenLayout = Utils.castView(phoneOpenView, R.id.phoneOpen, "field 'mPhoneOpenLayout'", LinearLayout.class);
        this.phoneOpenView = phoneOpenView;
        this.phoneOpenView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.mPhoneOpenTV = Utils.findRequiredViewAsType(source, R.id.phoneOpenText, "field 'mPhoneOpenTV'", TextView.class);
        View phoneAuthView = Utils.findRequiredView(source, R.id.phoneAuth, "field 'mPhoneAuthLayout' and method 'onClick'");
        target.mPhoneAuthLayout = Utils.castView(phoneAuthView, R.id.phoneAuth, "field 'mPhoneAuthLayout'", LinearLayout.class);
        this.phoneAuthView = phoneAuthView;
        this.phoneAuthView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.mPhoneAuthTV = Utils.findRequiredViewAsType(source, R.id.phoneAuthText, "field 'mPhoneAuthTV'", TextView.class);
        View phoneHideView = Utils.findRequiredView(source, R.id.phoneHide, "field 'mPhoneHideLayout' and method 'onClick'");
        target.mPhoneHideLayout = Utils.castView(phoneHideView, R.id.phoneHide, "field 'mPhoneHideLayout'", LinearLayout.class);
        this.phoneHideView = phoneHideView;
        this.phoneHideView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.mPhoneHideTV = Utils.findRequiredViewAsType(source, R.id.phoneHideText, "field 'mPhoneHideTV'", TextView.class);
        target.mVideoTitleTV = Utils.findRequiredViewAsType(source, R.id.videoTitle, "field 'mVideoTitleTV'", TextView.class);
        View videoPathView = Utils.findRequiredView(source, R.id.videoPath, "field 'mVideoPathTV' and method 'onClick'");
        target.mVideoPathTV = Utils.castView(videoPathView, R.id.videoPath, "field 'mVideoPathTV'", TextView.class);
        this.videoPathView = videoPathView;
        this.videoPathView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // Bound for its click only: the activity has no field for it. The local view is stored
        // here solely so unbind can remove its listener.
        View nextView = Utils.findRequiredView(source, R.id.next, "method 'onClick'");
        this.nextView = nextView;
        nextView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // Same click-only binding as the next button above. Its id reaches onClick like the
        // others, so the activity tells it apart by id.
        View videoDeleteView = Utils.findRequiredView(source, R.id.videoDelete, "method 'onClick'");
        this.videoDeleteView = videoDeleteView;
        videoDeleteView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    /**
     * All twelve view fields below are assigned in the constructor and read only by unbind. Each
     * one holds a view that received a forwarding listener.
     */
    private View nextView;

    private View phoneOpenView;

    private View areaView;

    private View neuterView;

    private View raceView;

    private View ageMonthView;

    private View ageYearView;

    private View rpImageView;

    private View phoneAuthView;

    private View videoPathView;

    private View phoneHideView;

    private View videoDeleteView;

  @Override
  @CallSuper
  public void unbind() {
    QnsdidInfoWriteActivity target = this.target;
    // A second call fails fast here instead of silently nulling fields that an already-reused
    // activity might have set again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets, so even if a later line throws, the binding already counts
    // as released.
    this.target = null;

    // Resets all thirty target fields assigned by the constructor. After this, any access through
    // those fields in the activity sees null rather than a detached view.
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

    // Removing each listener breaks the view-to-target link held by the anonymous class, and
    // nulling the field drops this binding's own reference. The order among the twelve views does
    // not matter, because each pair only touches its own view.
    nextView.setOnClickListener(null);
    nextView = null;
    phoneOpenView.setOnClickListener(null);
    phoneOpenView = null;
    areaView.setOnClickListener(null);
    areaView = null;
    neuterView.setOnClickListener(null);
    neuterView = null;
    raceView.setOnClickListener(null);
    raceView = null;
    ageMonthView.setOnClickListener(null);
    ageMonthView = null;
    ageYearView.setOnClickListener(null);
    ageYearView = null;
    rpImageView.setOnClickListener(null);
    rpImageView = null;
    phoneAuthView.setOnClickListener(null);
    phoneAuthView = null;
    videoPathView.setOnClickListener(null);
    videoPathView = null;
    phoneHideView.setOnClickListener(null);
    phoneHideView = null;
    videoDeleteView.setOnClickListener(null);
    videoDeleteView = null;
  }
}
