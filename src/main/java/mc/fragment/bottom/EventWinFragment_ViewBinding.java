/*
 * Runs when ButterKnife.bind is called on the fragment and its inflated layout. It assigns each
 * bound field the view with the matching id. Any missing id, or a view of the wrong type, throws
 * an exception before the fragment uses its fields.
 */
package mc.fragment.bottom;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mc.dogcat.R;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class EventWinFragment_ViewBinding implements Unbinder {

	@UiThread
	public EventWinFragment_ViewBinding(EventWinFragment target, View source) {
		// Every id looked up here must exist in the layout inflated by onCreateView, because each
		// lookup is required.
		target.mListLV = Utils.findRequiredViewAsType(source, R.id.listView, "field \'mListLV\'", RecyclerView.class);
		target.mMPB = Utils.findRequiredViewAsType(source, R.id.pb, "field \'mMPB\'", MaterialProgressBar.class);
		target.mMainLayout = Utils.findRequiredViewAsType(source, R.id.mainLayout, "field \'mMainLayout\'", LinearLayout.class);
		target.mNoDataLayout = Utils.findRequiredViewAsType(source, R.id.noDataLayout, "field \'mNoDataLayout\'", RelativeLayout.class);
		target.mNoDataTextTV = Utils.findRequiredViewAsType(source, R.id.noDataText, "field \'mNoDataTextTV\'", TextView.class);
		target.mDataLayout = Utils.findRequiredViewAsType(source, R.id.dataLayout, "field \'mDataLayout\'", LinearLayout.class);
		target.mFocusVisibleLayout = Utils.findRequiredViewAsType(source, R.id.focusVisibleLayout, "field \'mFocusVisibleLayout\'", LinearLayout.class);
	}

	@Override
	public void unbind() {
		// Nothing to release.
	}
}
