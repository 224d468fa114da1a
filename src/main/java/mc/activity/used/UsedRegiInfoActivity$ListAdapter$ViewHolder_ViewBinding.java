/*
 * Connects a category-row view holder to its layout. The constructor looks up the required name
 * text view in the row and assigns it to the holder's field, and unbinding does nothing.
 */
package mc.activity.used;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mc.dogcat.R;

public class UsedRegiInfoActivity$ListAdapter$ViewHolder_ViewBinding implements Unbinder {
    @UiThread
    public UsedRegiInfoActivity$ListAdapter$ViewHolder_ViewBinding(UsedRegiInfoActivity.ListAdapter.ViewHolder target, View source) {
        target.nameTV = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameTV'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
