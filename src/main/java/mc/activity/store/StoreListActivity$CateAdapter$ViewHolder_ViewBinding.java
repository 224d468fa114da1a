/*
 * Fills the category-row ViewHolder of StoreListActivity's CateAdapter by looking up R.id.layout
 * and R.id.name in the row view through ButterKnife's Utils, and fails if either view is absent.
 */
package mc.activity.store;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mc.dogcat.R;

public class StoreListActivity$CateAdapter$ViewHolder_ViewBinding implements Unbinder {
  @UiThread
  public StoreListActivity$CateAdapter$ViewHolder_ViewBinding(StoreListActivity.CateAdapter.ViewHolder holder,
      View source) {
    holder.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
    holder.nameTV = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameTV'", TextView.class);
  }

  /**
   * Nothing is released here, so the holder's layout and nameTV fields stay set after unbind.
   */
  @Override
  public void unbind() {
  }
}
