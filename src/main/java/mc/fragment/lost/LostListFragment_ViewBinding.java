/*
 * Fills the list fragment's four view fields, namely the grid, main content, no-data and
 * pull-to-refresh views, from its inflated layout by resource id. ButterKnife.bind in onCreateView
 * reaches this class by its name.
 */
package mc.fragment.lost;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mc.dogcat.R;

public class LostListFragment_ViewBinding implements Unbinder {
  @UiThread
  public LostListFragment_ViewBinding(LostListFragment target, View source) {
    target.mListLV = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mListLV'", RecyclerView.class);
    target.mMainLayout = Utils.findRequiredViewAsType(source, R.id.mainLayout, "field 'mMainLayout'", LinearLayout.class);
    target.mNodataLayout = Utils.findRequiredViewAsType(source, R.id.noDataLayout, "field 'mNodataLayout'", RelativeLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
  }

  /**
   * Empty, so the bound fields keep their views after unbind.
   */
  @Override
  @CallSuper
  public void unbind() {
  }
}
