/*
 * Connects the gift purchase screen's layout to the fragment by finding the list, main layout,
 * no-data layout, no-data text and refresh layout by id and storing them in its fields, then
 * clears them on unbind. GiftBuyFragment reads these fields right after its ButterKnife.bind call,
 * so the binding must happen before they are used.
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

public class GiftBuyFragment_ViewBinding implements Unbinder {
  private GiftBuyFragment target;

  @UiThread
  public GiftBuyFragment_ViewBinding(GiftBuyFragment target, View source) {
    this.target = target;
    // Each lookup must find a view of the requested type under source, and the quoted field name
    // is used in the error ButterKnife raises when the id is missing.
    target.mListLV = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mListLV'", RecyclerView.class);
    target.mMainLayout = Utils.findRequiredViewAsType(source, R.id.mainLayout, "field 'mMainLayout'", LinearLayout.class);
    target.mNodataLayout = Utils.findRequiredViewAsType(source, R.id.noDataLayout, "field 'mNodataLayout'", RelativeLayout.class);
    target.mNodataTV = Utils.findRequiredViewAsType(source, R.id.noDataText, "field 'mNodataTV'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    GiftBuyFragment target = this.target;
    // A repeated unbind finds target already null and returns without touching the fragment.
    if (target == null) return;
    this.target = null;

    // Clearing every field releases the fragment's references to the views after the view is gone.
    target.mListLV = null;
    target.mMainLayout = null;
    target.mNodataLayout = null;
    target.mNodataTV = null;
    target.mRefreshLayout = null;
  }
}
