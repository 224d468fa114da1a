/*
 * Looks up the six views of a LostPushActivity alert row by id inside that row's view and stores
 * them in the holder's public fields, using ButterKnife's required-view lookup.
 * findRequiredViewAsType throws if an id is absent from the row layout or the view found has
 * another type, so row_lost_push must contain all six. unbind leaves the fields as they are.
 */
package mc.activity.lost;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mc.dogcat.R;

public class LostPushActivity$ListAdapter$ViewHolder_ViewBinding implements Unbinder {
  @UiThread
  public LostPushActivity$ListAdapter$ViewHolder_ViewBinding(
      LostPushActivity.ListAdapter.ViewHolder target, View source) {
    target.typeLostLayout = Utils.findRequiredViewAsType(source, R.id.typeLostLayout, "field 'typeLostLayout'", LinearLayout.class);
    target.typeSeeLayout = Utils.findRequiredViewAsType(source, R.id.typeSeeLayout, "field 'typeSeeLayout'", LinearLayout.class);
    target.typeSafeLayout = Utils.findRequiredViewAsType(source, R.id.typeSafeLayout, "field 'typeSafeLayout'", LinearLayout.class);
    target.raceTV = Utils.findRequiredViewAsType(source, R.id.race, "field 'raceTV'", TextView.class);
    target.addrTV = Utils.findRequiredViewAsType(source, R.id.addr, "field 'addrTV'", TextView.class);
    target.removeLayout = Utils.findRequiredViewAsType(source, R.id.removeLayout, "field 'removeLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
  }
}
