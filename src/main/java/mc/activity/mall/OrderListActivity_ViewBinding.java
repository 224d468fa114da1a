package mc.activity.mall;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mc.dogcat.R;

/**
 * Binds the order list and its empty-state layout, and sends back and basket taps to
 * OrderListActivity.onClick.
 */
public class OrderListActivity_ViewBinding implements Unbinder {
  private OrderListActivity target;

  /**
   * Kept only so that unbind can detach the click listeners.
   */
  private View backView;
  private View basketView;

  @UiThread
  public OrderListActivity_ViewBinding(OrderListActivity paramOrderListActivity, View paramView) {
    target = paramOrderListActivity;

    paramOrderListActivity.mListLV = Utils.findRequiredViewAsType(paramView, R.id.listView, "field 'mListLV'", RecyclerView.class);
    paramOrderListActivity.mNoDataLayout = Utils.findRequiredViewAsType(paramView, R.id.noDataLayout, "field 'mNoDataLayout'", RelativeLayout.class);

    View localView;

    localView = Utils.findRequiredView(paramView, R.id.back, "method 'onClick'");
    backView = localView;
    localView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View paramAnonymousView)
      {
        paramOrderListActivity.onClick(paramAnonymousView);
      }
    });
    localView = Utils.findRequiredView(paramView, R.id.basket, "method 'onClick'");
    basketView = localView;
    localView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View paramAnonymousView)
      {
        paramOrderListActivity.onClick(paramAnonymousView);
      }
    });
  }

  @Override
  public void unbind()
  {
    // The target is cleared first, so calling unbind a second time throws.
    OrderListActivity localOrderListActivity = target;
    if (localOrderListActivity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target = null;

    localOrderListActivity.mListLV = null;
    localOrderListActivity.mNoDataLayout = null;

    // Detaching the listeners releases the anonymous listeners that hold the activity.
    backView.setOnClickListener(null);
    backView = null;
    basketView.setOnClickListener(null);
    basketView = null;
  }
}
