/*
 * Fills a list row holder's view fields from its inflated row layout, with one required lookup per
 * field keyed by resource id. ButterKnife.bind in the holder's constructor finds this class
 * because its name is the holder's binary class name with _ViewBinding appended. Renaming or
 * moving the nested holder class therefore breaks the pairing. The lookups run in the constructor,
 * and unbind does nothing.
 */
package mc.fragment.lost;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mc.dogcat.R;

public class LostListFragment$ListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Runs once for each post row the adapter creates, so every id listed here must exist in
   * row_lost. The progress placeholder row uses a different holder and is not bound through this
   * class.
   */
  @UiThread
  public LostListFragment$ListAdapter$ViewHolder_ViewBinding(LostListFragment.ListAdapter.ViewHolder target,
      View source) {
    target.imageIV = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageIV'", ImageView.class);
    target.typeLayout = Utils.findRequiredViewAsType(source, R.id.typeLayout, "field 'typeLayout'", LinearLayout.class);
    target.typeTV = Utils.findRequiredViewAsType(source, R.id.typeText, "field 'typeTV'", TextView.class);
    target.animalTypeLayout = Utils.findRequiredViewAsType(source, R.id.animalTypeLayout, "field 'animalTypeLayout'", LinearLayout.class);
    target.animalTypeTV = Utils.findRequiredViewAsType(source, R.id.animalTypeText, "field 'animalTypeTV'", TextView.class);
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTV'", TextView.class);
    target.ageTV = Utils.findRequiredViewAsType(source, R.id.age, "field 'ageTV'", TextView.class);
    // ageLine and nameLine are separator texts; the adapter hides each one together with the age
    // or name text beside it.
    target.ageLineTV = Utils.findRequiredViewAsType(source, R.id.ageLine, "field 'ageLineTV'", TextView.class);
    target.nameTV = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameTV'", TextView.class);
    target.nameLineTV = Utils.findRequiredViewAsType(source, R.id.nameLine, "field 'nameLineTV'", TextView.class);
    target.featureTV = Utils.findRequiredViewAsType(source, R.id.feature, "field 'featureTV'", TextView.class);
    target.rewardLayout = Utils.findRequiredViewAsType(source, R.id.rewardLayout, "field 'rewardLayout'", LinearLayout.class);
    target.rewardTV = Utils.findRequiredViewAsType(source, R.id.reward, "field 'rewardTV'", TextView.class);
    target.dateTV = Utils.findRequiredViewAsType(source, R.id.date, "field 'dateTV'", TextView.class);
    target.timeTV = Utils.findRequiredViewAsType(source, R.id.time, "field 'timeTV'", TextView.class);
    target.locationTV = Utils.findRequiredViewAsType(source, R.id.location, "field 'locationTV'", TextView.class);
    target.locationDetailLayout = Utils.findRequiredViewAsType(source, R.id.locationDetailLayout, "field 'locationDetailLayout'", LinearLayout.class);
    target.locationDetailTV = Utils.findRequiredViewAsType(source, R.id.locationDetail, "field 'locationDetailTV'", TextView.class);
    // stateLayout is shown only when the post's count is positive.
    target.stateLayout = Utils.findRequiredViewAsType(source, R.id.stateLayout, "field 'stateLayout'", LinearLayout.class);
    target.stateText = Utils.findRequiredViewAsType(source, R.id.stateText, "field 'stateText'", TextView.class);
    // infoLayout wraps the age, name and feature texts, and the adapter hides it when all three
    // are empty.
    target.infoLayout = Utils.findRequiredViewAsType(source, R.id.infoLayout, "field 'infoLayout'", LinearLayout.class);
  }

  /**
   * Empty, so the holder's fields keep their views after unbind.
   */
  @Override
  @CallSuper
  public void unbind() {
  }
}
