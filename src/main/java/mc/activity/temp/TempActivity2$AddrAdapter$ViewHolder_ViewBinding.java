/*
 * Binds the address-grid row holder to its row views: the constructor finds the layout and name
 * views in the row and stores them on the holder, and unbind releases them.
 */
package mc.activity.temp;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mc.dogcat.R;

public class TempActivity2$AddrAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TempActivity2.AddrAdapter.ViewHolder target;

  @UiThread
  public TempActivity2$AddrAdapter$ViewHolder_ViewBinding(TempActivity2.AddrAdapter.ViewHolder target,
      View source) {
    this.target = target;
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
    target.nameTV = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameTV'", TextView.class);
  }

  @Override
  public void unbind() {
    TempActivity2.AddrAdapter.ViewHolder target = this.target;
    // Nulling target first means a second unbind call returns here without touching the holder
    // again.
    if (target == null) return;
    this.target = null;

    target.layout = null;
    target.nameTV = null;
  }
}
