/*
 * Fills the fragment's list, main layout, no-data layout and pull-to-refresh fields from its
 * inflated view, and clears them on unbind. ButterKnife.bind(this, view) in the fragment's
 * onCreateView creates this binding.
 */
package mc.fragment.trade;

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

public class TradeMyFavoriteFragment_ViewBinding implements Unbinder {
  private TradeMyFavoriteFragment target;

  @UiThread
  public TradeMyFavoriteFragment_ViewBinding(TradeMyFavoriteFragment target, View source) {
    this.target = target;

    // Each id must exist in the fragment layout with the stated view type, or binding throws an
    // exception naming the quoted field.
    target.mListLV = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mListLV'", RecyclerView.class);
    target.mMainLayout = Utils.findRequiredViewAsType(source, R.id.mainLayout, "field 'mMainLayout'", LinearLayout.class);
    target.mNodataLayout = Utils.findRequiredViewAsType(source, R.id.noDataLayout, "field 'mNodataLayout'", RelativeLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TradeMyFavoriteFragment target = this.target;
    // unbind can run once per binding. After it the target reference is null, and a repeat call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the four fields lets the fragment drop its references to the views.
    target.mListLV = null;
    target.mMainLayout = null;
    target.mNodataLayout = null;
    target.mRefreshLayout = null;
  }
}
