/*
 * Assigns the fragment's five bound views from its inflated layout when ButterKnife.bind runs in
 * onCreateView. Any id that is missing, or that belongs to another view type, throws an error
 * naming the field, so all five views must exist in that layout.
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

public class DonationContentFragment_ViewBinding implements Unbinder {
  @UiThread
  public DonationContentFragment_ViewBinding(DonationContentFragment target, View source) {
    target.mListLV = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mListLV'", RecyclerView.class);
    target.mMainLayout = Utils.findRequiredViewAsType(source, R.id.mainLayout, "field 'mMainLayout'", LinearLayout.class);
    target.mNodataLayout = Utils.findRequiredViewAsType(source, R.id.noDataLayout, "field 'mNodataLayout'", RelativeLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mNoDataTV = Utils.findRequiredViewAsType(source, R.id.noDataText, "field 'mNoDataTV'", TextView.class);
  }

  /**
   * Clears nothing, so the fragment's view fields keep their references after unbinding.
   */
  @Override
  public void unbind() {
  }
}
