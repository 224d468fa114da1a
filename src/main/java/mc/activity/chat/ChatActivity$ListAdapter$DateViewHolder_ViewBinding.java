/*
 * Binds the date separator holder's single text view from its inflated row by id and type, and
 * throws if the layout lacks it; unbind releases nothing.
 */
package mc.activity.chat;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mc.dogcat.R;

public class ChatActivity$ListAdapter$DateViewHolder_ViewBinding implements Unbinder {
    @UiThread
    public ChatActivity$ListAdapter$DateViewHolder_ViewBinding(ChatActivity.ListAdapter.DateViewHolder dateViewHolder, View view) {
        dateViewHolder.dateTV = Utils.findRequiredViewAsType(view, R.id.text, "field 'dateTV'", TextView.class);
    }

  @Override
  public void unbind() {
  }
}
