/*
 * Assigns the nine protected TextView fields of TradeCDCenterInfoFragment from an inflated view;
 * ButterKnife.bind(this, view) does this by constructing this class. Each lookup goes by resource
 * id and expected type, and the quoted field name is used only in the error raised when a view is
 * missing or has the wrong type.
 */
package mc.fragment.trade;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mc.dogcat.R;

public class TradeCDCenterInfoFragment_ViewBinding implements Unbinder {
  @UiThread
  public TradeCDCenterInfoFragment_ViewBinding(TradeCDCenterInfoFragment target, View source) {
    // Lookups run in field order, so a missing id throws here and leaves the later fields unset.
    target.mNameTV = Utils.findRequiredViewAsType(source, R.id.name, "field 'mNameTV'", TextView.class);
    target.mAgeTV = Utils.findRequiredViewAsType(source, R.id.age, "field 'mAgeTV'", TextView.class);
    target.mWeightTV = Utils.findRequiredViewAsType(source, R.id.weight, "field 'mWeightTV'", TextView.class);
    target.mSexTV = Utils.findRequiredViewAsType(source, R.id.sex, "field 'mSexTV'", TextView.class);
    target.mRaceTV = Utils.findRequiredViewAsType(source, R.id.race, "field 'mRaceTV'", TextView.class);
    target.mVacTV = Utils.findRequiredViewAsType(source, R.id.vac, "field 'mVacTV'", TextView.class);
    target.mFeatureTV = Utils.findRequiredViewAsType(source, R.id.feature, "field 'mFeatureTV'", TextView.class);
    target.mOtherTV = Utils.findRequiredViewAsType(source, R.id.other, "field 'mOtherTV'", TextView.class);
    target.mNeuterTV = Utils.findRequiredViewAsType(source, R.id.neuter, "field 'mNeuterTV'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
