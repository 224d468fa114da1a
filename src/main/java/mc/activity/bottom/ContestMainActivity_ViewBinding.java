/*
 * Binds five views of a ContestMainActivity layout (list, main and no-data layouts, no-data text,
 * refresh layout) into the activity's fields and clears them again. The constructor looks each
 * view up by id under the given source view. ButterKnife's required lookups throw if an id is
 * absent or the view has another type. unbind nulls the same fields and may run only once.
 */
package mc.activity.bottom;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mc.dogcat.R;

public class ContestMainActivity_ViewBinding implements Unbinder {
  private ContestMainActivity target;

  @UiThread
  public ContestMainActivity_ViewBinding(ContestMainActivity target, View source) {
    this.target = target;

    // The quoted field name is used only in the error message when this lookup fails.
    target.mListLV = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mListLV'", RecyclerView.class);
    target.mMainLayout = Utils.findRequiredViewAsType(source, R.id.mainLayout, "field 'mMainLayout'", LinearLayout.class);
    target.mNodataLayout = Utils.findRequiredViewAsType(source, R.id.noDataLayout, "field 'mNodataLayout'", RelativeLayout.class);
    target.mNoDataTV = Utils.findRequiredViewAsType(source, R.id.noDataText, "field 'mNoDataTV'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContestMainActivity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListLV = null;
    target.mMainLayout = null;
    target.mNodataLayout = null;
    target.mNoDataTV = null;
    target.mRefreshLayout = null;
  }
}
