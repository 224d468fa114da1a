/*
 * Binds each view of one trade row to the matching field of
 * TradeMenuDetailFragment.ListAdapter.ViewHolder, looking each one up by id inside the row's root
 * view. All binding happens once, in the constructor, and unbind does nothing, so the fields keep
 * their views for the holder's whole life.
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

public class TradeMenuDetailFragment$ListAdapter$ViewHolder_ViewBinding implements Unbinder {

  /**
   * Utils.findRequiredViewAsType finds each id in source and casts the view to the given class.
   * ButterKnife throws if a view is missing or is of another type, and the quoted field name
   * appears in that error. All fourteen fields are set before the holder is used.
   */
  @UiThread
  public TradeMenuDetailFragment$ListAdapter$ViewHolder_ViewBinding(
      TradeMenuDetailFragment.ListAdapter.ViewHolder target, View source) {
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
    target.sellerTypeLayout = Utils.findRequiredViewAsType(source, R.id.sellerTypeLayout, "field 'sellerTypeLayout'", LinearLayout.class);
    target.sellerTypeTV = Utils.findRequiredViewAsType(source, R.id.sellerTypeText, "field 'sellerTypeTV'", TextView.class);
  }

  /**
   * Clears nothing, so the target's fields still point at their views after this call.
   */
  @Override
  public void unbind() {

  }
}
