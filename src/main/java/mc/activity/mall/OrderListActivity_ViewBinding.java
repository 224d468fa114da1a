/*
 * Binds the order-list screen's RecyclerView and empty-state layout to the activity's fields. Taps
 * on back and basket go through debounced listeners to the activity's onClick. The two button
 * views are kept only so unbind can detach their listeners.
 */
package mc.activity.mall;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mc.dogcat.R;

public class OrderListActivity_ViewBinding implements Unbinder {
  /**
   * Checked by unbind to refuse a second call.
   */
  private OrderListActivity target;

  private View backView;
  private View basketView;

  @UiThread
  public OrderListActivity_ViewBinding(final OrderListActivity target, View source) {
    this.target = target;

    target.mListLV = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mListLV'", RecyclerView.class);
    target.mNoDataLayout = Utils.findRequiredViewAsType(source, R.id.noDataLayout, "field 'mNoDataLayout'", RelativeLayout.class);

    View view;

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
    view = Utils.findRequiredView(source, R.id.basket, "method 'onClick'");
    basketView = view;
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
    OrderListActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target = null;

    target.mListLV = null;
    target.mNoDataLayout = null;

    // Clearing each listener separates the view from the anonymous listener, which captures the
    // activity.
    backView.setOnClickListener(null);
    backView = null;
    basketView.setOnClickListener(null);
    basketView = null;
  }
}
