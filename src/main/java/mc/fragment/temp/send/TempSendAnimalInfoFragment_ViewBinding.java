/*
 * Connects the seven TextView fields of a TempSendAnimalInfoFragment to the views in its inflated
 * layout. Each field is found by resource id as a required TextView, and a missing view or a wrong
 * type throws. This runs inside ButterKnife.bind, before onCreateView fills the labels from the
 * record.
 */
package mc.fragment.temp.send;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mc.dogcat.R;

public class TempSendAnimalInfoFragment_ViewBinding implements Unbinder {
  @UiThread
  public TempSendAnimalInfoFragment_ViewBinding(TempSendAnimalInfoFragment target, View source) {
    target.mNameTV = Utils.findRequiredViewAsType(source, R.id.name, "field 'mNameTV'", TextView.class);
    target.mAgeTV = Utils.findRequiredViewAsType(source, R.id.age, "field 'mAgeTV'", TextView.class);
    target.mWeightTV = Utils.findRequiredViewAsType(source, R.id.weight, "field 'mWeightTV'", TextView.class);
    target.mSexTV = Utils.findRequiredViewAsType(source, R.id.sex, "field 'mSexTV'", TextView.class);
    target.mVacTV = Utils.findRequiredViewAsType(source, R.id.vac, "field 'mVacTV'", TextView.class);
    target.mFeatureTV = Utils.findRequiredViewAsType(source, R.id.feature, "field 'mFeatureTV'", TextView.class);
    target.mNeuterTV = Utils.findRequiredViewAsType(source, R.id.neuter, "field 'mNeuterTV'", TextView.class);
  }

  /**
   * Does nothing, so the labels stay referenced by the fragment after this call.
   */
  @Override
  public void unbind() {
  }
}
