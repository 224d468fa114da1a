/*
 * Shows one TradeVO's details in the fragment_trade_cd_info layout. newInstance stores the trade
 * both in a field and in the argument Bundle. onCreateView reloads it from the arguments, inflates
 * the layout and lets ButterKnife fill the nine TextView fields through
 * TradeCDInfoFragment_ViewBinding. It then copies each trade value into its view once.
 */
package mc.fragment.trade;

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
import mc.vo.TradeVO;

public class TradeCDInfoFragment extends Fragment {

    @BindView(R.id.name) protected TextView mNameTV;
    @BindView(R.id.age)
    protected TextView mAgeTV;
    @BindView(R.id.weight) protected TextView mWeightTV;
    @BindView(R.id.sex) protected TextView mSexTV;
    @BindView(R.id.race) protected TextView mRaceTV;
    @BindView(R.id.vac) protected TextView mVacTV;
    @BindView(R.id.feature) protected TextView mFeatureTV;
    @BindView(R.id.other) protected TextView mOtherTV;
    @BindView(R.id.neuter) protected TextView mNeuterTV;

    /**
     * Set by newInstance, then replaced in onCreateView by the copy read from the arguments; it
     * stays null for an instance built without newInstance.
     */
    private TradeVO trade;

    /**
     * The trade is kept in a plain field and in the arguments. The inflater is not used here.
     */
    public static TradeCDInfoFragment newInstance(LayoutInflater inflater, TradeVO trade){
        TradeCDInfoFragment ret = new TradeCDInfoFragment();
        ret.trade = trade;
        Bundle args = new Bundle();
        args.putSerializable("trade", trade);
        ret.setArguments(args);
        return ret;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The arguments survive the system rebuilding the fragment through its no-argument
        // constructor, which drops the field set in newInstance, so they are read first.
        Bundle args = getArguments();
        if (args != null) {
            trade = (TradeVO) args.getSerializable("trade");
        }
        View ret = inflater.inflate(R.layout.fragment_trade_cd_info,null);
        ButterKnife.bind(this,ret);
        // With no trade, the inflated layout is returned with the views left as the XML defines
        // them.
        if(trade != null) {
            if (mNameTV != null) {
                mNameTV.setText(trade.name);
                Utils.logDebug("TradeCDINfoFragment = " + trade.ageNum);
                // non-positive ages other than -1 fall back to the stored age text
                if(trade.ageNum <= 0 && trade.ageNum != -1) mAgeTV.setText(trade.age);
                else mAgeTV.setText(Utils.formatMonthsAsYearsMonths(trade.ageNum));
                mWeightTV.setText(trade.weight);
                mSexTV.setText(Utils.getGenderText(trade.sex));
                mRaceTV.setText(trade.race);
                mVacTV.setText(trade.vac);
                mFeatureTV.setText(trade.feature);
                mOtherTV.setText(trade.other);
                // Uses getFinishedStatusText, whereas TradeCDCenterInfoFragment uses
                // getDoneStatusText for the same neuter value.
                mNeuterTV.setText(Utils.getFinishedStatusText(trade.neuter));
            }
        }

        return ret;
    }

}
