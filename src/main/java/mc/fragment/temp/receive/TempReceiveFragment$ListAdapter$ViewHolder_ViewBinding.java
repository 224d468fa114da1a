/*
 * Fills the sixteen view fields of a list row holder from the row's inflated view. Each id is
 * looked up under the given source view with findRequiredViewAsType, which throws if the view is
 * missing or has another type. The description string names the field in that error. A holder is
 * therefore fully populated, or its construction fails.
 */
package mc.fragment.temp.receive;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mc.dogcat.R;

public class TempReceiveFragment$ListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Assigns straight into the holder's public fields. It runs once per holder, from the holder's
   * constructor through ButterKnife.bind, before any row data is bound.
   */
  @UiThread
  public TempReceiveFragment$ListAdapter$ViewHolder_ViewBinding(TempReceiveFragment.ListAdapter.ViewHolder target,
      View source) {
    target.imageIV = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageIV'", ImageView.class);
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTV'", TextView.class);
    target.typeTV = Utils.findRequiredViewAsType(source, R.id.type, "field 'typeTV'", TextView.class);
    target.amtpTV = Utils.findRequiredViewAsType(source, R.id.amtp, "field 'amtpTV'", TextView.class);
    target.statusTV = Utils.findRequiredViewAsType(source, R.id.status, "field 'statusTV'", TextView.class);
    target.nowCountTV = Utils.findRequiredViewAsType(source, R.id.nowCount, "field 'nowCountTV'", TextView.class);
    target.limitTV = Utils.findRequiredViewAsType(source, R.id.limit, "field 'limitTV'", TextView.class);
    target.priceTV = Utils.findRequiredViewAsType(source, R.id.price, "field 'priceTV'", TextView.class);
    target.dateTV = Utils.findRequiredViewAsType(source, R.id.date, "field 'dateTV'", TextView.class);
    target.locationTV = Utils.findRequiredViewAsType(source, R.id.location, "field 'locationTV'", TextView.class);
    // The three LinearLayout wrappers are bound alongside their TextViews, so that the adapter can
    // hide a whole date line or status overlay rather than only its text.
    target.startDateLayout = Utils.findRequiredViewAsType(source, R.id.startDateLayout, "field 'startDateLayout'", LinearLayout.class);
    target.startDateTV = Utils.findRequiredViewAsType(source, R.id.startDate, "field 'startDateTV'", TextView.class);
    target.endDateLayout = Utils.findRequiredViewAsType(source, R.id.endDateLayout, "field 'endDateLayout'", LinearLayout.class);
    target.endDateTV = Utils.findRequiredViewAsType(source, R.id.endDate, "field 'endDateTV'", TextView.class);
    target.stateLayout = Utils.findRequiredViewAsType(source, R.id.stateLayout, "field 'stateLayout'", LinearLayout.class);
    target.stateText = Utils.findRequiredViewAsType(source, R.id.stateText, "field 'stateText'", TextView.class);
  }

  /**
   * Nothing needs releasing here, because the constructor stores no reference to the target or to
   * its views.
   */
  @Override
  public void unbind() {
  }
}
