/*
 * Fills every view field of TempReceiveInfoFragment by finding its id inside the inflated root
 * view and casting it to the field's type. ButterKnife.bind in the fragment reaches this
 * constructor, so the fragment can only use its fields after that call.
 */
package mc.fragment.temp.receive;

import android.view.View;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mc.dogcat.R;

public class TempReceiveInfoFragment_ViewBinding implements Unbinder {
    /**
     * Each lookup is required: when an id is missing from the layout, ButterKnife throws an
     * exception whose message includes the field description string. In that case onCreateView
     * fails before any text is set.
     */
    @UiThread
    public TempReceiveInfoFragment_ViewBinding(TempReceiveInfoFragment target, View source)
    {
        target.mAreaTV = Utils.findRequiredViewAsType(source, R.id.area, "field 'mAreaTV'", TextView.class);
        target.mPriceTV = Utils.findRequiredViewAsType(source, R.id.price, "field 'mPriceTV'", TextView.class);
        target.mDivisionTV = Utils.findRequiredViewAsType(source, R.id.division, "field 'mDivisionTV'", TextView.class);
        target.mSupFoodTV = Utils.findRequiredViewAsType(source, R.id.supFood, "field 'mSupFoodTV'", TextView.class);
        target.mSupSandTV = Utils.findRequiredViewAsType(source, R.id.supSand, "field 'mSupSandTV'", TextView.class);
        target.mSupOtherTV = Utils.findRequiredViewAsType(source, R.id.supOther, "field 'mSupOtherTV'", TextView.class);
        target.mLimitTV = Utils.findRequiredViewAsType(source, R.id.limit, "field 'mLimitTV'", TextView.class);
        target.mReportTV = Utils.findRequiredViewAsType(source, R.id.report, "field 'mReportTV'", TextView.class);
        target.mVacTV = Utils.findRequiredViewAsType(source, R.id.vac, "field 'mVacTV'", TextView.class);
        target.mFixFoodTV = Utils.findRequiredViewAsType(source, R.id.fixFood, "field 'mFixFoodTV'", TextView.class);
        target.mCondiTV = Utils.findRequiredViewAsType(source, R.id.condi, "field 'mCondiTV'", TextView.class);

        target.mPriceRow = Utils.findRequiredViewAsType(source, R.id.priceRow, "field 'mPriceRow'", TableRow.class);
        // The price divider is kept as a plain View with no cast, since the fragment only changes
        // its visibility.
        target.mPriceLine = Utils.findRequiredView(source, R.id.priceLine, "field 'mPriceLine'");
    }

    /**
     * The body is empty, so the target's view fields stay set after unbind is called.
     */
    @Override
    public void unbind() {

    }
}
