/*
 * Looks up the image, title, price, quantity, sold-out layout and sold-out text views of one grid
 * row by id and assigns them to the row holder's fields, meeting ButterKnife's Unbinder contract
 * so ButterKnife.bind can fill the holder.
 */
package mc.fragment.gift;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mc.dogcat.R;

public class GiftListFragment$ListAdapter$ViewHolder_ViewBinding implements Unbinder {
  @UiThread
  public GiftListFragment$ListAdapter$ViewHolder_ViewBinding(GiftListFragment.ListAdapter.ViewHolder target,
      View source) {
    // Each lookup throws if the id is absent from the row view or the view has another type, and
    // the quoted field name appears in that exception's message.
    target.imageIV = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageIV'", ImageView.class);
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTV'", TextView.class);
    target.priceTV = Utils.findRequiredViewAsType(source, R.id.price, "field 'priceTV'", TextView.class);
    target.limitTV = Utils.findRequiredViewAsType(source, R.id.limit, "field 'limitTV'", TextView.class);
    target.stateLayout = Utils.findRequiredViewAsType(source, R.id.stateLayout, "field 'stateLayout'", LinearLayout.class);
    target.stateTV = Utils.findRequiredViewAsType(source, R.id.stateText, "field 'stateTV'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
