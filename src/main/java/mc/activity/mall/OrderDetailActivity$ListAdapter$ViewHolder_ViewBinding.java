/*
 * Fills the six text and image fields of an order row holder by looking each id up in the row
 * view; a missing or wrongly typed view throws. The binding keeps no references, so unbind() has
 * nothing to release.
 */
package mc.activity.mall;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mc.dogcat.R;

public class OrderDetailActivity$ListAdapter$ViewHolder_ViewBinding implements Unbinder {
  @UiThread
  public OrderDetailActivity$ListAdapter$ViewHolder_ViewBinding(
      OrderDetailActivity.ListAdapter.ViewHolder target, View source) {
    target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTV'", TextView.class);
    target.mOptionTV = Utils.findRequiredViewAsType(source, R.id.option, "field 'mOptionTV'", TextView.class);
    target.mQuantityTV = Utils.findRequiredViewAsType(source, R.id.quantity, "field 'mQuantityTV'", TextView.class);
    target.mPriceTV = Utils.findRequiredViewAsType(source, R.id.price, "field 'mPriceTV'", TextView.class);
    target.mPointTV = Utils.findRequiredViewAsType(source, R.id.point, "field 'mPointTV'", TextView.class);
    target.mImageIV = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImageIV'", ImageView.class);
  }

  /**
   * The holder's fields are left set; they share the row view's lifetime.
   */
  @Override
  @CallSuper
  public void unbind() {
  }
}
