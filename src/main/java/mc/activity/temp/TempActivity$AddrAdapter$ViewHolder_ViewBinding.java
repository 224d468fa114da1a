/*
 * Binds the layout and name fields of a TempActivity.AddrAdapter.ViewHolder to views found by id
 * inside the row view, failing when either view is absent or has the wrong type. unbind leaves
 * both fields set.
 */
package mc.activity.temp;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mc.dogcat.R;

public class TempActivity$AddrAdapter$ViewHolder_ViewBinding implements Unbinder {
  @UiThread
  public TempActivity$AddrAdapter$ViewHolder_ViewBinding(TempActivity.AddrAdapter.ViewHolder target,
      View source) {
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
    target.nameTV = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameTV'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
