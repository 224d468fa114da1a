/*
 * Binds one shelter row to a ListAdapter.ViewHolder. The constructor finds the title, address,
 * phone and count views in the row and stores them in the holder's fields. unbind does nothing, so
 * the references stay set for as long as the holder lives.
 */
package mc.activity.center;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mc.dogcat.R;

public class CenterListActivity$ListAdapter$ViewHolder_ViewBinding implements Unbinder {
    @UiThread
    public CenterListActivity$ListAdapter$ViewHolder_ViewBinding(CenterListActivity.ListAdapter.ViewHolder target, View source) {

        target.titleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTV'", TextView.class);
        target.addrTV = Utils.findRequiredViewAsType(source, R.id.addr, "field 'addrTV'", TextView.class);
        target.tellTV = Utils.findRequiredViewAsType(source, R.id.tell, "field 'tellTV'", TextView.class);
        // The count field is bound to the view with id R.id.protect, not to an id named after the
        // field.
        target.countTV = Utils.findRequiredViewAsType(source, R.id.protect, "field 'countTV'", TextView.class);
    }

    @Override
    public void unbind() {
        // Nothing to release
    }

}
