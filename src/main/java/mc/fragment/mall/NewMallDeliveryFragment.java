/*
 * Fills the delivery page's text rows from the DeliveryVO handed to newInstance. Each row is built
 * by joining several fields of that object. There is no network or state beyond the one object
 * read once in onCreateView.
 */
package mc.fragment.mall;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import mc.dogcat.R;
import mc.utils.Utils;
import mc.vo.mall.DeliveryVO;

/**
 * The 배송정보 page of MallDetailActivity: the product's delivery terms, and where it ships from and
 * returns go to. Without terms (the product did not load) the rows stay empty.
 */
public class NewMallDeliveryFragment extends Fragment {
    private LayoutInflater inflater;
    /**
     * Set only by newInstance and never written to the arguments. When it is null, the rows keep
     * the layout's own content.
     */
    private DeliveryVO deliveryVO;

    public static NewMallDeliveryFragment newInstance(LayoutInflater inflater, DeliveryVO deliveryVO) {
        NewMallDeliveryFragment fragment = new NewMallDeliveryFragment();
        fragment.inflater = inflater;
        fragment.deliveryVO = deliveryVO;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so the layout's root parameters are not applied here.
        View view = inflater.inflate(R.layout.fragment_mall_delivery, null);
        if (deliveryVO != null) {
            DeliveryVO vo = deliveryVO;
            ((TextView) view.findViewById(R.id.dvWay)).setText(vo.dvWay + " (" + vo.dvCp + ")");
            ((TextView) view.findViewById(R.id.dvArea)).setText(vo.dvArea);
            ((TextView) view.findViewById(R.id.dvDay)).setText(vo.dvDay);
            // A free-shipping threshold of 0 means the fee always applies.
            ((TextView) view.findViewById(R.id.dvPay)).setText(Utils.formatIntWithCommas(vo.dvPay) + "원"
                    + (vo.dvFree > 0 ? " (" + Utils.formatIntWithCommas(vo.dvFree) + "원 이상 무료)" : ""));
            ((TextView) view.findViewById(R.id.dvAdd)).setText(vo.dvAdd);
            ((TextView) view.findViewById(R.id.dvOut)).setText(vo.dvOutName + "\n" + vo.dvOutAddr + "\n" + vo.dvOutPhone);
            ((TextView) view.findViewById(R.id.dvRt)).setText(vo.dvRtName + "\n" + vo.dvRtAddr + "\n" + vo.dvRtPhone);
        }
        return view;
    }
}
