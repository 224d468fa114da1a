/*
 * Connects the activity's annotated fields to the views of its inflated layout and its back button
 * to back(). Each field is looked up by id under the source view and cast to its declared type,
 * and a missing or mismatched view throws with the field's name. The back button gets a debouncing
 * listener, so taps in quick succession do not run back() more than once per burst. unbind may run
 * only once: it clears the target, nulls every bound field and detaches the click listener.
 */
package mc.activity.trade;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mc.dogcat.R;

public class TradeMyListActivity_ViewBinding implements Unbinder {
  private TradeMyListActivity target;

  /**
   * Kept so unbind can detach the click listener it installed.
   */
  private View backView;

  @UiThread
  public TradeMyListActivity_ViewBinding(final TradeMyListActivity target, View source) {
    this.target = target;

    View view;
    target.mListLV = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mListLV'", RecyclerView.class);
    target.mMainLayout = Utils.findRequiredViewAsType(source, R.id.mainLayout, "field 'mMainLayout'", LinearLayout.class);
    target.mNodataLayout = Utils.findRequiredViewAsType(source, R.id.noDataLayout, "field 'mNodataLayout'", RelativeLayout.class);
    target.mNoDataTV = Utils.findRequiredViewAsType(source, R.id.noDataText, "field 'mNoDataTV'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TradeMyListActivity target = this.target;
    // A second unbind finds target already null and throws, so bindings cannot be cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListLV = null;
    target.mMainLayout = null;
    target.mNodataLayout = null;
    target.mNoDataTV = null;
    target.mRefreshLayout = null;
    target.mTitleTV = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
