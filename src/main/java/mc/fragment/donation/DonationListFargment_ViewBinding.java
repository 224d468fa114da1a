/*
 * Binds the fragment's views. The constructor finds the list, main and no-data layouts, refresh
 * layout and two text views in the inflated content and assigns them to the fragment's fields; the
 * lookup fails if any id is missing or has another type. unbind nulls every field and returns at
 * once on a second call. ButterKnife.bind in onCreateView runs this constructor.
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

public class DonationListFargment_ViewBinding implements Unbinder {
  private DonationListFargment target;

  @UiThread
  public DonationListFargment_ViewBinding(DonationListFargment target, View source) {
    this.target = target;
    // Each lookup takes the view id, a description used in the error message, and the expected
    // view class.
    target.mListLV = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mListLV'", RecyclerView.class);
    target.mMainLayout = Utils.findRequiredViewAsType(source, R.id.mainLayout, "field 'mMainLayout'", LinearLayout.class);
    target.mNodataLayout = Utils.findRequiredViewAsType(source, R.id.noDataLayout, "field 'mNodataLayout'", RelativeLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mNoDataTV = Utils.findRequiredViewAsType(source, R.id.noDataText, "field 'mNoDataTV'", TextView.class);
    target.mReservTV = Utils.findRequiredViewAsType(source, R.id.reserv, "field 'mReservTV'", TextView.class);
  }

  @Override
  public void unbind() {
    DonationListFargment target = this.target;
    // The target is cleared on the first call, so later calls leave the fragment's fields
    // untouched.
    if (target == null) return;
    this.target = null;
    target.mListLV = null;
    target.mMainLayout = null;
    target.mNodataLayout = null;
    target.mRefreshLayout = null;
    target.mNoDataTV = null;
    target.mReservTV = null;
  }
}
