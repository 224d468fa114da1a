/*
 * Binds the fragment's list, main layout, empty-state layout and swipe-refresh container from its
 * inflated view by resource id.
 */
package mc.fragment.tip;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mc.dogcat.R;

public class HoneyTipFragment_ViewBinding implements Unbinder {
  @UiThread
  public HoneyTipFragment_ViewBinding(final HoneyTipFragment target, View source) {
        // All four lookups are required. A missing id or a wrong class throws with the field's
        // name before onCreateView goes on to load data.
        target.mListLV = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mListLV'", RecyclerView.class);
        target.mMainLayout = Utils.findRequiredViewAsType(source, R.id.mainLayout, "field 'mMainLayout'", LinearLayout.class);
        target.mNodataLayout = Utils.findRequiredViewAsType(source, R.id.noDataLayout, "field 'mNodataLayout'", RelativeLayout.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);  }

  @Override
  @CallSuper public void unbind() {
        }
    }
