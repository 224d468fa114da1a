/*
 * Looks up the edit field and the top and bottom tap areas of a text row by id and assigns them to
 * the holder's fields. Each lookup is required, so a row layout missing any of these ids fails
 * when the holder is created.
 */
package mc.activity.used;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mc.dogcat.R;

public class UsedModifyActivity$ListAdapter$TextHolder_ViewBinding implements Unbinder {
  @UiThread
  public UsedModifyActivity$ListAdapter$TextHolder_ViewBinding(UsedModifyActivity.ListAdapter.TextHolder target, View source) {
    target.editET = Utils.findRequiredViewAsType(source, R.id.edit, "field 'editET'", EditText.class);
    target.topLayout = Utils.findRequiredView(source, R.id.top, "field 'topLayout'");
    target.bottomLayout = Utils.findRequiredView(source, R.id.bottom, "field 'bottomLayout'");
  }

  /**
   * Nothing is released here, so the holder's fields keep pointing at their views.
   */
  @Override
  public void unbind() {
  }
}
