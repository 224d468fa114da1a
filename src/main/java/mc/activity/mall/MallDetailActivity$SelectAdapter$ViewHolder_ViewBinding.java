/*
 * Fills the text and button-layout fields of a selected-option row holder from its row view when
 * ButterKnife binds it, looking each view up by id and failing with the quoted field description
 * if one is absent.
 */
package mc.activity.mall;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mc.dogcat.R;

public class MallDetailActivity$SelectAdapter$ViewHolder_ViewBinding implements Unbinder
{
    @UiThread
    public MallDetailActivity$SelectAdapter$ViewHolder_ViewBinding(MallDetailActivity.SelectAdapter.ViewHolder target, View source)
    {
        target.mTitleTV			= Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTV'", TextView.class);
        target.mPriceTV			= Utils.findRequiredViewAsType(source, R.id.price, "field 'mPriceTV'", TextView.class);
        target.mPointTV			= Utils.findRequiredViewAsType(source, R.id.point, "field 'mPointTV'", TextView.class);
        target.mQuantityTV		= Utils.findRequiredViewAsType(source, R.id.count, "field 'mQuantityTV'", TextView.class);

        // These three layouts are the delete, plus and minus tap targets; the holder's constructor
        // attaches click listeners to them right after binding, so they must be assigned here
        // first.
        target.mDeleteLayout	= Utils.findRequiredViewAsType(source, R.id.deleteLayout, "field 'mDeleteLayout'", LinearLayout.class);
        target.mPlusLayout		= Utils.findRequiredViewAsType(source, R.id.plus, "field 'mPlusLayout'", LinearLayout.class);
        target.mMinusLayout		= Utils.findRequiredViewAsType(source, R.id.minus, "field 'mMinusLayout'", LinearLayout.class);
    }

    @Override
    public void unbind(){}
}
