/*
 * Sets the title text view of an EventEntryFragment list row holder from the row view it wraps;
 * unbind leaves the field as it is.
 */
package mc.fragment.bottom;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mc.dogcat.R;

public class EventEntryFragment$ListAdapter$ViewHolder_ViewBinding implements Unbinder {

    @UiThread
    public EventEntryFragment$ListAdapter$ViewHolder_ViewBinding(EventEntryFragment.ListAdapter.ViewHolder target, View source) {

        // Throws if the row layout has no TextView with id title.
        target.titleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTV'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {

    }
}
