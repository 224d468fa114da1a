/*
 * Binds the single number label of a quantity-picker row by id, and clears it again on a single
 * unbind call.
 */
package mc.activity.mall;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mc.dogcat.R;

public class MallCartActivity$QuantityAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MallCartActivity.QuantityAdapter.ViewHolder target;

  @UiThread
  public MallCartActivity$QuantityAdapter$ViewHolder_ViewBinding(MallCartActivity.QuantityAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws at once if the row layout lacks a TextView with this id.
    target.mNumberTV = Utils.findRequiredViewAsType(source, R.id.number, "field 'mNumberTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MallCartActivity.QuantityAdapter.ViewHolder target = this.target;
    // Only the first unbind succeeds; later calls throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNumberTV = null;
  }
}
