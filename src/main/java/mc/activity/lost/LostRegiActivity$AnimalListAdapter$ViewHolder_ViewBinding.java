/*
 * Binds a breed-list row holder by looking up R.id.name in the row view and assigning it to
 * nameTV. findRequiredViewAsType throws if that view is missing, and unbind does nothing.
 */
package mc.activity.lost;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mc.dogcat.R;

public class LostRegiActivity$AnimalListAdapter$ViewHolder_ViewBinding implements Unbinder {
  @UiThread
  public LostRegiActivity$AnimalListAdapter$ViewHolder_ViewBinding(
      LostRegiActivity.AnimalListAdapter.ViewHolder target, View source) {
    target.nameTV = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameTV'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
