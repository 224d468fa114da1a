/*
 * Binds and unbinds the views of a text row holder. The constructor looks up the edit box and the
 * top and bottom areas in the row's view by id, and fails if any of them is missing. unbind then
 * clears all three fields on the holder.
 */
package mc.activity.temp.receive;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mc.dogcat.R;

public class TempReceiveModifyActivity$ListAdapter$TextHolder_ViewBinding implements Unbinder {
	private TempReceiveModifyActivity.ListAdapter.TextHolder target;

	@UiThread
	public TempReceiveModifyActivity$ListAdapter$TextHolder_ViewBinding(final TempReceiveModifyActivity.ListAdapter.TextHolder target, View source) {
		this.target = target;

		View view;
		target.editET = Utils.findRequiredViewAsType(source, R.id.edit, "field 'editET'", EditText.class);
		target.topLayout = Utils.findRequiredView(source, R.id.top, "field 'topLayout'");
		view = Utils.findRequiredView(source, R.id.bottom, "field 'bottomLayout'");
		target.bottomLayout = view;
	}

	@Override
	public void unbind() {
		TempReceiveModifyActivity.ListAdapter.TextHolder target = this.target;
		// A second unbind finds target already null and throws, so each binding can be cleared
		// only once.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.editET = null;
		target.topLayout = null;
		target.bottomLayout = null;
	}
}
