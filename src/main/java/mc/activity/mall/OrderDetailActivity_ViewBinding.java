package mc.activity.mall;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mc.dogcat.R;

/**
 * Binds the order detail layout into OrderDetailActivity's fields and routes five buttons to its
 * onClick. A missing view or a wrong view type fails at bind time, and unbind may run only once.
 */
public class OrderDetailActivity_ViewBinding implements Unbinder {
  private OrderDetailActivity target;

  /**
   * The clickable views are kept only so that unbind can detach their listeners.
   */
  private View reviewView;
  private View changeView;
  private View confirmView;
  private View refundView;
  private View backView;

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity paramOrderDetailActivity, View paramView) {
    target = paramOrderDetailActivity;

    paramOrderDetailActivity.mListLV = Utils.findRequiredViewAsType(paramView, R.id.listView, "field 'mListLV'", RecyclerView.class);
    paramOrderDetailActivity.mTotalProductPriceTV = Utils.findRequiredViewAsType(paramView, R.id.totalProductPrice, "field 'mTotalProductPriceTV'", TextView.class);
    paramOrderDetailActivity.mTotalDeliveryTV = Utils.findRequiredViewAsType(paramView, R.id.totalDeliveryPrice, "field 'mTotalDeliveryTV'", TextView.class);
    paramOrderDetailActivity.mTotalPointTV = Utils.findRequiredViewAsType(paramView, R.id.totalSavePoint, "field 'mTotalPointTV'", TextView.class);
    paramOrderDetailActivity.mTotalUseTV = Utils.findRequiredViewAsType(paramView, R.id.totalUsePoint, "field 'mTotalUseTV'", TextView.class);
    paramOrderDetailActivity.mTotalPriceTV = Utils.findRequiredViewAsType(paramView, R.id.totalPrice, "field 'mTotalPriceTV'", TextView.class);
    paramOrderDetailActivity.mRefundLayout = Utils.findRequiredViewAsType(paramView, R.id.refundLayout, "field 'mRefundLayout'", LinearLayout.class);
    // The review view is looked up once and used both as the mReviewBTN field and as a click
    // target, so the field and the listener share one instance.
    View localView = Utils.findRequiredView(paramView, R.id.review, "field 'mReviewBTN' and method 'onClick'");
    paramOrderDetailActivity.mReviewBTN = Utils.castView(localView, R.id.review, "field 'mReviewBTN'", Button.class);
    reviewView = localView;
    // The debouncing listener ignores repeat taps that arrive before the first click has been
    // handled.
    reviewView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View paramAnonymousView)
      {
        paramOrderDetailActivity.onClick(paramAnonymousView);
      }
    });
    paramOrderDetailActivity.mBankNameTV = Utils.findRequiredViewAsType(paramView, R.id.bankName, "field 'mBankNameTV'", TextView.class);
    paramOrderDetailActivity.mNameTV = Utils.findRequiredViewAsType(paramView, R.id.name, "field 'mNameTV'", TextView.class);
    paramOrderDetailActivity.mPhoneTV = Utils.findRequiredViewAsType(paramView, R.id.phone, "field 'mPhoneTV'", TextView.class);
    paramOrderDetailActivity.mAddrTV = Utils.findRequiredViewAsType(paramView, R.id.addr, "field 'mAddrTV'", TextView.class);
    paramOrderDetailActivity.mMemoTV = Utils.findRequiredViewAsType(paramView, R.id.memo, "field 'mMemoTV'", TextView.class);
    paramOrderDetailActivity.mDvCompanyTV = Utils.findRequiredViewAsType(paramView, R.id.dvCompany, "field 'mDvCompanyTV'", TextView.class);
    paramOrderDetailActivity.mDvNumTV = Utils.findRequiredViewAsType(paramView, R.id.dvNum, "field 'mDvNumTV'", TextView.class);
    // The change, confirm, refund and back views have no field. They exist here only to forward
    // clicks to onClick.
    localView = Utils.findRequiredView(paramView, R.id.change, "method 'onClick'");
    changeView = localView;
    localView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View paramAnonymousView)
      {
        paramOrderDetailActivity.onClick(paramAnonymousView);
      }
    });
    localView = Utils.findRequiredView(paramView, R.id.confirm, "method 'onClick'");
    confirmView = localView;
    localView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View paramAnonymousView)
      {
        paramOrderDetailActivity.onClick(paramAnonymousView);
      }
    });
    localView = Utils.findRequiredView(paramView, R.id.refund, "method 'onClick'");
    refundView = localView;
    localView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View paramAnonymousView)
      {
        paramOrderDetailActivity.onClick(paramAnonymousView);
      }
    });
    localView = Utils.findRequiredView(paramView, R.id.back, "method 'onClick'");
    backView = localView;
    localView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View paramAnonymousView)
      {
        paramOrderDetailActivity.onClick(paramAnonymousView);
      }
    });
  }

  @Override
  public void unbind()
  {
    // The target is cleared before the fields, so a second call throws instead of clearing twice.
    OrderDetailActivity localOrderDetailActivity = target;
    if (localOrderDetailActivity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target = null;

    localOrderDetailActivity.mListLV = null;
    localOrderDetailActivity.mTotalProductPriceTV = null;
    localOrderDetailActivity.mTotalDeliveryTV = null;
    localOrderDetailActivity.mTotalPointTV = null;
    localOrderDetailActivity.mTotalUseTV = null;
    localOrderDetailActivity.mTotalPriceTV = null;
    localOrderDetailActivity.mRefundLayout = null;
    localOrderDetailActivity.mReviewBTN = null;
    localOrderDetailActivity.mBankNameTV = null;
    localOrderDetailActivity.mNameTV = null;
    localOrderDetailActivity.mPhoneTV = null;
    localOrderDetailActivity.mAddrTV = null;
    localOrderDetailActivity.mMemoTV = null;
    localOrderDetailActivity.mDvCompanyTV = null;
    localOrderDetailActivity.mDvNumTV = null;

    // Removing the listeners drops the anonymous listeners, each of which holds the activity.
    reviewView.setOnClickListener(null);
    reviewView = null;
    changeView.setOnClickListener(null);
    changeView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    refundView.setOnClickListener(null);
    refundView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
