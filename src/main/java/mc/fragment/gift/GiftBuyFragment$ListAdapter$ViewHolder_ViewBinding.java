/*
 * Connects a gift list row's layout to its ViewHolder by finding five child views by id and
 * storing them in the holder's public fields, then drops those references on unbind. The
 * constructor must run against the inflated row view before the holder's fields are read.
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

public class GiftBuyFragment$ListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GiftBuyFragment.ListAdapter.ViewHolder target;

  @UiThread
  public GiftBuyFragment$ListAdapter$ViewHolder_ViewBinding(
      GiftBuyFragment.ListAdapter.ViewHolder target, View source) {
    this.target = target;
    // Each lookup must find its id with the requested type; the quoted field name is used in the
    // error ButterKnife raises when it does not.
    target.imageIV = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageIV'", ImageView.class);
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTV'", TextView.class);
    target.dateTV = Utils.findRequiredViewAsType(source, R.id.date, "field 'dateTV'", TextView.class);
    target.stateLayout = Utils.findRequiredViewAsType(source, R.id.stateLayout, "field 'stateLayout'", LinearLayout.class);
    target.stateTV = Utils.findRequiredViewAsType(source, R.id.stateText, "field 'stateTV'", TextView.class);
  }

  @Override
  public void unbind() {
    GiftBuyFragment.ListAdapter.ViewHolder target = this.target;
    // A second unbind call finds target already null and returns at once.
    if (target == null) return;
    this.target = null;

    target.imageIV = null;
    target.titleTV = null;
    target.dateTV = null;
    target.stateLayout = null;
    target.stateTV = null;
  }
}
