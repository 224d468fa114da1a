/*
 * Looks up the five views of one list row by id under the row's root view and assigns each to the
 * ViewHolder field with the type it must have. A missing id or a view of another type makes the
 * lookup throw, and the message names the field.
 */
package mc.activity.trade;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mc.dogcat.R;

public class TradeMyListActivity$ListAdapter$ViewHolder_ViewBinding implements Unbinder {
  @UiThread
  public TradeMyListActivity$ListAdapter$ViewHolder_ViewBinding(
    TradeMyListActivity.ListAdapter.ViewHolder target, View source) {
    target.imageIV = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageIV'", ImageView.class);
    target.typeTV = Utils.findRequiredViewAsType(source, R.id.type, "field 'typeTV'", TextView.class);
    target.timeTV = Utils.findRequiredViewAsType(source, R.id.time, "field 'timeTV'", TextView.class);
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTV'", TextView.class);
    target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.noDataLayout, "field 'noDataLayout'", LinearLayout.class);
  }

  /**
   * Nothing is released here, so the row's fields keep their views after unbind.
   */
  @Override
  @CallSuper
  public void unbind() {
  }
}
