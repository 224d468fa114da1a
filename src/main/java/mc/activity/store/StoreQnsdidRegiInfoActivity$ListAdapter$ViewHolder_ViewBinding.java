/*
 * Binds the name TextView of a race-list row into ListAdapter.ViewHolder and releases it again.
 * The constructor looks up R.id.name in the row and fails if the view is missing or is not a
 * TextView. unbind works only once: a second call finds target null and throws
 * IllegalStateException.
 */
package mc.activity.store;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mc.dogcat.R;

public class StoreQnsdidRegiInfoActivity$ListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private StoreQnsdidRegiInfoActivity.ListAdapter.ViewHolder target;

  @UiThread
  public StoreQnsdidRegiInfoActivity$ListAdapter$ViewHolder_ViewBinding(StoreQnsdidRegiInfoActivity.ListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.nameTV = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameTV'", TextView.class);
  }

  @Override
  public void unbind() {
    StoreQnsdidRegiInfoActivity.ListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTV = null;
  }
}
