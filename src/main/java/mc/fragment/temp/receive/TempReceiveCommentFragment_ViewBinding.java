/*
 * Assigns four view fields of the comment fragment: a list, a main layout, a no-data layout and a
 * refresh layout. It finds each one by resource id in the given view and casts it to its widget
 * type.
 */
package mc.fragment.temp.receive;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mc.dogcat.R;

public class TempReceiveCommentFragment_ViewBinding implements Unbinder {
  @UiThread
  public TempReceiveCommentFragment_ViewBinding(TempReceiveCommentFragment target, View source) {
    // Each lookup fails at once with an error naming the field if the layout lacks that id.
    target.mListLV = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mListLV'", RecyclerView.class);
    target.mMainLayout = Utils.findRequiredViewAsType(source, R.id.mainLayout, "field 'mMainLayout'", LinearLayout.class);
    target.mNodataLayout = Utils.findRequiredViewAsType(source, R.id.noDataLayout, "field 'mNodataLayout'", RelativeLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
  }

  /**
   * Does nothing, so the bound fields stay set after unbinding.
   */
  public void unbind() {
  }
}
