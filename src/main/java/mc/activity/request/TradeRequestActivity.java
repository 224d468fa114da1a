/*
 * Shows a two-tab pager of BoastFragment pages with a floating action menu for writing a post,
 * jumping to the top, searching and filtering, plus a banner ad. onCreate binds the views with
 * ButterKnife, adds both tab titles, and builds the pager and tab views, then the dialogs. It
 * finally loads an ad request into the adView. Menu actions and dialog callbacks act on the
 * visible page only, which they fetch with pagerAdapter.instantiateItem for the current position.
 * loginDialog is created in onResume and shown to non-members who try to write.
 */
package mc.activity.request;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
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
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

import mc.activity.BaseFragmentActivity;
import mc.activity.boast.BoastNewActivity;
import mc.dogcat.R;
import mc.fragment.boast.BoastFragment;
import mc.module.OnFilterListener;
import mc.module.OnLoginListener;
import mc.utils.Utils;
import mc.view.FilterDialog;
import mc.view.LoginDialog;

public class TradeRequestActivity
        extends BaseFragmentActivity
        implements OnLoginListener, OnFilterListener
{

    /**
     * ButterKnife.bind in onCreate fills these in; none of them may be touched before that call.
     */
    @BindView(R.id.pager) protected ViewPager mViewPager;
    @BindView(R.id.title) protected TextView mTitleTV;
    @BindView(R.id.tabs) protected TabLayout mTabLayout;
    @BindView(R.id.menu) protected FloatingActionMenu mFAM;
    @BindView(R.id.menu_filter) protected FloatingActionButton mFilterFAB;

    private FilterDialog filterDialog;
    private Dialog searchDialog;
    private EditText keywordEdit;
    private LoginDialog loginDialog;

    /**
     * Sets both the page count and the tab labels. onCreate adds two titles, so the pager has
     * pages 0 and 1.
     */
    private ArrayList<String> tabTitles = new ArrayList<>();
    private ViewPagerAdpater pagerAdapter;
    private LayoutInflater inflater;

    protected class ViewPagerAdpater extends FragmentStatePagerAdapter {

        public ViewPagerAdpater(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return tabTitles.size();
        }

        /**
         * Every page is built with 30, the same value sent as the type extra when writing, and 4.
         * Traced through: position 0 yields 0 and position 1 yields 2. inflater is whatever
         * setupTabs stored before the page is requested.
         */
        @Override
        public Fragment getItem(int position) {

            // 두 번째 탭(My)은 값 2로 조회
            return BoastFragment.newInstanceWithCategory(
                    inflater,
                    30,
                    position==1 ? 2 : position,
                    4
            );

        }
    }

    private void setupDialogs() {
        filterDialog = new FilterDialog(this, R.style.PopupDialog);
        filterDialog.setListener(this);

        searchDialog = new Dialog(this, R.style.PopupDialog);
        searchDialog.setContentView(R.layout.dialog_search);
        keywordEdit = (EditText)searchDialog.findViewById(R.id.keyword);
        searchDialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                searchDialog.dismiss();
            }
        });
        searchDialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String keyword = keywordEdit.getText().toString();
                applySearch(keyword);
            }
        });
    }

    /**
     * Passes the keyword to the visible page's setSearch and closes the dialog. The keyword is not
     * kept in the activity, so nothing here clears a search on back.
     */
    private void applySearch(String keyword) {

        // instantiateItem returns the fragment the adapter already holds for this position, or
        // creates one through getItem.
        BoastFragment fragment = (BoastFragment)pagerAdapter.instantiateItem(mViewPager, mViewPager.getCurrentItem());
        fragment.setSearch(keyword);
        searchDialog.dismiss();
    }

    private void setupViewPager() {

        // ViewPager
        pagerAdapter = new ViewPagerAdpater(getSupportFragmentManager());

        // Tab Scroll Listener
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

        // 프래그먼트 어댑터
        mViewPager.setAdapter(pagerAdapter);
        // With two pages and a limit of 2, both fragments stay alive while either is shown, so
        // switching tabs destroys neither.
        mViewPager.setOffscreenPageLimit(2);
        // Creates one tab per adapter page, so it must follow setAdapter and precede setupTabs,
        // which fetches those tabs by index.
        mTabLayout.setupWithViewPager(mViewPager);

        // 탭 레이아웃 설정
        setupTabs();
    }

    private void setupTabs() {
        if (inflater == null) {
            inflater = getLayoutInflater();
        }

        for (int i=0 ; i<tabTitles.size() ; i++) {
            View mView = inflater.inflate(R.layout.tab_layout, null);
            TextView mTitle = (TextView) mView.findViewById(R.id.title);
            mTitle.setText(tabTitles.get(i));
            // getTabAt(i) finds a tab because setupWithViewPager made one per page, and the page
            // count is tabTitles.size().
            mTabLayout.getTabAt(i).setCustomView(mView);
        }
    }

    /**
     * Relies on loginDialog, which onResume creates before any click can arrive.
     */
    private void showMemberOnlyMessage() {
        Utils.showToast(getApplicationContext(), "회원분만 사용이 가능합니다.");
        loginDialog.show();
    }

    @OnClick(R.id.back)
    protected void back() {
        finish();
    }

    /**
     * 카테고리가 바뀌었을 떄
     * @param category
     */
    @Override
    public void onFilterChanged(int category) {
        Utils.logDebug("Select Category = "+ category);
        // Only the visible page gets the new category; the other page keeps its own.
        BoastFragment fragment = (BoastFragment)pagerAdapter.instantiateItem(mViewPager, mViewPager.getCurrentItem());
        fragment.setCategory(category);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a return from the write screen started with request code 100 that ends with
        // RESULT_OK refreshes the visible page.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            Utils.logDebug("등록하고 나왔음");

            int currentPOsition = mViewPager.getCurrentItem();
            Utils.logDebug("CurrentPOsition = "+ currentPOsition);
            BoastFragment fragment = (BoastFragment)pagerAdapter.instantiateItem(mViewPager, currentPOsition);
            fragment.refresh();
        }
    }

    @OnClick({R.id.menu, R.id.menu_write, R.id.menu_top, R.id.menu_search, R.id.menu_filter})
    protected void onClikc(View view) {
        switch (view.getId()) {
            case R.id.menu_write:

                // 새 글쓰기
                if (Utils.isLoggedIn()) {
                    // Request code 100 is what onActivityResult checks before refreshing.
                    startActivityForResult(
                            new Intent(TradeRequestActivity.this, BoastNewActivity.class)
                                    .putExtra("type", 30)
                                    .putExtra("title", "입양 희망"),
                            100
                    );

                } else {
                    // 비회원분이라면 로그인시킴
                    showMemberOnlyMessage();
                }

                mFAM.close(true);
                break;
            case R.id.menu_top:
                // 맨 위로
                Utils.logDebug("Top = "+ mViewPager.getCurrentItem());

                BoastFragment fragment2 = (BoastFragment)pagerAdapter.instantiateItem(mViewPager, mViewPager.getCurrentItem());
                // Reads the fragment's layoutManager field directly to jump the visible list back
                // to its first item.
                fragment2.layoutManager.scrollToPosition(0);

                mFAM.close(true);
                break;
            case R.id.menu_search:
                // 게시글 검색

                keywordEdit.setText("");
                searchDialog.show();

                Utils.logDebug("Search");

                mFAM.close(true);
                break;
            case R.id.menu_filter:
                // 필터링

                if (filterDialog == null) {
                    filterDialog = new FilterDialog(TradeRequestActivity.this, R.style.PopupDialog);
                    filterDialog.setListener(this);
                }
                filterDialog.show();
                mFAM.close(true);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_boast);
        Utils.setStatusBarColor(this, getResources().getColor(R.color.blackBrown));
        ButterKnife.bind(this);

        tabTitles.add("전체");
        tabTitles.add("My");
        mTitleTV.setText("입양 희망");

        setupViewPager();

        // The filter button is hidden, so the menu offers only write, top and search.
        mFilterFAB.setVisibility(View.GONE);

        mFAM.setClosedOnTouchOutside(true);

        setupDialogs();

        // 광고 ( Admob )
        Bundle extras = new Bundle();
        // This extra and tagForChildDirectedTreatment(true) mark the AdMob request as aimed at
        // families and children.
        extras.putBoolean("is_designed_for_families", true);
        // The adView is looked up directly rather than bound. It is made visible here, while
        // PublicRequestListActivity uses the same layout without doing so.
        AdView mAdView = (AdView)findViewById(R.id.adView);
        mAdView.setVisibility(View.VISIBLE);
        AdRequest adRequest = new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .tagForChildDirectedTreatment(true)
                .build();
        mAdView.loadAd(adRequest);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Created once on the first resume and reused afterwards.
        if (loginDialog == null) {
            loginDialog = new LoginDialog(TradeRequestActivity.this, R.style.PopupDialog);
            loginDialog.setLoginListener(this);
        }
    }

    @Override
    public void onLoginSuccess() {

    }

    @Override
    public void onLoginError(String message) {

    }

}
