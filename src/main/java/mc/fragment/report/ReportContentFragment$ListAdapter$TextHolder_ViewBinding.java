/*
 * Binds the text view of one text row in the report list to its holder's field, and unbind clears
 * that field so the holder stops referencing the view.
 */
package mc.fragment.report;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mc.dogcat.R;

public class ReportContentFragment$ListAdapter$TextHolder_ViewBinding implements Unbinder {
	private ReportContentFragment.ListAdapter.TextHolder target;

	@UiThread
	public ReportContentFragment$ListAdapter$TextHolder_ViewBinding(
		ReportContentFragment.ListAdapter.TextHolder target, View source) {
		this.target = target;

		// The lookup throws an exception naming field 'textTV' if the row layout has no view with
		// this id.
		target.textTV = Utils.findRequiredViewAsType(source, R.id.text, "field 'textTV'", TextView.class);
	}

	@Override
	public void unbind() {
		ReportContentFragment.ListAdapter.TextHolder target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.textTV = null;
	}
}
