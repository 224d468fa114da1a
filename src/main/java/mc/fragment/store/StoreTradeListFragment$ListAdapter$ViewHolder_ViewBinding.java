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
 * Binds every ViewHolder field to its view in row_trade. findRequiredViewAsType throws if an id is
 * missing or the view has another class, so the row layout and these field types must stay in
 * step.
 */
public class StoreTradeListFragment$ListAdapter$ViewHolder_ViewBinding implements Unbinder {
   private StoreTradeListFragment.ListAdapter.ViewHolder target;

   @UiThread
   public StoreTradeListFragment$ListAdapter$ViewHolder_ViewBinding(StoreTradeListFragment.ListAdapter.ViewHolder holder, View view) {
      // The holder is kept so unbind can clear its fields later.
      this.target = holder;
      holder.mSafeLayout = Utils.findRequiredViewAsType(view, R.id.safeLayout, "field 'mSafeLayout'", LinearLayout.class);
      holder.mSafeTV = Utils.findRequiredViewAsType(view, R.id.safeText, "field 'mSafeTV'", TextView.class);
      holder.imageIV = Utils.findRequiredViewAsType(view, R.id.image, "field 'imageIV'", ImageView.class);
      holder.titleTV = Utils.findRequiredViewAsType(view, R.id.title, "field 'titleTV'", TextView.class);
      holder.raceTV = Utils.findRequiredViewAsType(view, R.id.race, "field 'raceTV'", TextView.class);
      holder.ageTV = Utils.findRequiredViewAsType(view, R.id.age, "field 'ageTV'", TextView.class);
      holder.sexTV = Utils.findRequiredViewAsType(view, R.id.sex, "field 'sexTV'", TextView.class);
      holder.priceTV = Utils.findRequiredViewAsType(view, R.id.price, "field 'priceTV'", TextView.class);
      holder.dateTV = Utils.findRequiredViewAsType(view, R.id.date, "field 'dateTV'", TextView.class);
      holder.locationTV = Utils.findRequiredViewAsType(view, R.id.location, "field 'locationTV'", TextView.class);
      holder.locationLayout = Utils.findRequiredViewAsType(view, R.id.locationLayout, "field 'locationLayout'", LinearLayout.class);
      holder.stateLayout = Utils.findRequiredViewAsType(view, R.id.stateLayout, "field 'stateLayout'", LinearLayout.class);
      holder.stateText = Utils.findRequiredViewAsType(view, R.id.stateText, "field 'stateText'", TextView.class);
      holder.sellerTypeLayout = Utils.findRequiredViewAsType(view, R.id.sellerTypeLayout, "field 'sellerTypeLayout'", LinearLayout.class);
      holder.sellerTypeTV = Utils.findRequiredViewAsType(view, R.id.sellerTypeText, "field 'sellerTypeTV'", TextView.class);
   }

   @Override
   public void unbind() {
      // target is cleared first, so a second unbind returns early. Nulling the fields drops the
      // holder's references to the row's views.
      StoreTradeListFragment.ListAdapter.ViewHolder holder = this.target;
      if (holder == null) return;
      this.target = null;
      holder.mSafeLayout = null;
      holder.mSafeTV = null;
      holder.imageIV = null;
      holder.titleTV = null;
      holder.raceTV = null;
      holder.ageTV = null;
      holder.sexTV = null;
      holder.priceTV = null;
      holder.dateTV = null;
      holder.locationTV = null;
      holder.locationLayout = null;
      holder.stateLayout = null;
      holder.stateText = null;
      holder.sellerTypeLayout = null;
      holder.sellerTypeTV = null;
   }
}
