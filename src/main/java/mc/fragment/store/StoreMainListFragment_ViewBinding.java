/*
 * Connects the fragment's five layout fields (frame, list, main layout, no-data layout, refresh
 * layout) to views found by id in the fragment's root view. Each lookup throws if the view is
 * missing or has the wrong type. unbind nulls all five fields and may run only once.
 */
package mc.fragment.store;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mc.dogcat.R;

public class StoreMainListFragment_ViewBinding implements Unbinder {
  private StoreMainListFragment target;

  @UiThread
  public StoreMainListFragment_ViewBinding(StoreMainListFragment target, View source) {
    this.target = target;

    // All five lookups run here in the constructor, so the fragment's views are usable right after
    // binding and before any request callback touches them.
    target.mMainFrameLayout = Utils.findRequiredViewAsType(source, R.id.mainFrameLayout, "field 'mMainFrameLayout'", FrameLayout.class);
    target.mListLV = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mListLV'", RecyclerView.class);
    target.mMainLayout = Utils.findRequiredViewAsType(source, R.id.mainLayout, "field 'mMainLayout'", LinearLayout.class);
    target.mNodataLayout = Utils.findRequiredViewAsType(source, R.id.noDataLayout, "field 'mNodataLayout'", RelativeLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreMainListFragment target = this.target;
    // Holding target in a local and nulling the field first makes a repeated unbind throw instead
    // of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMainFrameLayout = null;
    target.mListLV = null;
    target.mMainLayout = null;
    target.mNodataLayout = null;
    target.mRefreshLayout = null;
  }
}
