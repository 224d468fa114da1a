/*
 * Wires the cart screen's views and click handlers: it looks up eight view fields by id in the
 * given root and gives the select-all, order and back views listeners that call the screen's
 * matching methods. The three clicked views are kept so unbind can detach their listeners as well
 * as null the fields; unbind is valid only once.
 */
package mc.activity.mall;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mc.dogcat.R;

public class MallCartActivity_ViewBinding implements Unbinder {
  private MallCartActivity target;

  /**
   * Kept only so unbind can remove its click listener.
   */
  private View allCheckView;
  private View orderView;
  private View backView;

  @UiThread
  public MallCartActivity_ViewBinding(MallCartActivity target, View source) {
    this.target = target;

    target.mTiTleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTiTleTV'", TextView.class);
    View allCheckLayoutView;
    allCheckLayoutView = Utils.findRequiredView(source, R.id.allCheckLayout, "field 'mAllCheckLayout' and method 'allCheckLayout'");
    // This view serves both as a field and as a click target, so it is found once and then cast
    // instead of being looked up twice.
    target.mAllCheckLayout = Utils.castView(allCheckLayoutView, R.id.allCheckLayout, "field 'mAllCheckLayout'", LinearLayout.class);
    this.allCheckView = allCheckLayoutView;
    // The debouncing listener drops a click arriving right after another, so a double tap does not
    // flip select-all twice.
    allCheckLayoutView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.allCheckLayout();
      }
    });
    target.mAllCheckTextTV = Utils.findRequiredViewAsType(source, R.id.allCheckText, "field 'mAllCheckTextTV'", TextView.class);
    target.mListRV = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mListRV'", RecyclerView.class);
    target.mTotalProductPriceTV = Utils.findRequiredViewAsType(source, R.id.totalProductPrice, "field 'mTotalProductPriceTV'", TextView.class);
    target.mTotalDeliveryPriceTV = Utils.findRequiredViewAsType(source, R.id.totalDeliveryPrice, "field 'mTotalDeliveryPriceTV'", TextView.class);
    target.mTotalSavePointTV = Utils.findRequiredViewAsType(source, R.id.totalSavePoint, "field 'mTotalSavePointTV'", TextView.class);
    target.mTotalPriceTV = Utils.findRequiredViewAsType(source, R.id.totalPrice, "field 'mTotalPriceTV'", TextView.class);
    View orderView;
    // Bound only for its click; the screen holds no field for the order view.
    orderView = Utils.findRequiredView(source, R.id.order, "method 'order'");
    this.orderView = orderView;
    orderView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.order();
      }
    });
    View backClickView;
    backClickView = Utils.findRequiredView(source, R.id.back, "method 'back'");
    this.backView = backClickView;
    backClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MallCartActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTiTleTV = null;
    target.mAllCheckLayout = null;
    target.mAllCheckTextTV = null;
    target.mListRV = null;
    target.mTotalProductPriceTV = null;
    target.mTotalDeliveryPriceTV = null;
    target.mTotalSavePointTV = null;
    target.mTotalPriceTV = null;
    // Listeners are removed before the references are dropped, so these views no longer call into
    // the unbound screen.
    allCheckView.setOnClickListener(null);
    allCheckView = null;
    orderView.setOnClickListener(null);
    orderView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
