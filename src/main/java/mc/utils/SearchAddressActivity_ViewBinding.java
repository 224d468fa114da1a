/*
 * Connects SearchAddressActivity's complete and back views to its onClick, and can undo that
 * wiring. The constructor looks up both views in source, keeps them, and installs debouncing
 * listeners that forward the clicked view. unbind removes the listeners and drops every reference.
 */
package mc.utils;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import mc.dogcat.R;

public class SearchAddressActivity_ViewBinding implements Unbinder {
  private SearchAddressActivity target;

  private View completeLayoutView;

  private View backView;

  @UiThread
  public SearchAddressActivity_ViewBinding(final SearchAddressActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is not found in source.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.completeLayout, "method 'onClick'");
    completeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchAddressActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    completeLayoutView.setOnClickListener(null);
    completeLayoutView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
