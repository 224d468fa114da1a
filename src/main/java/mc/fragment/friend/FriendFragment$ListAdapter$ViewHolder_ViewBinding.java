/*
 * Binds the eight child views of a friend row, found by id in the inflated row, onto the fields of
 * FriendFragment.ListAdapter.ViewHolder. The constructor does all of the work, and unbind has
 * nothing to release.
 */
package mc.fragment.friend;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import mc.dogcat.R;

public class FriendFragment$ListAdapter$ViewHolder_ViewBinding implements Unbinder {
  @UiThread
  public FriendFragment$ListAdapter$ViewHolder_ViewBinding(FriendFragment.ListAdapter.ViewHolder target,
      View source) {
    // Each lookup is required: findRequiredViewAsType fails when the row layout lacks the id or
    // the view is not of the given class, and the quoted field name appears in that error.
    target.imageIV = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageIV'", CircleImageView.class);
    target.nickTV = Utils.findRequiredViewAsType(source, R.id.nick, "field 'nickTV'", TextView.class);
    target.chatIV = Utils.findRequiredViewAsType(source, R.id.chat, "field 'chatIV'", ImageView.class);
    target.clearIV = Utils.findRequiredViewAsType(source, R.id.clear, "field 'clearIV'", ImageView.class);
    target.doneIV = Utils.findRequiredViewAsType(source, R.id.done, "field 'doneIV'", ImageView.class);
    target.dateTV = Utils.findRequiredViewAsType(source, R.id.date, "field 'dateTV'", TextView.class);
    target.introTV = Utils.findRequiredViewAsType(source, R.id.intro, "field 'introTV'", TextView.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottomLayout, "field 'bottomLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
  }
}
