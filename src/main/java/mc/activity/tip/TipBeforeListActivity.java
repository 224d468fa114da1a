/*
 * Shows a three-tab ViewPager of TipFragment lists whose heading depends on intent type 20 to 23,
 * with a floating action menu for writing, search, scroll-to-top and a hidden filter. onCreate
 * fills tabTitles, sets the heading, builds pager and tabs, then the filter and search dialogs,
 * and the login dialog follows in onResume. Each menu action reaches the visible page through
 * pagerAdapter.instantiateItem and then closes the menu with animation. The last search text is
 * kept in keyword so back can clear a search before leaving.
 */
package mc.activity.tip;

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
import mc.fragment.tip.TipFragment;
import mc.module.OnFilterListener;
import mc.module.OnLoginListener;
import mc.utils.Utils;
import mc.view.FilterDialog;
import mc.view.LoginDialog;

/**
 * FilterDialog reports category picks back through onFilterChanged, since createDialogs registers
 * this activity as its listener.
 */
public class TipBeforeListActivity extends BaseFragmentActivity implements OnLoginListener
        , OnFilterListener {

    @BindView(R.id.title)
    protected TextView mTitleTV;

    @BindView(R.id.pager)
    protected ViewPager mViewPager;

    @BindView(R.id.tabs)
    protected TabLayout mTabLayout;

    @BindView(R.id.menu)
    protected FloatingActionMenu mFAM;

    @BindView(R.id.menu_filter)
    protected FloatingActionButton mFilterFAB;

    private LoginDialog loginDialog;
    private ArrayList<String> tabTitles = new ArrayList<>();
    /**
     * Intent extra (0 when absent) that picks the heading, the write screen's title, and is passed
     * to each TipFragment.
     */
    private int type;

    private ViewPagerAdpater pagerAdapter;

    // Dialog
    private FilterDialog filterDialog;
    private Dialog searchDialog;
    private EditText keywordInput;
    /**
     * Empty means no search is active.
     */
    private String keyword = "";


    private LayoutInflater inflater;

    /**
     * Called once from onCreate; the search OK button sends the typed text to applyKeyword, close
     * dismisses without changing the active query.
     */
    private void createDialogs() {
        filterDialog = new FilterDialog(this, R.style.PopupDialog);
        filterDialog.setListener(this);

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
        // instantiateItem returns the existing fragment for the visible position, so only that tab
        // is searched.
        TipFragment f = (TipFragment) pagerAdapter.instantiateItem(mViewPager
                , mViewPager.getCurrentItem());
        f.setSearchQuery(query);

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
        // Three pages with a limit of 2 keeps all of them alive, so the instantiateItem lookups
        // find existing fragments.
        mViewPager.setOffscreenPageLimit(2);

        // Tabs are created from the adapter here, which is why setupTabViews must follow.
        mTabLayout.setupWithViewPager(mViewPager);

        setupTabViews();

    }

    private void setupTabViews() {
        if (inflater == null) inflater = getLayoutInflater();

        // Tab i gets tabTitles[i]; the tab count equals tabTitles.size() because it comes from
        // getCount.
        for (int i = 0; i < tabTitles.size(); i++) {
            View view = inflater.inflate(R.layout.tab_layout, null);
            ((TextView) view.findViewById(R.id.title)).setText(tabTitles.get(i));
            mTabLayout.getTabAt(i).setCustomView(view);

        }
    }

    /**
     * loginDialog is created in onResume, before the user can tap a menu item.
     */
    private void showMembersOnlyNotice() {
        Utils.showToast(getApplicationContext(), "회원분만 사용이 가능합니다.");
        loginDialog.show();
    }

    @OnClick(R.id.back)
    protected void back() {
        finish();
    }

    @Override
    public void onLoginSuccess() {

    }

    @Override
    public void onLoginError(String result) {

    }

    @OnClick({R.id.menu, R.id.menu_filter, R.id.menu_search, R.id.menu_write, R.id.menu_top})
    protected void onClikc(View v) {
        switch (v.getId()) {
            case R.id.menu_filter:
                // createDialogs already built the dialog; this only rebuilds it when missing.
                if (filterDialog == null) {
                    filterDialog = new FilterDialog(this, R.style.PopupDialog);
                    filterDialog.setListener(this);
                }
                filterDialog.show();
                mFAM.close(true);

                break;
            case R.id.menu_write:
                if (Utils.isLoggedIn()) {
                    // Types 20 and 22 share one write-screen title and every other type, 21, 23 or
                    // the default 0, gets the other; both use request code 100 so onActivityResult
                    // can refresh.
                    if (type == 20
                        || type == 22) {
                        startActivityForResult(new Intent(this, BoastNewActivity.class)
                                .putExtra("type", type)
                                .putExtra("title", "알아보기"), 100);
                    } else  {
                        startActivityForResult(new Intent(this, BoastNewActivity.class)
                                .putExtra("type", type)
                                .putExtra("title", "생활정보"), 100);
                    }

                }
                else showMembersOnlyNotice();
                // Closes the menu whether or not the user was logged in.
                mFAM.close(true);
                break;
            case R.id.menu_top:
                Utils.logDebug("Top = " + mViewPager.getCurrentItem());
                TipFragment f = (TipFragment) pagerAdapter.instantiateItem(mViewPager
                        , mViewPager.getCurrentItem());
                // Uses the fragment's public layoutManager to jump, without animation, to the
                // first item.
                f.layoutManager.scrollToPosition(0);
                mFAM.close(true);
                break;
            case R.id.menu_search:
                // Cleared on each open so the dialog starts empty.
                keywordInput.setText("");
                searchDialog.show();
                Utils.logDebug("Search");
                mFAM.close(true);

                break;
        }
    }

    @Override
    public void onFilterChanged(int filterId) {
        Utils.logDebug("Select Category = " + filterId);
        TipFragment f = (TipFragment) pagerAdapter.instantiateItem(mViewPager
                , mViewPager.getCurrentItem());
        // The category goes to the visible page only.
        f.setCategory(filterId);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 글쓰기에서 글 등록 하고 왔을경우 새로고침
        if ((requestCode == 100) && (resultCode == 200)) {
            Utils.logDebug("등록하고 나왔음");

            // Only the visible page is refreshed, and only for request 100 with result code 200.
            int position = mViewPager.getCurrentItem();
            Utils.logDebug("CurrentPOsition = " + position);
            TipFragment f1 = (TipFragment) pagerAdapter.instantiateItem(mViewPager
                    , position);
            f1.refresh();
        }
    }

    @Override
    public void onBackPressed() {
        // An active search is cleared on the current tab on the first press; only a press with no
        // search finishes.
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
        setContentView(R.layout.activity_boast);
        Utils.setStatusBarColor(this, this.getResources().getColor(R.color.blackBrown));
        ButterKnife.bind(this);

        type = getIntent().getIntExtra("type", 0);
        Utils.logDebug("BeforeList Type = " + type);

        tabTitles.add("전체");
        tabTitles.add("베스트");
        tabTitles.add("My");

        // Any other type keeps the layout's default heading.
        switch (type) {
            case 20:
                mTitleTV.setText("고양이 알아보기");
                break;
            case 21:
                mTitleTV.setText("고양이 생활정보");
                break;
            case 22:
                mTitleTV.setText("강아지 알아보기");
                break;
            case 23:
                mTitleTV.setText("강아지 생활정보");
                break;
        }

        setupViewPager();
        // Hides the filter button; its case and dialog are still set up.
        mFilterFAB.setVisibility(View.GONE);
        // Touching outside the open menu closes it.
        mFAM.setClosedOnTouchOutside(true);
        createDialogs();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Guarded so each resume reuses one dialog.
        if (loginDialog == null) {
            loginDialog = new LoginDialog(this, R.style.PopupDialog);
            loginDialog.setLoginListener(this);
        }
    }

    /**
     * Creates pages on demand; pages may be destroyed and recreated, so they are reached through
     * instantiateItem, not stored.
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
            // Unlike the honey tip pages, no listener is passed: only inflater, type and tab
            // index.
            return TipFragment.newInstance(inflater, type, position);
        }


    }
}
