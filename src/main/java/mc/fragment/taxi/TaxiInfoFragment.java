/*
 * Fills a taxi-info layout from one TaxiVO. onCreateView reads the value object back from the
 * arguments, inflates the layout and calls ButterKnife.bind, which assigns the nine TextView
 * fields through the generated binding. It then copies one TaxiVO value into each view.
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
 * Shows one TaxiVO across nine text views. The value object is set through newInstance and also
 * put into the fragment's arguments.
 */
public class TaxiInfoFragment extends Fragment {
    /**
     * Starts null when the framework rebuilds the fragment through the no-argument constructor.
     * onCreateView fills it again from the arguments, so the views still get their values after
     * recreation.
     */
    private TaxiVO taxiVO;

    @BindView(R.id.name) protected TextView nameTV;
    @BindView(R.id.phone) protected TextView phoneTV;
    @BindView(R.id.time) protected TextView timeTV;
    @BindView(R.id.money) protected TextView priceTV;
    @BindView(R.id.moreMoney) protected TextView priceMoreTV;
    @BindView(R.id.reservMoney) protected TextView priceReservTV;
    @BindView(R.id.roundTrip) protected TextView roundTripTV;
    @BindView(R.id.warning) protected TextView warningTV;
    @BindView(R.id.refund) protected TextView refundTV;

    /**
     * Storing taxiVO in the arguments as well as in the field is what lets it survive recreation.
     * The cast in onCreateView relies on TaxiVO being Serializable for putSerializable.
     */
    public static TaxiInfoFragment newInstance(LayoutInflater inflater, TaxiVO taxiVO) {
        TaxiInfoFragment fragment = new TaxiInfoFragment();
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
            // Overwrites the field whenever arguments exist, so the arguments are the source the
            // views are filled from.
            taxiVO = (TaxiVO) args.getSerializable("taxiVO");
        }
        // With a null parent, no root layout params are applied here, and the returned view is
        // left for the fragment manager to attach.
        View view = inflater.inflate(R.layout.fragment_taxi_info, null);
        ButterKnife.bind(this, view);

        // When taxiVO is null, nothing is set and each view keeps the text its layout gives it.
        if (taxiVO != null && nameTV != null) {
            // Only the title goes through Utils.sanitizeStringValue; the other eight values are
            // set as they are.
            nameTV.setText(Utils.sanitizeStringValue(taxiVO.title));
            phoneTV.setText(taxiVO.phone);
            timeTV.setText(taxiVO.time);
            priceTV.setText(taxiVO.price);
            priceMoreTV.setText(taxiVO.morePrice);
            priceReservTV.setText(taxiVO.reservMoney);
            roundTripTV.setText(taxiVO.roundTrip);
            warningTV.setText(taxiVO.warning);
            refundTV.setText(taxiVO.refund);
        }

        return view;
    }
}
