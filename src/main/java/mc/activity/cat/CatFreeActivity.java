/*
 * Runs a two-tab board screen: a ViewPager holds one BoastFragment per entry in tabTitles, and a
 * floating action menu offers write, scroll-to-top and search actions on whichever page is
 * showing. onCreate binds the views, fills tabTitles, builds the pager and tabs, then builds the
 * search dialog; the login dialog is created later, in onResume. Writing needs a logged-in user
 * and opens BoastNewActivity with type 2 under request code 100, and a RESULT_OK reply reloads the
 * current page. Each action reaches the visible fragment through pagerAdapter.instantiateItem at
 * the pager's current index.
 */
package mc.activity.cat;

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

/**
 * 자유게시판 화면
 */

public class CatFreeActivity extends BaseFragmentActivity implements OnLoginListener {
    /**
     * Created once in onResume with this activity as listener; showLoginDialog expects it to exist
     * already.
     */
    private LoginDialog loginDialog;    // 로그인 화면

    /**
     * Gives both the adapter's page count and the tab labels, so it must be filled before
     * setupViewPager runs.
     */
    private ArrayList<String> tabTitles = new ArrayList<>();

    private LayoutInflater inflater;
    private ViewPagerAdpater pagerAdapter;

    private EditText keywordInput;  // 검색어 입력
    private Dialog searchDialog;    // 검색 입력 다이얼로그

    @BindView(R.id.title)
    protected TextView mTitleTV;

    @BindView(R.id.pager)
    protected ViewPager mViewPager;

    @BindView(R.id.tabs)
    protected TabLayout mTabLayout;

    @BindView(R.id.menu)
    protected FloatingActionMenu mFAM;

    @OnClick(R.id.back)
    protected void back() {
        finish();
    }

    /**
     * Dispatches menu clicks by view id, and each handled case then closes the menu with
     * animation. A click on the menu button itself matches no case and does nothing here.
     */
    @OnClick({R.id.menu, R.id.menu_write, R.id.menu_top, R.id.menu_search})
    protected void onClikc(View view) {
        switch (view.getId()) {
            case R.id.menu_write:
                if (Utils.isLoggedIn()) {
                    // Request code 100 is the one onActivityResult checks before it reloads the
                    // list.
                    startActivityForResult(new Intent(this, BoastNewActivity.class)
                            .putExtra("type", 2)
                            .putExtra("title", "자유게시판"), 100);

                } else {
                    showLoginDialog();
                }

                mFAM.close(true);
                break;

            case R.id.menu_top:
                Utils.logDebug("Top = " + mViewPager.getCurrentItem());

                // FragmentStatePagerAdapter.instantiateItem returns the fragment it already holds
                // for that position and only calls getItem when none exists, so this reaches the
                // page on screen rather than a fresh copy.
                BoastFragment fragment = (BoastFragment) pagerAdapter.instantiateItem(mViewPager, mViewPager.getCurrentItem());
                fragment.layoutManager.scrollToPosition(0);

                mFAM.close(true);
                break;

            case R.id.menu_search:
                // Clearing the field first means a reopened dialog never shows the previous search
                // term.
                keywordInput.setText("");
                searchDialog.show();

                Utils.logDebug("Search");
                mFAM.close(true);
                break;
        }
    }

    private void initSearchDialog() {
        searchDialog = new Dialog(this, R.style.PopupDialog);
        searchDialog.setContentView(R.layout.dialog_search);

        keywordInput = (EditText) searchDialog.findViewById(R.id.keyword);

        // 닫기 버튼 클릭시
        searchDialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchDialog.dismiss();
            }
        });

        // 확인 버튼 클릭시
        searchDialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String keyword = keywordInput.getText().toString();
                searchInFragment(keyword);
            }
        });
    }

    /**
     * Only the fragment of the selected tab gets the keyword, which may be an empty string; the
     * dialog closes afterwards.
     */
    private void searchInFragment(String keyword) {
        BoastFragment fragment = (BoastFragment) pagerAdapter.instantiateItem(mViewPager, mViewPager.getCurrentItem());
        fragment.setSearch(keyword);

        searchDialog.dismiss();
    }

    /**
     * 게시판 뷰페이저 설정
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
        // A limit of 2 is more than the other page count, so with two tabs both fragments stay
        // attached and each keeps its state when tabs switch.
        mViewPager.setOffscreenPageLimit(2);
        mTabLayout.setupWithViewPager(mViewPager);
        // Must follow setupWithViewPager, because that call rebuilds every tab and would discard
        // custom views set earlier.
        setupTabs();
    }

    /**
     * 탭 레이아웃 설정
     */
    private void setupTabs() {
        if (inflater == null) {
            inflater = getLayoutInflater();
        }

        for (int i = 0; i < tabTitles.size(); i++) {
            View v = inflater.inflate(R.layout.tab_layout, null);
            TextView title = (TextView) v.findViewById(R.id.title);
            title.setText(tabTitles.get(i));

            mTabLayout.getTabAt(i).setCustomView(v);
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
            // Both pages use board type 2. Position 0 passes 0 as the last argument, and every
            // other position passes 2, so the second tab (position 1) gets 2, not 1.
            if (position == 0) {
                return BoastFragment.newInstance(inflater, 2, position);
            }

            return BoastFragment.newInstance(inflater, 2, 2);
        }
    }

    /**
     * 로그인 다이얼로그 표시
     */
    private void showLoginDialog() {
        Utils.showToast(getApplicationContext(), "회원분만 사용이 가능합니다.");
        loginDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful return from the write screen reloads the list; a cancelled write
        // leaves it as it was.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            Utils.logDebug("등록하고 나왔음");

            int currentPOsition = mViewPager.getCurrentItem();
            Utils.logDebug("CurrentPOsition = " + currentPOsition);

            BoastFragment fragment = (BoastFragment) pagerAdapter.instantiateItem(mViewPager, currentPOsition);
            fragment.refresh();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_boast);

        Utils.setStatusBarColor(this, getResources().getColor(R.color.blackBrown));

        // Must come before the bound fields are used below, because they stay null until this
        // call.
        ButterKnife.bind(this);

        tabTitles.add("전체");
        tabTitles.add("My");

        mTitleTV.setText("자유게시판");

        setupViewPager();

        mFAM.setClosedOnTouchOutside(true);

        initSearchDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The guard makes repeated resumes reuse one dialog instead of building a new one each
        // time.
        if (loginDialog == null) {
            loginDialog = new LoginDialog(this, R.style.PopupDialog);
            loginDialog.setLoginListener(this);
        }
    }

    @Override
    public void onLoginSuccess() {

    }

    @Override
    public void onLoginError(String errorMsg) {

    }
}
