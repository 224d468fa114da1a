/*
 * Shows a two-tab pager of BoastFragment lists with a floating action menu whose items search,
 * scroll to the top, and open the write screen. onCreate fills tabTitles first, because the
 * adapter's page count and the custom tab views are both derived from it. It then builds the
 * search dialog once for reuse. The login dialog is created in onResume and shown when a user who
 * is not logged in tries to write. When the write screen returns RESULT_OK for request code 100,
 * the visible tab's fragment is refreshed.
 */
package mc.activity.dog;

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
import mc.module.OnLoginListener;
import mc.utils.Utils;
import mc.view.LoginDialog;

public class DogFreeActivity extends BaseFragmentActivity implements OnLoginListener {


    @BindView(R.id.title)
    protected TextView mTitleTV;
    @BindView(R.id.pager)
    protected ViewPager mViewPager;
    @BindView(R.id.tabs)
    protected TabLayout mTabLayout;
    @BindView(R.id.menu)
    protected FloatingActionMenu mFAM;

    /**
     * Set in initTabs and passed into every fragment the adapter creates.
     */
    private LayoutInflater inflater;
    private Dialog searchDialog;
    private EditText searchInput;
    private LoginDialog loginDialog;


    private ViewPagerAdpater pagerAdapter;
    /**
     * Its size sets the page count; its order sets the tab labels at positions 0 and 1.
     */
    private ArrayList<String> tabTitles = new ArrayList<>();
    /**
     * Builds and wires the dialog without showing it; onClikc shows this one instance for every
     * search.
     */
    private void showSearchDialog() {
        searchDialog = new Dialog(this, R.style.PopupDialog);
        searchDialog.setContentView(R.layout.dialog_search);
        searchInput = searchDialog.findViewById(R.id.keyword);
        searchDialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchDialog.dismiss();
            }
        });

        searchDialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String search = searchInput.getText().toString();
                search(search);
            }
        });

    }

    private void search(String search) {
        // For a position with a live fragment, instantiateItem returns that existing fragment, so
        // the query reaches the page on screen.
        BoastFragment fragment = (BoastFragment)pagerAdapter.instantiateItem(mViewPager, mViewPager.getCurrentItem());
        fragment.setSearch(search);
        searchDialog.dismiss();
    }

    private void initViewPager() {
        pagerAdapter = new ViewPagerAdpater(getSupportFragmentManager());
        // All callbacks are empty, so page changes trigger nothing here.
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
        // With only two tabs and a limit of 2, both pages stay alive once created.
        mViewPager.setOffscreenPageLimit(2);
        // setupWithViewPager recreates the tabs from the adapter, so initTabs must run after it or
        // the custom views would be replaced.
        mTabLayout.setupWithViewPager(mViewPager);
        initTabs();
    }

    private void initTabs() {
        if(inflater == null) inflater = getLayoutInflater();
        for(int i=0; i<tabTitles.size(); i++) {
            View tabView = inflater.inflate(R.layout.tab_layout, null);
            TextView title = tabView.findViewById(R.id.title);
            title.setText(tabTitles.get(i));
            // getTabAt(i) finds a tab for each i only because the adapter's count is
            // tabTitles.size().
            mTabLayout.getTabAt(i).setCustomView(tabView);
        }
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
            // The second tab ("My") loads the fragment for position 2
            if(position == 0 )return BoastFragment.newInstance(inflater, 3, position);
            else return BoastFragment.newInstance(inflater, 3, 2);
        }
    }


    private void showMemberOnlyMessage() {
        Utils.showToast(getApplicationContext(),"회원분만 사용이 가능합니다.");
        // Depends on onResume having already created loginDialog.
        loginDialog.show();
    }

    @OnClick(R.id.back)
    protected void back() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 100 is the request code onClikc uses for the write screen; a cancelled write skips the
        // refresh.
        if(requestCode == 100 && resultCode == RESULT_OK) {
            Utils.logDebug("등록하고 나왔음");
            int currentPosition = mViewPager.getCurrentItem();
            Utils.logDebug("CurrentPOsition = " + currentPosition);
            BoastFragment currentFragment = (BoastFragment)pagerAdapter.instantiateItem(mViewPager, currentPosition);
            currentFragment.refresh();
        }

    }

    @Override
    public void onLoginSuccess() {

    }

    @Override
    public void onLoginError(String message) {

    }

    @OnClick({R.id.menu, R.id.menu_search, R.id.menu_top, R.id.menu_write})
    protected void onClikc(View view) {
        switch (view.getId()) {
            case R.id.menu_search :
                // Clears the last query before the shared dialog reopens.
                searchInput.setText("");
                searchDialog.show();
                Utils.logDebug("Search");
                mFAM.close(true);
                break;
            case R.id.menu_top :
                Utils.logDebug("Top = " + mViewPager.getCurrentItem());
                BoastFragment currentFragment = (BoastFragment)pagerAdapter.instantiateItem(mViewPager, mViewPager.getCurrentItem());
                // Only the visible tab's list scrolls; the other tab keeps its position.
                currentFragment.layoutManager.scrollToPosition(0);
                mFAM.close(true);
                break;
            case R.id.menu_write :
                // A user who is not logged in is shown the login prompt instead, and the menu
                // closes in both cases.
                if(Utils.isLoggedIn()) {
                    Intent intent = new Intent(this, BoastNewActivity.class)
                            .putExtra("type", 3)
                            .putExtra("title", "자유게시판");
                    // The result returns through onActivityResult, which refreshes whichever tab
                    // is current at that point.
                    startActivityForResult(intent, 100);
                }
                else showMemberOnlyMessage();
                mFAM.close(true);
                break;
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_boast);
        Utils.setStatusBarColor(this, getResources().getColor(R.color.blackBrown));
        // Binding has to come before any use of the annotated fields below.
        ButterKnife.bind(this);

        // Added before initViewPager so that the adapter reports two pages.
        tabTitles.add("전체");
        tabTitles.add("My");

        mTitleTV.setText("자유게시판");
        initViewPager();
        mFAM.setClosedOnTouchOutside(true);
        showSearchDialog();



    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Created only once and kept across later resumes; this activity receives the login
        // callbacks, and both are empty.
        if(loginDialog == null) {
            loginDialog = new LoginDialog(this, R.style.PopupDialog);
            loginDialog.setLoginListener(this);
        }
    }



}
