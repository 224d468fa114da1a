/*
 * Fills the four view fields of a TempSendCommentFragment from its inflated layout: the list, the
 * main layout, the no-data layout and the refresh layout. Each lookup goes by resource id and is
 * required. A missing view, or one of another type, makes the constructor throw rather than leave
 * a null field.
 */
package mc.fragment.temp.send;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mc.dogcat.R;

public class TempSendCommentFragment_ViewBinding implements Unbinder {
  @UiThread
  public TempSendCommentFragment_ViewBinding(TempSendCommentFragment target, View source) {
    target.mListLV = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mListLV'", RecyclerView.class);
    target.mMainLayout = Utils.findRequiredViewAsType(source, R.id.mainLayout, "field 'mMainLayout'", LinearLayout.class);
    target.mNodataLayout = Utils.findRequiredViewAsType(source, R.id.noDataLayout, "field 'mNodataLayout'", RelativeLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
  }

  /**
   * Does nothing, so the target keeps its four view references after this call.
   */
  @Override
  public void unbind() {
  }
}
