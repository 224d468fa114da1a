/*
 * Binds the fragment's list, main layout, empty-state layout and pull-to-refresh container to
 * views found by id in the inflated fragment view. All four are set in the constructor, and unbind
 * leaves them in place.
 */
package mc.fragment.trade;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mc.dogcat.R;

public class TradeMenuDetailFragment_ViewBinding implements Unbinder {

  /**
   * Each lookup throws if its id is missing from source or names a view of another class, so the
   * fragment layout must contain all four ids.
   */
  @UiThread
  public TradeMenuDetailFragment_ViewBinding(TradeMenuDetailFragment target, View source) {
    target.mListLV = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mListLV'", RecyclerView.class);
    target.mMainLayout = Utils.findRequiredViewAsType(source, R.id.mainLayout, "field 'mMainLayout'", LinearLayout.class);
    target.mNodataLayout = Utils.findRequiredViewAsType(source, R.id.noDataLayout, "field 'mNodataLayout'", RelativeLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {

  }
}
