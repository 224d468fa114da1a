/*
 * Shows a pager of BoastFragment lists with a floating action menu whose items search, jump to the
 * top, and open a screen for writing a post. onCreate must fill tabTitles before initViewPager,
 * because the adapter's page count and the custom tab views both come from that list. It then
 * builds the search dialog once, and the menu reopens that same dialog later. The login dialog is
 * created in onResume and shown when a user who is not logged in tries to write. When the write
 * screen returns RESULT_OK for request code 100, the fragment on the current tab is refreshed.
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

public class DogBoastActivity extends BaseFragmentActivity implements OnLoginListener {
    @BindView(R.id.title)
    protected TextView mTitleTV;
    @BindView(R.id.pager)
    protected ViewPager mViewPager;
    @BindView(R.id.tabs)
    protected TabLayout mTabLayout;
    @BindView(R.id.menu)
    protected FloatingActionMenu mFAM;

    /**
     * Set in initTabs and also handed to each BoastFragment the adapter creates.
     */
    private LayoutInflater inflater;

    private ViewPagerAdpater pagerAdapter;

    /**
     * The source of both the page count and the tab labels; its order fixes tab positions 0, 1 and
     * 2.
     */
    private ArrayList<String> tabTitles = new ArrayList<>();

    private Dialog searchDialog;
    private EditText searchInput;

    private LoginDialog loginDialog;

    /**
     * Builds the dialog and wires its buttons but does not show it; onClikc shows it later, so one
     * dialog and one input field serve every search.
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
        // For a position that already has a live fragment, instantiateItem returns that fragment,
        // so the query reaches the page on screen rather than a new copy.
        BoastFragment fragment = (BoastFragment)pagerAdapter.instantiateItem(mViewPager, mViewPager.getCurrentItem());
        fragment.setSearch(search);
        searchDialog.dismiss();
    }

    private void initViewPager() {
        pagerAdapter = new ViewPagerAdpater(getSupportFragmentManager());
        // Every callback is empty, so page changes trigger nothing here.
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
        // With a limit of 2 and three tabs, every page stays alive once created, so each list
        // keeps its state across tab switches.
        mViewPager.setOffscreenPageLimit(2);
        // setupWithViewPager rebuilds the tabs from the adapter, so the custom views must be
        // applied after it, which is why initTabs runs last.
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


    @OnClick(R.id.back)
    protected void back() {
        finish();
    }

    /**
     * The state adapter can drop pages and recreate them; getItem runs only for a position that
     * has no live fragment.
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
            // Every tab passes the same 1 and its own position; for example, the third tab
            // receives 2.
            return BoastFragment.newInstance(inflater, 1, position);
        }
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 100 matches the request code onClikc uses to start the write screen; a cancelled write
        // skips the refresh.
        if(requestCode == 100 && resultCode == RESULT_OK) {
            Utils.logDebug("등록하고 나왔음");
            int currentPosition = mViewPager.getCurrentItem();
            Utils.logDebug("CurrentPOsition = " + currentPosition);
            BoastFragment currentFragment = (BoastFragment)pagerAdapter.instantiateItem(mViewPager, currentPosition);
            currentFragment.refresh();
        }

    }

    private void showMemberOnlyMessage() {
        Utils.showToast(getApplicationContext(),"회원분만 사용이 가능합니다.");
        // Depends on onResume having already created loginDialog.
        loginDialog.show();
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
                // Clears the previous query before the reused dialog reopens.
                searchInput.setText("");
                searchDialog.show();
                Utils.logDebug("Search");
                mFAM.close(true);
                break;
            case R.id.menu_top :
                Utils.logDebug("Top = " + mViewPager.getCurrentItem());
                BoastFragment currentFragment = (BoastFragment)pagerAdapter.instantiateItem(mViewPager, mViewPager.getCurrentItem());
                // Only the current tab's list scrolls; the other tabs keep their positions.
                currentFragment.layoutManager.scrollToPosition(0);
                mFAM.close(true);
                break;
            case R.id.menu_write :
                // A user who is not logged in gets the login prompt instead, and the menu closes
                // in both cases.
                if(Utils.isLoggedIn()) {
                    Intent intent = new Intent(this, BoastNewActivity.class)
                            .putExtra("type", 1)
                            .putExtra("title", "자랑하기");
                    // The result arrives in onActivityResult, which refreshes whichever tab is
                    // current at that point.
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

        // Added before initViewPager so that the adapter reports three pages.
        tabTitles.add("전체");
        tabTitles.add("친구");
        tabTitles.add("My");

        mTitleTV.setText("자랑하기");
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

        // Created once and kept across later resumes; this activity receives the login callbacks,
        // and both of them are empty.
        if(loginDialog == null) {
            loginDialog = new LoginDialog(this, R.style.PopupDialog);
            loginDialog.setLoginListener(this);
        }
    }
}
