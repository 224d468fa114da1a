/*
 * Binds an AddrAdapter ViewHolder's row views by id into its layout and nameTV fields.
 * findRequiredViewAsType fails at once if either id is missing from the row. unbind() then clears
 * both fields and the holder reference.
 */
package mc.activity.used;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mc.dogcat.R;

public class UsedTradeActivity2$AddrAdapter$ViewHolder_ViewBinding implements Unbinder {
  private UsedTradeActivity2.AddrAdapter.ViewHolder target;

  @UiThread
  public UsedTradeActivity2$AddrAdapter$ViewHolder_ViewBinding(UsedTradeActivity2.AddrAdapter.ViewHolder holder,
      View source) {
    this.target = holder;
    holder.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
    holder.nameTV = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameTV'", TextView.class);
  }

  @Override
  public void unbind() {
    // The first unbind nulls target, so any later call returns here and does nothing.
    if (target == null) {
      return;
    }
    target.layout = null;
    target.nameTV = null;
    target = null;
  }
}
