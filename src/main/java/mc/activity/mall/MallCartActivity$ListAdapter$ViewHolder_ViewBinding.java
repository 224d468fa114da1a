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

/**
 * Fills ListAdapter.ViewHolder's view fields from one inflated row_mall_basket row, one id per
 * field. ButterKnife.bind in the ViewHolder constructor relies on this.
 */
public class MallCartActivity$ListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MallCartActivity.ListAdapter.ViewHolder target;

  @UiThread
  public MallCartActivity$ListAdapter$ViewHolder_ViewBinding(MallCartActivity.ListAdapter.ViewHolder source, View view) {
    this.target = source;

    source.mTitleTV = Utils.findRequiredViewAsType(view, R.id.title, "field 'mTitleTV'", TextView.class);
    source.mOptionTV = Utils.findRequiredViewAsType(view, R.id.option, "field 'mOptionTV'", TextView.class);
    source.mQuantityTV = Utils.findRequiredViewAsType(view, R.id.quantity, "field 'mQuantityTV'", TextView.class);
    source.mPriceTV = Utils.findRequiredViewAsType(view, R.id.price, "field 'mPriceTV'", TextView.class);
    source.mPointTV = Utils.findRequiredViewAsType(view, R.id.point, "field 'mPointTV'", TextView.class);
    source.mImageIV = Utils.findRequiredViewAsType(view, R.id.image, "field 'mImageIV'", ImageView.class);
    source.mCheckLayout = Utils.findRequiredViewAsType(view, R.id.checkLayout, "field 'mCheckLayout'", LinearLayout.class);
    source.mCheckIV = Utils.findRequiredViewAsType(view, R.id.checkImage, "field 'mCheckIV'", ImageView.class);
    source.mQuantityLayout = Utils.findRequiredViewAsType(view, R.id.quantityLayout, "field 'mQuantityLayout'", LinearLayout.class);
    source.mRemoveLayout = Utils.findRequiredViewAsType(view, R.id.removeLayout, "field 'mRemoveLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MallCartActivity.ListAdapter.ViewHolder target = this.target;
    // Unbinding works once only; a second call throws. Afterwards the holder's view fields are
    // null and must not be used.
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
