/*
 * Shows the user's favorites as a single-page pager. onCreate uses the activity_boast layout, adds
 * one tab title, hides the tab strip and the floating action menu, and builds the pager, whose one
 * page is a TradeMyFavoriteFragment. onResume creates a LoginDialog once and registers this
 * activity as its listener, and the two login callbacks do nothing.
 */
package mc.activity.trade;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.clans.fab.FloatingActionMenu;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

import mc.activity.BaseFragmentActivity;
import mc.dogcat.R;
import mc.fragment.trade.TradeMyFavoriteFragment;
import mc.module.OnLoginListener;
import mc.utils.Utils;
import mc.view.LoginDialog;

public class TradeFavoriteActivity extends BaseFragmentActivity implements OnLoginListener {

    /**
     * Holds one title per page. The pager's page count and the tabs that setupTabs customizes both
     * come from this list.
     */
    private ArrayList<String> tabTitles = new ArrayList<String>();
    private LayoutInflater inflater;
    private ViewPagerAdpater pagerAdapter;
    private LoginDialog loginDialog;

    @BindView(R.id.title)
    protected TextView mTitleTV;

    @BindView(R.id.pager)
    protected ViewPager mViewPager;

    @BindView(R.id.tabs)
    protected TabLayout mTabLayout;

    @BindView(R.id.menu)
    protected FloatingActionMenu mFAM;

    @OnClick(R.id.back)
    protected void back() {
        this.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_boast);

        // status bar color
        Utils.setStatusBarColor(this, getResources().getColor(R.color.blackBrown));
        ButterKnife.bind(this);

        tabTitles.add("전체");
        mTitleTV.setText("찜목록");

        // With only one page the tab strip is hidden, although setupTabs still gives its single
        // tab a custom view.
        mTabLayout.setVisibility(View.GONE);
        setupPager();

        mFAM.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The null check builds the dialog on the first resume only and reuses it on later ones.
        if( loginDialog == null) {
            loginDialog = new LoginDialog(this, R.style.PopupDialog);
            loginDialog.setLoginListener(this);
        }
    }

    private void setupPager() {
        pagerAdapter = new ViewPagerAdpater(getSupportFragmentManager());

        // Every callback of this listener is empty, so page changes trigger nothing.
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int position) {}

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

            @Override
            public void onPageSelected(int position) {}
        });

        mViewPager.setAdapter(pagerAdapter);
        // Set the number of pages that should be retained to either side of the
        // current page in the view hierarchy in an idle state
        mViewPager.setOffscreenPageLimit(1);
        // This must run before setupTabs so that a tab exists when getTabAt(0) is called.
        mTabLayout.setupWithViewPager(mViewPager);
        setupTabs();
    }

    private void setupTabs() {

        if (inflater == null)
            inflater = getLayoutInflater();

        for(int i = 0;i < tabTitles.size();i++) {
            View tabView = inflater.inflate(R.layout.tab_layout, null);
            TextView tabText = (TextView) tabView.findViewById(R.id.title);
            tabText.setText(tabTitles.get(i));
            mTabLayout.getTabAt(i).setCustomView(tabView);
        }
    }

    @Override
    public void onLoginSuccess() {

    }

    @Override
    public void onLoginError(String errMsg) {

    }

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
            // Every position gets the same arguments, -1 and -1. With one title, only position 0
            // is ever requested.
            return TradeMyFavoriteFragment.newInstance(inflater, -1, -1);
        }
    }

}
