/*
 * Looks up the select area, chat area and nick text of one requester row by id and assigns them to
 * PeopleAdapter.ViewHolder. All three views must exist in the row layout with the given types.
 */
package mc.fragment.trade;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mc.dogcat.R;

public class TradeMyCompleteFragment$PeopleAdapter$ViewHolder_ViewBinding implements Unbinder {
  @UiThread
  public TradeMyCompleteFragment$PeopleAdapter$ViewHolder_ViewBinding(
      TradeMyCompleteFragment.PeopleAdapter.ViewHolder target, View source) {
    // The two areas are LinearLayouts that the holder later makes clickable.
    target.mSelectLayout = Utils.findRequiredViewAsType(source, R.id.select, "field 'mSelectLayout'", LinearLayout.class);
    target.mChatLayout = Utils.findRequiredViewAsType(source, R.id.chat, "field 'mChatLayout'", LinearLayout.class);
    target.mNickTV = Utils.findRequiredViewAsType(source, R.id.nick, "field 'mNickTV'", TextView.class);
  }

  // No reference to the target is kept, so there is nothing to release.
  @Override
  public void unbind() {
  }
}
