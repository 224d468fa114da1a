/*
 * Fills the fourteen view fields of a TradeMySendFragment list row holder from that row's view.
 * The holder's constructor triggers this through ButterKnife.bind, which looks the class up by the
 * holder's binary name, with the nested classes joined by "$", plus "_ViewBinding". Every lookup
 * is required, so row_trade_my must contain each id with the matching view type, or binding throws
 * an exception naming the field.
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

public class TradeMySendFragment$ListAdapter$ViewHolder_ViewBinding implements Unbinder {
  @UiThread
  public TradeMySendFragment$ListAdapter$ViewHolder_ViewBinding(TradeMySendFragment.ListAdapter.ViewHolder target,
      View source) {
    target.mSafeLayout = Utils.findRequiredViewAsType(source, R.id.safeLayout, "field 'mSafeLayout'", LinearLayout.class);
    target.mSafeTV = Utils.findRequiredViewAsType(source, R.id.safeText, "field 'mSafeTV'", TextView.class);
    // imageIV has to be set here before the holder's constructor resizes it, which is why that
    // constructor calls ButterKnife.bind before touching the image.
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
    // pplLayout comes from the view with id peopleList; the holder attaches the cancel tap to it
    // right after binding, so it cannot be left out of the row layout.
    target.pplLayout = Utils.findRequiredViewAsType(source, R.id.peopleList, "field 'pplLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
  }
}
