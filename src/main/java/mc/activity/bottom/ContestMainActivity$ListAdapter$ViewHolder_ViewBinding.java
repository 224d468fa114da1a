/*
 * Connects one contest row's child views to the fields of its view holder. The constructor finds
 * each view under the row by resource id, casts it to the expected widget type and stores it on
 * the target.
 */
package mc.activity.bottom;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mc.dogcat.R;

public class ContestMainActivity$ListAdapter$ViewHolder_ViewBinding implements Unbinder {
  @UiThread
  public ContestMainActivity$ListAdapter$ViewHolder_ViewBinding(ContestMainActivity.ListAdapter.ViewHolder target,
      View source) {
    // Each lookup fails when the id is missing or has another widget type. The quoted field name
    // only feeds that failure message.
    target.imageIV = Utils.findRequiredViewAsType(source,R.id.image, "field 'imageIV'", ImageView.class);
    target.rankLayout = Utils.findRequiredViewAsType(source,R.id.rankLayout, "field 'rankLayout'", LinearLayout.class);
    target.rankTV = Utils.findRequiredViewAsType(source,R.id.rank, "field 'rankTV'", TextView.class);
    target.goodTV = Utils.findRequiredViewAsType(source,R.id.good, "field 'goodTV'", TextView.class);
    target.nickTV = Utils.findRequiredViewAsType(source,R.id.nick, "field 'nickTV'", TextView.class);
    target.videoLayouut = Utils.findRequiredViewAsType(source,R.id.videoLayout, "field 'videoLayouut'", LinearLayout.class);
    target.goodLayout = Utils.findRequiredViewAsType(source,R.id.goodLayout, "field 'goodLayout'", LinearLayout.class);
  }

  /**
   * Clears nothing, so the holder keeps its view references after unbinding.
   */
  @Override
  public void unbind() {
  }
}
