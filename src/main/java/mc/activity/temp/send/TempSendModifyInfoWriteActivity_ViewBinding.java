/*
 * Connects a TempSendModifyInfoWriteActivity to its form. The constructor looks up each label,
 * edit field, radio group and radio button by id into the activity's fields. It also attaches
 * debounced click listeners to nine views, and each listener forwards to the activity's single
 * onClick. Views that are both stored and clickable are looked up once and then cast, while next
 * is only given a listener. unbind nulls every field it assigned and detaches the nine listeners,
 * and it may run only once per binder.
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

public class TempSendModifyInfoWriteActivity_ViewBinding implements Unbinder {
  private TempSendModifyInfoWriteActivity target;

  /**
   * One reference per clickable view, kept so that unbind can remove its listener. next has no
   * matching field on the activity, so nextView is the only handle to it.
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

  @UiThread
  public TempSendModifyInfoWriteActivity_ViewBinding(
      final TempSendModifyInfoWriteActivity target, View source) {
    // The listeners below capture the final parameter, not this field. Clearing this field alone
    // would therefore not stop them from reaching the activity.
    this.target = target;

    View view;
    target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTV'", TextView.class);
    // Each required lookup throws if the id is absent from source, and the message names the
    // field. A layout missing any of these views fails at that point, and the fields assigned
    // before it stay set.
    view = Utils.findRequiredView(source, R.id.image, "field 'mRpIV' and method 'onClick'");
    target.mRpIV = Utils.castView(view, R.id.image, "field 'mRpIV'", ImageView.class);
    imageView = view;
    // The debounce flag is shared by all DebouncingOnClickListeners and is turned back on by a
    // posted runnable. A quick double tap, or a tap on a second bound view before that runnable
    // runs, reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The type radio group and its two buttons are only stored, and no listener is attached to
    // them here.
    target.mTypeRg = Utils.findRequiredViewAsType(source, R.id.typeRg, "field 'mTypeRg'", RadioGroup.class);
    target.mTypeConSign = Utils.findRequiredViewAsType(source, R.id.typeConsign, "field 'mTypeConSign'", RadioButton.class);
    target.mTypeTemp = Utils.findRequiredViewAsType(source, R.id.typeTemp, "field 'mTypeTemp'", RadioButton.class);
    // The start date, end date and area labels are clickable text views. They share one onClick,
    // which receives the clicked view and can tell the three apart by its id.
    view = Utils.findRequiredView(source, R.id.startDate, "field 'mStartDateTV' and method 'onClick'");
    target.mStartDateTV = Utils.castView(view, R.id.startDate, "field 'mStartDateTV'", TextView.class);
    startDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.endDate, "field 'mEndDateTV' and method 'onClick'");
    target.mEndDateTV = Utils.castView(view, R.id.endDate, "field 'mEndDateTV'", TextView.class);
    endDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.area, "field 'mAreaTV' and method 'onClick'");
    target.mAreaTV = Utils.castView(view, R.id.area, "field 'mAreaTV'", TextView.class);
    areaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These edit fields get no listeners. After unbind these references are null, so code that
    // touches them then throws NullPointerException.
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
    // The second radio group and its man and girl buttons are stored only, like the type group
    // above.
    target.mRg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'mRg'", RadioGroup.class);
    target.mManRB = Utils.findRequiredViewAsType(source, R.id.man, "field 'mManRB'", RadioButton.class);
    target.mGirlRB = Utils.findRequiredViewAsType(source, R.id.girl, "field 'mGirlRB'", RadioButton.class);
    // neuter is another clickable label that goes to the same onClick as the date and area labels.
    view = Utils.findRequiredView(source, R.id.neuter, "field 'mNeuterTV' and method 'onClick'");
    target.mNeuterTV = Utils.castView(view, R.id.neuter, "field 'mNeuterTV'", TextView.class);
    neuterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mFeatureET = Utils.findRequiredViewAsType(source, R.id.feature, "field 'mFeatureET'", EditText.class);
    target.mVacET = Utils.findRequiredViewAsType(source, R.id.vac, "field 'mVacET'", EditText.class);
    target.mVacHistoryET = Utils.findRequiredViewAsType(source, R.id.vacHistory, "field 'mVacHistoryET'", EditText.class);
    target.mCondiET = Utils.findRequiredViewAsType(source, R.id.condi, "field 'mCondiET'", EditText.class);
    target.mEvCondiET = Utils.findRequiredViewAsType(source, R.id.evCondi, "field 'mEvCondiET'", EditText.class);
    // Each phone option is a clickable LinearLayout paired with a separate TextView that is looked
    // up just after it. Only the layout gets a listener, and the text view is stored without click
    // handling.
    view = Utils.findRequiredView(source, R.id.phoneOpen, "field 'mPhoneOpenLayout' and method 'onClick'");
    target.mPhoneOpenLayout = Utils.castView(view, R.id.phoneOpen, "field 'mPhoneOpenLayout'", LinearLayout.class);
    phoneOpenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mPhoneOpenTV = Utils.findRequiredViewAsType(source, R.id.phoneOpenText, "field 'mPhoneOpenTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.phoneAuth, "field 'mPhoneAuthLayout' and method 'onClick'");
    target.mPhoneAuthLayout = Utils.castView(view, R.id.phoneAuth, "field 'mPhoneAuthLayout'", LinearLayout.class);
    phoneAuthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mPhoneAuthTV = Utils.findRequiredViewAsType(source, R.id.phoneAuthText, "field 'mPhoneAuthTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.phoneHide, "field 'mPhoneHideLayout' and method 'onClick'");
    target.mPhoneHideLayout = Utils.castView(view, R.id.phoneHide, "field 'mPhoneHideLayout'", LinearLayout.class);
    phoneHideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mPhoneHideTV = Utils.findRequiredViewAsType(source, R.id.phoneHideText, "field 'mPhoneHideTV'", TextView.class);
    // next is bound for its click only, so nothing on the activity refers to it.
    view = Utils.findRequiredView(source, R.id.next, "method 'onClick'");
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TempSendModifyInfoWriteActivity target = this.target;
    // The field is cleared just below, before any other work, so a second call finds it null and
    // throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's references lets the view tree be released while the activity object
    // lives on. Any read of these fields after unbind sees null.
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

    // Each anonymous listener holds the activity. Detaching it is what stops the view from keeping
    // the activity reachable, and the stored view is then dropped as well.
    imageView.setOnClickListener(null);
    imageView = null;
    startDateView.setOnClickListener(null);
    startDateView = null;
    endDateView.setOnClickListener(null);
    endDateView = null;
    areaView.setOnClickListener(null);
    areaView = null;
    neuterView.setOnClickListener(null);
    neuterView = null;
    phoneOpenView.setOnClickListener(null);
    phoneOpenView = null;
    phoneAuthView.setOnClickListener(null);
    phoneAuthView = null;
    phoneHideView.setOnClickListener(null);
    phoneHideView = null;
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
