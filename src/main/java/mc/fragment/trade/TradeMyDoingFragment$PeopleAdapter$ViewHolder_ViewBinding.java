/*
 * Binds the three views of an applicant row (the select and chat containers and the nickname text)
 * into the applicant holder's fields by resource id; a missing or mistyped view stops binding with
 * an error, and unbind leaves the fields in place.
 */
package mc.fragment.trade;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mc.dogcat.R;

public class TradeMyDoingFragment$PeopleAdapter$ViewHolder_ViewBinding implements Unbinder {
  @UiThread
  public TradeMyDoingFragment$PeopleAdapter$ViewHolder_ViewBinding(
      TradeMyDoingFragment.PeopleAdapter.ViewHolder target, View source) {
    target.mSelectLayout = Utils.findRequiredViewAsType(source, R.id.select, "field 'mSelectLayout'", LinearLayout.class);
    target.mChatLayout = Utils.findRequiredViewAsType(source, R.id.chat, "field 'mChatLayout'", LinearLayout.class);
    target.mNickTV = Utils.findRequiredViewAsType(source, R.id.nick, "field 'mNickTV'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
