/*
 * Binds the three views of a requester row (the select button, the chat button and the nickname)
 * into the people-list holder by resource id. unbind() releases them. As in the other binder, the
 * stored target is cleared before the fields, so only the first unbind() has any effect.
 */
package mc.fragment.trade;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mc.dogcat.R;

public class TradeMyReceiveFragment$PeopleAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TradeMyReceiveFragment.PeopleAdapter.ViewHolder target;

  @UiThread
  public TradeMyReceiveFragment$PeopleAdapter$ViewHolder_ViewBinding(TradeMyReceiveFragment.PeopleAdapter.ViewHolder target,
      View source) {
    // Held only so that unbind() can null the same holder's fields later.
    this.target = target;

    target.mSelectLayout = Utils.findRequiredViewAsType(source, R.id.select, "field 'mSelectLayout'", LinearLayout.class);
    target.mChatLayout = Utils.findRequiredViewAsType(source, R.id.chat, "field 'mChatLayout'", LinearLayout.class);
    target.mNickTV = Utils.findRequiredViewAsType(source, R.id.nick, "field 'mNickTV'", TextView.class);
  }

  @Override
  public void unbind() {
    // Clearing the stored target before the fields makes any later unbind() call return at the
    // null check.
    TradeMyReceiveFragment.PeopleAdapter.ViewHolder target = this.target;
    if (target == null) return;
    this.target = null;

    target.mSelectLayout = null;
    target.mChatLayout = null;
    target.mNickTV = null;
  }
}
