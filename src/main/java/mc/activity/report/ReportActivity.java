/*
 * Runs the report board screen: a title, a two-tab pager of report list fragments, a floating
 * action menu and a search button. Tab titles are added in onCreate before setupPager, because
 * both the adapter's page count and the custom tab views come from that list. The search button
 * opens a dialog whose keyword is passed to the first page's fragment, and back first clears an
 * active search on that fragment before it closes the screen. The search button is shown only
 * while the first page is selected.
 */
package mc.activity.report;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

import mc.activity.BaseFragmentActivity;
import mc.activity.qnsdid.SafeGuideDialog;
import mc.dogcat.R;
import mc.fragment.report.ReportAllListFragment;
import mc.module.OnLoginListener;
import mc.utils.Utils;
import mc.view.LoginDialog;

public class ReportActivity extends BaseFragmentActivity implements OnLoginListener {
    private LoginDialog loginDialog;

    private LayoutInflater inflater;
    private ViewPagerAdpater adapter;

    @BindView(R.id.pager)
    protected ViewPager mViewPager;

    @BindView(R.id.title)
    protected TextView mTitleTV;

    @BindView(R.id.tabs)
    protected TabLayout mTabLayout;

    @BindView(R.id.menu)
    protected FloatingActionMenu mFAM;

    @BindView(R.id.menu_write)
    protected FloatingActionButton mWriteFAB;

    @BindView(R.id.menu_sell)
    protected FloatingActionButton mSellFAB;

    @BindView(R.id.menu_buy)
    protected FloatingActionButton mBuyFAB;

    @BindView(R.id.menu_filter)
    protected FloatingActionButton mFilterFAB;

    @BindView(R.id.menu_addr)
    protected FloatingActionButton mAddrFAB;

    @BindView(R.id.menu_search)
    protected FloatingActionButton mSearchFAB;

    @BindView(R.id.menu_top)
    protected FloatingActionButton mTopFAB;

    private ArrayList<String> tabTitles = new ArrayList<>();
    /**
     * Must run after setupWithViewPager, which creates one tab per adapter page; since the page
     * count also comes from tabTitles, each index here has a tab.
     */
    private void setupTabs() {
        if (this.inflater == null) {
            this.inflater = getLayoutInflater();
        }

        for (int i=0; i<tabTitles.size(); i++) {
            View tabView = this.inflater.inflate(R.layout.tab_layout, null);
            TextView titleTV = (TextView) tabView.findViewById(R.id.title);
            titleTV.setText(tabTitles.get(i));
            mTabLayout.getTabAt(i).setCustomView(tabView);
        }
    }

    @OnClick
    protected void back() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the pair 200/200 is handled, and it only writes a debug log.
        if (requestCode == 200) {
            if (resultCode == 200) {
                // 등록 성공
                Utils.logDebug("등록 완료!");
            }
        }
    }

    @Override
    public void onBackPressed() {
        // FragmentStatePagerAdapter.instantiateItem returns the fragment already held for position
        // 0 or creates one, so this reaches the list on the first tab.
        ReportAllListFragment fragment = (ReportAllListFragment) this.adapter.instantiateItem(this.mViewPager, 0);
        // A back press with an active search clears it and reloads the list; only a back press
        // with no search text closes the screen.
        if (fragment.searchText.equals("")) {
            this.finish();
        } else {
            fragment.searchText = "";
            fragment.refresh();
        }
    }

    @OnClick
    protected void onClikc(View v) {
        switch (v.getId()) {
            case R.id.menu_top:
                // Starts the guide without a "type" extra, so it opens with its full six pages,
                // then closes the menu with animation. Only menu_top is handled; clicks from the
                // other menu buttons wired to this method fall through.
                startActivity(new Intent(this, SafeGuideDialog.class));
                mFAM.close(true);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_boast);

        Utils.setStatusBarColor(this, getResources().getColor(R.color.blackBrown));

        Intent intent = getIntent();

        int type = intent.getIntExtra("type", 0);

        ButterKnife.bind(this);

        tabTitles.add("전체");
        tabTitles.add("My");

        // Once the lines below have run, the sell button is the only one of these left visible,
        // and the whole menu is hidden further down.
        mWriteFAB.setVisibility(View.GONE);
        mBuyFAB.setVisibility(View.GONE);
        mFilterFAB.setVisibility(View.GONE);
        mSellFAB.setVisibility(View.VISIBLE);
        mSearchFAB.setVisibility(View.VISIBLE);
        mTopFAB.setVisibility(View.VISIBLE);

        mAddrFAB.setVisibility(View.GONE);
        mAddrFAB.setLabelText("지역");
        mSearchFAB.setLabelText("품종");
        mSellFAB.setLabelText("요청 등록");
        mSearchFAB.setVisibility(View.GONE);
        mTopFAB.setVisibility(View.GONE);

        mTitleTV.setText("신고 게시판");

        setupPager();
        mFAM.setClosedOnTouchOutside(true);
        mFAM.setVisibility(View.GONE);
        // The page listener fires only on changes, so the search button is shown here for the
        // first page, which is selected at start.
        findViewById(R.id.search).setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onLoginError(String msg) {
    }

    @Override
    public void onLoginSuccess() {
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The login dialog is built once, on the first resume, with this activity as its listener.
        if (this.loginDialog == null) {
            this.loginDialog = new LoginDialog(this, R.style.PopupDialog);
            this.loginDialog.setLoginListener(this);
        }
    }

    private EditText searchEditText;
    private Dialog searchDialog;
    private String searchKeyword = "";

    private void showSearchDialog() {
        // A new dialog and input field are built on each search click; only searchKeyword holds
        // the last submitted text.
        this.searchDialog = new Dialog(this, R.style.PopupDialog);
        this.searchDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.searchDialog.setCancelable(true);
        this.searchDialog.setContentView(R.layout.dialog_shop_mall_search);

        this.searchEditText = (EditText) this.searchDialog.findViewById(R.id.searchText);
        this.searchEditText.setHint("닉네임을 입력해 주세요.");

        View v = this.searchDialog.findViewById(R.id.close);
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchDialog.dismiss();
            }
        });

        v = this.searchDialog.findViewById(R.id.search);
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The typed text, which may be empty, is stored and handed to the first page's
                // fragment as the search keyword.
                searchKeyword = searchEditText.getText().toString();
                searchDialog.dismiss();

                ReportAllListFragment fragment = (ReportAllListFragment) adapter.instantiateItem(mViewPager, 0);
                fragment.search(searchKeyword);
            }
        });
    }

    @OnClick
    protected void searchClick() {
        this.showSearchDialog();
        this.searchDialog.show();
        return;
    }

    private void setupPager() {
        this.adapter = new ViewPagerAdpater(this.getSupportFragmentManager());

        // Page 0 is the first tab and the only page that shows the search button; any other page
        // hides it.
        this.mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    findViewById(R.id.search).setVisibility(View.VISIBLE);
                } else {
                    findViewById(R.id.search).setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {}

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
        });

        // The adapter is set before setupWithViewPager so the tab layout builds its tabs from the
        // adapter's two pages; setupTabs then replaces each tab's view.
        this.mViewPager.setAdapter(this.adapter);
        // With two pages, a limit of two keeps both fragments alive.
        this.mViewPager.setOffscreenPageLimit(2);
        this.mTabLayout.setupWithViewPager(mViewPager);
        this.setupTabs();
    }

    /**
     * The state adapter asks getItem for a new list fragment when it holds none for a position,
     * passing the position along; the page count equals the number of tab titles, two after
     * onCreate.
     */
    protected class ViewPagerAdpater extends FragmentStatePagerAdapter {
        public ViewPagerAdpater(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = ReportAllListFragment.newInstance(inflater, position);
            return fragment;
        }

        @Override
        public int getCount() {
            return tabTitles.size();
        }
    }
}
