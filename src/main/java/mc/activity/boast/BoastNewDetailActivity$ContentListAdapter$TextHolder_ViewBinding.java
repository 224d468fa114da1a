/*
 * Stores the text row's TextView on its holder at construction; unbind leaves it set.
 */
package mc.activity.boast;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import mc.dogcat.R;

public class BoastNewDetailActivity$ContentListAdapter$TextHolder_ViewBinding implements Unbinder
{
	@UiThread
	public BoastNewDetailActivity$ContentListAdapter$TextHolder_ViewBinding(final BoastNewDetailActivity.ContentListAdapter.TextHolder textHolder, final View view)
	{
		// Throws when the item view has no text id or that view is not a TextView.
		textHolder.textTV = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.text, "field 'textTV'", TextView.class);
	}

	@Override
	public void unbind()
	{
	}
}
