/*
 * Fills five view fields of a ContestFragment from its inflated layout: the constructor looks up
 * each view by resource id in the given source view and stores it in the target's matching field,
 * so all five are set once this object exists. unbind has an empty body, so the fields keep their
 * views after it runs.
 */
package mc.fragment.bottom;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mc.dogcat.R;

public class ContestFragment_ViewBinding implements Unbinder {

    @UiThread
    public ContestFragment_ViewBinding(ContestFragment target, View source) {

        // Each lookup throws an exception naming the field if the id is absent or the view is not
        // of the given class.
        target.mListLV = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mListLV'", RecyclerView.class);
        target.mMainLayout = Utils.findRequiredViewAsType(source, R.id.mainLayout, "field 'mMainLayout'", LinearLayout.class);
        target.mNodataLayout = Utils.findRequiredViewAsType(source, R.id.noDataLayout, "field 'mNodataLayout'", RelativeLayout.class);
        target.mNoDataTV = Utils.findRequiredViewAsType(source, R.id.noDataText, "field 'mNoDataTV'", TextView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {

    }
}
