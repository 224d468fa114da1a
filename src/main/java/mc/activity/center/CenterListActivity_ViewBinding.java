/*
 * Binds CenterListActivity's views from a layout root and wires two clickable views to the
 * activity's click method. It keeps references to those two views so unbind can detach their
 * listeners. The constructor binds once; unbind then clears the target and listeners and may
 * succeed only once.
 */
package mc.activity.center;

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

public class CenterListActivity_ViewBinding implements Unbinder {
  /**
   * Bound target; it is set to null by unbind, which is how a second unbind call is detected.
   */
  private CenterListActivity activity;

  /**
   * Kept only so unbind can remove the listener the constructor attached.
   */
  private View backView;

  private View menuAddrView;

  @UiThread
  public CenterListActivity_ViewBinding(final CenterListActivity target, View source) {
    this.activity = target;
    // Each required lookup throws, naming the quoted field, if the id is absent or the view has
    // another type, so a layout mismatch fails at bind time.
    target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTV'", TextView.class);

    target.mListRV = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mListRV'",
        RecyclerView.class);

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'",
        SwipeRefreshLayout.class);

    target.mDataLayout = Utils.findRequiredViewAsType(source, R.id.dataLayout, "field 'mDataLayout'",
        LinearLayout.class);

    target.mNoDataLayout = Utils.findRequiredViewAsType(source, R.id.noDataLayout, "field 'mNoDataLayout'",
        RelativeLayout.class);

    View view;

    view = Utils.findRequiredView(source, R.id.back, "method 'click'");
    this.backView = view;
    // Both views route to the same target.click, which must tell them apart by the clicked view;
    // the debouncing base ignores a repeat click that arrives before it re-enables.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });

    view = Utils.findRequiredView(source, R.id.menu_addr, "method 'click'");
    this.menuAddrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CenterListActivity activity = this.activity;
    // A second unbind throws here instead of failing on the already-nulled views below.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    backView.setOnClickListener(null);
    backView = null;
    menuAddrView.setOnClickListener(null);
    menuAddrView = null;
  }
}
