/*
 * Binds a text row's views for ButterKnife. The constructor finds the edit field and the top and
 * bottom views in the row view and stores them on the holder, and fails if any is missing. unbind
 * does nothing.
 */
package mc.activity.qnsdid;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mc.dogcat.R;

public class QnsdidModifyActivity$ListAdapter$TextHolder_ViewBinding implements Unbinder {
  @UiThread
  public QnsdidModifyActivity$ListAdapter$TextHolder_ViewBinding(QnsdidModifyActivity.ListAdapter.TextHolder target,
      View source) {
    target.editET = Utils.findRequiredViewAsType(source, R.id.edit, "field 'editET'", EditText.class);
    target.topLayout = Utils.findRequiredView(source, R.id.top, "field 'topLayout'");
    target.bottomLayout = Utils.findRequiredView(source, R.id.bottom, "field 'bottomLayout'");
  }

  @Override
  public void unbind() {
  }
}
