/*
 * Binds one row of the neuter-status list: the constructor finds the row's TextView with id name
 * and stores it in the holder's nameTV. ButterKnife's findRequiredViewAsType fails at bind time if
 * that view is missing or is not a TextView. unbind is empty because nothing is kept to release.
 */
package mc.activity.qnsdid;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mc.dogcat.R;

public class QnsdidInfoWriteActivity$NeuterListAdapter$ViewHolder_ViewBinding implements Unbinder {
  @UiThread
  public QnsdidInfoWriteActivity$NeuterListAdapter$ViewHolder_ViewBinding(
      QnsdidInfoWriteActivity.NeuterListAdapter.ViewHolder target, View source) {
    target.nameTV = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameTV'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
