/*
 * Connects LostPushActivity to its layout. The constructor finds six views by id, stores them in
 * the activity's fields, and wires the dummy and back views to the activity's dummy() and back()
 * through DebouncingOnClickListener. Each required lookup throws if the view is missing or of
 * another type. unbind clears the stored target first, so a second call throws
 * IllegalStateException; it then nulls the activity's view fields and removes both click
 * listeners.
 */
package mc.activity.lost;

import android.view.View;
import android.widget.ImageButton;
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

public class LostPushActivity_ViewBinding implements Unbinder {
  private LostPushActivity target;

  /**
   * Kept only so unbind can detach the click listener.
   */
  private View dummyView;

  private View backView;

  @UiThread
  public LostPushActivity_ViewBinding(final LostPushActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTV'", TextView.class);
    target.mListLV = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mListLV'", RecyclerView.class);
    target.mMainLayout = Utils.findRequiredViewAsType(source, R.id.mainLayout, "field 'mMainLayout'", LinearLayout.class);
    target.mNodataLayout = Utils.findRequiredViewAsType(source, R.id.noDataLayout, "field 'mNodataLayout'", RelativeLayout.class);
    target.mNoDataTV = Utils.findRequiredViewAsType(source, R.id.noDataText, "field 'mNoDataTV'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    // The dummy view is both the mAddIB field and a click target, so it is found once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.dummy, "field 'mAddIB' and method 'dummy'");
    target.mAddIB = Utils.castView(view, R.id.dummy, "field 'mAddIB'", ImageButton.class);
    dummyView = view;
    // The debouncing listener collapses rapid repeated taps into a single dummy() call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.dummy();
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LostPushActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTV = null;
    target.mListLV = null;
    target.mMainLayout = null;
    target.mNodataLayout = null;
    target.mNoDataTV = null;
    target.mRefreshLayout = null;
    target.mAddIB = null;

    dummyView.setOnClickListener(null);
    dummyView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
