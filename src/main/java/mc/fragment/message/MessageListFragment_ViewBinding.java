/*
 * Fills MessageListFragment's list, data layout, empty-state layout and swipe-refresh container
 * from its root view, each looked up by id and cast to its field's type. ButterKnife.bind in
 * onCreateView reaches this class through the fragment's class name.
 */
package mc.fragment.message;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mc.dogcat.R;

public class MessageListFragment_ViewBinding implements Unbinder {
    @UiThread
    public MessageListFragment_ViewBinding(MessageListFragment target, View source) {
        target.mListLV = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mListLV'", RecyclerView.class);
        target.mDataLayout = Utils.findRequiredViewAsType(source, R.id.dataLayout, "field 'mDataLayout'", LinearLayout.class);
        target.mNoDataLayout = Utils.findRequiredViewAsType(source, R.id.noDataLayout, "field 'mNoDataLayout'", RelativeLayout.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'",SwipeRefreshLayout.class);
    }

  /**
   * Empty, so the bound fields stay set after unbind.
   */
  @Override
  public void unbind() {
  }
}
