/*
 * Fills the two view fields of a region-grid row holder from the row view it is given: the
 * LinearLayout with id layout and the TextView with id name.
 */
package mc.activity.used;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mc.dogcat.R;

public class UsedTradeActivity$AddrAdapter$ViewHolder_ViewBinding implements Unbinder {
  @UiThread
  public UsedTradeActivity$AddrAdapter$ViewHolder_ViewBinding(UsedTradeActivity.AddrAdapter.ViewHolder target,
      View source) {
    // findRequiredViewAsType fails with an error naming the quoted field when the view is missing
    // or has another type.
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
    target.nameTV = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameTV'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
