/*
 * Fills the category list view holder's layout and nameTV fields from the row view's R.id.layout
 * and R.id.name views. A missing or wrongly typed view makes the required lookup throw. unbind
 * clears nothing, so the holder keeps its views.
 */
package mc.activity.gift;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mc.dogcat.R;

public class GiftActivity$CateAdapter$ViewHolder_ViewBinding implements Unbinder {
  @UiThread
  public GiftActivity$CateAdapter$ViewHolder_ViewBinding(GiftActivity.CateAdapter.ViewHolder target,
      View source) {
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
    target.nameTV = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameTV'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
