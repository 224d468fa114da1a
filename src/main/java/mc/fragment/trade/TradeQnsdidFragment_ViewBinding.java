/*
 * ButterKnife.bind(this, v) in TradeQnsdidFragment reaches this constructor, which fills
 * mTabLayout and mViewPager from the inflated view and throws if either view is missing or of
 * another type.
 */
package mc.fragment.trade;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import mc.dogcat.R;

public class TradeQnsdidFragment_ViewBinding implements Unbinder {
    @UiThread
    public TradeQnsdidFragment_ViewBinding(TradeQnsdidFragment target, View source) {
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabLayout'", TabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mViewPager'", ViewPager.class);
    }

  /**
   * This method is empty, so the fields keep their views.
   */
  @Override
  public void unbind() {
  }
}
