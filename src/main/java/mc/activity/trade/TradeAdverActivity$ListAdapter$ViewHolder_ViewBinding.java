/*
 * Binds one advertisement row's views. The constructor looks up five required child views of the
 * row by id and stores them in the holder's public fields. unbind sets those fields back to null.
 * findRequiredViewAsType throws, naming the field, if an id is missing or the view has a different
 * type.
 */
package mc.activity.trade;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mc.dogcat.R;

public class TradeAdverActivity$ListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TradeAdverActivity.ListAdapter.ViewHolder target;

  @UiThread
  public TradeAdverActivity$ListAdapter$ViewHolder_ViewBinding(TradeAdverActivity.ListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.imageIV = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageIV'", ImageView.class);
    target.typeTV = Utils.findRequiredViewAsType(source, R.id.type, "field 'typeTV'", TextView.class);
    target.timeTV = Utils.findRequiredViewAsType(source, R.id.time, "field 'timeTV'", TextView.class);
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTV'", TextView.class);
    target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.noDataLayout, "field 'noDataLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TradeAdverActivity.ListAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageIV = null;
    target.typeTV = null;
    target.timeTV = null;
    target.titleTV = null;
    target.noDataLayout = null;
  }
}
