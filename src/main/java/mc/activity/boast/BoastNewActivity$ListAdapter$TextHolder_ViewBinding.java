/*
 * Fills a text row holder's fields from its inflated view when ButterKnife binds it: the edit
 * field plus the top and bottom areas. Each lookup goes by resource id.
 */
package mc.activity.boast;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mc.dogcat.R;

public class BoastNewActivity$ListAdapter$TextHolder_ViewBinding implements Unbinder {
  @UiThread
  public BoastNewActivity$ListAdapter$TextHolder_ViewBinding(BoastNewActivity.ListAdapter.TextHolder target,
      View source) {
    // findRequiredView throws when the id is missing from the row layout, so the layout must
    // contain all three ids.
    target.editET = Utils.findRequiredViewAsType(source, R.id.edit, "field 'editET'", EditText.class);
    target.topLayout = Utils.findRequiredView(source, R.id.top, "field 'topLayout'");
    target.bottomLayout = Utils.findRequiredView(source, R.id.bottom, "field 'bottomLayout'");
  }

  /**
   * Leaves the holder's fields set, because nothing is cleared here.
   */
  @Override
  public void unbind() {
  }
}
