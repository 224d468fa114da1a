/*
 * Binds the fragment's four container views (the grid, the main layout, the no-data layout and the
 * refresh layout) from its root view, and clears them again on unbind. The fragment's list setup
 * and visibility switches read these fields, so those steps work only while the views are bound.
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

public class TradeCenterFragment_ViewBinding implements Unbinder {
    private TradeCenterFragment target;

    @UiThread
    public TradeCenterFragment_ViewBinding(TradeCenterFragment target, View source) {
        this.target = target;
        target.mListLV = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mListLV'", RecyclerView.class);
        target.mMainLayout = Utils.findRequiredViewAsType(source, R.id.mainLayout, "field 'mMainLayout'", LinearLayout.class);
        target.mNodataLayout = Utils.findRequiredViewAsType(source, R.id.noDataLayout, "field 'mNodataLayout'", RelativeLayout.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        TradeCenterFragment target = this.target;
        // Because target is cleared first, repeated unbind calls return immediately.
        if (target == null) return;
        this.target = null;

        target.mListLV = null;
        target.mMainLayout = null;
        target.mNodataLayout = null;
        target.mRefreshLayout = null;
    }
}
