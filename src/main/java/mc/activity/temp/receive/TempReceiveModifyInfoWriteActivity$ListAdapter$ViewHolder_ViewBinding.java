/*
 * Binds the race grid row's name TextView into the ListAdapter view holder's nameTV, failing at
 * bind time if R.id.name is missing from the row; unbind() has nothing to release.
 */
package mc.activity.temp.receive;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mc.dogcat.R;

public class TempReceiveModifyInfoWriteActivity$ListAdapter$ViewHolder_ViewBinding implements Unbinder {
  @UiThread
  public TempReceiveModifyInfoWriteActivity$ListAdapter$ViewHolder_ViewBinding(TempReceiveModifyInfoWriteActivity.ListAdapter.ViewHolder target,
      View source) {
    target.nameTV = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameTV'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
