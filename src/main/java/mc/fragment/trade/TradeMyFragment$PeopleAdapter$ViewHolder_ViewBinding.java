/*
 * Binds a requester row's select area, chat area and nickname text to
 * TradeMyFragment.PeopleAdapter.ViewHolder. ButterKnife.bind finds this class by that holder's
 * binary name. A missing id, or a view of another type, throws during binding.
 */
package mc.fragment.trade;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mc.dogcat.R;

public class TradeMyFragment$PeopleAdapter$ViewHolder_ViewBinding implements Unbinder {
    @UiThread
    public TradeMyFragment$PeopleAdapter$ViewHolder_ViewBinding(TradeMyFragment.PeopleAdapter.ViewHolder target, View source) {
        target.mSelectLayout = Utils.findRequiredViewAsType(source, R.id.select, "field 'mSelectLayout'", LinearLayout.class);
        target.mChatLayout = Utils.findRequiredViewAsType(source, R.id.chat, "field 'mChatLayout'", LinearLayout.class);
        target.mNickTV = Utils.findRequiredViewAsType(source, R.id.nick, "field 'mNickTV'", TextView.class);
    }

    @Override
    public void unbind() {
        // No references are held by this binding.
    }
}
