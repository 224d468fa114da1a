/*
 * Shows a three-page ViewPager of HoneyTipFragment lists under a TabLayout, with a bottom bar for
 * home, notifications, writing, search and the last tab. onCreate fills tabTitles, builds the
 * pager and tab views, then builds the search dialog, while the login dialog is built in onResume.
 * Search, category filter and post-refresh all reach pages through pagerAdapter.instantiateItem,
 * which returns the fragment the pager already holds for a position. The active query is kept in
 * keyword so back can clear a search before closing the screen, and scroll callbacks slide the
 * bottom bar away and back.
 */
package mc.activity.tip;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

import mc.activity.BaseFragmentActivity;
import mc.activity.NewsActivity;
import mc.activity.boast.BoastNewActivity;
import mc.dogcat.R;
import mc.fragment.tip.HoneyTipFragment;
import mc.module.OnFilterListener;
import mc.module.OnLoginListener;
import mc.module.OnRecyclerViewScrollListener;
import mc.utils.Utils;
import mc.view.LoginDialog;

/**
 * Serves as login, category filter and list scroll listener; getItem passes this instance to every
 * page it creates.
 */
public class HoneyTipActivity extends BaseFragmentActivity implements OnLoginListener
        , OnFilterListener, OnRecyclerViewScrollListener {

    @BindView(R.id.title)
    protected TextView mTitleTV;

    @BindView(R.id.pager)
    protected ViewPager mViewPager;

    @BindView(R.id.tabs)
    protected TabLayout mTabLayout;

    @BindView(R.id.arrowLayout)
    protected LinearLayout mArrowLayout;

    @BindView(R.id.bottomPanel)
    protected LinearLayout mBottomLayout;

    private LoginDialog loginDialog;
    /**
     * Feeds both the adapter's page count and the tab labels, so it must be filled before
     * setupViewPager runs.
     */
    private ArrayList<String> tabTitles = new ArrayList<>();
    /**
     * Intent extra "type" (0 when absent), forwarded to every HoneyTipFragment the adapter
     * creates.
     */
    private int type;

    private ViewPagerAdpater pagerAdapter;

    // Search dialog
    private Dialog searchDialog;
    private EditText keywordInput;
    /**
     * Empty means no search is active; onBackPressed uses this to choose between clearing the
     * search and finishing.
     */
    private String keyword = "";


    /**
     * Set in setupTabViews and also handed to each page by getItem, so it must be assigned before
     * any page is built.
     */
    private LayoutInflater inflater;

    /**
     * The OK button sends the typed text to applyKeyword; close only dismisses and leaves the
     * active query unchanged.
     */
    private void createSearchDialog() {

        searchDialog = new Dialog(this, R.style.PopupDialog);
        searchDialog.setContentView(R.layout.dialog_search);

        keywordInput = searchDialog.findViewById(R.id.keyword);

        searchDialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchDialog.dismiss();
            }
        });

        searchDialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String query = keywordInput.getText().toString();
                applyKeyword(query);
            }
        });


    }

    private void applyKeyword(String query) {
        // Only the visible page gets the query; the other two tabs keep whatever keyword they had.
        HoneyTipFragment f = (HoneyTipFragment) pagerAdapter.instantiateItem(mViewPager
                , mViewPager.getCurrentItem());
        f.setKeyword(query);

        keyword = query;

        searchDialog.dismiss();
    }

    private void setupViewPager() {

        pagerAdapter = new ViewPagerAdpater(getSupportFragmentManager());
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
        // With three pages, a limit of 2 keeps every page alive around the current one, so
        // instantiateItem finds existing fragments instead of creating new ones.
        mViewPager.setOffscreenPageLimit(2);

        // Creates one tab per adapter page; setupTabViews must come after, since its getTabAt(i)
        // calls need these tabs.
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        mTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        mTabLayout.setLayoutParams(new AppBarLayout.LayoutParams(AppBarLayout.LayoutParams.MATCH_PARENT
                , AppBarLayout.LayoutParams.WRAP_CONTENT));
        setupTabViews();

    }

    private void setupTabViews() {
        if (inflater == null) inflater = getLayoutInflater();

        // Tab i gets tabTitles[i]; the counts match because the tabs come from getCount, which
        // returns tabTitles.size().
        for (int i = 0; i < tabTitles.size(); i++) {
            View view = inflater.inflate(R.layout.tab_layout, null);
            ((TextView) view.findViewById(R.id.title)).setText(tabTitles.get(i));
            mTabLayout.getTabAt(i).setCustomView(view);

        }
    }

    /**
     * Used for members-only actions: a toast, then the login dialog.
     */
    private void showMembersOnlyNotice() {
        Utils.showToast(getApplicationContext(), "회원분만 사용이 가능합니다.");
        loginDialog.show();
    }

    @OnClick(R.id.back)
    protected void back() {
        finish();
    }

    @OnClick({R.id.bottom_home, R.id.bottom_noti, R.id.bottom_regi, R.id.bottom_search
            , R.id.bottom_my})
    protected void onClikc(View v) {
        switch (v.getId()) {
            case R.id.bottom_home:
                finish();
                break;
            case R.id.bottom_noti:
                // Without a login only the dialog opens, with no toast, unlike the write button.
                if (Utils.isLoggedIn()) startActivity(new Intent(this, NewsActivity.class));
                else loginDialog.show();
                break;
            case R.id.bottom_regi:
                // Fixed type 31 and request code 100; onActivityResult matches that code to
                // refresh the lists.
                if (Utils.isLoggedIn())
                    startActivityForResult(new Intent(this, BoastNewActivity.class)
                            .putExtra("type", 31)
                            .putExtra("title", "꿀팁"), 100);
                else showMembersOnlyNotice();
                break;
            case R.id.bottom_my:
                // Selects the last tab, index 2 with the three titles from onCreate.
                mTabLayout.getTabAt(mTabLayout.getTabCount() - 1).select();
                break;

            case R.id.bottom_search:
                if (searchDialog == null) {
                    createSearchDialog();
                }
                // Cleared on every open so the dialog starts empty even while a query is active.
                keywordInput.setText("");
                searchDialog.show();
                break;
        }
    }

    @Override
    public void onLoginSuccess() {

    }

    @Override
    public void onLoginError(String result) {

    }

    @Override
    public void onFilterChanged(int filterId) {
        Utils.logDebug("Select Category = " + filterId);
        HoneyTipFragment f = (HoneyTipFragment) pagerAdapter.instantiateItem(mViewPager
                , mViewPager.getCurrentItem());
        // Like applyKeyword, the category reaches the visible page only.
        f.setCategory(filterId);
    }

    @Override
    public void onScrollUp() {
        mBottomLayout.animate().translationY(0).setInterpolator(new DecelerateInterpolator(2)).start();
    }

    @Override
    public void onScrollDown() {
        // Moves the panel down by its height plus 50 px so it leaves the screen fully: a 150 px
        // panel ends 200 px below its resting place; onScrollUp returns it to 0.
        mBottomLayout.animate().translationY(mBottomLayout.getHeight() + 50).setInterpolator(new AccelerateInterpolator(2)).start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 글쓰기에서 글 등록 하고 왔을경우 새로고침
        if ((requestCode == 100) && (resultCode == 200)) {
            Utils.logDebug("등록하고 나왔음");
            Utils.logDebug("CurrentPOsition = " + mViewPager.getCurrentItem());
            // Needs request code 100 and the custom result code 200, so a cancel does nothing; all
            // three fixed positions 0 to 2 are refreshed, not only the current one.
            HoneyTipFragment f1 = (HoneyTipFragment) pagerAdapter.instantiateItem(mViewPager, 0);
            HoneyTipFragment f2 = (HoneyTipFragment) pagerAdapter.instantiateItem(mViewPager, 1);
            HoneyTipFragment f3 = (HoneyTipFragment) pagerAdapter.instantiateItem(mViewPager, 2);
            f1.refresh();
            f2.refresh();
            f3.refresh();
        }
    }

    @Override
    public void onBackPressed() {
        // With an active search the first back press clears it on whichever tab is showing and
        // stays; the next press finishes.
        if (!keyword.equals("")) {
            keyword = "";
            applyKeyword("");
        } else {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_board);
        Utils.setStatusBarColor(this, this.getResources().getColor(R.color.blackBrown));
        ButterKnife.bind(this);

        type = getIntent().getIntExtra("type", 0);

        tabTitles.add("전체");
        tabTitles.add("베스트");
        tabTitles.add("My");
        mArrowLayout.setVisibility(View.GONE);

        setupViewPager();

        // Built here so searchDialog and keywordInput exist before applyKeyword or onBackPressed
        // use them.
        createSearchDialog();


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Guarded so each resume reuses one dialog instead of creating another.
        if (loginDialog == null) {
            loginDialog = new LoginDialog(this, R.style.PopupDialog);
            loginDialog.setLoginListener(this);
        }


    }

    /**
     * FragmentStatePagerAdapter may destroy and recreate pages, so other methods look pages up
     * through instantiateItem rather than holding references.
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
            return HoneyTipFragment.newInstance(inflater, type, position, HoneyTipActivity.this);
        }


    }
}
