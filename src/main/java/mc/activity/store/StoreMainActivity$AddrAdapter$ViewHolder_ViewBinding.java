/*
 * Binds the two row views of an address-list holder by resource id, failing fast when a view is
 * missing or of another type, and keeps no state of its own afterward.
 */
package mc.activity.store;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mc.dogcat.R;

public class StoreMainActivity$AddrAdapter$ViewHolder_ViewBinding implements Unbinder {
    @UiThread
    public StoreMainActivity$AddrAdapter$ViewHolder_ViewBinding(StoreMainActivity.AddrAdapter.ViewHolder viewHolder, View view) {
        // Both lookups run in the constructor, so the holder's fields are set before any bind
        // callback reads them.
        viewHolder.layout = Utils.findRequiredViewAsType(view, R.id.layout, "field 'layout'", LinearLayout.class);
        viewHolder.nameTV = Utils.findRequiredViewAsType(view, R.id.name, "field 'nameTV'", TextView.class);
    }

    @Override
    public void unbind() {
        // No reference to the holder is kept, so there is nothing to release.
    }
}
