/*
 * Connects a SupportActivity to its title, list and back views. It finds each view by id in
 * source, stores them in the activity's fields, and routes back clicks through a debounced
 * listener. unbind clears the fields and detaches the listener, and it fails if called a second
 * time.
 */
package mc.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mc.dogcat.R;

public class SupportActivity_ViewBinding implements Unbinder {
  private SupportActivity target;

  /**
   * The back view has no activity field, so this handle is the only way unbind can reach it to
   * remove the listener.
   */
  private View backView;

  @UiThread
  public SupportActivity_ViewBinding(final SupportActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTV'", TextView.class);
    // The list view is only looked up here. Nothing in this class sets an adapter or layout
    // manager on it.
    target.mListRV = Utils.findRequiredViewAsType(source, R.id.itemList, "field 'mListRV'", RecyclerView.class);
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
    SupportActivity target = this.target;
    // target is nulled on the first call, so calling unbind again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTV = null;
    target.mListRV = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
