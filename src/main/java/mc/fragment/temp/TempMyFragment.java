/*
 * Hosts a tab bar over a ViewPager with two child pages. onCreateView inflates the layout, binds
 * both views and fills the titles list. setupViewPager then attaches an adapter whose page count
 * is the title count and links the tabs to it, and setupTabs gives each tab a custom view showing
 * its title. The inflater and the two listeners passed to a factory are kept in fields and handed
 * to each child page when the adapter creates it.
 */
package mc.fragment.temp;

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

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

import mc.dogcat.R;
import mc.module.OnHttpLoading;
import mc.module.OnRecyclerViewScrollListener;
import mc.utils.Utils;

public class TempMyFragment extends Fragment {
    private ViewPagerAdpater adapter;
    /**
     * Read by the adapter's getCount, so it must be filled before the adapter is set; onCreateView
     * fills it.
     */
    private ArrayList<String> titles = new ArrayList<>();
    private LayoutInflater inflater;
    private OnRecyclerViewScrollListener scrollListener;
    private OnHttpLoading loadingListener;
    @BindView(R.id.tabs) protected TabLayout mTabLayout;
    @BindView(R.id.pager) protected ViewPager mViewPager;

    /**
     * Leaves both listener fields null, so the child pages receive null for them; itemType and
     * layoutType are not stored.
     */
    public static TempMyFragment newInstance(LayoutInflater inflater, int itemType, int layoutType) {
        TempMyFragment fragment = new TempMyFragment();
        fragment.inflater = inflater;

        return fragment;
    }

    public static TempMyFragment newInstanceWithListeners(LayoutInflater inflater, int itemType
            , int layoutType, OnRecyclerViewScrollListener scrollListener, OnHttpLoading loadingListener) {
        TempMyFragment fragment = new TempMyFragment();
        fragment.inflater = inflater;
        fragment.scrollListener = scrollListener;
        fragment.loadingListener = loadingListener;

        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_temp_menu, null);
        ButterKnife.bind(this, view);

        Utils.logDebug("안녕하세용");

        // Clearing first keeps the list at two entries when onCreateView runs again on the same
        // instance; without it, a second run would give four titles and four pages.
        titles.clear();
        titles.add("요청해요");
        titles.add("받아요");

        setupViewPager();

        return view;
    }

    private void setupViewPager() {
        adapter = new ViewPagerAdpater(getChildFragmentManager());
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mViewPager.setAdapter(adapter);
        // A limit of 3 is above the two pages, so neither page is destroyed while the other is
        // shown.
        mViewPager.setOffscreenPageLimit(3);
        // Creates one tab per adapter page, and setupTabs depends on this: getTabAt(i) finds a tab
        // only for indices below that count, which equals titles.size().
        mTabLayout.setupWithViewPager(mViewPager);

        setupTabs();
    }

    // custom view
    private void setupTabs() {
        // The field is null when the fragment was created without a factory, for example after
        // recreation. The activity's inflater is then stored in it, and getItem later hands that
        // inflater to the child pages.
        if (inflater == null) {
            inflater = this.getActivity().getLayoutInflater();
        }

        for (int i = 0; i < titles.size(); i ++) {
            View tabView =  inflater.inflate(R.layout.tab_layout, null);
            TextView tabTV = tabView.findViewById(R.id.title);

            tabTV.setText(titles.get(i));
            // Replaces the default tab view with the inflated tab_layout, whose title TextView
            // shows the title at the same index as the page.
            mTabLayout.getTabAt(i).setCustomView(tabView);
        }
    }

    protected class ViewPagerAdpater extends FragmentStatePagerAdapter {

        public ViewPagerAdpater(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return titles.size();
        }

        @Override
        public Fragment getItem(int position) {
            // getCount returns titles.size(), which is two after onCreateView, so the pager asks
            // for positions 0 and 1 only.
            switch (position) {
                case 0:
                    return TempMyDetailSendFragment.create(inflater, scrollListener
                            , loadingListener);

                case 1:
                    return TempMyDetailReceiveFragment.newInstance(inflater, scrollListener
                            , loadingListener);
                default:
                    return null;
            }
        }
    }
}
