/*
 * Connects SaveActivity to its layout. The constructor looks up five required views into the
 * activity's fields and wires clicks on the back view to target.back() through a debouncing
 * listener. unbind reverses this by clearing the fields and the click listener, and it may run
 * only once.
 */
package mc.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mc.dogcat.R;

public class SaveActivity_ViewBinding implements Unbinder {
  private SaveActivity target;

  private View backView;

  @UiThread
  public SaveActivity_ViewBinding(final SaveActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTV'", TextView.class);
    target.mListLV = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mListLV'", RecyclerView.class);
    target.mNoDataLayout = Utils.findRequiredViewAsType(source, R.id.noDataLayout, "field 'mNoDataLayout'", RelativeLayout.class);
    target.mTotalLayout = Utils.findRequiredViewAsType(source, R.id.totalLayout, "field 'mTotalLayout'", LinearLayout.class);
    target.mTotalPointTV = Utils.findRequiredViewAsType(source, R.id.totalPoint, "field 'mTotalPointTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'back'");
    backView = view;
    // The debouncing listener suppresses rapid repeat clicks, so a burst of taps calls back() only
    // once.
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
    SaveActivity target = this.target;
    // A second unbind throws, because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTV = null;
    target.mListLV = null;
    target.mNoDataLayout = null;
    target.mTotalLayout = null;
    target.mTotalPointTV = null;

    // Detaching the listener drops its reference back to the activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
