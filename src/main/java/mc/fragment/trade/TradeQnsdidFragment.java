/*
 * Shows a tab strip over a ViewPager of three TradeMenuFragment pages, and forwards race, region
 * and refresh requests to every page. onCreateView restores menuType from the arguments, binds the
 * views, refills tabTitles and calls initViewPager. initViewPager builds the adapter, links the
 * tabs to the pager and then gives each tab a custom view. The adapter's page count comes from
 * tabTitles, so the titles must be filled before the adapter is attached. pagerAdapter and
 * mViewPager are set only in onCreateView, so setMenuPosition, filterMenus and refreshMenus depend
 * on the view already existing.
 */
package mc.fragment.trade;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

import mc.dogcat.R;
import mc.module.OnRecyclerViewScrollListener;

public class TradeQnsdidFragment extends Fragment {
    // View
    @BindView(R.id.tabs) protected TabLayout mTabLayout;
    @BindView(R.id.pager) protected ViewPager mViewPager;

    // Param
    private int menuType = 0;
    /**
     * Sets both the pager's page count and the number of custom tab views.
     */
    private ArrayList<String> tabTitles = new ArrayList<String>();

    // TabInflate
    private LayoutInflater inflater;

    // Listener
    private OnRecyclerViewScrollListener scrollListener;

    // Adapter
    private ViewPagerAdpater pagerAdapter;

    /**
     * Pages are built on demand through getItem and may be destroyed and restored from saved
     * state. There is no getPageTitle override, so tab text comes only from the custom views set
     * in setupTabs.
     */
    protected class ViewPagerAdpater extends FragmentStatePagerAdapter {

        public ViewPagerAdpater(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return tabTitles.size();
        }

        @Override
        public Fragment getItem(int position) {
            if(scrollListener == null) {
                return TradeMenuFragment.newInstance(inflater, menuType, position);
            }
            return TradeMenuFragment.newInstance(inflater, menuType, position);
        }

    }

    private void initViewPager() {
        pagerAdapter = new ViewPagerAdpater(getChildFragmentManager());
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The adapter must be attached before setupWithViewPager, which creates one tab per
        // adapter page; setupTabs runs last because it reads those tabs by index.
        mViewPager.setAdapter(pagerAdapter);
        // A limit of 3 with three pages keeps every page alive once built, so instantiateItem in
        // the forwarding methods can hand back the existing page.
        mViewPager.setOffscreenPageLimit(3);
        mTabLayout.setupWithViewPager(mViewPager);
        setupTabs();
    }

    private void setupTabs() {
        // A fragment rebuilt from its arguments has no inflater, so the activity's inflater is
        // used.
        if(inflater == null) {
            inflater = getActivity().getLayoutInflater();
        }

        for(int i = 0; i < tabTitles.size(); i++) {
            View cView = inflater.inflate(R.layout.tab_layout, null);
            TextView cText = (TextView) cView.findViewById(R.id.title);
            cText.setText(tabTitles.get(i));
            // getTabAt(i) finds a tab because setupWithViewPager made one tab per adapter page,
            // and the adapter's count is tabTitles.size().
            mTabLayout.getTabAt(i).setCustomView(cView);
        }

        // Set Tab Mode
        mTabLayout.setLayoutParams(new AppBarLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Fixed mode with fill gravity splits the width equally, so each of the three tabs takes a
        // third.
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        mTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
    }

    /**
     * The values go into fields, and menuType into the arguments Bundle too, so a fragment rebuilt
     * by the system gets menuType back in onCreateView but starts with a null inflater.
     */
    public static TradeQnsdidFragment newInstance(LayoutInflater inf, int type, int sktType) {
        TradeQnsdidFragment fragment = new TradeQnsdidFragment();
        fragment.inflater = inf;
        fragment.menuType = type;
        Bundle args = new Bundle();
        // This key must match the one read back in onCreateView.
        args.putInt("menuType", type);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Passes the race value to pages 0, 1 and 2. instantiateItem returns a page the adapter
     * already holds or creates it, and the cast holds because getItem builds only
     * TradeMenuFragment.
     */
    public void setMenuPosition(int type) {
        ((TradeMenuFragment)pagerAdapter.instantiateItem(mViewPager, 0)).setRace(type);
        ((TradeMenuFragment)pagerAdapter.instantiateItem(mViewPager, 1)).setRace(type);
        ((TradeMenuFragment)pagerAdapter.instantiateItem(mViewPager, 2)).setRace(type);
    }

    /**
     * Uses the same three-page fan-out as setMenuPosition, passing the region code and name to
     * setRegion.
     */
    public void filterMenus(String regionCode, String region) {
        ((TradeMenuFragment)pagerAdapter.instantiateItem(mViewPager, 0)).setRegion(regionCode, region);
        ((TradeMenuFragment)pagerAdapter.instantiateItem(mViewPager, 1)).setRegion(regionCode, region);
        ((TradeMenuFragment)pagerAdapter.instantiateItem(mViewPager, 2)).setRegion(regionCode, region);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null) {
            menuType = args.getInt("menuType");
        }
        // No parent is passed, so the root's XML layout params are not resolved against container.
        View v = inflater.inflate(R.layout.fragment_trade_menu_2, null);
        ButterKnife.bind(this, v);

        // Clearing first keeps the list at three entries when the view is rebuilt; without it a
        // second pass would add three more titles and the pager would show six tabs.
        tabTitles.clear();
        tabTitles.add("전체");
        tabTitles.add("개인");
        tabTitles.add("상점");
        initViewPager();
        return v;
    }

    /**
     * Asks each of the three pages to refresh, with the same precondition as setMenuPosition.
     */
    public void refreshMenus() {
        ((TradeMenuFragment)pagerAdapter.instantiateItem(mViewPager, 0)).refresh();
        ((TradeMenuFragment)pagerAdapter.instantiateItem(mViewPager, 1)).refresh();
        ((TradeMenuFragment)pagerAdapter.instantiateItem(mViewPager, 2)).refresh();
    }

}
