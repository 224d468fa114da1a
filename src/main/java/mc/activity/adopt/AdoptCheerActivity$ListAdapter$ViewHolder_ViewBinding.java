/*
 * Looks up the four views of one cheer row (avatar, nickname, date, message) by id and assigns
 * them to the row holder's public fields, failing with an exception if any view is missing or has
 * the wrong type.
 */
package mc.activity.adopt;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import mc.dogcat.R;

public class AdoptCheerActivity$ListAdapter$ViewHolder_ViewBinding implements Unbinder {
  @UiThread
  public AdoptCheerActivity$ListAdapter$ViewHolder_ViewBinding(
      AdoptCheerActivity.ListAdapter.ViewHolder target, View source) {
    target.imageIV = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageIV'", CircleImageView.class);
    target.nickTV = Utils.findRequiredViewAsType(source, R.id.nick, "field 'nickTV'", TextView.class);
    target.dateTV = Utils.findRequiredViewAsType(source, R.id.date, "field 'dateTV'", TextView.class);
    target.msgTV = Utils.findRequiredViewAsType(source, R.id.msg, "field 'msgTV'", TextView.class);
  }

  /**
   * Nothing is released here, so the holder's fields stay set for as long as the holder lives.
   */
  @Override
  public void unbind() {
  }
}
