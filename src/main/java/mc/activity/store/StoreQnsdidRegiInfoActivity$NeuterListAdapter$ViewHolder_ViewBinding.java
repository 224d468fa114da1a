/*
 * Binds the name TextView of a neuter-option row into NeuterListAdapter.ViewHolder and releases it
 * again. The constructor requires an R.id.name view of type TextView in the row. unbind may run
 * only once, because it nulls target first and a repeat call throws IllegalStateException.
 */
package mc.activity.store;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mc.dogcat.R;

public class StoreQnsdidRegiInfoActivity$NeuterListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private StoreQnsdidRegiInfoActivity.NeuterListAdapter.ViewHolder target;

  @UiThread
  public StoreQnsdidRegiInfoActivity$NeuterListAdapter$ViewHolder_ViewBinding(
      StoreQnsdidRegiInfoActivity.NeuterListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.nameTV = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameTV'", TextView.class);
  }

  @Override
  public void unbind() {
    StoreQnsdidRegiInfoActivity.NeuterListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTV = null;
  }
}
