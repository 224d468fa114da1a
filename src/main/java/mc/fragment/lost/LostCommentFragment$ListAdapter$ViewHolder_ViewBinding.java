/*
 * Looks up, by id within one comment row view, the eleven layouts, text views and image views that
 * LostCommentFragment.ListAdapter.ViewHolder uses, and stores each in the holder's matching public
 * field. ButterKnife.bind in the holder's constructor reaches this class, so these fields are set
 * before that constructor goes on to size and wire them.
 */
package mc.fragment.lost;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mc.dogcat.R;

public class LostCommentFragment$ListAdapter$ViewHolder_ViewBinding implements Unbinder {
  @UiThread
  public LostCommentFragment$ListAdapter$ViewHolder_ViewBinding(
      LostCommentFragment.ListAdapter.ViewHolder target, View source) {
    // Each lookup throws if the id is absent or the view has another type, and the quoted field
    // name goes into the message, so a broken row layout shows up as soon as a row is built.
    target.mReProfileLayout = Utils.findRequiredViewAsType(source, R.id.reProfileLayout, "field 'mReProfileLayout'", LinearLayout.class);
    target.mReLayout = Utils.findRequiredViewAsType(source, R.id.reLayout, "field 'mReLayout'", LinearLayout.class);
    target.writerLayout = Utils.findRequiredViewAsType(source, R.id.writeLayout, "field 'writerLayout'", LinearLayout.class);
    target.mReNickLayout = Utils.findRequiredViewAsType(source, R.id.reNickLayout, "field 'mReNickLayout'", LinearLayout.class);
    target.mReNickTV = Utils.findRequiredViewAsType(source, R.id.reNick, "field 'mReNickTV'", TextView.class);
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTV'", TextView.class);
    target.dateTV = Utils.findRequiredViewAsType(source, R.id.date, "field 'dateTV'", TextView.class);
    target.writerTV = Utils.findRequiredViewAsType(source, R.id.writer, "field 'writerTV'", TextView.class);
    target.imageIV = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageIV'", ImageView.class);
    target.profileIV = Utils.findRequiredViewAsType(source, R.id.profile, "field 'profileIV'", ImageView.class);
    target.levelIV = Utils.findRequiredViewAsType(source, R.id.level, "field 'levelIV'", ImageView.class);
  }

  /**
   * Nothing is released here, so the holder keeps its view fields after unbind.
   */
  @Override
  @CallSuper
  public void unbind() {
  }
}
