/*
 * Shows the user's own trade listings in a pager that has a single page and a hidden tab strip.
 * onCreate sets the layout, binds views, fills the tab title list and then builds the pager. The
 * adapter's page count is the size of tabTitles, and addTabViews gives each tab created by
 * TabLayout a custom view that shows the matching title. A LoginDialog is created on the first
 * onResume and this activity is set as its listener, but both login callbacks do nothing.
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
import mc.fragment.trade.TradeMenuFragment2;
import mc.module.OnLoginListener;
import mc.utils.Utils;
import mc.view.LoginDialog;

public class TradeMyInfoActivity extends BaseFragmentActivity implements OnLoginListener {

    @BindView(R.id.title) protected TextView mTitleTV;
    @BindView(R.id.pager) protected ViewPager mViewPager;
    @BindView(R.id.tabs) protected TabLayout mTabLayout;
    @BindView(R.id.menu) protected FloatingActionMenu mFAM;

    /**
     * Filled lazily in addTabViews and passed to every fragment made in getItem.
     */
    private LayoutInflater inflater;

    /**
     * Sets the number of pages and the tab labels; it must be filled before setupViewPager runs.
     */
    private ArrayList<String> tabTitles = new ArrayList<>();

    private ViewPagerAdpater pagerAdapter;

    /**
     * Order matters: setupWithViewPager creates one tab per adapter page, and addTabViews then
     * calls getTabAt(i), which would return null if the adapter were not set first.
     */
    private void setupViewPager() {
        pagerAdapter = new ViewPagerAdpater(getSupportFragmentManager());
        // Every callback is empty, so page changes cause no extra work.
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
        mViewPager.setOffscreenPageLimit(1);
        mTabLayout.setupWithViewPager(mViewPager);

        addTabViews();
    }

    private void addTabViews() {
        if (inflater == null) {
            inflater = getLayoutInflater();
        }

        // Assumes the TabLayout has at least as many tabs as tabTitles has entries, which holds
        // because the adapter count is that same size.
        for(int i = 0; i < tabTitles.size(); i ++) {
            // Inflating with a null parent drops the root layout parameters from tab_layout; the
            // tab sizes the view itself.
            View tabview = inflater.inflate(R.layout.tab_layout, null);
            TextView title = (TextView)tabview.findViewById(R.id.title);
            title.setText(tabTitles.get(i));
            mTabLayout.getTabAt(i).setCustomView(tabview);
        }
    }

    @OnClick(R.id.back)
    protected void back() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_boast);
        Utils.setStatusBarColor(this, getResources().getColor(R.color.blackBrown));

        // Binding must follow setContentView, since the views it looks up must already be in the
        // hierarchy.
        ButterKnife.bind(this);

        // This single entry makes the adapter report one page and one tab.
        tabTitles.add("전체");

        mTitleTV.setText("내 분양정보");
        // The tab strip is hidden but still gets its custom view in setupViewPager.
        mTabLayout.setVisibility(View.GONE);

        setupViewPager();

        mFAM.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private LoginDialog loginDialog;

    @Override
    protected void onResume() {
        super.onResume();

        // The null check makes the dialog be built only on the first resume and reused after that.
        if (loginDialog == null) {
            loginDialog = new LoginDialog(this, R.style.PopupDialog);
            loginDialog.setLoginListener(this);
        }
    }

    @Override
    public void onLoginSuccess() {
    }

    @Override
    public void onLoginError(String message) {

    }

    /**
     * Pages are made by FragmentStatePagerAdapter, which can drop and rebuild fragments as the
     * user swipes.
     */
    protected class ViewPagerAdpater extends FragmentStatePagerAdapter {

        public ViewPagerAdpater(FragmentManager fm) {
            super(fm);
        }

        public int getCount() {
            return tabTitles.size();
        }

        public Fragment getItem(int position) {
            // Each call builds a new fragment with the same arguments, whatever the position.
            return TradeMenuFragment2.newInstance(inflater, 100, 3);
        }
    }
}
