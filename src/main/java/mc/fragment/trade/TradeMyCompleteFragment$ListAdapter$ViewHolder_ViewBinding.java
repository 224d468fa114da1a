/*
 * Looks up the views of one trade row by id and assigns each to the matching public field of
 * TradeMyCompleteFragment.ListAdapter.ViewHolder. Every lookup uses Utils.findRequiredViewAsType,
 * so the row layout must hold all fourteen ids with the matching view types. The constructor does
 * all the work, and the holder's fields can only be used after it returns.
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

public class TradeMyCompleteFragment$ListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Runs on the UI thread against the inflated row. A missing id or a view of the wrong class
   * makes the lookup throw, and the quoted field name identifies which one failed.
   */
  @UiThread
  public TradeMyCompleteFragment$ListAdapter$ViewHolder_ViewBinding(
      TradeMyCompleteFragment.ListAdapter.ViewHolder target, View source) {
    // The ids in the layout are not all named like the fields: peopleList fills pplLayout and
    // safeText fills mSafeTV.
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

  // No reference to the target is kept, so there is nothing to release.
  @Override
  public void unbind() {
  }
}
