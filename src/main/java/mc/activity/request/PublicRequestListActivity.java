/*
 * Shows a pager of PublicRequestFragment pages, one per entry in tabTitles, under a floating
 * action menu for writing a post, jumping to the top, searching and filtering. onCreate binds the
 * views with ButterKnife and fills tabTitles. It then builds the pager and tab views before the
 * dialogs. Each later action reaches the visible page by asking pagerAdapter.instantiateItem for
 * the current position and calling into that fragment. searchKeyword records the last applied
 * search so the back key can clear it before leaving. loginDialog is created in onResume and shown
 * to non-members who try to write.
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
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

import mc.activity.BaseFragmentActivity;
import mc.activity.boast.BoastNewActivity;
import mc.dogcat.R;
import mc.fragment.request.PublicRequestFragment;
import mc.module.OnFilterListener;
import mc.module.OnLoginListener;
import mc.utils.Utils;
import mc.view.FilterDialog;
import mc.view.LoginDialog;

public class PublicRequestListActivity
            extends BaseFragmentActivity
            implements OnLoginListener, OnFilterListener
{

    /**
     * ButterKnife.bind in onCreate fills these in, so none of these views may be used before that
     * call.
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
     * Sets both the page count and the tab labels. onCreate adds one title before setupViewPager,
     * so the pager has a single page.
     */
    private ArrayList<String> tabTitles = new ArrayList<>();
    private ViewPagerAdpater pagerAdapter;
    private LayoutInflater inflater;

    /**
     * Holds the last keyword passed to applySearch. An empty string means no search is active,
     * which is what onBackPressed checks.
     */
    private String searchKeyword = "";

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
            // Every page gets the same 500, which matches the type extra sent when writing, plus
            // its own position. inflater is whatever setupTabs has stored by the time the pager
            // asks for a page.
            return PublicRequestFragment.newInstance(inflater, 500, position);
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
     * Hands the keyword to the visible page's fragment only, records it in searchKeyword and
     * closes the dialog. An empty keyword is how onBackPressed clears a search.
     */
    private void applySearch(String keyword) {

        // instantiateItem returns the fragment the adapter already holds for this position, or
        // creates one through getItem.
        PublicRequestFragment fragment = (PublicRequestFragment)pagerAdapter.instantiateItem(mViewPager, mViewPager.getCurrentItem());
        fragment.setSearchQuery(keyword);
        searchKeyword = keyword;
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
        mViewPager.setOffscreenPageLimit(2);
        // Creates one tab per adapter page, so it must run after setAdapter and before setupTabs,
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
     * Shows a toast, then the login dialog. loginDialog must already exist, which onResume ensures
     * before any click.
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
        // Only the visible page gets the new category; other pages keep their own.
        PublicRequestFragment fragment = (PublicRequestFragment)pagerAdapter.instantiateItem(mViewPager, mViewPager.getCurrentItem());
        fragment.setCategory(category);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a return from the write screen started with request code 100 that reports result
        // code 200 refreshes the visible page. Any other result leaves the list as it is.
        if (requestCode == 100 && resultCode == 200) {
            Utils.logDebug("등록하고 나왔음");

            int currentPOsition = mViewPager.getCurrentItem();
            Utils.logDebug("CurrentPOsition = "+ currentPOsition);
            PublicRequestFragment fragment = (PublicRequestFragment)pagerAdapter.instantiateItem(mViewPager, currentPOsition);
            fragment.refresh();
        }
    }

    @Override
    public void onBackPressed() {
        // After a search, the first back press clears it and stays on screen. For example, it
        // calls applySearch with an empty string, which resets the fragment's query and dismisses
        // the dialog. With no active search, back closes the activity.
        if (!searchKeyword.equals("")) {
            searchKeyword = "";
            applySearch("");
        } else {
            finish();
        }
    }

    @OnClick({R.id.menu, R.id.menu_write, R.id.menu_top, R.id.menu_search, R.id.menu_filter})
    protected void onClikc(View view) {
        switch (view.getId()) {
            case R.id.menu_write:

                // 새 글쓰기
                if (Utils.isLoggedIn()) {
                    // Request code 100 is what onActivityResult checks before refreshing the list.
                    startActivityForResult(
                            new Intent(PublicRequestListActivity.this, BoastNewActivity.class)
                                    .putExtra("type", 500)
                                    .putExtra("title", "건의하기"),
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

                PublicRequestFragment fragment2 = (PublicRequestFragment)pagerAdapter.instantiateItem(mViewPager, mViewPager.getCurrentItem());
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
                    filterDialog = new FilterDialog(PublicRequestListActivity.this, R.style.PopupDialog);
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

        mTabLayout.setVisibility(View.GONE);
        tabTitles.add("전체");
        mTitleTV.setText("건의 게시판");

        setupViewPager();

        // The filter button is hidden, so the menu offers only write, top and search here.
        mFilterFAB.setVisibility(View.GONE);

        mFAM.setClosedOnTouchOutside(true);

        setupDialogs();

        Utils.showToast(getApplicationContext(), "반동라에 건의사항이 있으시면 +버튼을 통해 건의 내용을 등록해 주세요.");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (loginDialog == null) {
            loginDialog = new LoginDialog(PublicRequestListActivity.this, R.style.PopupDialog);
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
