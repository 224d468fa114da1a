/*
 * Binds four views of UsedCommentFragment from its inflated layout: a RecyclerView, a
 * LinearLayout, a RelativeLayout and a SwipeRefreshLayout. Each is required by id and type, so
 * binding throws if any one is missing or of another type.
 */
package mc.fragment.used;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mc.dogcat.R;

public class UsedCommentFragment_ViewBinding implements Unbinder {
    @UiThread
    public UsedCommentFragment_ViewBinding(UsedCommentFragment target, View source) {
        target.mListLV = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mListLV'", RecyclerView.class);
        target.mMainLayout = Utils.findRequiredViewAsType(source, R.id.mainLayout, "field 'mMainLayout'", LinearLayout.class);
        target.mNodataLayout = Utils.findRequiredViewAsType(source, R.id.noDataLayout, "field 'mNodataLayout'", RelativeLayout.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    }

  /**
   * Nothing is released here, so the four fields keep their view references.
   */
  @Override
  public void unbind() {
  }
}
