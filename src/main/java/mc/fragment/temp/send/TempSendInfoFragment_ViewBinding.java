/*
 * Connects the fragment's view fields to the views of an inflated layout. The constructor looks up
 * each id under the given root view and assigns the result to the matching protected field of the
 * target. Where the field's type is narrower than View, it also checks the view's class. The
 * quoted field names appear in the failure message when an id is missing or has the wrong type. It
 * has to run after inflation and before the fragment reads its fields.
 */
package mc.fragment.temp.send;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mc.dogcat.R;

public class TempSendInfoFragment_ViewBinding implements Unbinder {
  @UiThread
  public TempSendInfoFragment_ViewBinding(TempSendInfoFragment target, View source) {
    target.mStartDateLayout = Utils.findRequiredViewAsType(source, R.id.startDateLayout, "field 'mStartDateLayout'", LinearLayout.class);
    target.mStartDateTV = Utils.findRequiredViewAsType(source, R.id.startDate, "field 'mStartDateTV'", TextView.class);
    // The two separator lines are typed as plain View, so no class check is made for them.
    target.mStartDateLine = Utils.findRequiredView(source, R.id.startDateLine, "field 'mStartDateLine'");
    target.mEndDateLayout = Utils.findRequiredViewAsType(source, R.id.endDateLayout, "field 'mEndDateLayout'", LinearLayout.class);
    target.mEndDateTV = Utils.findRequiredViewAsType(source, R.id.endDate, "field 'mEndDateTV'", TextView.class);
    target.mEndDateLine = Utils.findRequiredView(source, R.id.endDateLine, "field 'mEndDateLine'");
    target.mAreaTV = Utils.findRequiredViewAsType(source, R.id.area, "field 'mAreaTV'", TextView.class);
    target.mPriceTV = Utils.findRequiredViewAsType(source, R.id.price, "field 'mPriceTV'", TextView.class);
    target.mSupFoodTV = Utils.findRequiredViewAsType(source, R.id.supFood, "field 'mSupFoodTV'", TextView.class);
    target.mSupSandTV = Utils.findRequiredViewAsType(source, R.id.supSand, "field 'mSupSandTV'", TextView.class);
    target.mSupOtherTV = Utils.findRequiredViewAsType(source, R.id.supOther, "field 'mSupOtherTV'", TextView.class);
    target.mSupVacTV = Utils.findRequiredViewAsType(source, R.id.supVac, "field 'mSupVacTV'", TextView.class);
    // The id spelling togetherTIme must match the layout's id exactly, or the lookup fails.
    target.mTogetherTimeTV = Utils.findRequiredViewAsType(source, R.id.togetherTIme, "field 'mTogetherTimeTV'", TextView.class);
    target.mAmountTV = Utils.findRequiredViewAsType(source, R.id.amount, "field 'mAmountTV'", TextView.class);
    target.mEvCondiTV = Utils.findRequiredViewAsType(source, R.id.evCondi, "field 'mEvCondiTV'", TextView.class);
    target.mCondiTV = Utils.findRequiredViewAsType(source, R.id.condi, "field 'mCondiTV'", TextView.class);
  }

  /**
   * Nothing is released here, so the target keeps its view references after unbind is called.
   */
  @Override
  @CallSuper
  public void unbind() {
  }
}
