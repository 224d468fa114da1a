/*
 * Binds the fragment's list, main layout, empty-state layout, refresh container, no-data text and
 * one more label to the views found by layout id in the inflated screen.
 */
package mc.fragment.donation;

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

public class DonationHistoryListFargment_ViewBinding implements Unbinder {
  @UiThread
  public DonationHistoryListFargment_ViewBinding(DonationHistoryListFargment target, View source) {
    // All lookups happen in the constructor, so the fields are set as soon as the binder is built;
    // each throws if its id is missing or the view has another class, naming the quoted field.
    target.mListLV = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mListLV'", RecyclerView.class);
    target.mMainLayout = Utils.findRequiredViewAsType(source, R.id.mainLayout, "field 'mMainLayout'", LinearLayout.class);
    target.mNodataLayout = Utils.findRequiredViewAsType(source, R.id.noDataLayout, "field 'mNodataLayout'", RelativeLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mNoDataTV = Utils.findRequiredViewAsType(source, R.id.noDataText, "field 'mNoDataTV'", TextView.class);
    target.mReservTV = Utils.findRequiredViewAsType(source, R.id.reserv, "field 'mReservTV'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
