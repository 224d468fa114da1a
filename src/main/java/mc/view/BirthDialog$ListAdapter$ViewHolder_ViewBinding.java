/*
 * Binds the num TextView of a BirthDialog list row to the holder's numTV field when
 * ButterKnife.bind runs; unbind does nothing, so the field stays set.
 */
package mc.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mc.dogcat.R;

public class BirthDialog$ListAdapter$ViewHolder_ViewBinding
		implements Unbinder {
	@UiThread

	public BirthDialog$ListAdapter$ViewHolder_ViewBinding(BirthDialog.ListAdapter.ViewHolder target
			, View source) {
		target.numTV = Utils.findRequiredViewAsType(source, R.id.num, "field 'numTV'", TextView.class);
	}

	@Override
	public void unbind() {
	}
}
