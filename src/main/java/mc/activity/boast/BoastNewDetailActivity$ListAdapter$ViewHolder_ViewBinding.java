/*
 * Fills a comment row holder's eleven view fields from the row view when constructed: reply marker
 * layouts, writer layout, nickname, text, date, writer name, attached image, level badge and
 * profile picture. The adapter reads these fields while binding, so this constructor must run
 * before any bind.
 */
package mc.activity.boast;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import mc.dogcat.R;

public class BoastNewDetailActivity$ListAdapter$ViewHolder_ViewBinding implements Unbinder
{
	@UiThread
	public BoastNewDetailActivity$ListAdapter$ViewHolder_ViewBinding(final BoastNewDetailActivity.ListAdapter.ViewHolder viewHolder, final View view)
	{
		// Each lookup throws if its id is absent or the view type differs, naming the field in the
		// message.
		viewHolder.mReProfileLayout = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.reProfileLayout, "field 'mReProfileLayout'", LinearLayout.class);
		viewHolder.mReLayout = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.reLayout, "field 'mReLayout'", LinearLayout.class);
		// The layout id is writeLayout while the field is writerLayout; the quoted name follows
		// the field.
		viewHolder.writerLayout = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.writeLayout, "field 'writerLayout'", LinearLayout.class);
		viewHolder.mReNickLayout = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.reNickLayout, "field 'mReNickLayout'", LinearLayout.class);
		viewHolder.mReNickTV = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.reNick, "field 'mReNickTV'", TextView.class);
		viewHolder.titleTV = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.title, "field 'titleTV'", TextView.class);
		viewHolder.dateTV = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.date, "field 'dateTV'", TextView.class);
		viewHolder.writerTV = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.writer, "field 'writerTV'", TextView.class);
		viewHolder.imageIV = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.image, "field 'imageIV'", ImageView.class);
		viewHolder.levelIV = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.level, "field 'levelIV'", ImageView.class);
		viewHolder.profileIV = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.profile, "field 'profileIV'", ImageView.class);
	}

	/**
	 * No body, so the fields keep their views after unbind.
	 */
	@Override
	public void unbind()
	{
	}
}
