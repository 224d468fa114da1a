/*
 * Connects TradeAdverActivity's annotated fields and back button to its layout. The constructor
 * assigns six required views and puts a debouncing click listener on the back view that calls
 * target.back(). unbind reverses this by nulling the fields and removing the listener. A second
 * unbind call throws because the target is already cleared.
 */
package mc.activity.trade;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mc.dogcat.R;

public class TradeAdverActivity_ViewBinding implements Unbinder {
  private TradeAdverActivity target;

  private View backView;

  @UiThread
  public TradeAdverActivity_ViewBinding(final TradeAdverActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws with the named field if the id is absent from the layout or the view has
    // a different type.
    target.mListLV = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mListLV'", RecyclerView.class);
    target.mMainLayout = Utils.findRequiredViewAsType(source, R.id.mainLayout, "field 'mMainLayout'", LinearLayout.class);
    target.mNodataLayout = Utils.findRequiredViewAsType(source, R.id.noDataLayout, "field 'mNodataLayout'", RelativeLayout.class);
    target.mNoDataTV = Utils.findRequiredViewAsType(source, R.id.noDataText, "field 'mNoDataTV'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'back'");
    // Kept so unbind can detach the listener. The anonymous listener holds the activity through
    // target.
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    TradeAdverActivity target = this.target;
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
