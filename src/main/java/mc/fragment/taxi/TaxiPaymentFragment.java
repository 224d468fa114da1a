/*
 * Shows the priceDetail text of one TaxiVO in a single TextView, in the same way as the info
 * fragment. The factory stores the value object as a serialized argument. onCreateView then
 * restores it, inflates the payment layout, binds contentTV and sets the sanitized text.
 */
package mc.fragment.taxi;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import mc.dogcat.R;
import mc.utils.Utils;
import mc.vo.TaxiVO;

/**
 * Shows one text from TaxiVO in contentTV. taxiVO is set through newInstance and also put into the
 * fragment's arguments.
 */
public class TaxiPaymentFragment extends Fragment {
    /**
     * Filled from the arguments in onCreateView, so it is set again after the framework rebuilds
     * the fragment without the factory.
     */
    private TaxiVO taxiVO;

    @BindView(R.id.content) protected TextView contentTV;

    public static TaxiPaymentFragment newInstance(LayoutInflater inflater, TaxiVO taxiVO) {
        TaxiPaymentFragment fragment = new TaxiPaymentFragment();
        fragment.taxiVO = taxiVO;
        Bundle args = new Bundle();
        args.putSerializable("taxiVO", taxiVO);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null) {
            taxiVO = (TaxiVO) args.getSerializable("taxiVO");
        }
        View view = inflater.inflate(R.layout.fragment_taxi_payment, null);
        ButterKnife.bind(this, view);

        // With no TaxiVO in the arguments, contentTV keeps the layout's own text.
        if (taxiVO != null && contentTV != null) {
            contentTV.setText(Utils.sanitizeStringValue(taxiVO.priceDetail));
        }

        return view;
    }
}
