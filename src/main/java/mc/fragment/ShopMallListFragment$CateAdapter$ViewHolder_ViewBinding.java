/*
 * Binds the two views of a category-list row to its holder. The constructor finds the layout and
 * name views by id in the row view and assigns them, throwing if either is missing or has the
 * wrong type; unbind does nothing.
 */
package mc.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mc.dogcat.R;

public class ShopMallListFragment$CateAdapter$ViewHolder_ViewBinding implements Unbinder {
  @UiThread
  public ShopMallListFragment$CateAdapter$ViewHolder_ViewBinding(
      ShopMallListFragment.CateAdapter.ViewHolder target, View source) {
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
    target.nameTV = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameTV'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
