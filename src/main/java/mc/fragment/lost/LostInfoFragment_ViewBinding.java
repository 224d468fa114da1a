/*
 * Copies each view the lost-info fragment needs out of an inflated layout into the fragment's
 * fields. Each view is looked up by resource id and checked against the widget class it is stored
 * as. All of this happens in the constructor; unbind has an empty body, so the fields keep their
 * views afterwards.
 */
package mc.fragment.lost;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mc.dogcat.R;

public class LostInfoFragment_ViewBinding implements Unbinder {
  /**
   * The source must be the root that contains every listed id. ButterKnife's
   * findRequiredViewAsType throws when an id is absent or the view found is not of the requested
   * class, and the quoted field name appears in that error.
   */
  @UiThread
  public LostInfoFragment_ViewBinding(LostInfoFragment target, View source) {
    target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTV'", TextView.class);
    target.mRewardLayout = Utils.findRequiredViewAsType(source, R.id.rewardLayout, "field 'mRewardLayout'", LinearLayout.class);
    target.mRewardTV = Utils.findRequiredViewAsType(source, R.id.reward, "field 'mRewardTV'", TextView.class);
    target.mTypeTimeTV = Utils.findRequiredViewAsType(source, R.id.typeTime, "field 'mTypeTimeTV'", TextView.class);
    target.mTimeTV = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTimeTV'", TextView.class);
    target.mTypeLocationTV = Utils.findRequiredViewAsType(source, R.id.typeLocation, "field 'mTypeLocationTV'", TextView.class);
    target.mAreaTV = Utils.findRequiredViewAsType(source, R.id.area, "field 'mAreaTV'", TextView.class);
    target.mTypeLocationDetailTV = Utils.findRequiredViewAsType(source, R.id.typeLocationDetail, "field 'mTypeLocationDetailTV'", TextView.class);
    // This row is looked up as a TableRow, so the layout must declare areaDetailLayout with that
    // class, unlike rewardLayout, which is a LinearLayout.
    target.mAreaDetailLayout = Utils.findRequiredViewAsType(source, R.id.areaDetailLayout, "field 'mAreaDetailLayout'", TableRow.class);
    target.mAreaDetailTV = Utils.findRequiredViewAsType(source, R.id.areaDetail, "field 'mAreaDetailTV'", TextView.class);
    target.mRaceTV = Utils.findRequiredViewAsType(source, R.id.race, "field 'mRaceTV'", TextView.class);
    target.mGenderTV = Utils.findRequiredViewAsType(source, R.id.gender, "field 'mGenderTV'", TextView.class);
    target.mAgeTV = Utils.findRequiredViewAsType(source, R.id.age, "field 'mAgeTV'", TextView.class);
    target.mNameTV = Utils.findRequiredViewAsType(source, R.id.name, "field 'mNameTV'", TextView.class);
    target.mFeatureTV = Utils.findRequiredViewAsType(source, R.id.feature, "field 'mFeatureTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
  }
}
