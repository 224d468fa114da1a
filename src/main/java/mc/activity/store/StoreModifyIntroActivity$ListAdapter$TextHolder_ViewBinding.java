/*
 * Binds a text row holder's views by id from its inflated row: the EditText and the top and bottom
 * strips. Each required lookup throws if its id is missing from the row, and unbind leaves the
 * fields set.
 */
package mc.activity.store;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mc.dogcat.R;

public class StoreModifyIntroActivity$ListAdapter$TextHolder_ViewBinding implements Unbinder {
  @UiThread
  public StoreModifyIntroActivity$ListAdapter$TextHolder_ViewBinding(StoreModifyIntroActivity.ListAdapter.TextHolder target,
      View source) {
    target.editET = Utils.findRequiredViewAsType(source, R.id.edit, "field 'editET'", EditText.class);
    target.topLayout = Utils.findRequiredView(source, R.id.top, "field 'topLayout'");
    target.bottomLayout = Utils.findRequiredView(source, R.id.bottom, "field 'bottomLayout'");
  }

  @Override
  public void unbind() {
  }
}
