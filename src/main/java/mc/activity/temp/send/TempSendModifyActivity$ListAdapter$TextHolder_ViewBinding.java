/*
 * Generated ButterKnife binder that fills a text row holder's fields from its inflated row view:
 * the edit box, plus the top and bottom tap areas. Each lookup is required, so a row layout
 * lacking any of these ids fails when the holder is built.
 */
package mc.activity.temp.send;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mc.dogcat.R;

public class TempSendModifyActivity$ListAdapter$TextHolder_ViewBinding implements Unbinder {
  @UiThread
  public TempSendModifyActivity$ListAdapter$TextHolder_ViewBinding(
      TempSendModifyActivity.ListAdapter.TextHolder target, View source) {
    // Also checks that the view found under this id is an EditText before assigning it.
    target.editET = Utils.findRequiredViewAsType(source, R.id.edit, "field 'editET'", EditText.class);
    target.topLayout = Utils.findRequiredView(source, R.id.top, "field 'topLayout'");
    target.bottomLayout = Utils.findRequiredView(source, R.id.bottom, "field 'bottomLayout'");
  }

  @Override
  public void unbind() {
  }
}
