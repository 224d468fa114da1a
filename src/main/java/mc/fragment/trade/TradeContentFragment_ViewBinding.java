/*
 * Finds four required views by id in the given root view and assigns them to the content
 * fragment's list, main layout, no-data layout and refresh layout fields. Each lookup fails at
 * bind time if the id is missing or the view has another type.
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

public class TradeContentFragment_ViewBinding implements Unbinder {
  @UiThread
  public TradeContentFragment_ViewBinding(TradeContentFragment target, View source) {
    target.mListLV = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mListLV'", RecyclerView.class);
    target.mMainLayout = Utils.findRequiredViewAsType(source, R.id.mainLayout, "field 'mMainLayout'", LinearLayout.class);
    target.mNodataLayout = Utils.findRequiredViewAsType(source, R.id.noDataLayout, "field 'mNodataLayout'", RelativeLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
  }

  /**
   * Nothing is cleared here, so the fragment keeps its view references after unbinding.
   */
  @Override
  public void unbind() {
  }
}
