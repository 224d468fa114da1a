/*
 * Binds one row of the region dialog to an AddrAdapter.ViewHolder. The constructor looks up the
 * row's layout and name views and stores them in the holder's fields. unbind does nothing, so
 * those fields stay set.
 */
package mc.activity.center;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mc.dogcat.R;

public class CenterListActivity$AddrAdapter$ViewHolder_ViewBinding implements Unbinder {
    @UiThread
    public CenterListActivity$AddrAdapter$ViewHolder_ViewBinding(CenterListActivity.AddrAdapter.ViewHolder target, View source) {

        // findRequiredViewAsType fails when the id is missing or has another view type. The quoted
        // field name only labels that error.
        target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
        target.nameTV = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameTV'", TextView.class);
    }

    @Override
    public void unbind() {
        // Nothing to release
    }

}
