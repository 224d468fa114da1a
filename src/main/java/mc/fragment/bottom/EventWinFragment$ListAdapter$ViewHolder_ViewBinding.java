/*
 * Fills the title TextView field of one event list row holder from that row's inflated view.
 * ButterKnife.bind in the holder's constructor creates this binding.
 */
package mc.fragment.bottom;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mc.dogcat.R;

public class EventWinFragment$ListAdapter$ViewHolder_ViewBinding implements Unbinder {

	@UiThread
	public EventWinFragment$ListAdapter$ViewHolder_ViewBinding(EventWinFragment.ListAdapter.ViewHolder target, View source) {
		// The lookup fails with an exception if the row layout has no R.id.title or that view is
		// not a TextView.
		target.titleTV = Utils.findRequiredViewAsType(source, R.id.title, "field \'titleTV\'", TextView.class);
	}

	@Override
	public void unbind() {
		// Nothing to release.
	}
}
