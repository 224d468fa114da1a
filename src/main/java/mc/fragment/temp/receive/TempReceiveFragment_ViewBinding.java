/*
 * Fills the fragment's four view fields, the list, the main and empty-state layouts and the swipe
 * container, by looking up each id under the inflated view. findRequiredViewAsType throws if any
 * is missing or has another type, so binding either completes or fails.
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

public class TempReceiveFragment_ViewBinding implements Unbinder {
  @UiThread
  public TempReceiveFragment_ViewBinding(TempReceiveFragment target, View source) {
    target.mListLV = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mListLV'", RecyclerView.class);
    target.mMainLayout = Utils.findRequiredViewAsType(source, R.id.mainLayout, "field 'mMainLayout'", LinearLayout.class);
    target.mNodataLayout = Utils.findRequiredViewAsType(source, R.id.noDataLayout, "field 'mNodataLayout'", RelativeLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
  }

  /**
   * Has nothing to release, because the constructor keeps no reference to the fragment or its
   * views.
   */
  @Override
  public void unbind() {
  }
}
