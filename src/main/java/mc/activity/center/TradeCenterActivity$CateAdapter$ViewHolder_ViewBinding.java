/*
 * Binds the two views of one row in the category grid. The constructor finds the required
 * LinearLayout (R.id.layout) and TextView (R.id.name) in the row view and stores them on the
 * holder's fields. ButterKnife throws if either view is missing or has the wrong type. unbind does
 * nothing.
 */
package mc.activity.center;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mc.dogcat.R;

public class TradeCenterActivity$CateAdapter$ViewHolder_ViewBinding implements Unbinder {
  @UiThread
  public TradeCenterActivity$CateAdapter$ViewHolder_ViewBinding(TradeCenterActivity.CateAdapter.ViewHolder target,
                                                                View source) {
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
    target.nameTV = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameTV'", TextView.class);
  }

  @Override public void unbind() {
  }
}
