/*
 * Shows the free board as three swipeable tabs, each a BoastFragment, with a floating action menu
 * for search, filter, writing a post and jumping to the top. onCreate fills tabTitles, builds the
 * pager and its tabs from that list, and then creates the filter and search dialogs. The login
 * dialog is created later, in onResume. Every action aimed at a list gets the fragment for the
 * pager's current position from the adapter's instantiateItem, so a search keyword, a category, a
 * scroll or a refresh affects only the visible tab.
 */
package mc.activity.tip;

import android.app.Activity;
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

/**
 * 자유게시판 목록 activity
 */
public class TipListActivity extends BaseFragmentActivity implements OnLoginListener, OnFilterListener {

    @BindView(R.id.title) protected TextView                mTitleTV;
    @BindView(R.id.pager) protected ViewPager               mViewPager;
    @BindView(R.id.tabs)  protected TabLayout               mTabLayout;
    @BindView(R.id.menu)  protected FloatingActionMenu      mFAM;
    @BindView(R.id.menu_filter) protected FloatingActionButton mFilterFAB;

    private ViewPagerAdpater pagerAdapter;
    private LayoutInflater   inflater;

    private Dialog       searchDialog;
    private EditText     keywordEdit;
    private FilterDialog filterDialog;

    private ArrayList<String> tabTitles = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_boast);

        Utils.setStatusBarColor(this, getResources().getColor(R.color.blackBrown));

        ButterKnife.bind(this);

        // Filled before setupViewPager because the adapter's getCount and setupTabs both read this
        // list; index i here labels tab i, and an empty list would leave a pager with no pages and
        // no tabs.
        tabTitles.add("전체");
        tabTitles.add("친구");
        tabTitles.add("My");
        mTitleTV.setText("자유게시판");
        setupViewPager();

        // The filter button starts hidden, so the menu_filter case in onClikc can't be reached by
        // tapping it while it stays GONE.
        mFilterFAB.setVisibility(View.GONE);

        mFAM.setClosedOnTouchOutside(true);

        initDialogs();
    }

    private LoginDialog loginDialog;

    @Override
    protected void onResume() {
        super.onResume();
        // Created once, on the first onResume. showMemberOnly calls loginDialog.show() without a
        // null check and depends on this having already run.
        if(loginDialog == null) {
            loginDialog = new LoginDialog(this, R.style.PopupDialog);
            loginDialog.setLoginListener(this);
        }
    }

    /**
     * Builds the filter and search dialogs once per activity. The search dialog's close button
     * only dismisses it, while its ok button passes the text of keywordEdit, which may be empty,
     * to searchBoasts.
     */
    private void initDialogs() {
        filterDialog = new FilterDialog(this, R.style.PopupDialog);
        filterDialog.setListener(this);

        searchDialog = new Dialog(this, R.style.PopupDialog);
        searchDialog.setContentView(R.layout.dialog_search);
        keywordEdit = (EditText) searchDialog.findViewById(R.id.keyword);
        searchDialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchDialog.dismiss();
            }
        });
        searchDialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String keyword = keywordEdit.getText().toString();
                searchBoasts(keyword);
            }
        });
    }

    /**
     * instantiateItem returns the fragment the adapter already holds for the current position and
     * creates one only if none exists, so the keyword reaches the tab on screen. The dialog is
     * dismissed only after the fragment call returns.
     */
    private void searchBoasts(String keyword) {
        BoastFragment fragment = (BoastFragment)pagerAdapter.instantiateItem(mViewPager, mViewPager.getCurrentItem());
        fragment.setSearch(keyword);

        searchDialog.dismiss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Order matters here: the adapter is set before setupWithViewPager so the TabLayout builds one
     * tab per page, and setupTabs runs last because it decorates those tabs by index.
     */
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
        // With the three entries in tabTitles, a limit of 2 keeps pages 0, 1 and 2 all within
        // reach of whichever page is current, so switching tabs doesn't destroy a page's fragment.
        mViewPager.setOffscreenPageLimit(2);
        mTabLayout.setupWithViewPager(mViewPager);
        setupTabs();
    }

    /**
     * getTabAt(i) returns a tab because setupWithViewPager created getCount() = tabTitles.size()
     * tabs. This method also fills inflater, which getItem later hands to
     * BoastFragment.newInstance.
     */
    private void setupTabs() {
        if(inflater == null) {
            inflater = getLayoutInflater();
        }
        for (int i = 0; i < tabTitles.size(); i++) {
            View view = inflater.inflate(R.layout.tab_layout, null);
            TextView title = (TextView) view.findViewById(R.id.title);
            title.setText(tabTitles.get(i));
            mTabLayout.getTabAt(i).setCustomView(view);
        }
    }

    /**
     * 전체/친구/My 탭 페이저
     */
    protected class ViewPagerAdpater extends FragmentStatePagerAdapter {
        public ViewPagerAdpater(FragmentManager fm) {
            super(fm);
        }

        /**
         * The page count follows tabTitles, so adding a title adds both a page and a tab.
         */
        @Override
        public int getCount() {
            return tabTitles.size();
        }

        /**
         * The adapter calls this only when it holds no fragment for the position. Each page gets
         * the shared inflater, the fixed 1 (the same value sent as the "type" extra when writing)
         * and its tab index, from 0 to 2.
         */
        @Override
        public Fragment getItem(int position) {
            return BoastFragment.newInstance(inflater, 1, position);
        }
    }

    @OnClick(R.id.back) protected void back() {
        finish();
    }

    /**
     * One handler for all floating menu buttons. Every case ends with mFAM.close(true).
     */
    @OnClick({R.id.menu, R.id.menu_filter, R.id.menu_write, R.id.menu_top, R.id.menu_search}) protected void onClikc(View v) {
        // R.id.menu is bound to this method but has no case, so a tap on the menu button itself
        // falls through the switch.
        switch (v.getId()) {
        case R.id.menu_search:
            // Clears the previous keyword each time so the dialog opens empty.
            keywordEdit.setText("");
            searchDialog.show();
            Utils.logDebug("Search");
            mFAM.close(true);
            break;
        case R.id.menu_filter:
            // initDialogs already builds filterDialog, so this block runs only if the field is
            // null.
            if(filterDialog == null) {
                filterDialog = new FilterDialog(this, R.style.PopupDialog);
                filterDialog.setListener(this);
            }
            filterDialog.show();
            mFAM.close(true);
            break;
        case R.id.menu_write:
            // Request code 100 is matched in onActivityResult to refresh the current tab after a
            // post is saved; logged-out users get a toast and the login dialog instead.
            if(Utils.isLoggedIn()) {
                Intent intent = new Intent(this, BoastNewActivity.class)
                        .putExtra("type", 1)
                        .putExtra("title", "자유게시판");
                startActivityForResult(intent, 100);
            } else {
                showMemberOnly();
            }
            mFAM.close(true);
            break;
        case R.id.menu_top:
            // 뷰페이저에서 현재 리스트를 top
            Utils.logDebug("Top = "  + mViewPager.getCurrentItem());
            BoastFragment fragment = (BoastFragment)pagerAdapter.instantiateItem(mViewPager, mViewPager.getCurrentItem());
            // scrollToPosition(0) jumps to the first item without a smooth scroll, on whichever
            // tab is current.
            fragment.layoutManager.scrollToPosition(0);
            mFAM.close(true);
            break;
        }
    }

    private void showMemberOnly() {
        Utils.showToast(getApplicationContext(), "회원분만 사용이 가능합니다.");
        loginDialog.show();
    }

    @Override
    public void onFilterChanged(int select) {
        Utils.logDebug("Select Category = "  + select);
        // 뷰페이저에서 현재 탭, 게시판, Category 변경
        BoastFragment fragment = (BoastFragment)pagerAdapter.instantiateItem(mViewPager, mViewPager.getCurrentItem());
        fragment.setCategory(select);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return from the write screen started with code 100 triggers a refresh.
        // The position is read at that moment, so the refresh goes to whichever tab is current
        // when the user comes back.
        if(requestCode == 100 && resultCode == Activity.RESULT_OK) {
            Utils.logDebug("등록하고 나왔음");
            // 현재 탭 refresh
            int currentPosition = mViewPager.getCurrentItem();
            Utils.logDebug("CurrentPOsition = " + currentPosition);
            BoastFragment fragment = (BoastFragment)pagerAdapter.instantiateItem(mViewPager, currentPosition);
            fragment.refresh();
        }
    }

    //----------------------------[ OnLoginListener ]------------------------------

    @Override
    public void onLoginSuccess() {

    }

    @Override
    public void onLoginError(String msg) {

    }
}
