/*
 * Shows the fields of one TempVO as read-only text in the fragment_temp_receive_info layout, and
 * hides the price row when the price is empty. newInstance keeps the VO in a field and also stores
 * it as a Serializable argument under "vo". onCreateView reads the VO back from the arguments
 * before inflating, binds the views through ButterKnife and then copies each VO field into its
 * text view.
 */
package mc.fragment.temp.receive;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import mc.dogcat.R;
import mc.vo.temp.TempVO;

/**
 * Shows one TempVO's details as read-only text; the VO is set through newInstance and also put
 * into the fragment's arguments.
 */
public class TempReceiveInfoFragment extends Fragment {

    /**
     * Set by newInstance, then replaced in onCreateView by the copy held in the arguments; while
     * it is null, every view keeps its layout default.
     */
    private TempVO vo;

    @BindView(R.id.area) protected TextView mAreaTV;
    @BindView(R.id.price) protected TextView mPriceTV;
    @BindView(R.id.division) protected TextView mDivisionTV;
    @BindView(R.id.supFood) protected TextView mSupFoodTV;
    @BindView(R.id.supSand) protected TextView mSupSandTV;
    @BindView(R.id.supOther) protected TextView mSupOtherTV;
    @BindView(R.id.limit) protected TextView mLimitTV;
    @BindView(R.id.report) protected TextView mReportTV;
    @BindView(R.id.vac) protected TextView mVacTV;
    @BindView(R.id.fixFood) protected TextView mFixFoodTV;
    @BindView(R.id.condi) protected TextView mCondiTV;
    @BindView(R.id.priceRow) protected TableRow mPriceRow;
    @BindView(R.id.priceLine) protected View mPriceLine;

    public static TempReceiveInfoFragment newInstance(LayoutInflater inflater, TempVO vo){
        TempReceiveInfoFragment fragment = new TempReceiveInfoFragment();
        fragment.vo = vo;
        Bundle args = new Bundle();
        args.putSerializable("vo", vo);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Reading the arguments first lets a fragment that the system recreated, whose field
        // starts out null, get its VO back from the saved Serializable.
        Bundle args = getArguments();
        if (args != null) {
            vo = (TempVO) args.getSerializable("vo");
        }
        View rootView = inflater.inflate(R.layout.fragment_temp_receive_info, null);
        ButterKnife.bind(this, rootView);
        // The non-null mCondiTV is the only check that binding found the views; the other bound
        // fields are used without their own checks.
        if (vo != null && mCondiTV != null) {
            mAreaTV.setText(vo.location);

            // 가격 없는 경우 비어있는 상태를 보여줄 필요가 없음
            if(vo.price.equals("")) {
                // The divider line is hidden together with the row, so no stray separator is left
                // where the price would be.
                mPriceRow.setVisibility(View.GONE);
                mPriceLine.setVisibility(View.GONE);
            }
            else
                mPriceTV.setText(vo.price);
                
            mDivisionTV.setText(vo.division);
            mSupFoodTV.setText(vo.supFood);
            mSupSandTV.setText(vo.supSand);
            mSupOtherTV.setText(vo.supOther);
            // The int is turned into a String first, because TextView.setText(int) would treat the
            // number as a string resource id.
            mLimitTV.setText(Integer.toString(vo.limit));
            mReportTV.setText(vo.report);
            mVacTV.setText(vo.vac);
            mFixFoodTV.setText(vo.fixFood);
            mCondiTV.setText(vo.condition);
        }
        return rootView;
    }
}
