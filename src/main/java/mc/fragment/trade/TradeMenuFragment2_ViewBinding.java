/*
 * Looks up the tab strip and the pager in the inflated view and stores them in the fragment's
 * fields. findRequiredViewAsType throws if an id is missing or has another view type, so the
 * layout must contain both.
 */
package mc.fragment.trade;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import mc.dogcat.R;

public class TradeMenuFragment2_ViewBinding implements Unbinder {
  @UiThread
  public TradeMenuFragment2_ViewBinding(TradeMenuFragment2 target, View source) {
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mViewPager'", ViewPager.class);
  }

  // Bound views are not cleared; nothing to release here.
  @Override
  public void unbind() {
  }
}
