/*
 * Connects one trade-list row holder to the views in its row. The constructor looks up sixteen
 * child views by resource id and stores each one in the matching holder field. unbind clears those
 * fields again. The constructor has to run before unbind, and unbind then drops the holder
 * reference, so a second call returns at once.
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

/**
 * As a ButterKnife Unbinder, one unbind call releases every view reference that the constructor
 * set.
 */
public class TradeMenuFragment$ListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. It becomes null after unbind, which is how a repeated unbind is
   * detected.
   */
  private TradeMenuFragment.ListAdapter.ViewHolder target;

  /**
   * Must run on the UI thread, as the annotation says. source is the inflated row whose
   * descendants are searched.
   */
  @UiThread
  public TradeMenuFragment$ListAdapter$ViewHolder_ViewBinding(TradeMenuFragment.ListAdapter.ViewHolder target, View source) {
      this.target = target;

      // Each lookup finds the view by id under source and casts it to the given class. A missing
      // id or a wrong type throws IllegalStateException naming the field from the description
      // string, so a layout that drops one of these ids fails here, when the row is built.
      target.mAdverLayout = Utils.findRequiredViewAsType(source, R.id.adverLayout, "field 'mAdverLayout'", LinearLayout.class);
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
      target.videoLayout = Utils.findRequiredViewAsType(source, R.id.videoLayout, "field 'videoLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
      // The reference is read into a local and the field is nulled before the views, so a second
      // call takes the early return.
      TradeMenuFragment.ListAdapter.ViewHolder target = this.target;
      if (target == null) {
          return;
      }
      this.target = null;

      // Nulling every field lets the row's views be collected even while the holder lives on. This
      // list has to cover the same sixteen fields the constructor assigns.
      target.mAdverLayout = null;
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
      target.videoLayout = null;
  }

}
