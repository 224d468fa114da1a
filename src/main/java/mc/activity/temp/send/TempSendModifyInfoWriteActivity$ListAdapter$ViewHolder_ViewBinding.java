/*
 * Binds the row's TextView with id name into the ListAdapter holder's nameTV; ButterKnife's
 * findRequiredViewAsType throws if the row lacks that view, and unbind leaves the reference in
 * place.
 */
package mc.activity.temp.send;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mc.dogcat.R;

public class TempSendModifyInfoWriteActivity$ListAdapter$ViewHolder_ViewBinding implements Unbinder {
    @UiThread
    public TempSendModifyInfoWriteActivity$ListAdapter$ViewHolder_ViewBinding(TempSendModifyInfoWriteActivity.ListAdapter.ViewHolder target, View source) {
        target.nameTV = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameTV'", TextView.class);
    }

  @Override
  public void unbind() {
  }
}
