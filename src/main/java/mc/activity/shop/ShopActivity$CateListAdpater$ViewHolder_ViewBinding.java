/*
 * Wires one category row's views to its holder. The constructor finds the row container and the
 * name text view in the inflated row and stores them in the holder's public fields.
 */
package mc.activity.shop;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mc.dogcat.R;

public class ShopActivity$CateListAdpater$ViewHolder_ViewBinding implements Unbinder {
  @UiThread
  public ShopActivity$CateListAdpater$ViewHolder_ViewBinding(ShopActivity.CateListAdpater.ViewHolder target,
      View source) {
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
    target.nameTV = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameTV'", TextView.class);
  }

  /**
   * Nothing is cleared here, so the holder keeps both view references after unbinding.
   */
  @Override
  public void unbind() {
  }
}
