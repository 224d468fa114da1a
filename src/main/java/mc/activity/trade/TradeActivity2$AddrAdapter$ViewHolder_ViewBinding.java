/*
 * Fills the two view fields of an address-list row holder by finding the layout and name views
 * inside the row view, failing if either is absent or of the wrong type. ButterKnife.bind in the
 * holder's constructor reaches this class, and unbind releases nothing.
 */
package mc.activity.trade;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mc.dogcat.R;

public class TradeActivity2$AddrAdapter$ViewHolder_ViewBinding implements Unbinder {

  @UiThread
  public TradeActivity2$AddrAdapter$ViewHolder_ViewBinding(
      TradeActivity2.AddrAdapter.ViewHolder target, View source) {
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
    target.nameTV = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
  }
}
