/*
 * Binds the guide activity's pager field and connects the close, next and previous views to its
 * matching methods, throwing if any of those ids is missing from the layout.
 */
package mc.activity.qnsdid;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mc.dogcat.R;

public class SafeGuideDialog_ViewBinding implements Unbinder {
  private SafeGuideDialog target;

  private View closeView;

  private View nextView;

  private View previousView;

  @UiThread
  public SafeGuideDialog_ViewBinding(final SafeGuideDialog target, View source) {
    this.target = target;

    View view;
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.closeLayout, "method 'close'");
    closeView = view;
    // ButterKnife's debouncing listener ignores a further click that arrives before the first
    // click's re-enable step has run on the main thread, so a quick double tap moves only one
    // page.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.close();
      }
    });
    view = Utils.findRequiredView(source, R.id.next, "method 'next'");
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.next();
      }
    });
    view = Utils.findRequiredView(source, R.id.previous, "method 'previous'");
    previousView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.previous();
      }
    });
  }

  @Override
  public void unbind() {
  }
}
