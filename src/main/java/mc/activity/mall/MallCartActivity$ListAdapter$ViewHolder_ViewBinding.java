/*
 * Connects a cart row holder's ten view fields to the views inside that row, looking each one up
 * by id in the row passed to the constructor. unbind clears all ten again and may run only once
 * per binding.
 */
package mc.activity.mall;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mc.dogcat.R;

public class MallCartActivity$ListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null afterwards marks the binding as spent.
   */
  private MallCartActivity.ListAdapter.ViewHolder target;

  @UiThread
  public MallCartActivity$ListAdapter$ViewHolder_ViewBinding(MallCartActivity.ListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the field in its message, when the id is absent or the view is
    // not of the requested class, so a layout mismatch surfaces as soon as a row holder is
    // created.
    target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTV'", TextView.class);
    target.mOptionTV = Utils.findRequiredViewAsType(source, R.id.option, "field 'mOptionTV'", TextView.class);
    target.mQuantityTV = Utils.findRequiredViewAsType(source, R.id.quantity, "field 'mQuantityTV'", TextView.class);
    target.mPriceTV = Utils.findRequiredViewAsType(source, R.id.price, "field 'mPriceTV'", TextView.class);
    target.mPointTV = Utils.findRequiredViewAsType(source, R.id.point, "field 'mPointTV'", TextView.class);
    target.mImageIV = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImageIV'", ImageView.class);
    target.mCheckLayout = Utils.findRequiredViewAsType(source, R.id.checkLayout, "field 'mCheckLayout'", LinearLayout.class);
    target.mCheckIV = Utils.findRequiredViewAsType(source, R.id.checkImage, "field 'mCheckIV'", ImageView.class);
    target.mQuantityLayout = Utils.findRequiredViewAsType(source, R.id.quantityLayout, "field 'mQuantityLayout'", LinearLayout.class);
    target.mRemoveLayout = Utils.findRequiredViewAsType(source, R.id.removeLayout, "field 'mRemoveLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MallCartActivity.ListAdapter.ViewHolder target = this.target;
    // A second unbind on the same binding stops here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTV = null;
    target.mOptionTV = null;
    target.mQuantityTV = null;
    target.mPriceTV = null;
    target.mPointTV = null;
    target.mImageIV = null;
    target.mCheckLayout = null;
    target.mCheckIV = null;
    target.mQuantityLayout = null;
    target.mRemoveLayout = null;
  }
}
