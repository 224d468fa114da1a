/*
 * Connects the form screen of TempSendInfoWriteActivity to its inflated layout. Text inputs, radio
 * groups and labels are looked up under source, typed and stored on the activity. Nine of the
 * views also get debounced click listeners that forward to the activity's single onClick. Those
 * nine are remembered so unbind can detach their listeners and then null all thirty-four activity
 * fields. As in the other bindings, a missing id or wrong view type aborts construction with an
 * IllegalStateException, and unbind may run once.
 */
package mc.activity.temp.send;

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

public class TempSendInfoWriteActivity_ViewBinding implements Unbinder {

    /**
     * Held only so unbind can reach the activity; set to null there, which makes a second unbind
     * throw.
     */
    private TempSendInfoWriteActivity target;

    /**
     * The nine views that got click listeners. The text inputs and radio buttons carry no listener
     * and are therefore not kept here.
     */
    private View imageView;
    private View startDateView;
    private View endDateView;
    private View areaView;
    private View neuterView;
    private View phoneOpenView;
    private View phoneAuthView;
    private View phoneHideView;
    private View nextView;

    /**
     * The description string in each lookup appears in the error thrown when the id is absent or
     * the view is not the requested type.
     */
    @UiThread
    public TempSendInfoWriteActivity_ViewBinding(final TempSendInfoWriteActivity target, View source) {

        this.target = target;

        View view;
        target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTV'", TextView.class);

        // Looked up untyped, then cast, because the same view must be an ImageView field on the
        // activity and also a plain View the binder keeps for unbind.
        view = Utils.findRequiredView(source, R.id.image, "field 'mRpIV' and method 'onClick'");
        target.mRpIV = Utils.castView(view, R.id.image, "field 'mRpIV'", ImageView.class);
        this.imageView = view;
        // Debounced, so a second tap arriving while one click is still being handled in the same
        // frame is dropped. The clicked view is the argument onClick receives, and it is what
        // separates this tap from the other eight sources.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // The type group and both its buttons are bound as fields only; no check-change listener
        // is attached, so a selection change does not pass through this binder.
        target.mTypeRg = Utils.findRequiredViewAsType(source, R.id.typeRg, "field 'mTypeRg'", RadioGroup.class);
        target.mTypeConSign = Utils.findRequiredViewAsType(source, R.id.typeConsign, "field 'mTypeConSign'", RadioButton.class);
        target.mTypeTemp = Utils.findRequiredViewAsType(source, R.id.typeTemp, "field 'mTypeTemp'", RadioButton.class);

        // The start and end date labels are TextViews that are also click sources, so each is both
        // typed into a field and given a listener.
        view = Utils.findRequiredView(source, R.id.startDate, "field 'mStartDateTV' and method 'onClick'");
        target.mStartDateTV = Utils.castView(view, R.id.startDate, "field 'mStartDateTV'", TextView.class);
        this.startDateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.endDate, "field 'mEndDateTV' and method 'onClick'");
        target.mEndDateTV = Utils.castView(view, R.id.endDate, "field 'mEndDateTV'", TextView.class);
        this.endDateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.area, "field 'mAreaTV' and method 'onClick'");
        target.mAreaTV = Utils.castView(view, R.id.area, "field 'mAreaTV'", TextView.class);
        this.areaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // Plain EditText fields with no listener; whatever the user types stays in the views until
        // the activity reads it.
        target.mPriceET = Utils.findRequiredViewAsType(source, R.id.price, "field 'mPriceET'", EditText.class);
        target.mSupFoodET = Utils.findRequiredViewAsType(source, R.id.supFood, "field 'mSupFoodET'", EditText.class);
        target.mSupSandET = Utils.findRequiredViewAsType(source, R.id.supSand, "field 'mSupSandET'", EditText.class);
        target.mSupOtherET = Utils.findRequiredViewAsType(source, R.id.supOther, "field 'mSupOtherET'", EditText.class);
        target.mSupVacET = Utils.findRequiredViewAsType(source, R.id.supVac, "field 'mSupVacET'", EditText.class);
        target.mTogetherTimeET = Utils.findRequiredViewAsType(source, R.id.togetherTIme, "field 'mTogetherTimeET'", EditText.class);
        target.mAmountET = Utils.findRequiredViewAsType(source, R.id.amount, "field 'mAmountET'", EditText.class);
        target.mPhoneET = Utils.findRequiredViewAsType(source, R.id.phone, "field 'mPhoneET'", EditText.class);
        target.mNameET = Utils.findRequiredViewAsType(source, R.id.name, "field 'mNameET'", EditText.class);
        target.mAgeET = Utils.findRequiredViewAsType(source, R.id.age, "field 'mAgeET'", EditText.class);
        target.mWeightET = Utils.findRequiredViewAsType(source, R.id.weight, "field 'mWeightET'", EditText.class);
        // The group and its two buttons are bound separately, and, like the type group, none of
        // them gets a listener here.
        target.mRg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'mRg'", RadioGroup.class);
        target.mManRB = Utils.findRequiredViewAsType(source, R.id.man, "field 'mManRB'", RadioButton.class);
        target.mGirlRB = Utils.findRequiredViewAsType(source, R.id.girl, "field 'mGirlRB'", RadioButton.class);

        // The neuter label is a TextView that also takes clicks, so it follows the lookup, cast
        // and listener pattern rather than a plain typed lookup.
        view = Utils.findRequiredView(source, R.id.neuter, "field 'mNeuterTV' and method 'onClick'");
        target.mNeuterTV = Utils.castView(view, R.id.neuter, "field 'mNeuterTV'", TextView.class);
        this.neuterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // A missing id anywhere in this run throws after the earlier listeners are already
        // attached, leaving the activity partly bound.
        target.mFeatureET = Utils.findRequiredViewAsType(source, R.id.feature, "field 'mFeatureET'", EditText.class);
        target.mVacET = Utils.findRequiredViewAsType(source, R.id.vac, "field 'mVacET'", EditText.class);
        target.mVacHistoryET = Utils.findRequiredViewAsType(source, R.id.vacHistory, "field 'mVacHistoryET'", EditText.class);
        target.mCondiET = Utils.findRequiredViewAsType(source, R.id.condi, "field 'mCondiET'", EditText.class);
        target.mEvCondiET = Utils.findRequiredViewAsType(source, R.id.evCondi, "field 'mEvCondiET'", EditText.class);

        // The click listener sits on the LinearLayout, not on its label, so onClick receives the
        // layout view; the label text is bound separately just below.
        view = Utils.findRequiredView(source, R.id.phoneOpen, "field 'mPhoneOpenLayout' and method 'onClick'");
        target.mPhoneOpenLayout = Utils.castView(view, R.id.phoneOpen, "field 'mPhoneOpenLayout'", LinearLayout.class);
        this.phoneOpenView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // Label inside the phone-open layout, bound as a field only; taps on it reach onClick only
        // through the enclosing layout's listener.
        target.mPhoneOpenTV = Utils.findRequiredViewAsType(source, R.id.phoneOpenText, "field 'mPhoneOpenTV'", TextView.class);

        view = Utils.findRequiredView(source, R.id.phoneAuth, "field 'mPhoneAuthLayout' and method 'onClick'");
        target.mPhoneAuthLayout = Utils.castView(view, R.id.phoneAuth, "field 'mPhoneAuthLayout'", LinearLayout.class);
        this.phoneAuthView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        target.mPhoneAuthTV = Utils.findRequiredViewAsType(source, R.id.phoneAuthText, "field 'mPhoneAuthTV'", TextView.class);

        // Same layout-plus-label pairing as the open and auth options above: the layout takes the
        // click and the TextView is a separate field.
        view = Utils.findRequiredView(source, R.id.phoneHide, "field 'mPhoneHideLayout' and method 'onClick'");
        target.mPhoneHideLayout = Utils.castView(view, R.id.phoneHide, "field 'mPhoneHideLayout'", LinearLayout.class);
        this.phoneHideView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        target.mPhoneHideTV = Utils.findRequiredViewAsType(source, R.id.phoneHideText, "field 'mPhoneHideTV'", TextView.class);

        // The next control only takes clicks and is not stored on the activity, so the binder's
        // field is the only handle kept for it.
        this.nextView = Utils.findRequiredView(source, R.id.next, "method 'onClick'");
        this.nextView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Reverses the constructor: detaches the nine listeners first, then nulls every activity field
     * the constructor set.
     */
    @Override
    @CallSuper
    public void unbind() {

        TempSendInfoWriteActivity target = this.target;
        // A second call finds no target and throws, so callers must unbind exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // The local copy above keeps the activity reachable for the field resets below after the
        // binder's own reference is dropped.
        this.target = null;

        // Each anonymous listener captured the activity, so removing it keeps a view that outlives
        // the binding from calling back into the activity.
        this.imageView.setOnClickListener(null);
        this.imageView = null;
        this.startDateView.setOnClickListener(null);
        this.startDateView = null;
        this.endDateView.setOnClickListener(null);
        this.endDateView = null;
        this.areaView.setOnClickListener(null);
        this.areaView = null;
        this.neuterView.setOnClickListener(null);
        this.neuterView = null;
        this.phoneOpenView.setOnClickListener(null);
        this.phoneOpenView = null;
        this.phoneAuthView.setOnClickListener(null);
        this.phoneAuthView = null;
        this.phoneHideView.setOnClickListener(null);
        this.phoneHideView = null;
        this.nextView.setOnClickListener(null);
        this.nextView = null;

        // After these thirty-four resets, any access to the activity's view fields throws
        // NullPointerException, so reading form values must happen before unbind.
        target.mTitleTV = null;
        target.mRpIV = null;
        target.mTypeRg = null;
        target.mTypeConSign = null;
        target.mTypeTemp = null;
        target.mStartDateTV = null;
        target.mEndDateTV = null;
        target.mAreaTV = null;
        target.mPriceET = null;
        target.mSupFoodET = null;
        target.mSupSandET = null;
        target.mSupOtherET = null;
        target.mSupVacET = null;
        target.mTogetherTimeET = null;
        target.mAmountET = null;
        target.mPhoneET = null;
        target.mNameET = null;
        target.mAgeET = null;
        target.mWeightET = null;
        target.mRg = null;
        target.mManRB = null;
        target.mGirlRB = null;
        target.mNeuterTV = null;
        target.mFeatureET = null;
        target.mVacET = null;
        target.mVacHistoryET = null;
        target.mCondiET = null;
        target.mEvCondiET = null;
        target.mPhoneOpenLayout = null;
        target.mPhoneOpenTV = null;
        target.mPhoneAuthLayout = null;
        target.mPhoneAuthTV = null;
        target.mPhoneHideLayout = null;
        target.mPhoneHideTV = null;
    }
}
