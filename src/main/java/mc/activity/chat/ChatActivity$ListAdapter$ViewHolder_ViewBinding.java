/*
 * Looks up the seven views of a chat message row by id and stores them in the message holder's
 * public fields, where the adapter later sets images, text, backgrounds and visibility.
 * ButterKnife.bind in the holder's constructor reaches this class through its binary-name suffix.
 * Each lookup is required and typed, so a row layout missing one of these ids, or holding a view
 * of another class, fails when the holder is built rather than at bind time. unbind does nothing,
 * so the holder keeps its view references.
 */
package mc.activity.chat;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mc.dogcat.R;

public class ChatActivity$ListAdapter$ViewHolder_ViewBinding implements Unbinder {
    @UiThread
    public ChatActivity$ListAdapter$ViewHolder_ViewBinding(ChatActivity.ListAdapter.ViewHolder viewHolder, View view) {
        // Both the left and the right message row layouts are bound through this constructor, so
        // each of them must define every id looked up here.
        viewHolder.mbIV = Utils.findRequiredViewAsType(view, R.id.mbImage, "field 'mbIV'", ImageView.class);
        viewHolder.nickTV = Utils.findRequiredViewAsType(view, R.id.nick, "field 'nickTV'", TextView.class);
        viewHolder.chatTV = Utils.findRequiredViewAsType(view, R.id.chat, "field 'chatTV'", TextView.class);
        viewHolder.timeTV = Utils.findRequiredViewAsType(view, R.id.time, "field 'timeTV'", TextView.class);
        viewHolder.imageIV = Utils.findRequiredViewAsType(view, R.id.image, "field 'imageIV'", ImageView.class);
        viewHolder.sendImageIV = Utils.findRequiredViewAsType(view, R.id.sendImage, "field 'sendImageIV'", ImageView.class);
        viewHolder.borderLayout = Utils.findRequiredViewAsType(view, R.id.borderLayout, "field 'borderLayout'", LinearLayout.class);
    }

  @Override
  public void unbind() {
  }
}
