/*
 * Binds a row holder used inside TempSendInfoWriteActivity. The constructor looks up the row's
 * R.id.name view as a required TextView and stores it in nameTV, and unbind releases nothing.
 */
package mc.activity.temp.send;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mc.dogcat.R;

public class TempSendInfoWriteActivity$ListAdapter$ViewHolder_ViewBinding implements Unbinder {
  @UiThread
  public TempSendInfoWriteActivity$ListAdapter$ViewHolder_ViewBinding(TempSendInfoWriteActivity.ListAdapter.ViewHolder target,
      View source) {
    target.nameTV = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameTV'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
