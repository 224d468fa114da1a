/*
 * Fills the eight view fields of a reservation row holder by looking up each child of the row view
 * by id and casting it to TextView or LinearLayout. Utils.findRequiredViewAsType throws when a
 * child is missing or has another type, so the row layout must contain all eight ids.
 */
package mc.activity.taxi;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mc.dogcat.R;

public class TaxiReservActivity$ListAdapter$ViewHolder_ViewBinding implements Unbinder {
  @UiThread
  public TaxiReservActivity$ListAdapter$ViewHolder_ViewBinding(TaxiReservActivity.ListAdapter.ViewHolder target, View source) {
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTV'", TextView.class);
    target.statusLayout = Utils.findRequiredViewAsType(source, R.id.statusLayout, "field 'statusLayout'", LinearLayout.class);
    target.statusTV = Utils.findRequiredViewAsType(source, R.id.status, "field 'statusTV'", TextView.class);
    target.timeTV = Utils.findRequiredViewAsType(source, R.id.time, "field 'timeTV'", TextView.class);
    target.startAddrTV = Utils.findRequiredViewAsType(source, R.id.startAddr, "field 'startAddrTV'", TextView.class);
    target.destinationAddrTV = Utils.findRequiredViewAsType(source, R.id.destinationAddr, "field 'destinationAddrTV'", TextView.class);
    target.receiverLayout = Utils.findRequiredViewAsType(source, R.id.receiverLayout, "field 'receiverLayout'", LinearLayout.class);
    target.receiverTV = Utils.findRequiredViewAsType(source, R.id.receiver, "field 'receiverTV'", TextView.class);
  }

  /**
   * Leaves the holder's fields set; nothing is detached or nulled here.
   */
  @Override
  @CallSuper
  public void unbind() {
  }
}
