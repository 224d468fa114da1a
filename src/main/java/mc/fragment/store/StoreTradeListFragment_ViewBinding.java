/*
 * Fills the fragment's list, main layout, no-data layout and refresh layout fields by resource ID
 * when ButterKnife.bind runs in onCreateView, and nulls them on unbind. Each lookup throws when a
 * view is missing or has another type, so fragment_store_trade must contain all four IDs.
 */
package mc.fragment.store;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mc.dogcat.R;

public class StoreTradeListFragment_ViewBinding implements Unbinder {
   private StoreTradeListFragment target;

   @UiThread
   public StoreTradeListFragment_ViewBinding(StoreTradeListFragment target, View source) {
      this.target = target;
      target.mListLV = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mListLV'", RecyclerView.class);
      target.mMainLayout = Utils.findRequiredViewAsType(source, R.id.mainLayout, "field 'mMainLayout'", LinearLayout.class);
      target.mNodataLayout = Utils.findRequiredViewAsType(source, R.id.noDataLayout, "field 'mNodataLayout'", RelativeLayout.class);
      target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
   }

   @Override
   public void unbind() {
      StoreTradeListFragment target = this.target;
      if (target == null) return;
      this.target = null;
      target.mListLV = null;
      target.mMainLayout = null;
      target.mNodataLayout = null;
      target.mRefreshLayout = null;
   }
}
