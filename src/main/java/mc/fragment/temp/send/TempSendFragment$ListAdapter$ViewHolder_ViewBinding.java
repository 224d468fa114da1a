/*
 * Finds each view a list row needs in the inflated row and stores it in the matching field of the
 * adapter's ViewHolder. ButterKnife.bind in the holder's constructor runs this constructor, so
 * every field is set before that constructor goes on to read imageIV's layout params.
 */
package mc.fragment.temp.send;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mc.dogcat.R;

public class TempSendFragment$ListAdapter$ViewHolder_ViewBinding implements Unbinder {
    @UiThread
    public TempSendFragment$ListAdapter$ViewHolder_ViewBinding(TempSendFragment.ListAdapter.ViewHolder target, View source) {
        // The quoted field name goes into the error Butterknife raises when the id is missing from
        // the row or the view is not of the given class. A layout change that drops or retypes a
        // view therefore fails when the row is created, not later as a null field in
        // onBindViewHolder.
        target.mSafeLayout = Utils.findRequiredViewAsType(source, R.id.safeLayout, "field 'mSafeLayout'", LinearLayout.class);
        target.mSafeTV = Utils.findRequiredViewAsType(source, R.id.safeText, "field 'mSafeTV'", TextView.class);
        target.imageIV = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageIV'", ImageView.class);
        target.titleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTV'", TextView.class);
        target.ageTV = Utils.findRequiredViewAsType(source, R.id.age, "field 'ageTV'", TextView.class);
        target.sexTV = Utils.findRequiredViewAsType(source, R.id.sex, "field 'sexTV'", TextView.class);
        target.neuterTV = Utils.findRequiredViewAsType(source, R.id.neuter, "field 'neuterTV'", TextView.class);
        target.priceTV = Utils.findRequiredViewAsType(source, R.id.price, "field 'priceTV'", TextView.class);
        target.dateTV = Utils.findRequiredViewAsType(source, R.id.date, "field 'dateTV'", TextView.class);
        target.locationTV = Utils.findRequiredViewAsType(source, R.id.location, "field 'locationTV'", TextView.class);
        target.stateLayout = Utils.findRequiredViewAsType(source, R.id.stateLayout, "field 'stateLayout'", LinearLayout.class);
        target.stateText = Utils.findRequiredViewAsType(source, R.id.stateText, "field 'stateText'", TextView.class);
        target.sellerTypeLayout = Utils.findRequiredViewAsType(source, R.id.sellerTypeLayout, "field 'sellerTypeLayout'", LinearLayout.class);
        target.sellerTypeTV = Utils.findRequiredViewAsType(source, R.id.sellerTypeText, "field 'sellerTypeTV'", TextView.class);

        // The start and end date views are bound like the rest. onBindViewHolder chooses their
        // text and whether their layouts show.
        target.startDateLayout = Utils.findRequiredViewAsType(source, R.id.startDateLayout, "field 'startDateLayout'", LinearLayout.class);
        target.startDate = Utils.findRequiredViewAsType(source, R.id.startDate, "field 'startDate'", TextView.class);
        target.endDateLayout = Utils.findRequiredViewAsType(source, R.id.endDateLayout, "field 'endDateLayout'", LinearLayout.class);
        target.endDate = Utils.findRequiredViewAsType(source, R.id.endDate, "field 'endDate'", TextView.class);
    }

  /**
   * Nothing is released here, so the holder keeps its views for as long as it exists.
   */
  @Override
  public void unbind() {
  }
}
