/*
 * Connects WeekPrizeActivity's title, list, empty-state, total and prize views to its fields, and
 * makes the back view call back(). unbind undoes this by nulling those fields and detaching the
 * click listener. Because onSuccess checks mTotalLayout for null, a response that arrives after
 * unbind leaves the screen untouched.
 */
package mc.activity.bottom;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mc.dogcat.R;

public class WeekPrizeActivity_ViewBinding implements Unbinder {
  private WeekPrizeActivity target;

  /**
   * Kept only so unbind can remove the listener it sets.
   */
  private View backView;

  @UiThread
  public WeekPrizeActivity_ViewBinding(final WeekPrizeActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or has a different view type.
    target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTV'", TextView.class);
    target.mListLV = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mListLV'", RecyclerView.class);
    target.mNoDataLayout = Utils.findRequiredViewAsType(source, R.id.noDataLayout, "field 'mNoDataLayout'", RelativeLayout.class);
    target.mTotalLayout = Utils.findRequiredViewAsType(source, R.id.totalLayout, "field 'mTotalLayout'", LinearLayout.class);
    target.mTotalPointTV = Utils.findRequiredViewAsType(source, R.id.totalPoint, "field 'mTotalPointTV'", TextView.class);
    target.mPrizeLayout = Utils.findRequiredViewAsType(source, R.id.prizeLayout, "field 'mPrizeLayout'", LinearLayout.class);
    target.mPrizeTV = Utils.findRequiredViewAsType(source, R.id.prize, "field 'mPrizeTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'back'");
    backView = view;
    // ButterKnife's debouncing listener drops a click that arrives before the previous one has
    // been handled, so a double tap calls back() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WeekPrizeActivity target = this.target;
    // A second unbind throws instead of failing silently on the nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTV = null;
    target.mListLV = null;
    target.mNoDataLayout = null;
    target.mTotalLayout = null;
    target.mTotalPointTV = null;
    target.mPrizeLayout = null;
    target.mPrizeTV = null;

    // Removes the listener, which holds the activity, before dropping the view reference.
    backView.setOnClickListener(null);
    backView = null;
  }
}
