/*
 * Binds the adoption list screen's title, list, layouts, refresh view and no-data text into the
 * activity's fields, and wires the back view to the activity's back method. The constructor needs
 * the content view to be set already. unbind reverses the work once: it clears the fields and
 * detaches the click listener, and a second call finds target already null and returns.
 */
package mc.activity.adopt;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mc.dogcat.R;

public class AdoptListActivity_ViewBinding implements Unbinder {

    private AdoptListActivity target;

    /**
     * Kept only so that unbind can remove its click listener.
     */
    private View viewBack;

    @UiThread
    public AdoptListActivity_ViewBinding(final AdoptListActivity target, View source) {
        this.target = target;

        target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTV'", TextView.class);
        target.mListLV = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mListLV'", RecyclerView.class);
        target.mMainLayout = Utils.findRequiredViewAsType(source, R.id.mainLayout, "field 'mMainLayout'", LinearLayout.class);
        target.mNodataLayout = Utils.findRequiredViewAsType(source, R.id.noDataLayout, "field 'mNodataLayout'", RelativeLayout.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
        target.mNoDataTV = Utils.findRequiredViewAsType(source, R.id.noDataText, "field 'mNoDataTV'", TextView.class);
        viewBack = Utils.findRequiredView(source, R.id.back, "method 'back'");
        // The click goes through Butter Knife's debouncing listener, whose doClick forwards to
        // target.back().
        viewBack.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.back();

            }
        });

    }

    @Override
    public void unbind() {
        AdoptListActivity target = this.target;
        if (target == null) {
            return;
        }
        // Clearing target first makes any later unbind call a no-op.
        this.target = null;

        target.mTitleTV = null;
        target.mListLV = null;
        target.mMainLayout = null;
        target.mNodataLayout = null;
        target.mRefreshLayout = null;
        target.mNoDataTV = null;

        // Removing the listener drops the back view's link to this binding and, through it, to the
        // activity.
        if (viewBack != null) {
            viewBack.setOnClickListener(null);
            viewBack = null;
        }
    }

}
