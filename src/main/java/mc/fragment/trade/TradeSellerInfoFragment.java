/*
 * Shows the seller details of one TradeVO: a quarter-width avatar, the nickname, an optional
 * condition row, area, price, dates, method and a phone line. Tapping the avatar opens a profile
 * dialog for logged-in users. newInstance stores the TradeVO in the arguments, and onCreateView
 * reads it back, binds the views and fills them.
 */
package mc.fragment.trade;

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

import com.nostra13.universalimageloader.core.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import mc.dogcat.AppApplication;
import mc.dogcat.R;
import mc.utils.Utils;
import mc.view.ProfileDialog;
import mc.vo.TradeVO;

public class TradeSellerInfoFragment extends Fragment {

    // View
    private ProfileDialog profileDialog;

    @BindView(R.id.mbImage) protected CircleImageView mMemberIV;
    @BindView(R.id.mbNick) protected TextView mMemberNickTV;
    @BindView(R.id.conditionLayout) protected TableRow mConditionRow;
    @BindView(R.id.condition) protected TextView mConditionTV;
    @BindView(R.id.area) protected TextView mAreaTV;
    @BindView(R.id.price) protected TextView mPriceTV;
    @BindView(R.id.safeDate) protected TextView mSafeDateTV;
    @BindView(R.id.safeMethod) protected TextView mSafeMethodTV;
    @BindView(R.id.phone) protected TextView mPhoneTV;
    @BindView(R.id.phoneRow) protected TableRow mPhoneRow;
    @BindView(R.id.phoneView) protected View mPhoneView;

    // Param
    private TradeVO trade;

    /**
     * The trade also goes into the arguments as a Serializable, so onCreateView can recover it
     * after the fragment is recreated.
     */
    public static TradeSellerInfoFragment newInstance(LayoutInflater inf, TradeVO vo) {
        TradeSellerInfoFragment fragment = new TradeSellerInfoFragment();
        fragment.trade = vo;
        Bundle args = new Bundle();
        args.putSerializable("trade", vo);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null) {
            // The argument value replaces whatever the field held, so this is where trade comes
            // from after the fragment is recreated.
            trade = (TradeVO) args.getSerializable("trade");
        }
        View v = inflater.inflate(R.layout.fragment_trade_seller_info, null);
        ButterKnife.bind(this, v);

        // When trade is null, the layout is returned with its default content.
        if(trade != null && mMemberIV != null) {
            // Width and height are both set to a quarter of the screen width; for example, 1080 px
            // gives a 270 by 270 avatar.
            int screenWidth = Utils.getScreenWidth(getActivity());

            // imageview size
            mMemberIV.getLayoutParams().width = screenWidth / 4;
            mMemberIV.getLayoutParams().height = screenWidth / 4;

            // memberImage and condi have equals called on them, so both must be non-null.
            // phone may be null.
            Utils.logDebug("판매자 : " + trade.memberImage);
            if(trade.memberImage.equals("")) {
                ImageLoader.getInstance().displayImage(trade.memberImage, mMemberIV, AppApplication.noScaleImageOptions);
            } else {
                ImageLoader.getInstance().displayImage(trade.memberImage, mMemberIV, AppApplication.noScaleImageOptions);
            }

            mMemberNickTV.setText("닉네임 : " + trade.nick);

            // 조건사항
            if(!trade.condi.equals("")) {
                // The row is shown only when condi is non-empty. The else branch uses GONE, so an
                // empty condition takes no space in the table.
                mConditionRow.setVisibility(View.VISIBLE);
                mConditionTV.setText(trade.condi);
            } else {
                mConditionRow.setVisibility(View.GONE);
            }

            mAreaTV.setText(trade.location);
            // The price goes through Utils.formatIntWithCommas and then gets a currency suffix.
            mPriceTV.setText(Utils.formatIntWithCommas(trade.price) + "원");
            mSafeDateTV.setText(trade.safeDate);
            mSafeMethodTV.setText(trade.safeMethod);
            // A null phone skips this block. "N" and "N2" map to two fixed labels, and any other
            // non-empty value is shown as is. An empty string leaves mPhoneTV with its layout
            // text.
            if(trade.phone != null) {
                if (trade.phone.equals("N")) {
                    mPhoneTV.setText("비공개");
                } else if (trade.phone.equals("N2")) {
                    mPhoneTV.setText("인증회원 공개");
                } else if (!trade.phone.equals("")) {
                    mPhoneTV.setText(trade.phone);
                }
            }

            // The listener reads trade when tapped, so it searches the nickname of the trade bound
            // when the view was created.
            mMemberIV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(Utils.isLoggedIn()) {
                        // The dialog is built on the first tap and reused, so later taps only show
                        // it and run searchMember again.
                        if(profileDialog == null) {
                            profileDialog = new ProfileDialog(getActivity(), R.style.PopupDialog);
                        }
                        profileDialog.show();
                        profileDialog.searchMember(trade.nick);
                    } else {
                        // Users who are not logged in get only a toast, and no dialog is created.
                        Utils.showToast(getActivity(), "회원분만 사용이 가능합니다.");
                    }
                }
            });
        }
        return v;
    }

}
