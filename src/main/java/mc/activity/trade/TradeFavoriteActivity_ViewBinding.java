/*
 * Connects TradeFavoriteActivity's title, pager, tab and floating-menu fields to their layout
 * views, and routes debounced back-button clicks to back(). unbind nulls those four fields,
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

public class TradeFavoriteActivity_ViewBinding implements Unbinder {
  private TradeFavoriteActivity target;

  /**
   * Held so that unbind can remove the click listener.
   */
  private View backView;

  @UiThread
  public TradeFavoriteActivity_ViewBinding(final TradeFavoriteActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTV'", TextView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mViewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabLayout'", TabLayout.class);
    // The menu must exist in the layout even though the activity hides it, because
    // findRequiredViewAsType throws when it is missing.
    target.mFAM = Utils.findRequiredViewAsType(source, R.id.menu, "field 'mFAM'", FloatingActionMenu.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'back'");
    backView = view;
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
    TradeFavoriteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTV = null;
    target.mViewPager = null;
    target.mTabLayout = null;
    target.mFAM = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
