/*
 * Looks up an image row's picture, outer layout and WebView in the given item view and stores them
 * on the holder; unbind has no body, so the stored references stay set.
 */
package mc.activity.boast;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import mc.dogcat.R;

public class BoastNewDetailActivity$ContentListAdapter$ImageHolder_ViewBinding implements Unbinder
{
	@UiThread
	public BoastNewDetailActivity$ContentListAdapter$ImageHolder_ViewBinding(final BoastNewDetailActivity.ContentListAdapter.ImageHolder imageHolder, final View view)
	{
		// A missing id or a view of another type makes the lookup throw.
		imageHolder.imageIV = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.image, "field 'imageIV'", ImageView.class);
		imageHolder.mainLayout = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.mainLayout, "field 'mainLayout'", LinearLayout.class);
		imageHolder.webLayout = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.webLayout, "field 'webLayout'", WebView.class);
	}

	@Override
	public void unbind()
	{
	}
}
