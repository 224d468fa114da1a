/*
 * Fills a text row holder's edit field and its top and bottom tap areas from the row's inflated
 * view, throwing if any id is missing. unbind is empty, so nothing is cleared afterwards.
 */
package mc.activity.store;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mc.dogcat.R;

public class StoreQnsdidRegiActivity$ListAdapter$TextHolder_ViewBinding implements Unbinder {
    @UiThread
    public StoreQnsdidRegiActivity$ListAdapter$TextHolder_ViewBinding(StoreQnsdidRegiActivity.ListAdapter.TextHolder target, View source) {
        target.editET = Utils.findRequiredViewAsType(source, R.id.edit, "field 'editET'", EditText.class);
        target.topLayout = Utils.findRequiredView(source, R.id.top, "field 'topLayout'");
        target.bottomLayout = Utils.findRequiredView(source, R.id.bottom, "field 'bottomLayout'");
    }

  @Override
  public void unbind() {
  }
}
