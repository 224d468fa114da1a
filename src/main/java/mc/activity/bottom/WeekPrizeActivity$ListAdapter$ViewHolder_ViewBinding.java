/*
 * Finds the rank, nick and point text views and the level image in one ranking row and stores them
 * in the row holder's fields, so onBindViewHolder can fill them without further lookups.
 */
package mc.activity.bottom;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mc.dogcat.R;

public class WeekPrizeActivity$ListAdapter$ViewHolder_ViewBinding implements Unbinder {
  @UiThread
  public WeekPrizeActivity$ListAdapter$ViewHolder_ViewBinding(WeekPrizeActivity.ListAdapter.ViewHolder target,
      View source) {
    // findRequiredViewAsType throws if the id is missing from the row or has another type; the
    // quoted text names the field in that error.
    target.rankTV = Utils.findRequiredViewAsType(source, R.id.rank, "field 'rankTV'", TextView.class);
    target.nickTV = Utils.findRequiredViewAsType(source, R.id.nick, "field 'nickTV'", TextView.class);
    target.pointTV = Utils.findRequiredViewAsType(source, R.id.point, "field 'pointTV'", TextView.class);
    target.levelIV = Utils.findRequiredViewAsType(source, R.id.level, "field 'levelIV'", ImageView.class);
  }

  /**
   * Clears nothing, so the holder keeps its four view references for as long as it lives.
   */
  @Override
  public void unbind() {
  }
}
