/*
 * Binds the address-picker row holder: it finds the row's layout and name views and stores them in
 * the holder's fields.
 */
package mc.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mc.dogcat.R;

public class TradeFilterDialog$AddrAdapter$ViewHolder_ViewBinding implements Unbinder {
   @UiThread
   public TradeFilterDialog$AddrAdapter$ViewHolder_ViewBinding(TradeFilterDialog.AddrAdapter.ViewHolder holder, View view) {
      // Each lookup throws when the row lacks that id, so the row layout must provide both.
      holder.layout = Utils.findRequiredViewAsType(view, R.id.layout, "field 'layout'", LinearLayout.class);
      holder.nameTV = Utils.findRequiredViewAsType(view, R.id.name, "field 'nameTV'", TextView.class);
   }

   /**
    * Does nothing, so the holder keeps its view references.
    */
   @Override
   public void unbind() {
   }
}
