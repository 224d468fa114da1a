/*
 * Connects the hub layout to MainMenuAdoptActivity: ten views are stored in fields, and fourteen
 * views send their taps to onClick, which has to tell them apart by view id. Three of the click
 * views, the dim layer and the two guide layouts, are also fields, so they are looked up twice.
 * Every lookup throws at bind time when its id is absent, so any layout bound through this class
 * needs all of these ids.
 */
package mc.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import mc.dogcat.R;

/**
 * Binds the hub's views and sends its clicks to onClick. MainMenuActivity2 has no binding of its
 * own, so ButterKnife uses this one for it too.
 */
public class MainMenuAdoptActivity_ViewBinding implements Unbinder {
  @UiThread
  public MainMenuAdoptActivity_ViewBinding(final MainMenuAdoptActivity target, View source) {
    target.mBottomPanelLayout = Utils.findRequiredViewAsType(source, R.id.bottom_panel_layout, "field 'mBottomPanelLayout'", LinearLayout.class);
    target.mBottomNewsNewIV = Utils.findRequiredViewAsType(source, R.id.bottom_news_new_iv, "field 'mBottomNewsNewIV'", ImageView.class);
    // Stored as a plain View, so no type check is made for the dim layer.
    target.mDimLayout = Utils.findRequiredView(source, R.id.dimLayout, "field 'mDimLayout' and method 'onClick'");
    target.mListRV = Utils.findRequiredViewAsType(source, R.id.listRV, "field 'mListRV'", RecyclerView.class);
    target.mGuide1Layout = Utils.findRequiredViewAsType(source, R.id.guide1Layout, "field 'mGuide1Layout' and method 'onClick'", LinearLayout.class);
    target.mGuide2Layout = Utils.findRequiredViewAsType(source, R.id.guide2Layout, "field 'mGuide2Layout' and method 'onClick'", LinearLayout.class);
    target.mGuide1OkLayout = Utils.findRequiredViewAsType(source, R.id.guide1OkLayout, "field 'mGuide1OkLayout'", LinearLayout.class);
    target.mGuide2OkLayout = Utils.findRequiredViewAsType(source, R.id.guide2OkLayout, "field 'mGuide2OkLayout'", LinearLayout.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    // The order does not matter: each id gets its own listener, and all of them call the same
    // method.
    int[] clicks = {R.id.topCalendar, R.id.topMenu, R.id.topMyInfo, R.id.tabDetail, R.id.bottom_contest, R.id.bottom_tip,
        R.id.bottom_role, R.id.bottom_noti, R.id.bottom_menu, R.id.dimLayout, R.id.guide1Layout, R.id.guide2Layout,
        R.id.guide1Ok, R.id.guide2Ok};
    for (int id : clicks) {
      // The debouncing listener drops taps that come too soon after one that was just handled.
      Utils.findRequiredView(source, id, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    }
  }

  @Override
  public void unbind() {
  }
}
