/*
 * Binds TradeMyInfoActivity's title, pager, tab layout and floating menu fields, and routes clicks
 * on the back view to back() through a debouncing listener. unbind clears those fields and
 * detaches the listener, and throws if it is called a second time.
 */
package mc.activity.trade;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.clans.fab.FloatingActionMenu;
import com.google.android.material.tabs.TabLayout;

import mc.dogcat.R;

public class TradeMyInfoActivity_ViewBinding implements Unbinder {
  private TradeMyInfoActivity target;

  /**
   * Held only so unbind can remove the back listener; the activity has no field for this view.
   */
  private View viewBack;

  @UiThread
  public TradeMyInfoActivity_ViewBinding(final TradeMyInfoActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTV'", TextView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mViewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabLayout'", TabLayout.class);
    target.mFAM = Utils.findRequiredViewAsType(source, R.id.menu, "field 'mFAM'", FloatingActionMenu.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'back'");
    viewBack = view;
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
    TradeMyInfoActivity target = this.target;
    // Once target has been cleared, any further unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTV = null;
    target.mViewPager = null;
    target.mTabLayout = null;
    target.mFAM = null;

    // The listener holds the activity through the captured parameter, so it is detached rather
    // than just dropped.
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
