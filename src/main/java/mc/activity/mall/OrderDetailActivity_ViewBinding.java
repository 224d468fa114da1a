/*
 * Connects an order-detail screen's layout to its activity. The constructor looks up fifteen views
 * by resource id and stores them in the activity's fields. It also gives five views debounced
 * click listeners, and all five forward to the activity's single onClick. The layout must already
 * be inflated in source, because each lookup is required and a missing id makes the lookup throw.
 */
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

public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields this binding fills; unbind checks it to refuse a second call.
   */
  private OrderDetailActivity target;

  /**
   * The clickable views are kept only so unbind can remove their listeners later.
   */
  private View reviewView;
  private View changeView;
  private View confirmView;
  private View refundView;
  private View backView;

  @UiThread
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    target.mListLV = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mListLV'", RecyclerView.class);
    target.mTotalProductPriceTV = Utils.findRequiredViewAsType(source, R.id.totalProductPrice, "field 'mTotalProductPriceTV'", TextView.class);
    target.mTotalDeliveryTV = Utils.findRequiredViewAsType(source, R.id.totalDeliveryPrice, "field 'mTotalDeliveryTV'", TextView.class);
    target.mTotalPointTV = Utils.findRequiredViewAsType(source, R.id.totalSavePoint, "field 'mTotalPointTV'", TextView.class);
    target.mTotalUseTV = Utils.findRequiredViewAsType(source, R.id.totalUsePoint, "field 'mTotalUseTV'", TextView.class);
    target.mTotalPriceTV = Utils.findRequiredViewAsType(source, R.id.totalPrice, "field 'mTotalPriceTV'", TextView.class);
    target.mRefundLayout = Utils.findRequiredViewAsType(source, R.id.refundLayout, "field 'mRefundLayout'", LinearLayout.class);
    // The review button is both a field and a click source. It is looked up once as a plain View,
    // then cast to Button for the field, and the same reference receives the listener.
    View view = Utils.findRequiredView(source, R.id.review, "field 'mReviewBTN' and method 'onClick'");
    target.mReviewBTN = Utils.castView(view, R.id.review, "field 'mReviewBTN'", Button.class);
    reviewView = view;
    // DebouncingOnClickListener ignores repeated taps in quick succession, so a double tap does
    // not run onClick twice.
    reviewView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0)
      {
        target.onClick(p0);
      }
    });
    target.mBankNameTV = Utils.findRequiredViewAsType(source, R.id.bankName, "field 'mBankNameTV'", TextView.class);
    target.mNameTV = Utils.findRequiredViewAsType(source, R.id.name, "field 'mNameTV'", TextView.class);
    target.mPhoneTV = Utils.findRequiredViewAsType(source, R.id.phone, "field 'mPhoneTV'", TextView.class);
    target.mAddrTV = Utils.findRequiredViewAsType(source, R.id.addr, "field 'mAddrTV'", TextView.class);
    target.mMemoTV = Utils.findRequiredViewAsType(source, R.id.memo, "field 'mMemoTV'", TextView.class);
    target.mDvCompanyTV = Utils.findRequiredViewAsType(source, R.id.dvCompany, "field 'mDvCompanyTV'", TextView.class);
    target.mDvNumTV = Utils.findRequiredViewAsType(source, R.id.dvNum, "field 'mDvNumTV'", TextView.class);
    // change, confirm, refund and back are only click sources, not fields. They all route to the
    // same onClick, which has to tell them apart by view id.
    view = Utils.findRequiredView(source, R.id.change, "method 'onClick'");
    changeView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0)
      {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm, "method 'onClick'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0)
      {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.refund, "method 'onClick'");
    refundView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0)
      {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0)
      {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind()
  {
    // The null check on the stored target is the guard against unbinding twice.
    OrderDetailActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target = null;

    target.mListLV = null;
    target.mTotalProductPriceTV = null;
    target.mTotalDeliveryTV = null;
    target.mTotalPointTV = null;
    target.mTotalUseTV = null;
    target.mTotalPriceTV = null;
    target.mRefundLayout = null;
    target.mReviewBTN = null;
    target.mBankNameTV = null;
    target.mNameTV = null;
    target.mPhoneTV = null;
    target.mAddrTV = null;
    target.mMemoTV = null;
    target.mDvCompanyTV = null;
    target.mDvNumTV = null;

    // Detaching each listener separates the view from the anonymous listener, which captures the
    // activity.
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
