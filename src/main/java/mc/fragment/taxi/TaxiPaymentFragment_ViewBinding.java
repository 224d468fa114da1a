/*
 * Finds the view with id content in the inflated payment layout, checks that it is a TextView and
 * assigns it to TaxiPaymentFragment.contentTV; unbind leaves that field set.
 */
package mc.fragment.taxi;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mc.dogcat.R;

public class TaxiPaymentFragment_ViewBinding implements Unbinder {
    @UiThread
    public TaxiPaymentFragment_ViewBinding(TaxiPaymentFragment target, View source) {
        target.contentTV = Utils.findRequiredViewAsType(source, R.id.content, "field 'contentTV'", TextView.class);
    }

    @Override
    public void unbind() {

    }
}
