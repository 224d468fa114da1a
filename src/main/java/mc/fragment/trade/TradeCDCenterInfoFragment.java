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

/**
 * Shows one trade's animal details in fragment_trade_cd_info, filled from the TradeVO handed to
 * newInstance.
 */
public class TradeCDCenterInfoFragment extends Fragment {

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

    private TradeVO trade;

    /**
     * The trade is kept in a plain field and in arguments. The inflater is not used here.
     */
    public static TradeCDCenterInfoFragment newInstance(LayoutInflater inflater, TradeVO trade){
        TradeCDCenterInfoFragment ret = new TradeCDCenterInfoFragment();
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
        Bundle args = getArguments();
        if (args != null) {
            trade = (TradeVO) args.getSerializable("trade");
        }
        View ret = inflater.inflate(R.layout.fragment_trade_cd_info,null);
        // Binding must come before any TextView is used. It assigns every field at once, so
        // checking mNameTV stands for all nine views.
        ButterKnife.bind(this,ret);
        // With no trade the layout is returned with its views unfilled.
        if ( trade != null ) {
            if ( mNameTV != null ) {
                mNameTV.setText(trade.name);
                Utils.logDebug("TradeCDCenterInfoFragment = " + trade.ageNum);
                // non-positive ages other than -1 fall back to the stored age text
                if(trade.ageNum <= 0 && trade.ageNum != -1) mAgeTV.setText(trade.age);
                else mAgeTV.setText(Utils.formatMonthsAsYearsMonths(trade.ageNum));
                mWeightTV.setText(trade.weight);
                mSexTV.setText(Utils.getGenderText(trade.sex));
                mRaceTV.setText(trade.race);
                mVacTV.setText(trade.vac);
                mFeatureTV.setText(trade.feature);
                mOtherTV.setText(trade.other);
                mNeuterTV.setText(Utils.getDoneStatusText(trade.neuter));
            }
        }

        return ret;
    }

    /**
     * Refills the views from temp but does not replace the stored trade. Does nothing when temp is
     * null or the views are not yet bound. Age always comes from the age text here, unlike in
     * onCreateView.
     */
    public void fillViews(TradeVO temp) {
        if ( temp != null ) {
            if ( mNameTV != null ) {
                mNameTV.setText(temp.name);
                mAgeTV.setText(temp.age);
                mWeightTV.setText(temp.weight);
                mSexTV.setText(Utils.getGenderText(temp.sex));
                mRaceTV.setText(temp.race);
                mVacTV.setText(temp.vac);
                mFeatureTV.setText(temp.feature);
                mOtherTV.setText(temp.other);
                mNeuterTV.setText(Utils.getDoneStatusText(temp.neuter));
            }
        }
    }

}
