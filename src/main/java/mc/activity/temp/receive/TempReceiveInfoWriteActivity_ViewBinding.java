/*
 * Binds an activity's layout views to its fields and sends their clicks to its one onClick method,
 * using ButterKnife's Utils lookups. The constructor finds each required view by resource id under
 * the given root and casts it to the field's type. For clickable views it also installs a
 * debouncing listener and keeps the raw view in a private field. unbind later clears the
 * activity's view fields and detaches those listeners, and the code allows it to be called only
 * once per constructed binding.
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

/**
 * One instance serves one bind of one activity, holding the target plus the nine views that
 * received click listeners.
 */
public class TempReceiveInfoWriteActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind's guard treats null as already cleared.
     */
    private TempReceiveInfoWriteActivity target;

    /**
     * Must run on the UI thread with view as the root whose descendants are searched. A missing id
     * or a view of the wrong class throws, with the quoted description used in the message. Fields
     * are filled in order, so a throw partway leaves the earlier ones assigned.
     */
    @UiThread
    public TempReceiveInfoWriteActivity_ViewBinding(TempReceiveInfoWriteActivity target, View view) {
        this.target = target;
        target.mTitleTV = Utils.findRequiredViewAsType(view, R.id.title, "field 'mTitleTV'", TextView.class);
        // Lookup and cast are split because this view is both a field and a click source: the
        // untyped View is kept for unbind, while castView produces the typed field.
        View viewRpImageView = Utils.findRequiredView(view, R.id.image, "field 'mRpIV' and method 'onClick'");
        target.mRpIV = Utils.castView(viewRpImageView, R.id.image, "field 'mRpIV'", ImageView.class);
        // Kept here so unbind can remove the listener even after it has nulled the activity's
        // mRpIV field.
        rpImageView = viewRpImageView;
        // ButterKnife's debouncing listener drops a click that arrives before the previous click's
        // re-enable has run, so a quick double tap yields a single onClick.
        viewRpImageView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // Every listener in this binding calls the same onClick, passing the tapped view,
                // so the activity must tell the sources apart by the view's id.
                target.onClick(clickedView);
            }
        });
        // Radio groups and their buttons are bound only as fields, with no listener here, so
        // selection changes never pass through onClick.
        target.mTypeRg = Utils.findRequiredViewAsType(view, R.id.typeRg, "field 'mTypeRg'", RadioGroup.class);
        target.mConsignRB = Utils.findRequiredViewAsType(view, R.id.typeConsign, "field 'mConsignRB'", RadioButton.class);
        target.mTempRB = Utils.findRequiredViewAsType(view, R.id.typeTemp, "field 'mTempRB'", RadioButton.class);
        target.mAnimalRg = Utils.findRequiredViewAsType(view, R.id.animalRg, "field 'mAnimalRg'", RadioGroup.class);
        target.mAnimalCatRB = Utils.findRequiredViewAsType(view, R.id.animalCat, "field 'mAnimalCatRB'", RadioButton.class);
        target.mAnimalDogRB = Utils.findRequiredViewAsType(view, R.id.animalDog, "field 'mAnimalDogRB'", RadioButton.class);
        target.mAnimalAllRB = Utils.findRequiredViewAsType(view, R.id.animalAll, "field 'mAnimalAllRB'", RadioButton.class);
        View viewAreaView = Utils.findRequiredView(view, R.id.area, "field 'mAreaTV' and method 'onClick'");
        target.mAreaTV = Utils.castView(viewAreaView, R.id.area, "field 'mAreaTV'", TextView.class);
        areaView = viewAreaView;
        viewAreaView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.mPriceET = Utils.findRequiredViewAsType(view, R.id.price, "field 'mPriceET'", EditText.class);
        target.mDivisionET = Utils.findRequiredViewAsType(view, R.id.division, "field 'mDivisionET'", EditText.class);
        View viewStartDateView = Utils.findRequiredView(view, R.id.startDate, "field 'mStartDateTV' and method 'onClick'");
        target.mStartDateTV = Utils.castView(viewStartDateView, R.id.startDate, "field 'mStartDateTV'", TextView.class);
        startDateView = viewStartDateView;
        viewStartDateView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        View viewEndDateView = Utils.findRequiredView(view, R.id.endDate, "field 'mEndDateTV' and method 'onClick'");
        target.mEndDateTV = Utils.castView(viewEndDateView, R.id.endDate, "field 'mEndDateTV'", TextView.class);
        endDateView = viewEndDateView;
        viewEndDateView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.mSupFoodET = Utils.findRequiredViewAsType(view, R.id.supFood, "field 'mSupFoodET'", EditText.class);
        target.mSupSandET = Utils.findRequiredViewAsType(view, R.id.supSand, "field 'mSupSandET'", EditText.class);
        target.mSupOtherET = Utils.findRequiredViewAsType(view, R.id.supOther, "field 'mSupOtherET'", EditText.class);
        target.mCondiET = Utils.findRequiredViewAsType(view, R.id.condi, "field 'mCondiET'", EditText.class);
        target.mLimitET = Utils.findRequiredViewAsType(view, R.id.limit, "field 'mLimitET'", EditText.class);
        target.mReportET = Utils.findRequiredViewAsType(view, R.id.report, "field 'mReportET'", EditText.class);
        target.mEvCondiET = Utils.findRequiredViewAsType(view, R.id.evCondi, "field 'mEvCondiET'", EditText.class);
        target.mFixFoodET = Utils.findRequiredViewAsType(view, R.id.fixFood, "field 'mFixFoodET'", EditText.class);
        // The list and its empty-state layout are plain field bindings, with no listener attached.
        target.mTempAnimalListRV = Utils.findRequiredViewAsType(view, R.id.animalListView, "field 'mTempAnimalListRV'", RecyclerView.class);
        target.mNoDataLayout = Utils.findRequiredViewAsType(view, R.id.noDataLayout, "field 'mNoDataLayout'", LinearLayout.class);
        // Each phone option is a pair: the clickable layout receives the tap, and the text view
        // bound just after it is a separate field with no listener.
        View viewPhoneOpenView = Utils.findRequiredView(view, R.id.phoneOpen, "field 'mPhoneOpenLayout' and method 'onClick'");
        target.mPhoneOpenLayout = Utils.castView(viewPhoneOpenView, R.id.phoneOpen, "field 'mPhoneOpenLayout'", LinearLayout.class);
        phoneOpenView = viewPhoneOpenView;
        viewPhoneOpenView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.mPhoneOpenTV = Utils.findRequiredViewAsType(view, R.id.phoneOpenText, "field 'mPhoneOpenTV'", TextView.class);
        View viewPhoneAuthView = Utils.findRequiredView(view, R.id.phoneAuth, "field 'mPhoneAuthLayout' and method 'onClick'");
        target.mPhoneAuthLayout = Utils.castView(viewPhoneAuthView, R.id.phoneAuth, "field 'mPhoneAuthLayout'", LinearLayout.class);
        phoneAuthView = viewPhoneAuthView;
        viewPhoneAuthView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.mPhoneAuthTV = Utils.findRequiredViewAsType(view, R.id.phoneAuthText, "field 'mPhoneAuthTV'", TextView.class);
        View viewPhoneHideView = Utils.findRequiredView(view, R.id.phoneHide, "field 'mPhoneHideLayout' and method 'onClick'");
        target.mPhoneHideLayout = Utils.castView(viewPhoneHideView, R.id.phoneHide, "field 'mPhoneHideLayout'", LinearLayout.class);
        phoneHideView = viewPhoneHideView;
        viewPhoneHideView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.mPhoneHideTV = Utils.findRequiredViewAsType(view, R.id.phoneHideText, "field 'mPhoneHideTV'", TextView.class);
        // next and animalAddLayout have no field on the activity, as the description names only
        // the method. The raw view stored here is therefore the only reference that lets unbind
        // detach their listeners.
        View viewNextView = Utils.findRequiredView(view, R.id.next, "method 'onClick'");
        nextView = viewNextView;
        viewNextView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // Same pattern as next: this view exists in the binding solely as a click source for
        // onClick.
        View viewAnimalAddView = Utils.findRequiredView(view, R.id.animalAddLayout, "method 'onClick'");
        animalAddView = viewAnimalAddView;
        viewAnimalAddView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    /**
     * Subclasses overriding this must call super. A second call throws IllegalStateException
     * because the first call leaves target null.
     */
    @Override
    @CallSuper
    public void unbind() {
        // target is copied to a local and the field is cleared before any other work, so a
        // repeated call fails on the guard rather than partly clearing again.
        TempReceiveInfoWriteActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Nulls each view field the constructor assigned, so the activity holds no references to
        // these views once bindings are cleared.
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

        // Listeners are removed through the stored raw views, because the activity's fields were
        // already nulled above and two of the views never had a field. After this, taps on these
        // views no longer reach onClick.
        rpImageView.setOnClickListener(null);
        rpImageView = null;
        areaView.setOnClickListener(null);
        areaView = null;
        startDateView.setOnClickListener(null);
        startDateView = null;
        endDateView.setOnClickListener(null);
        endDateView = null;
        phoneOpenView.setOnClickListener(null);
        phoneOpenView = null;
        phoneAuthView.setOnClickListener(null);
        phoneAuthView = null;
        phoneHideView.setOnClickListener(null);
        phoneHideView = null;
        nextView.setOnClickListener(null);
        nextView = null;
        animalAddView.setOnClickListener(null);
        animalAddView = null;
    }

    /**
     * One field per view that received a listener, nine in all. Each is set in the constructor and
     * non-null until unbind clears it.
     */
    private View rpImageView;
    private View areaView;
    private View startDateView;
    private View endDateView;
    private View phoneOpenView;
    private View phoneAuthView;
    private View phoneHideView;
    private View nextView;
    private View animalAddView;
}
