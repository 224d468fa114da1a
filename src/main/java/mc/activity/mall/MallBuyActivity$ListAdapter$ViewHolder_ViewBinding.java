/*
 * Binds the six views of one order-list row in MallBuyActivity.ListAdapter to the ViewHolder's
 * fields by resource id. Each lookup is required and typed, and unbind does nothing, so the fields
 * keep their views.
 */
package mc.activity.mall;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mc.dogcat.R;

public class MallBuyActivity$ListAdapter$ViewHolder_ViewBinding implements Unbinder {
    @UiThread
    public MallBuyActivity$ListAdapter$ViewHolder_ViewBinding(MallBuyActivity.ListAdapter.ViewHolder target, View source) {
        // findRequiredViewAsType throws when the id is missing or the view has another type; the
        // quoted field name is used in that error message.
        target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTV'", TextView.class);
        target.mOptionTV = Utils.findRequiredViewAsType(source, R.id.option, "field 'mOptionTV'", TextView.class);
        target.mQuantityTV = Utils.findRequiredViewAsType(source, R.id.quantity, "field 'mQuantityTV'", TextView.class);
        target.mPriceTV = Utils.findRequiredViewAsType(source, R.id.price, "field 'mPriceTV'", TextView.class);
        target.mPointTV = Utils.findRequiredViewAsType(source, R.id.point, "field 'mPointTV'", TextView.class);
        target.mImageIV = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImageIV'", ImageView.class);
    }

    @Override
    public void unbind() {
    }
}
