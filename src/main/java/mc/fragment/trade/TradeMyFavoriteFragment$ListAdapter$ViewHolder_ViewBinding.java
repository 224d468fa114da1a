/*
 * Fills the view fields of the trade list row holder from a row view, and clears them again.
 * ButterKnife.bind(this, itemView) in the holder's constructor creates this binding. The
 * constructor looks up each id under the given root view and casts it to the field's type. unbind
 * releases the row's views from the holder and may run only once per binding.
 */
package mc.fragment.trade;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mc.dogcat.R;

public class TradeMyFavoriteFragment$ListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields get filled. unbind sets it to null, and that is how a second unbind
   * call is detected.
   */
  protected TradeMyFavoriteFragment.ListAdapter.ViewHolder target;

  @UiThread
  public TradeMyFavoriteFragment$ListAdapter$ViewHolder_ViewBinding(TradeMyFavoriteFragment.ListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field if the id is missing from the row
    // layout or belongs to another view type. So a row layout that drops any of these ids makes
    // holder creation fail instead of leaving a null field.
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
    target.remainLayout = Utils.findRequiredViewAsType(source, R.id.remainLayout, "field 'remainLayout'", LinearLayout.class);
    target.remainTV = Utils.findRequiredViewAsType(source, R.id.remainText, "field 'remainTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TradeMyFavoriteFragment.ListAdapter.ViewHolder target = this.target;
    // A repeated call finds target already null and throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field lets the holder drop its references to the row's views once the binding
    // is released.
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
    target.sellerTypeLayout = null;
    target.sellerTypeTV = null;
    target.remainLayout = null;
    target.remainTV = null;
  }
}
