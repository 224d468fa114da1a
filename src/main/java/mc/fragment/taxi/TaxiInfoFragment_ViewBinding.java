/*
 * Looks up each of the nine TextViews of TaxiInfoFragment's layout by id and assigns it straight
 * to the matching protected field of the fragment; ButterKnife.bind runs this from onCreateView.
 * Each lookup uses ButterKnife's findRequiredViewAsType, which fails with an error naming the
 * field if the id is absent or the view has another type.
 */
package mc.fragment.taxi;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mc.dogcat.R;

public class TaxiInfoFragment_ViewBinding implements Unbinder {
    @UiThread
    public TaxiInfoFragment_ViewBinding(TaxiInfoFragment target, View source) {
        target.nameTV = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameTV'", TextView.class);
        target.phoneTV = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phoneTV'", TextView.class);
        target.timeTV = Utils.findRequiredViewAsType(source, R.id.time, "field 'timeTV'", TextView.class);
        // Ids and field names differ from here on: money feeds priceTV, moreMoney feeds
        // priceMoreTV and reservMoney feeds priceReservTV.
        target.priceTV = Utils.findRequiredViewAsType(source, R.id.money, "field 'priceTV'", TextView.class);
        target.priceMoreTV = Utils.findRequiredViewAsType(source, R.id.moreMoney, "field 'priceMoreTV'", TextView.class);
        target.priceReservTV = Utils.findRequiredViewAsType(source, R.id.reservMoney, "field 'priceReservTV'", TextView.class);
        target.roundTripTV = Utils.findRequiredViewAsType(source, R.id.roundTrip, "field 'roundTripTV'", TextView.class);
        target.warningTV = Utils.findRequiredViewAsType(source, R.id.warning, "field 'warningTV'", TextView.class);
        target.refundTV = Utils.findRequiredViewAsType(source, R.id.refund, "field 'refundTV'", TextView.class);
    }

    /**
     * Clears nothing, so the fragment's fields keep pointing at the bound views after unbind.
     */
    @Override
    public void unbind() {

    }
}
