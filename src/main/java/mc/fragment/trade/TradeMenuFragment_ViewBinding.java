/*
 * Assigns four views from an inflated layout to TradeMenuFragment's fields: a list, its main
 * container, a layout used when there is no data, and a pull-to-refresh wrapper. Each lookup is
 * required, so a layout that lacks any of these ids, or gives one of them another type, fails at
 * bind time.
 */
package mc.fragment.trade;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mc.dogcat.R;

public class TradeMenuFragment_ViewBinding implements Unbinder {
  @UiThread
  public TradeMenuFragment_ViewBinding(TradeMenuFragment target, View source) {
    // The quoted field name appears in the exception message when the view cannot be found or
    // cast.
    target.mListLV = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mListLV'", RecyclerView.class);
    target.mMainLayout = Utils.findRequiredViewAsType(source, R.id.mainLayout, "field 'mMainLayout'", LinearLayout.class);
    target.mNodataLayout = Utils.findRequiredViewAsType(source, R.id.noDataLayout, "field 'mNodataLayout'", RelativeLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
  }

  // Bound views are not cleared; nothing to release here.
  @Override
  public void unbind() {
  }
}
