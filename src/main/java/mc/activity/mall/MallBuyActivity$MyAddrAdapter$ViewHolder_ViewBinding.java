/*
 * Binds the select layout and nickname text of one saved-address row in
 * MallBuyActivity.MyAddrAdapter by resource id, each lookup required and typed; unbind does
 * nothing.
 */
package mc.activity.mall;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mc.dogcat.R;

public class MallBuyActivity$MyAddrAdapter$ViewHolder_ViewBinding implements Unbinder {
    @UiThread
    public MallBuyActivity$MyAddrAdapter$ViewHolder_ViewBinding(MallBuyActivity.MyAddrAdapter.ViewHolder target, View source) {
        target.mSelectLayout = Utils.findRequiredViewAsType(source, R.id.select, "field 'mSelectLayout'", LinearLayout.class);
        target.mNickTV = Utils.findRequiredViewAsType(source, R.id.nick, "field 'mNickTV'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
