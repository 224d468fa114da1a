/*
 * Looks up each view of a trade list row by resource ID and stores it in the matching public field
 * of the adapter's ViewHolder, then clears those fields again on unbind. ButterKnife's
 * Utils.findRequiredViewAsType throws an exception naming the field when a view is missing or has
 * another type, so the row layout must contain every ID listed here.
 */
package mc.fragment.store;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mc.dogcat.R;

/**
 * Keeps the holder it filled so that unbind releases exactly those views; the holder's own
 * ButterKnife.bind call creates one instance per row holder.
 */
public class StoreTradeListFragment$ListAdapter$ViewHolder_ViewBinding implements Unbinder {
   private StoreTradeListFragment.ListAdapter.ViewHolder target;

   /**
    * Must run on the UI thread; the lookups run in order, so the first missing or mistyped view
    * throws and leaves the later fields unset.
    */
   @UiThread
   public StoreTradeListFragment$ListAdapter$ViewHolder_ViewBinding(StoreTradeListFragment.ListAdapter.ViewHolder target, View source) {
      this.target = target;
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
      target.locationLayout = Utils.findRequiredViewAsType(source, R.id.locationLayout, "field 'locationLayout'", LinearLayout.class);
      target.stateLayout = Utils.findRequiredViewAsType(source, R.id.stateLayout, "field 'stateLayout'", LinearLayout.class);
      target.stateText = Utils.findRequiredViewAsType(source, R.id.stateText, "field 'stateText'", TextView.class);
      target.sellerTypeLayout = Utils.findRequiredViewAsType(source, R.id.sellerTypeLayout, "field 'sellerTypeLayout'", LinearLayout.class);
      target.sellerTypeTV = Utils.findRequiredViewAsType(source, R.id.sellerTypeText, "field 'sellerTypeTV'", TextView.class);
   }

   /**
    * Clears the stored target before touching the fields, so a second call stops at the null check
    * and does nothing.
    */
   @Override
   public void unbind() {
      StoreTradeListFragment.ListAdapter.ViewHolder target = this.target;
      if (target == null) return;
      this.target = null;
      // Drops every view reference so the holder no longer keeps the row's views reachable.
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
      target.locationLayout = null;
      target.stateLayout = null;
      target.stateText = null;
      target.sellerTypeLayout = null;
      target.sellerTypeTV = null;
   }
}
