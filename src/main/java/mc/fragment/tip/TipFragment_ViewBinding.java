/*
 * Fills the fragment's list view, main layout, no-data layout and refresh layout from its inflated
 * view, finding each by id and checking its type. ButterKnife.bind in onCreateView finds this
 * class by the fragment's class name plus _ViewBinding. A missing id fails with an exception.
 */
package mc.fragment.tip;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mc.dogcat.R;

public class TipFragment_ViewBinding implements Unbinder {
  @UiThread
  public TipFragment_ViewBinding(TipFragment target, View source) {
    target.mListLV = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mListLV'", RecyclerView.class);
    target.mMainLayout = Utils.findRequiredViewAsType(source, R.id.mainLayout, "field 'mMainLayout'", LinearLayout.class);
    target.mNodataLayout = Utils.findRequiredViewAsType(source, R.id.noDataLayout, "field 'mNodataLayout'", RelativeLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
  }

  /**
   * Nothing is released here, so the fragment keeps these view references.
   */
  @Override
  public void unbind() {
  }
}
