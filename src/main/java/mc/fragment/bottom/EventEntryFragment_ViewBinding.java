/*
 * Fills six view fields of an EventEntryFragment from its inflated layout, each looked up by
 * resource id and checked against the field's type. The fragment's ButterKnife.bind call in
 * onCreateView relies on these fields being set. unbind has an empty body, so the fields still
 * hold their views after it runs.
 */
package mc.fragment.bottom;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mc.dogcat.R;

public class EventEntryFragment_ViewBinding implements Unbinder {

    @UiThread
    public EventEntryFragment_ViewBinding(EventEntryFragment target, View source) {

        // Each lookup throws naming the field if its id is missing, so the layout must hold all
        // six ids, including dataLayout and focusVisibleLayout, which the fragment uses without
        // null checks.
        target.mListLV = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mListLV'", RecyclerView.class);
        target.mMainLayout = Utils.findRequiredViewAsType(source, R.id.mainLayout, "field 'mMainLayout'", LinearLayout.class);
        target.mNoDataLayout = Utils.findRequiredViewAsType(source, R.id.noDataLayout, "field 'mNoDataLayout'", RelativeLayout.class);
        target.mNoDataTextTV = Utils.findRequiredViewAsType(source, R.id.noDataText, "field 'mNoDataTextTV'", TextView.class);
        target.mDataLayout = Utils.findRequiredViewAsType(source, R.id.dataLayout, "field 'mDataLayout'", LinearLayout.class);
        target.mFocusVisibleLayout = Utils.findRequiredViewAsType(source, R.id.focusVisibleLayout, "field 'mFocusVisibleLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {

    }
}
