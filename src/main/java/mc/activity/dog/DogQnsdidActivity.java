/*
 * Shows a screen titled 강아지 with three swipeable tabs. Each tab is a BoastFragment built with the
 * value 1 and its tab index, and a floating menu offers writing, jumping to the top and searching.
 * onCreate fills tabTitles, binds views, then builds the pager and the custom tab views, so the
 * page count and the tab labels both come from that one list. Menu actions and results from the
 * writing screen reach the page on screen through the adapter's instantiateItem for the current
 * pager position. Writing requires login; otherwise a toast appears and a LoginDialog, created in
 * onResume, opens.
 */
package mc.activity.dog;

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

import com.github.clans.fab.FloatingActionMenu;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

import mc.activity.BaseFragmentActivity;
import mc.activity.cat.BoastWriteActivity;
import mc.dogcat.R;
import mc.fragment.boast.BoastFragment;
import mc.module.OnLoginListener;
import mc.utils.Utils;
import mc.view.LoginDialog;

/**
 * 강아지의 목록을 표시하는 Activity
 */
public class DogQnsdidActivity extends BaseFragmentActivity implements OnLoginListener {
    /**
     * ButterKnife.bind in onCreate assigns these fields through DogQnsdidActivity_ViewBinding, and
     * its unbind sets them back to null.
     */
    @BindView(R.id.menu)
    protected FloatingActionMenu mFAM;
    @BindView(R.id.title)
    protected TextView mTitleTV;
    @BindView(R.id.pager)
    protected ViewPager mViewPager;
    @BindView(R.id.tabs)
    protected TabLayout mTabLayout;

    /**
     * Labels for the pages, in order. Its size is the adapter's page count, so it must be filled
     * before setupViewPager runs.
     */
    private ArrayList<String> tabTitles = new ArrayList<>();
    /**
     * Kept so the menu, search and result handlers can reach the live fragment for the current
     * page.
     */
    private ViewPagerAdpater pagerAdapter;
    /**
     * Set by setupTabs on first use and then handed to every BoastFragment the adapter builds.
     */
    private LayoutInflater layoutInflater;
    private Dialog searchDialog;
    private EditText searchKeyword;
    /**
     * Created once in the first onResume and reused; showLoginRequired depends on it already
     * existing.
     */
    private LoginDialog loginDialog;

    /**
     * A state-saving pager adapter: pages that leave the offscreen window are destroyed and are
     * rebuilt through getItem when they return.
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
            // Every page gets the same first argument and its own index, so tabs 0, 1 and 2 are
            // built with (1, 0), (1, 1) and (1, 2).
            return BoastFragment.newInstance(layoutInflater, 1, position);
        }
    }

    /**
     * Builds the search popup once. The same Dialog and EditText are reused for every search,
     * which is why the menu clears the text before showing it.
     */
    private void initSearchDialog() {
        searchDialog = new Dialog(this, R.style.PopupDialog);
        searchDialog.setContentView(R.layout.dialog_search);
        searchKeyword = (EditText)searchDialog.findViewById(R.id.keyword);
        ((View)searchDialog.findViewById(R.id.close)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                searchDialog.dismiss();
            }
        });
        ((View)searchDialog.findViewById(R.id.ok)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The text is passed as typed, with no trimming or empty check.
                String keyword = searchKeyword.getText().toString();
                searchBoasts(keyword);
            }
        });
    }

    /**
     * instantiateItem returns the fragment the adapter already holds for that position and calls
     * getItem only if none exists, so the filter goes to the page on screen while other tabs keep
     * their own state.
     */
    private void searchBoasts(String keyword) {
        ((BoastFragment)pagerAdapter.instantiateItem(mViewPager, mViewPager.getCurrentItem())).setSearch(keyword);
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
        // With two pages kept on each side and only three tabs, all pages stay alive together, so
        // switching tabs does not rebuild them.
        mViewPager.setOffscreenPageLimit(2);
        // This call creates the tabs from the adapter's count. setupTabs must come after it,
        // because getTabAt would return null before the tabs exist.
        mTabLayout.setupWithViewPager(mViewPager);
        setupTabs();
    }

    private void setupTabs() {
        if (layoutInflater == null) {
            layoutInflater = getLayoutInflater();
        }
        for (int i = 0; i < tabTitles.size(); i++) {
            View tabView = layoutInflater.inflate(R.layout.tab_layout, null);
            TextView tv = (TextView) tabView.findViewById(R.id.title);
            tv.setText(tabTitles.get(i));
            // Replaces the default tab content with a view that shows the label at the same index
            // in tabTitles.
            mTabLayout.getTabAt(i).setCustomView(tabView);
        }
    }

    /**
     * Runs when a member-only action is tried while logged out. loginDialog must already have been
     * created by onResume.
     */
    private void showLoginRequired() {
        Utils.showToast(getApplicationContext(), "회원분만 사용이 가능합니다.");
        loginDialog.show();
    }

    @OnClick protected void back() {
        finish();
    }

    /**
     * Handles the three menu entries. The menu view itself is also routed here, but it matches no
     * case, so it does nothing.
     */
    @OnClick protected void onClikc(View button) {
        switch (button.getId()) {
            case R.id.menu_write:
                if (Utils.isLoggedIn()) {
                    Intent intent = new Intent(this, BoastWriteActivity.class);
                    intent.putExtra("type", 1);
                    intent.putExtra("title", "자랑하기");
                    // onActivityResult checks for request code 100 to refresh the list after a
                    // successful post. The type extra 1 matches the value the pages are built
                    // with.
                    startActivityForResult(intent, 100);
                } else {
                    showLoginRequired();
                }
                // The menu closes after this entry whether or not the write screen opened.
                mFAM.close(true);
                break;

            case R.id.menu_top:
                Utils.logDebug("Top = " + mViewPager.getCurrentItem());
                BoastFragment boastFragment = (BoastFragment)pagerAdapter.instantiateItem(mViewPager, mViewPager.getCurrentItem());
                // Reads layoutManager straight from the fragment, so the current page's list jumps
                // to its first item.
                boastFragment.layoutManager.scrollToPosition(0);
                mFAM.close(true);
                break;

            case R.id.menu_search:
                // Clears the previous keyword, because the dialog is reused.
                searchKeyword.setText("");
                searchDialog.show();
                Utils.logDebug("Search");
                mFAM.close(true);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks up the bound ids in it and
        // throws if any is missing.
        setContentView(R.layout.activity_boast);
        Utils.setStatusBarColor(this, getResources().getColor(R.color.blackBrown));
        ButterKnife.bind(this);
        // The titles are added before setupViewPager so that getCount and setupTabs see three
        // entries.
        tabTitles.add("분양");
        tabTitles.add("입양");
        tabTitles.add("My");
        mTitleTV.setText("강아지");
        setupViewPager();
        mFAM.setClosedOnTouchOutside(true);
        initSearchDialog();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 글쓰기 화면에서 등록 후 돌아오면 현재 탭 목록을 새로고침
        if (requestCode == 100) {
            if (resultCode == Activity.RESULT_OK) {
                Utils.logDebug("등록하고 나왔음");
                // Only the page on screen is refreshed; other retained pages keep their current
                // content.
                int currPos = mViewPager.getCurrentItem();
                Utils.logDebug("CurrentPOsition = " + currPos);
                ((BoastFragment)pagerAdapter.instantiateItem(mViewPager, currPos)).refresh();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The null check keeps a single dialog across repeated resumes.
        if (loginDialog == null) {
            loginDialog = new LoginDialog(this, R.style.PopupDialog);
            loginDialog.setLoginListener(this);
        }
    }

    @Override
    public void onLoginSuccess() {

    }

    @Override
    public void onLoginError(String errorCode) {

    }
}
