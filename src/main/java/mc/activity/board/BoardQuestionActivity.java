/*
 * Shows a two-tab pager of BoastFragment pages created with type 2, with a floating action menu
 * for writing a post, scrolling to the top, searching and filtering. onCreate binds views, fills
 * tabTitles, builds the pager and then creates the dialogs, because the page count and the tab
 * labels both come from tabTitles. Search, filter, scroll-to-top and the refresh after writing
 * each act only on the fragment of the currently selected page, fetched through the adapter's
 * instantiateItem. Writing requires login; the login dialog is created on first resume and shown
 * when a logged-out user taps write.
 */
package mc.activity.board;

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
import mc.activity.boast.BoastNewActivity;
import mc.dogcat.R;
import mc.fragment.boast.BoastFragment;
import mc.module.OnFilterListener;
import mc.module.OnLoginListener;
import mc.utils.Utils;
import mc.view.FilterDialog;
import mc.view.LoginDialog;

public class BoardQuestionActivity extends BaseFragmentActivity implements OnLoginListener, OnFilterListener {

    @BindView(R.id.title) protected TextView mTitleTV;
    @BindView(R.id.pager) protected ViewPager mViewPager;
    @BindView(R.id.tabs) protected TabLayout mTabLayout;
    @BindView(R.id.menu) protected FloatingActionMenu mFAM;

    /**
     * Assigned only in initTabViews, and also handed to every fragment that getItem creates.
     */
    private LayoutInflater layoutInflater;
    /**
     * Tab labels; their count is the adapter's page count, so they must be added before
     * initViewPager runs.
     */
    private ArrayList<String> tabTitles = new ArrayList<>();
    private ViewPagerAdpater pagerAdapter;
    private Dialog searchDialog;
    private EditText keywordEdit;
    private LoginDialog loginDialog;
    private FilterDialog filterDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind must follow setContentView so the bound ids can be found in the
        // inflated layout.
        setContentView(R.layout.activity_boast);

        Utils.setStatusBarColor(this, getResources().getColor(R.color.blackBrown));
        ButterKnife.bind(this);

        tabTitles.add("전체");
        tabTitles.add("My");
        mTitleTV.setText("질문하기");

        initViewPager();
        mFAM.setClosedOnTouchOutside(true);
        initDialogs();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Built once, on the first resume; onResume always runs before any click can reach
        // showLoginRequired, so the dialog is non-null there.
        if (loginDialog == null) {
            loginDialog = new LoginDialog(this, R.style.PopupDialog);
            loginDialog.setLoginListener(this);
        }
    }

    /**
     * The search dialog's OK button reads the keyword field at click time and hands it to
     * performSearch; the close button only dismisses.
     */
    private void initDialogs() {
        filterDialog = new FilterDialog(this, R.style.PopupDialog);
        filterDialog.setListener(this);

        searchDialog = new Dialog(this, R.style.PopupDialog);
        searchDialog.setContentView(R.layout.dialog_search);

        keywordEdit = (EditText) searchDialog.findViewById(R.id.keyword);
        searchDialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                searchDialog.dismiss();
            }
        });
        searchDialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String keyword = keywordEdit.getText().toString();
                performSearch(keyword);
            }
        });
    }

    /**
     * instantiateItem returns the fragment already created for the current position, or creates it
     * via getItem. Only the visible tab therefore receives the keyword, and the other tab keeps
     * its previous search.
     */
    private void performSearch(String keyword) {
        ((BoastFragment) pagerAdapter.instantiateItem(mViewPager, mViewPager.getCurrentItem())).setSearch(keyword);
        searchDialog.dismiss();
    }

    private void initViewPager() {
        pagerAdapter = new ViewPagerAdpater(getSupportFragmentManager());

        // All three callbacks are empty, so page changes trigger nothing in this activity.
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        mViewPager.setAdapter(pagerAdapter);
        // With two pages, a limit of 2 keeps both fragments alive, so switching tabs does not
        // destroy either one.
        mViewPager.setOffscreenPageLimit(2);
        // setupWithViewPager creates one tab per adapter page, which is why getTabAt(i) in
        // initTabViews exists for each title.
        mTabLayout.setupWithViewPager(mViewPager);

        initTabViews();
    }

    private void initTabViews() {
        if (layoutInflater == null)
            layoutInflater = getLayoutInflater();

        // Replaces each tab's content with an inflated tab_layout view whose title text comes from
        // tabTitles at the same index.
        for (int i = 0; i < tabTitles.size(); i++) {
            View tabView = layoutInflater.inflate(R.layout.tab_layout, null);
            ((TextView)tabView.findViewById(R.id.title)).setText(tabTitles.get(i));

            mTabLayout.getTabAt(i).setCustomView(tabView);
        }
    }

    /**
     * The write action is not retried after login, because onLoginSuccess is empty.
     */
    private void showLoginRequired() {
        Utils.showToast(getApplicationContext(), "회원분만 사용이 가능합니다.");
        loginDialog.show();
    }

    @OnClick(R.id.back) protected void back() {
        finish();
    }

    /**
     * A single handler for the floating-menu buttons, dispatched on the clicked view's id; each
     * branch closes the menu with animation. The R.id.menu id has no case, so a click on it does
     * nothing here.
     */
    @OnClick({R.id.menu, R.id.menu_write, R.id.menu_top, R.id.menu_search, R.id.menu_filter}) protected void onClikc(View view) {
        switch (view.getId()) {
            case R.id.menu_write:
                // The write screen is started with type 2, the same type getItem gives its
                // fragments, and with request code 100, which onActivityResult checks before
                // refreshing.
                if (Utils.isLoggedIn())
                    startActivityForResult(new Intent(this, BoastNewActivity.class).putExtra("type", 2).putExtra("title", "질문하기"), 100);
                else
                    showLoginRequired();
                mFAM.close(true);
                break;
            // Scrolls the current page's list to its first item through the fragment's
            // layoutManager field.
            case R.id.menu_top:
                Utils.logDebug("Top = " + mViewPager.getCurrentItem());
                ((BoastFragment) pagerAdapter.instantiateItem(mViewPager, mViewPager.getCurrentItem())).layoutManager.scrollToPosition(0);
                mFAM.close(true);
                break;
            case R.id.menu_search:
                // The field is cleared each time the dialog opens, so pressing OK without typing
                // passes an empty string to the current fragment.
                keywordEdit.setText("");
                searchDialog.show();
                Utils.logDebug("Search");
                mFAM.close(true);
                break;
            case R.id.menu_filter:
                // initDialogs already creates filterDialog, so this creation only happens if the
                // field were null.
                if (filterDialog == null) {
                    filterDialog = new FilterDialog(this, R.style.PopupDialog);
                    filterDialog.setListener(this);
                }
                filterDialog.show();
                mFAM.close(true);
                break;
        }
    }

    /**
     * Called by filterDialog; as with search, the category goes only to the fragment of the
     * visible page.
     */
    @Override
    public void onFilterChanged(int category) {
        Utils.logDebug("Select Category = " + category);
        ((BoastFragment) pagerAdapter.instantiateItem(mViewPager, mViewPager.getCurrentItem())).setCategory(category);
    }

    @Override
    public void onLoginSuccess() {
    }

    @Override
    public void onLoginError(String msg) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful return from the write screen started with request code 100 triggers a
        // refresh, and only of the page that is current when the result arrives.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            Utils.logDebug("등록하고 나왔음");
            int currentPosition = mViewPager.getCurrentItem();
            Utils.logDebug("CurrentPOsition = " + currentPosition);
            ((BoastFragment) pagerAdapter.instantiateItem(mViewPager, currentPosition)).refresh();
        }
    }

    /**
     * FragmentStatePagerAdapter creates pages through getItem and may destroy and re-create
     * off-screen ones while saving their state; getCount follows tabTitles.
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
        public Fragment getItem(int i) {
            // Example: position 0 yields newInstance(layoutInflater, 2, 0), and position 1 yields
            // newInstance(layoutInflater, 2, 2).
            if (i == 0) {
                return BoastFragment.newInstance(layoutInflater, 2, i);
            } else {
                // the "My" tab is loaded with index 2
                return BoastFragment.newInstance(layoutInflater, 2, 2);
            }
        }
    }
}
