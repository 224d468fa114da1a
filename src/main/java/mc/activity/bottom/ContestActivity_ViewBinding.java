/*
 * Connects a ContestActivity to its inflated views. It assigns the title, list, main, no-data and
 * refresh views by id, failing at once if any is missing or has another class. It routes clicks on
 * the back view to back() through a debouncing listener. The back view is kept only as a click
 * source, not as a field. unbind() nulls the fields, detaches the listener and may run only once.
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
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mc.dogcat.R;

public class ContestActivity_ViewBinding implements Unbinder {
  private ContestActivity target;

  /**
   * Kept only so unbind() can remove the listener installed on it.
   */
  private View backView;

  @UiThread
  public ContestActivity_ViewBinding(final ContestActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTV'", TextView.class);
    target.mListLV = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mListLV'", RecyclerView.class);
    target.mMainLayout = Utils.findRequiredViewAsType(source, R.id.mainLayout, "field 'mMainLayout'", LinearLayout.class);
    target.mNodataLayout = Utils.findRequiredViewAsType(source, R.id.noDataLayout, "field 'mNodataLayout'", RelativeLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    // The description names only the method, because no field is bound to this view.
    view = Utils.findRequiredView(source, R.id.back, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is nulled before the fields are cleared, so a repeated unbind() throws.
    ContestActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTV = null;
    target.mListLV = null;
    target.mMainLayout = null;
    target.mNodataLayout = null;
    target.mRefreshLayout = null;

    // Detaching the listener releases the anonymous handler's reference to the activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
