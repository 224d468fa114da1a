/*
 * Binds the address row holder by finding four required views in the row: the select and chat
 * layouts, and the count and nick text views. Each view is assigned to the matching holder field,
 * and a missing or wrongly typed view makes construction throw. Unbinding has nothing to release.
 */
package mc.activity.lost;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mc.dogcat.R;

public class LostPushRegiActivity$ListAdapter$ViewHolder_ViewBinding implements Unbinder {
  @UiThread
  public LostPushRegiActivity$ListAdapter$ViewHolder_ViewBinding(LostPushRegiActivity.ListAdapter.ViewHolder target,
      View source) {
    target.selectLayout = Utils.findRequiredViewAsType(source, R.id.select, "field 'selectLayout'", LinearLayout.class);
    target.chatLayout = Utils.findRequiredViewAsType(source, R.id.chat, "field 'chatLayout'", LinearLayout.class);
    target.countTV = Utils.findRequiredViewAsType(source, R.id.countText, "field 'countTV'", TextView.class);
    target.nickTV = Utils.findRequiredViewAsType(source, R.id.nick, "field 'nickTV'", TextView.class);
  }

  @Override
  public void unbind() {
    // No view references are held by this binding.
  }
}
