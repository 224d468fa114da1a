/*
 * Looks up the required name text view in a category row and stores it in the adapter's view
 * holder. The lookup fails if that view is missing or is not a TextView. Unbinding does nothing.
 */
package mc.activity.used;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mc.dogcat.R;

public class UsedModifyInfoActivity$ListAdapter$ViewHolder_ViewBinding implements Unbinder {
  @UiThread
  public UsedModifyInfoActivity$ListAdapter$ViewHolder_ViewBinding(UsedModifyInfoActivity.ListAdapter.ViewHolder target,
      View source) {
    target.nameTV = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameTV'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
