/*
 * Binds the animal-list row holder by finding the required text view with the name id in the row
 * and storing it in the holder's nameTV field; unbinding has nothing to release.
 */
package mc.activity.lost;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mc.dogcat.R;

public class LostPushRegiActivity$AnimalListAdapter$ViewHolder_ViewBinding implements Unbinder {
  @UiThread
  public LostPushRegiActivity$AnimalListAdapter$ViewHolder_ViewBinding(LostPushRegiActivity.AnimalListAdapter.ViewHolder target,
      View source) {
    target.nameTV = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameTV'", TextView.class);
  }

  @Override
  public void unbind() {
    // No view references are held by this binding.
  }
}
