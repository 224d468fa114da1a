/*
 * Shows one TempVO record's animal details in seven text labels. newInstance builds the fragment.
 * onCreateView then takes the record, inflates the layout, binds the labels with ButterKnife and
 * copies the record's fields into them. The record is read before binding so the labels can be
 * filled in the same call.
 */
package mc.fragment.temp.send;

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
import mc.vo.temp.TempVO;

public class TempSendAnimalInfoFragment extends Fragment {

    @BindView(R.id.name)
    protected TextView mNameTV;
    @BindView(R.id.age)
    protected TextView mAgeTV;
    @BindView(R.id.weight)
    protected TextView mWeightTV;
    @BindView(R.id.sex)
    protected TextView mSexTV;
    @BindView(R.id.vac)
    protected TextView mVacTV;
    @BindView(R.id.feature)
    protected TextView mFeatureTV;
    @BindView(R.id.neuter)
    protected TextView mNeuterTV;

    private TempVO tempVO;

    /**
     * The record is kept in a field and in the arguments bundle. With a null tempVO the labels
     * keep their layout text.
     */
    public static TempSendAnimalInfoFragment newInstance(LayoutInflater inflater, TempVO tempVO_){
        TempSendAnimalInfoFragment fragment = new TempSendAnimalInfoFragment();
        fragment.tempVO = tempVO_;
        Bundle args = new Bundle();
        args.putSerializable("tempVO", tempVO_);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // When arguments exist, they replace the field. A fragment that Android recreates with its
        // default constructor starts with a null field but gets its arguments back, so the record
        // is still shown.
        Bundle args = getArguments();
        if (args != null) {
            tempVO = (TempVO) args.getSerializable("tempVO");
        }
        // With a null parent, the layout parameters of the root are not resolved against the
        // container.
        View root = inflater.inflate(R.layout.fragment_temp_send_animal_info, null);
        ButterKnife.bind(this, root);

        // The binding sets all seven labels together, so checking the name label covers the rest.
        // Sex and neuter go through Utils to become display text, and the other fields are shown
        // as they are.
        if (null != tempVO && null != mNameTV){
            mNameTV.setText(tempVO.name);
            mAgeTV.setText(tempVO.age);
            mWeightTV.setText(tempVO.weight);
            mSexTV.setText(Utils.getGenderText(tempVO.sex));
            mVacTV.setText(tempVO.vaccination);
            mFeatureTV.setText(tempVO.feature);
            mNeuterTV.setText(Utils.getFinishedStatusText(tempVO.neuter));
        }

        return root;
    }
}
