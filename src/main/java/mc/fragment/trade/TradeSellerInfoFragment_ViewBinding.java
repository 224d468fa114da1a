/*
 * Fills the eleven view fields of TradeSellerInfoFragment from the view passed to
 * ButterKnife.bind. Each field is looked up by id with a required check, so a layout that lacks
 * any of these ids, or holds a view of another type, throws during binding.
 */
package mc.fragment.trade;

import android.view.View;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import mc.dogcat.R;

public class TradeSellerInfoFragment_ViewBinding implements Unbinder {
    @UiThread
    public TradeSellerInfoFragment_ViewBinding(TradeSellerInfoFragment target, View source) {
        // The lookup checks for CircleImageView, so R.id.mbImage must be that view type in the
        // layout.
        target.mMemberIV = Utils.findRequiredViewAsType(source, R.id.mbImage, "field 'mMemberIV'", CircleImageView.class);
        target.mMemberNickTV = Utils.findRequiredViewAsType(source, R.id.mbNick, "field 'mMemberNickTV'", TextView.class);
        target.mConditionRow = Utils.findRequiredViewAsType(source, R.id.conditionLayout, "field 'mConditionRow'", TableRow.class);
        target.mConditionTV = Utils.findRequiredViewAsType(source, R.id.condition, "field 'mConditionTV'", TextView.class);
        target.mAreaTV = Utils.findRequiredViewAsType(source, R.id.area, "field 'mAreaTV'", TextView.class);
        target.mPriceTV = Utils.findRequiredViewAsType(source, R.id.price, "field 'mPriceTV'", TextView.class);
        target.mSafeDateTV = Utils.findRequiredViewAsType(source, R.id.safeDate, "field 'mSafeDateTV'", TextView.class);
        target.mSafeMethodTV = Utils.findRequiredViewAsType(source, R.id.safeMethod, "field 'mSafeMethodTV'", TextView.class);
        target.mPhoneTV = Utils.findRequiredViewAsType(source, R.id.phone, "field 'mPhoneTV'", TextView.class);
        target.mPhoneRow = Utils.findRequiredViewAsType(source, R.id.phoneRow, "field 'mPhoneRow'", TableRow.class);
        // mPhoneView is a plain View, so the untyped lookup is used and any view type is accepted.
        target.mPhoneView = Utils.findRequiredView(source, R.id.phoneView, "field 'mPhoneView'");
    }

  /**
   * This method is empty, so the fields keep their views after unbind.
   */
  @Override
  public void unbind() {
  }
}
