/*
 * Builds a five-tab trade screen whose pages are child fragments. onCreateView inflates the
 * layout, binds the pager and tab strip, and fills tabTitles from string resources. It then calls
 * setupViewPager, which attaches a state pager adapter, links the tabs to the pager and gives each
 * tab a custom title view. The adapter and the tab loop both take their count from tabTitles, so
 * the titles must be filled before setupViewPager runs. Each page receives the stored inflater and
 * tradeType.
 */
package mc.fragment.trade;

import android.content.res.Resources;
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

public class TradeMenuFragment2 extends Fragment {


    @BindView(R.id.pager)
    protected ViewPager mViewPager;
    @BindView(R.id.tabs)
    protected TabLayout mTabLayout;

    private LayoutInflater inflater;
    /**
     * Starts at 0 and is reread from the arguments in onCreateView, so a fragment recreated
     * without newInstance still gets the value that was passed in.
     */
    private int tradeType = 0;
    /**
     * Its size sets both the number of pages the adapter reports and the number of tabs that get a
     * custom view.
     */
    private ArrayList<String> tabTitles = new ArrayList<>();
    private ViewPagerAdpater pagerAdapter;

    /**
     * The inflater and tradeType are kept in plain fields, tradeType also in an arguments Bundle.
     * A fragment the system recreates starts with a null inflater.
     */
    public static TradeMenuFragment2 newInstance(LayoutInflater inflater,int tradeType, int index) {
        TradeMenuFragment2 fragment = new TradeMenuFragment2();
        fragment.inflater = inflater;
        fragment.tradeType = tradeType;
        Bundle args = new Bundle();
        args.putInt("tradeType", tradeType);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null) {
            // getInt returns 0 when the key is absent, which matches the field default.
            tradeType = args.getInt("tradeType");
        }
        View view = inflater.inflate(R.layout.fragment_trade_menu_2, null);
        Resources resource = getResources();
        // Must run before setupViewPager, because that method reads mViewPager and mTabLayout,
        // which are still null until bound.
        ButterKnife.bind(this, view);

        // onCreateView can run again for the same instance when its view is rebuilt; without
        // clearing, a second call would leave ten titles and ten pages.
        tabTitles.clear();
        tabTitles.add(resource.getString(R.string.qnsdidChat));
        tabTitles.add(resource.getString(R.string.qnsdidMyBoard));
        tabTitles.add(resource.getString(R.string.qnsdidRequest));
        tabTitles.add(resource.getString(R.string.qnsdidDoing));
        tabTitles.add(resource.getString(R.string.qnsdidCompelete));

        setupViewPager();

        return view;
    }

    private void setupViewPager() {
        // The child manager keeps the page fragments nested under this fragment instead of the
        // activity.
        pagerAdapter = new ViewPagerAdpater(getChildFragmentManager());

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
        mViewPager.setAdapter(pagerAdapter);
        // Keeps up to three pages on each side alive; from page 2 all five pages stay created, and
        // from page 0 only pages 0 to 3 do.
        mViewPager.setOffscreenPageLimit(3);

        // Creates one tab per adapter page, so it must follow setAdapter.
        mTabLayout.setupWithViewPager(mViewPager);

        setupTabViews();
    }

    private void setupTabViews() {
        // The inflater is null when the fragment was created by the system rather than by
        // newInstance, so the activity's inflater is used.
        if(inflater == null)
            inflater = getActivity().getLayoutInflater();

        for(int i = 0; i < tabTitles.size(); i++){
            View view = inflater.inflate(R.layout.tab_layout, null);
            TextView title = (TextView) view.findViewById(R.id.title);
            title.setText(tabTitles.get(i));
            // getTabAt(i) finds a tab for each i here because the adapter count equals
            // tabTitles.size().
            mTabLayout.getTabAt(i).setCustomView(view);
        }
    }




    protected class ViewPagerAdpater extends FragmentStatePagerAdapter {
        public ViewPagerAdpater(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Page 0 passes its position as the index, and pages 1 to 4 pass their position minus
            // one; for example, position 2 builds TradeMySendFragment with index 1.
            switch (position){
                case 0: //채팅하기
                    return TradeChatFragment.newInstance(inflater, tradeType, position);
                case 1: //내가 올린 보드
                    return TradeMyReceiveFragment.newInstance(inflater, tradeType, 0);
                case 2: //내가 신청한 내역
                    return TradeMySendFragment.newInstance(inflater, tradeType, 1);
                case 3: //거래중
                    return TradeMyDoingFragment.newInstance(inflater, tradeType, 2);
                case 4: //거래완료
                    return TradeMyCompleteFragment.newInstance(inflater, tradeType, 3);
                case 5: //관심물품
                    return TradeMyFavoriteFragment.newInstance(inflater, tradeType, 3);
                default:
                    return TradeChatFragment.newInstance(inflater, tradeType, position);

            }
        }

        @Override
        public int getCount() {
            return tabTitles.size();
        }
    }
}
