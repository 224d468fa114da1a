/*
 * Fills the four text fields of one order-list row holder from its inflated row view, looked up by
 * id when the holder is created.
 */
package mc.activity.mall;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mc.dogcat.R;

public class OrderListActivity$ListAdapter$ViewHolder_ViewBinding implements Unbinder
{
  @UiThread
  public OrderListActivity$ListAdapter$ViewHolder_ViewBinding(OrderListActivity.ListAdapter.ViewHolder target, View source)
  {
    target.mStatusTV = Utils.findRequiredViewAsType(source, R.id.status, "field 'mStatusTV'", TextView.class);
    target.mOrderNum = Utils.findRequiredViewAsType(source, R.id.odNum, "field 'mOrderNum'", TextView.class);
    target.mDateTV = Utils.findRequiredViewAsType(source, R.id.date, "field 'mDateTV'", TextView.class);
    target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTV'", TextView.class);
  }

  /**
   * Nothing to release here, because no listeners are attached and no reference to the holder is
   * kept.
   */
  @Override
  public void unbind() {}
}
