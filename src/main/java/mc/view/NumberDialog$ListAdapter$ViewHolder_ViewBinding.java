/*
 * Binds the view with id num as a TextView into the row holder's numTV field when the holder is
 * built, and unbinding does nothing.
 */
package mc.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mc.dogcat.R;

public class NumberDialog$ListAdapter$ViewHolder_ViewBinding implements Unbinder {
    @UiThread
    public NumberDialog$ListAdapter$ViewHolder_ViewBinding(NumberDialog.ListAdapter.ViewHolder target, View source) {
        // The required lookup fails with an error naming field numTV if the row layout lacks that
        // view.
        target.numTV = Utils.findRequiredViewAsType(source, R.id.num, "field 'numTV'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
