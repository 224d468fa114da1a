/*
 * Binds EventActivity's title, tab and pager views by id and wires the back view's click to
 * target.back(). The back view is kept in a field so unbind can detach its listener. unbind then
 * nulls the activity's fields and throws if called a second time.
 */
package mc.activity.bottom;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import mc.dogcat.R;

public class EventActivity_ViewBinding implements Unbinder {
  private EventActivity target;

  private View backView;

  @UiThread
  public EventActivity_ViewBinding(final EventActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTV'", TextView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'back'");
    backView = view;
    // The debouncing listener ignores further clicks arriving in quick succession, so back() is
    // not triggered repeatedly by a double tap.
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
    EventActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTV = null;
    target.mTabLayout = null;
    target.mViewPager = null;

    // Removing the listener drops its captured reference to the activity, which the back view
    // would otherwise keep.
    backView.setOnClickListener(null);
    backView = null;
  }
}
