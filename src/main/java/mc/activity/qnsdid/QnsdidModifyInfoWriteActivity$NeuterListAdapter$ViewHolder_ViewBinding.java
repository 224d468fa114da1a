/*
 * Binds the neuter list row's name TextView (R.id.name) into the ViewHolder's nameTV field when
 * the holder is built, and fails if that view is missing; unbind does nothing.
 */
package mc.activity.qnsdid;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mc.dogcat.R;

public class QnsdidModifyInfoWriteActivity$NeuterListAdapter$ViewHolder_ViewBinding implements Unbinder {
  @UiThread
  public QnsdidModifyInfoWriteActivity$NeuterListAdapter$ViewHolder_ViewBinding(QnsdidModifyInfoWriteActivity.NeuterListAdapter.ViewHolder target,
      View source) {
    target.nameTV = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameTV'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
