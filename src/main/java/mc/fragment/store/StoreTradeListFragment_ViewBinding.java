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

/**
 * Binds the fragment's four views. After unbind, mListLV is null, and requestTradeList's onSuccess
 * checks for that before touching the list.
 */
public class StoreTradeListFragment_ViewBinding implements Unbinder {
   private StoreTradeListFragment target;

   @UiThread
   public StoreTradeListFragment_ViewBinding(StoreTradeListFragment fragment, View view) {
      this.target = fragment;
      fragment.mListLV = Utils.findRequiredViewAsType(view, R.id.listView, "field 'mListLV'", RecyclerView.class);
      fragment.mMainLayout = Utils.findRequiredViewAsType(view, R.id.mainLayout, "field 'mMainLayout'", LinearLayout.class);
      fragment.mNodataLayout = Utils.findRequiredViewAsType(view, R.id.noDataLayout, "field 'mNodataLayout'", RelativeLayout.class);
      fragment.mRefreshLayout = Utils.findRequiredViewAsType(view, R.id.refreshLayout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
   }

   @Override
   public void unbind() {
      StoreTradeListFragment fragment = this.target;
      // A repeated unbind does nothing.
      if (fragment == null) return;
      this.target = null;
      fragment.mListLV = null;
      fragment.mMainLayout = null;
      fragment.mNodataLayout = null;
      fragment.mRefreshLayout = null;
   }
}
