/*
 * Fills the donation fragment's five view fields (list, main and no-data layouts, refresh layout
 * and total-point text) by id from the root view that onCreateView binds.
 */
package mc.fragment.calendar;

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

public class CalendarDonationFragment_ViewBinding implements Unbinder {
  @UiThread
  public CalendarDonationFragment_ViewBinding(CalendarDonationFragment target, View source) {
    // Each lookup throws, naming the field, if the id is absent from the layout or the view has
    // another type, so a layout change fails at bind time.
    target.mListLV = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mListLV'", RecyclerView.class);
    target.mMainLayout = Utils.findRequiredViewAsType(source, R.id.mainLayout, "field 'mMainLayout'", LinearLayout.class);
    target.mNodataLayout = Utils.findRequiredViewAsType(source, R.id.noDataLayout, "field 'mNodataLayout'", RelativeLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mTotalPointTV = Utils.findRequiredViewAsType(source, R.id.totalPoint, "field 'mTotalPointTV'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
