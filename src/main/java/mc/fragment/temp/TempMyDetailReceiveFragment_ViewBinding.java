/*
 * Binds the four view fields that TempMyDetailReceiveFragment declares: a RecyclerView, a
 * LinearLayout, a RelativeLayout and a SwipeRefreshLayout. Each is looked up by id in the inflated
 * view and written directly into the fragment's field. A missing id or a view of another type
 * makes ButterKnife's lookup fail, with the field name in the message.
 */
package mc.fragment.temp;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mc.dogcat.R;

public class TempMyDetailReceiveFragment_ViewBinding implements Unbinder {
    @UiThread
    public TempMyDetailReceiveFragment_ViewBinding(TempMyDetailReceiveFragment target, View source) {
        target.mListLV = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mListLV'", RecyclerView.class);
        target.mMainLayout = Utils.findRequiredViewAsType(source, R.id.mainLayout, "field 'mMainLayout'", LinearLayout.class);
        target.mNodataLayout = Utils.findRequiredViewAsType(source, R.id.noDataLayout, "field 'mNodataLayout'", RelativeLayout.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    }

    /**
     * Leaves all four fields set after unbind.
     */
    @Override
    public void unbind() {

    }
}
