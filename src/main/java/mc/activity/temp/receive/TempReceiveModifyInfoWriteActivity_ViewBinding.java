/*
 * Binds a form activity's title, image, type and animal radio groups, area, price, dates, text
 * inputs, list, empty-state layout and phone-option layouts into its fields. It also sends clicks
 * from nine views to the activity's single onClick. The constructor looks up every required view
 * under the source view, so a layout missing any of these ids fails at bind time with an exception
 * naming the field or method. unbind clears the fields first and the listeners second, and may run
 * only once per instance.
 */
package mc.activity.temp.receive;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mc.dogcat.R;

public class TempReceiveModifyInfoWriteActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind call, which sets it to null and thereby
     * marks the bindings as cleared.
     */
    private TempReceiveModifyInfoWriteActivity target;

    /**
     * One reference per clickable view, kept only so unbind can remove its listener. next and
     * animalAddLayout are clickable but have no activity field, so these references are the only
     * way to reach them.
     */
    private View viewImage;
    private View viewArea;
    private View viewStartDate;
    private View viewEndDate;
    private View viewPhoneOpen;
    private View viewPhoneAuth;
    private View viewPhoneHide;
    private View viewNext;
    private View viewAnimalAddLayout;

    @UiThread
    public TempReceiveModifyInfoWriteActivity_ViewBinding(final TempReceiveModifyInfoWriteActivity target, View source) {
        this.target = target;

        // A field-only lookup finds and casts in one step and throws if the id is missing or the
        // view is not a TextView.
        target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTV'", TextView.class);

        // The image is both field and click target. It is fetched once untyped, cast for the
        // field, and then given the listener, so both uses share one view instance.
        View view = Utils.findRequiredView(source, R.id.image, "field 'mRpIV' and method 'onClick'");
        target.mRpIV = Utils.castView(view, R.id.image, "field 'mRpIV'", ImageView.class);
        this.viewImage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        // The radio groups and their buttons get fields but no listeners here; selection changes
        // are not routed through onClick by this class.
        target.mTypeRg = Utils.findRequiredViewAsType(source, R.id.typeRg, "field 'mTypeRg'", RadioGroup.class);
        target.mConsignRB = Utils.findRequiredViewAsType(source, R.id.typeConsign, "field 'mConsignRB'", RadioButton.class);
        target.mTempRB = Utils.findRequiredViewAsType(source, R.id.typeTemp, "field 'mTempRB'", RadioButton.class);

        target.mAnimalRg = Utils.findRequiredViewAsType(source, R.id.animalRg, "field 'mAnimalRg'", RadioGroup.class);
        target.mAnimalCatRB = Utils.findRequiredViewAsType(source, R.id.animalCat, "field 'mAnimalCatRB'", RadioButton.class);
        target.mAnimalDogRB = Utils.findRequiredViewAsType(source, R.id.animalDog, "field 'mAnimalDogRB'", RadioButton.class);
        target.mAnimalAllRB = Utils.findRequiredViewAsType(source, R.id.animalAll, "field 'mAnimalAllRB'", RadioButton.class);

        // The area text view follows the same field-plus-click pattern as the image, so tapping it
        // calls onClick with this view.
        view = Utils.findRequiredView(source, R.id.area, "field 'mAreaTV' and method 'onClick'");
        target.mAreaTV = Utils.castView(view, R.id.area, "field 'mAreaTV'", TextView.class);
        this.viewArea = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        // Price and division are plain inputs with no listener attached.
        target.mPriceET = Utils.findRequiredViewAsType(source, R.id.price, "field 'mPriceET'", EditText.class);
        target.mDivisionET = Utils.findRequiredViewAsType(source, R.id.division, "field 'mDivisionET'", EditText.class);

        // The start and end dates are read-only text views that respond to taps through onClick,
        // each bound the same way as the area view.
        view = Utils.findRequiredView(source, R.id.startDate, "field 'mStartDateTV' and method 'onClick'");
        target.mStartDateTV = Utils.castView(view, R.id.startDate, "field 'mStartDateTV'", TextView.class);
        this.viewStartDate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        view = Utils.findRequiredView(source, R.id.endDate, "field 'mEndDateTV' and method 'onClick'");
        target.mEndDateTV = Utils.castView(view, R.id.endDate, "field 'mEndDateTV'", TextView.class);
        this.viewEndDate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        // The remaining free-text inputs are assigned with a type check only; none gets a
        // listener.
        target.mSupFoodET = Utils.findRequiredViewAsType(source, R.id.supFood, "field 'mSupFoodET'", EditText.class);
        target.mSupSandET = Utils.findRequiredViewAsType(source, R.id.supSand, "field 'mSupSandET'", EditText.class);
        target.mSupOtherET = Utils.findRequiredViewAsType(source, R.id.supOther, "field 'mSupOtherET'", EditText.class);
        target.mCondiET = Utils.findRequiredViewAsType(source, R.id.condi, "field 'mCondiET'", EditText.class);
        target.mLimitET = Utils.findRequiredViewAsType(source, R.id.limit, "field 'mLimitET'", EditText.class);
        target.mReportET = Utils.findRequiredViewAsType(source, R.id.report, "field 'mReportET'", EditText.class);
        target.mEvCondiET = Utils.findRequiredViewAsType(source, R.id.evCondi, "field 'mEvCondiET'", EditText.class);
        target.mFixFoodET = Utils.findRequiredViewAsType(source, R.id.fixFood, "field 'mFixFoodET'", EditText.class);

        // The animal list and the empty-state layout are bound side by side, with no click
        // handling on either.
        target.mTempAnimalListRV = Utils.findRequiredViewAsType(source, R.id.animalListView, "field 'mTempAnimalListRV'", RecyclerView.class);
        target.mNoDataLayout = Utils.findRequiredViewAsType(source, R.id.noDataLayout, "field 'mNoDataLayout'", LinearLayout.class);

        // Each phone option has a clickable container bound here, while its label text view is
        // bound separately on the following lookup. Only the container receives clicks.
        view = Utils.findRequiredView(source, R.id.phoneOpen, "field 'mPhoneOpenLayout' and method 'onClick'");
        target.mPhoneOpenLayout = Utils.castView(view, R.id.phoneOpen, "field 'mPhoneOpenLayout'", LinearLayout.class);
        this.viewPhoneOpen = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        target.mPhoneOpenTV = Utils.findRequiredViewAsType(source, R.id.phoneOpenText, "field 'mPhoneOpenTV'", TextView.class);

        view = Utils.findRequiredView(source, R.id.phoneAuth, "field 'mPhoneAuthLayout' and method 'onClick'");
        target.mPhoneAuthLayout = Utils.castView(view, R.id.phoneAuth, "field 'mPhoneAuthLayout'", LinearLayout.class);
        this.viewPhoneAuth = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        target.mPhoneAuthTV = Utils.findRequiredViewAsType(source, R.id.phoneAuthText, "field 'mPhoneAuthTV'", TextView.class);

        view = Utils.findRequiredView(source, R.id.phoneHide, "field 'mPhoneHideLayout' and method 'onClick'");
        target.mPhoneHideLayout = Utils.castView(view, R.id.phoneHide, "field 'mPhoneHideLayout'", LinearLayout.class);
        this.viewPhoneHide = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        target.mPhoneHideTV = Utils.findRequiredViewAsType(source, R.id.phoneHideText, "field 'mPhoneHideTV'", TextView.class);

        // next has no field, so this listener is reachable for removal only through viewNext.
        view = Utils.findRequiredView(source, R.id.next, "method 'onClick'");
        this.viewNext = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        // The last clickable view; like next, it is tracked only in viewAnimalAddLayout.
        view = Utils.findRequiredView(source, R.id.animalAddLayout, "method 'onClick'");
        this.viewAnimalAddLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

  @Override
  @CallSuper
  public void unbind() {
    TempReceiveModifyInfoWriteActivity target = this.target;
    // A repeated unbind reaches this check with a null target and throws, so callers must unbind
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set by the constructor is nulled, so the activity holds no view after unbinding.
    target.mTitleTV = null;
    target.mRpIV = null;
    target.mTypeRg = null;
    target.mConsignRB = null;
    target.mTempRB = null;
    target.mAnimalRg = null;
    target.mAnimalCatRB = null;
    target.mAnimalDogRB = null;
    target.mAnimalAllRB = null;
    target.mAreaTV = null;
    target.mPriceET = null;
    target.mDivisionET = null;
    target.mStartDateTV = null;
    target.mEndDateTV = null;
    target.mSupFoodET = null;
    target.mSupSandET = null;
    target.mSupOtherET = null;
    target.mCondiET = null;
    target.mLimitET = null;
    target.mReportET = null;
    target.mEvCondiET = null;
    target.mFixFoodET = null;
    target.mTempAnimalListRV = null;
    target.mNoDataLayout = null;
    target.mPhoneOpenLayout = null;
    target.mPhoneOpenTV = null;
    target.mPhoneAuthLayout = null;
    target.mPhoneAuthTV = null;
    target.mPhoneHideLayout = null;
    target.mPhoneHideTV = null;

    // Listener removal runs after the fields are cleared. Each tracked view drops its anonymous
    // listener, and with it the captured activity, and then the tracked reference itself is
    // nulled.
    viewImage.setOnClickListener(null);
    viewImage = null;
    viewArea.setOnClickListener(null);
    viewArea = null;
    viewStartDate.setOnClickListener(null);
    viewStartDate = null;
    viewEndDate.setOnClickListener(null);
    viewEndDate = null;
    viewPhoneOpen.setOnClickListener(null);
    viewPhoneOpen = null;
    viewPhoneAuth.setOnClickListener(null);
    viewPhoneAuth = null;
    viewPhoneHide.setOnClickListener(null);
    viewPhoneHide = null;
    viewNext.setOnClickListener(null);
    viewNext = null;
    viewAnimalAddLayout.setOnClickListener(null);
    viewAnimalAddLayout = null;
  }
}
