/*
 * Connects BoastFragment to its layout. The constructor fills five view fields by id and wires the
 * write button to target.write. It keeps the target and the button so that unbind can clear the
 * fields and detach the listener. unbind may run only once per binding.
 */
package mc.fragment.boast;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mc.dogcat.R;

/**
 * Binds the list views of the fragment_boast layout, as its sibling fragments do, plus the write
 * button's layout; a click on the write button goes to write.
 */
public class BoastFragment_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can reach the fields, and set to null afterwards to mark the binding as
   * cleared.
   */
  private BoastFragment target;

  /**
   * The write button is stored only here, not on the target, so unbind can remove its listener.
   */
  private View writeView;

  @UiThread
  public BoastFragment_ViewBinding(final BoastFragment target, View source) {
    this.target = target;

    target.mListLV = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mListLV'", RecyclerView.class);
    target.mMainLayout = Utils.findRequiredViewAsType(source, R.id.mainLayout, "field 'mMainLayout'", LinearLayout.class);
    target.mNodataLayout = Utils.findRequiredViewAsType(source, R.id.noDataLayout, "field 'mNodataLayout'", RelativeLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mWriteLayout = Utils.findRequiredViewAsType(source, R.id.writeLayout, "field 'mWriteLayout'", LinearLayout.class);
    // The button is found without being stored in any target field. Only its click is bound.
    View view = Utils.findRequiredView(source, R.id.write, "method 'write'");
    writeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view itself is passed on to write.
        target.write(v);
      }
    });
  }

  @Override
  public void unbind() {
    BoastFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeated call hits the check above even if a later line throws.
    this.target = null;
    target.mListLV = null;
    target.mMainLayout = null;
    target.mNodataLayout = null;
    target.mRefreshLayout = null;
    target.mWriteLayout = null;
    // Detaching the listener stops the anonymous class from keeping the fragment reachable through
    // the button.
    writeView.setOnClickListener(null);
    writeView = null;
  }
}
