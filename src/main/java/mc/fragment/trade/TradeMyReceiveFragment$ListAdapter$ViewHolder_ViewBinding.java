/*
 * ButterKnife-style binder that fills the public view fields of a trade-list row holder from its
 * inflated row and empties them again on unbind. The constructor looks up each view by resource id
 * and casts it to the field's widget type. unbind() clears the stored target before nulling the
 * fields, so a second call returns at once. Because every lookup goes through
 * findRequiredViewAsType, every id listed here must exist in the row layout.
 */
package mc.fragment.trade;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mc.dogcat.R;

public class TradeMyReceiveFragment$ListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TradeMyReceiveFragment.ListAdapter.ViewHolder target;

  @UiThread
  public TradeMyReceiveFragment$ListAdapter$ViewHolder_ViewBinding(TradeMyReceiveFragment.ListAdapter.ViewHolder target,
      View source) {
    // Kept so that unbind() can reach the same holder later; a null value marks this binder as
    // already unbound.
    this.target = target;

    // The quoted field text is only a label that ButterKnife puts into its error when the view is
    // missing or has the wrong type.
    target.mSafeLayout = Utils.findRequiredViewAsType(source, R.id.safeLayout, "field 'mSafeLayout'", LinearLayout.class);
    target.mSafeTV = Utils.findRequiredViewAsType(source, R.id.safeText, "field 'mSafeTV'", TextView.class);
    target.imageIV = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageIV'", ImageView.class);
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTV'", TextView.class);
    target.raceTV = Utils.findRequiredViewAsType(source, R.id.race, "field 'raceTV'", TextView.class);
    target.ageTV = Utils.findRequiredViewAsType(source, R.id.age, "field 'ageTV'", TextView.class);
    target.sexTV = Utils.findRequiredViewAsType(source, R.id.sex, "field 'sexTV'", TextView.class);
    target.priceTV = Utils.findRequiredViewAsType(source, R.id.price, "field 'priceTV'", TextView.class);
    target.dateTV = Utils.findRequiredViewAsType(source, R.id.date, "field 'dateTV'", TextView.class);
    target.locationTV = Utils.findRequiredViewAsType(source, R.id.location, "field 'locationTV'", TextView.class);
    target.stateLayout = Utils.findRequiredViewAsType(source, R.id.stateLayout, "field 'stateLayout'", LinearLayout.class);
    target.stateText = Utils.findRequiredViewAsType(source, R.id.stateText, "field 'stateText'", TextView.class);
    target.countText = Utils.findRequiredViewAsType(source, R.id.countText, "field 'countText'", TextView.class);
    target.pplLayout = Utils.findRequiredViewAsType(source, R.id.peopleList, "field 'pplLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field is cleared first, so a repeated unbind() stops
    // at the null check instead of clearing the fields twice.
    TradeMyReceiveFragment.ListAdapter.ViewHolder target = this.target;
    if (target == null) return;
    this.target = null;

    target.mSafeLayout = null;
    target.mSafeTV = null;
    target.imageIV = null;
    target.titleTV = null;
    target.raceTV = null;
    target.ageTV = null;
    target.sexTV = null;
    target.priceTV = null;
    target.dateTV = null;
    target.locationTV = null;
    target.stateLayout = null;
    target.stateText = null;
    target.countText = null;
    target.pplLayout = null;
  }
}
