/*
 * Binds a category row's container and label onto its holder by id; the constructor throws if
 * either view is missing or has another type.
 */
package mc.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mc.dogcat.R;

public class FilterDialog$CateAdapter$ViewHolder_ViewBinding implements Unbinder {
  @UiThread
  public FilterDialog$CateAdapter$ViewHolder_ViewBinding(FilterDialog.CateAdapter.ViewHolder target,
      View source) {
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
    target.nameTV = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameTV'", TextView.class);
  }

  /**
   * Nothing to release here, since no listeners were attached and the holder's fields are left
   * set.
   */
  @Override
  public void unbind() {
  }
}
