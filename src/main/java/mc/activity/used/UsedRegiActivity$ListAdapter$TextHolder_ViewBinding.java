/*
 * Looks up the text row's EditText and its top and bottom areas in the inflated row view and
 * assigns them to the holder's fields. unbind clears nothing.
 */
package mc.activity.used;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mc.dogcat.R;

public class UsedRegiActivity$ListAdapter$TextHolder_ViewBinding implements Unbinder {
  @UiThread
  public UsedRegiActivity$ListAdapter$TextHolder_ViewBinding(
      UsedRegiActivity.ListAdapter.TextHolder target, View source) {

    // Each lookup fails with an exception naming the field if the row layout lacks that id.
    target.editET = Utils.findRequiredViewAsType(source, R.id.edit, "field 'editET'", EditText.class);
    target.topLayout = Utils.findRequiredView(source, R.id.top, "field 'topLayout'");
    target.bottomLayout = Utils.findRequiredView(source, R.id.bottom, "field 'bottomLayout'");
  }

  @Override
  public void unbind() {
  }
}
