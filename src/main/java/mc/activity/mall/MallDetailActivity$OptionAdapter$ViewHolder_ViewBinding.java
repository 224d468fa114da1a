/*
 * Fills the three text fields of an option-list row holder from its row view when ButterKnife
 * binds that holder; each lookup fails with the quoted field description if the row lacks the id,
 * and unbind clears nothing.
 */
package mc.activity.mall;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mc.dogcat.R;

public class MallDetailActivity$OptionAdapter$ViewHolder_ViewBinding implements Unbinder
{
    @UiThread
    public MallDetailActivity$OptionAdapter$ViewHolder_ViewBinding(MallDetailActivity.OptionAdapter.ViewHolder target, View source)
    {
        target.mTitleTV	= Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTV'", TextView.class);
        target.mPriceTV	= Utils.findRequiredViewAsType(source, R.id.price, "field 'mPriceTV'", TextView.class);
        target.mPointTV	= Utils.findRequiredViewAsType(source, R.id.point, "field 'mPointTV'", TextView.class);
    }

    @Override
    public void unbind(){}
}
