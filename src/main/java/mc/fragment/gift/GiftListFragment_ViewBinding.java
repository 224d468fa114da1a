/*
 * Looks up the grid, main layout, no-data layout, swipe-refresh container and no-data text views
 * by id and assigns them to the fragment's fields, meeting ButterKnife's Unbinder contract so
 * ButterKnife.bind in onCreateView can fill them.
 */
package mc.fragment.gift;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mc.dogcat.R;

public class GiftListFragment_ViewBinding implements Unbinder {
  @UiThread
  public GiftListFragment_ViewBinding(GiftListFragment target, View source) {
    // Each lookup throws if the id is absent from the fragment's view or the view has another
    // type, and the quoted field name appears in that exception's message.
    target.mListLV = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mListLV'", RecyclerView.class);
    target.mMainLayout = Utils.findRequiredViewAsType(source, R.id.mainLayout, "field 'mMainLayout'", LinearLayout.class);
    target.mNodataLayout = Utils.findRequiredViewAsType(source, R.id.noDataLayout, "field 'mNodataLayout'", RelativeLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mNoDataTV = Utils.findRequiredViewAsType(source, R.id.noDataText, "field 'mNoDataTV'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
