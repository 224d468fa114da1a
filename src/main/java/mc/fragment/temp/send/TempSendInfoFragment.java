/*
 * Shows one TempVO record on a read-only screen. newInstance stores the record both on the
 * instance and in the argument Bundle. onCreateView reads the record back, inflates the layout,
 * binds the view fields through ButterKnife and copies each value into its view. Whether the start
 * date row and the sand-support row appear depends on the sanitized date string and on the
 * record's type.
 */
package mc.fragment.temp.send;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import mc.dogcat.R;
import mc.utils.Utils;
import mc.vo.temp.TempVO;

public class TempSendInfoFragment extends Fragment {
    /**
     * Set directly by newInstance and reassigned from the arguments in onCreateView. When the
     * framework recreates the fragment through its no-argument constructor, only the arguments
     * copy remains.
     */
    private TempVO tempInfo;

    /* Bind elements */
    @BindView(R.id.startDateLayout) protected LinearLayout mStartDateLayout;
    @BindView(R.id.endDateLayout) protected LinearLayout mEndDateLayout;
    @BindView(R.id.startDate) protected TextView mStartDateTV;
    @BindView(R.id.endDate) protected TextView mEndDateTV;
    @BindView(R.id.area) protected TextView mAreaTV;
    @BindView(R.id.price) protected TextView mPriceTV;
    @BindView(R.id.supFood) protected TextView mSupFoodTV;
    @BindView(R.id.supSand) protected TextView mSupSandTV;
    @BindView(R.id.supOther) protected TextView mSupOtherTV;
    @BindView(R.id.supVac) protected TextView mSupVacTV;
    @BindView(R.id.togetherTIme) protected TextView mTogetherTimeTV;
    @BindView(R.id.amount) protected TextView mAmountTV;
    @BindView(R.id.evCondi) protected TextView mEvCondiTV;
    @BindView(R.id.condi) protected TextView mCondiTV;
    @BindView(R.id.startDateLine) protected View mStartDateLine;
    @BindView(R.id.endDateLine) protected View mEndDateLine;


    /* (내가 보낸 위탁함) 받은 유저 알바 인포 프래그먼트 생성 */
    public static TempSendInfoFragment newInstance(LayoutInflater inflater, TempVO tempInfo){
        TempSendInfoFragment fragment = new TempSendInfoFragment();
        // The VO is also kept in the arguments; if it is null, onCreateView returns the inflated
        // layout with no values set.
        fragment.tempInfo = tempInfo;
        Bundle args = new Bundle();
        args.putSerializable("tempInfo", tempInfo);
        fragment.setArguments(args);

        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Reading the record back on every view creation lets a recreated fragment, whose field
        // starts out null, still show its data.
        Bundle args = getArguments();
        if (args != null) {
            tempInfo = (TempVO) args.getSerializable("tempInfo");
        }
        View v = inflater.inflate(R.layout.fragment_temp_send_info, null);
        // Binding must come before any field access below, because every view field is null until
        // ButterKnife assigns it.
        ButterKnife.bind(this, v);

        // Both a record and a bound mCondiTV are needed. Otherwise the layout is returned with its
        // default contents.
        if(this.tempInfo != null && mCondiTV != null) {
            String sDate = Utils.sanitizeStringValue(this.tempInfo.startDate);
            String eDate = Utils.sanitizeStringValue(this.tempInfo.endDate);

            // An empty sanitized start date hides the start row and its separator line, so a
            // record with no start date shows only the end row.
            if(!sDate.equals("")) {
                mStartDateTV.setText(sDate);
                mStartDateLayout.setVisibility(View.VISIBLE);
                mStartDateLine.setVisibility(View.VISIBLE);
            } else {
                mStartDateLayout.setVisibility(View.GONE);
                mStartDateLine.setVisibility(View.GONE);
            }

            // Unlike the start row, the end row is never hidden. An empty end date is replaced by
            // the fixed label set in the else branch.
            if(!eDate.equals("")) {
                mEndDateTV.setText(eDate);
                mEndDateLayout.setVisibility(View.VISIBLE);
                mEndDateLine.setVisibility(View.VISIBLE);
            } else {
                mEndDateTV.setText("최대");
                mEndDateLayout.setVisibility(View.VISIBLE);
                mEndDateLine.setVisibility(View.VISIBLE);
            }

            mAreaTV.setText(Utils.sanitizeStringValue((this.tempInfo.area)));
            mPriceTV.setText(Utils.sanitizeStringValue((this.tempInfo.price)));

            mSupFoodTV.setText(Utils.sanitizeStringValue(this.tempInfo.supFood));
            // Only type 0 shows the sand-support row. Any other type value hides the row and
            // leaves its text unset.
            if(tempInfo.type == 0){
                mSupSandTV.setVisibility(View.VISIBLE);
                mSupSandTV.setText(Utils.sanitizeStringValue(this.tempInfo.supSand));
            }
            else{
                mSupSandTV.setVisibility(View.GONE);
            }
            mSupOtherTV.setText(Utils.sanitizeStringValue(this.tempInfo.supOther));
            mSupVacTV.setText(Utils.sanitizeStringValue(this.tempInfo.supVac));

            mTogetherTimeTV.setText(Utils.sanitizeStringValue(this.tempInfo.togetherTime));

            // The int is converted to a String first, because TextView.setText(int) would treat
            // the number as a string resource id instead of showing it.
            mAmountTV.setText(Integer.toString(this.tempInfo.amount));

            mEvCondiTV.setText(Utils.sanitizeStringValue(this.tempInfo.evCondition));
            mCondiTV.setText(Utils.sanitizeStringValue(this.tempInfo.condition));
        }

        return v;
    }
}
