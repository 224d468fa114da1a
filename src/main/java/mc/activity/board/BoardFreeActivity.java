/*
 * Shows a free-board screen of three tabbed post lists, each a BoastFragment in a ViewPager, plus
 * a floating action menu for search, filter, scroll-to-top and writing a post. onCreate must fill
 * tabTitles before setupPager, because the adapter's page count and the custom tab views are both
 * read from that list. The menu actions, the search dialog, the filter callback and a returned
 * write result all reach the visible list the same way: instantiateItem on the adapter for the
 * current pager position. The login dialog is built in onResume and shown when a user who is not
 * logged in tries to write.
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

public class BoardFreeActivity extends BaseFragmentActivity implements OnLoginListener, OnFilterListener {

    @BindView(R.id.title) protected TextView mTitleTV;
    @BindView(R.id.pager) protected ViewPager mViewPager;
    @BindView(R.id.tabs) protected TabLayout mTabLayout;
    @BindView(R.id.menu) protected FloatingActionMenu mFAM;
    @BindView(R.id.menu_filter) protected FloatingActionButton mFilterFAB;

    private ViewPagerAdpater pagerAdapter;
    private LoginDialog loginDialog;
    private FilterDialog filterDialog;
    /**
     * Search popup built in initDialogs; its keyword field is kept in keywordEdit so the OK
     * handler can read it.
     */
    private Dialog searchDialog;
    private EditText keywordEdit;
    private LayoutInflater layoutInflater;

    private void initDialogs() {
        filterDialog = new FilterDialog(this, R.style.PopupDialog);
        filterDialog.setListener(this);


        searchDialog = new Dialog(this, R.style.PopupDialog);
        searchDialog.setContentView(R.layout.dialog_search);
        keywordEdit = searchDialog.findViewById(R.id.keyword);
        searchDialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchDialog.dismiss();
            }
        });
        searchDialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is passed on as typed, so an empty field sends an empty keyword.
                String keyword = keywordEdit.getText().toString();
                searchPosts(keyword);
            }
        });

    }

    private void searchPosts(String keyword) {
        // On a FragmentStatePagerAdapter, instantiateItem returns the fragment already held for
        // that position and calls getItem only when none exists, so this reaches the list the user
        // is looking at.
        BoastFragment f = (BoastFragment) pagerAdapter.instantiateItem(mViewPager, mViewPager.getCurrentItem());
        f.setSearch(keyword);
        searchDialog.dismiss();
    }

    /**
     * Tab labels; getCount returns this list's size, so the three titles added in onCreate give
     * pages 0, 1 and 2.
     */
    private ArrayList<String> tabTitles = new ArrayList<>();

    private void setupPager() {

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
        // With three pages, a limit of 2 keeps both other pages attached from any selected page;
        // for example, from page 0 the pages 1 and 2 are within two steps.
        mViewPager.setOffscreenPageLimit(2);
        // setupWithViewPager builds one tab per adapter page, which setupTabs relies on when it
        // calls getTabAt(i) for each title.
        mTabLayout.setupWithViewPager(mViewPager);
        setupTabs();
    }

    private void setupTabs() {

        // The inflater is cached here and later handed to each fragment created in getItem.
        if (layoutInflater == null)
            layoutInflater = getLayoutInflater();
        for (int i = 0; i < tabTitles.size(); i++) {
            View v = layoutInflater.inflate(R.layout.tab_layout, null);
            ((TextView) v.findViewById(R.id.title)).setText(tabTitles.get(i));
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
            // Each page gets the cached inflater, the value 1 (the same value sent as the type
            // extra when writing) and its own position index.
            BoastFragment f = BoastFragment.newInstance(layoutInflater, 1, position);


            return f;
        }
    }

    @OnClick(R.id.back)
    protected void back() {
        finish();
    }

    private void showMemberOnly() {
        // Reached only from a click, by which time onResume has created loginDialog.
        Utils.showToast(getApplicationContext(), "회원분만 사용이 가능합니다.");
        loginDialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_boast);
        Utils.setStatusBarColor(BoardFreeActivity.this, getResources().getColor(R.color.blackBrown));
        ButterKnife.bind(this);

        tabTitles.add("전체");
        tabTitles.add("친구");
        tabTitles.add("My");
        mTitleTV.setText("자유게시판");


        setupPager();
        // The filter button is hidden on this board, so it cannot be tapped to open the filter
        // dialog.
        mFilterFAB.setVisibility(View.GONE);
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
        // Built on the first resume and kept for later resumes, so the listener is set only once.
        if (loginDialog == null) {
            loginDialog = new LoginDialog(this, R.style.PopupDialog);
            loginDialog.setLoginListener(this);
        }
    }



    @OnClick({R.id.menu, R.id.menu_filter, R.id.menu_write, R.id.menu_top, R.id.menu_search})
    protected void onClikc(final View view) {
        switch (view.getId()) {
            case R.id.menu_search:

                // Cleared first so the keyword from a previous search does not reappear.
                keywordEdit.setText("");
                searchDialog.show();
                Utils.logDebug("Search");
                mFAM.close(true);


                break;
            case R.id.menu_filter:

                // initDialogs already builds this dialog; the check rebuilds it only if it is
                // null.
                if (filterDialog == null) {
                    filterDialog = new FilterDialog(this, R.style.PopupDialog);
                    filterDialog.setListener(this);
                }
                filterDialog.show();

                mFAM.close(true);



                break;
            case R.id.menu_top:

                Utils.logDebug("Top = " + mViewPager.getCurrentItem());
                // Resolves the visible tab's fragment and jumps its list to the first item through
                // the fragment's layoutManager field.
                BoastFragment f = (BoastFragment) pagerAdapter.instantiateItem(mViewPager, mViewPager.getCurrentItem());

                f.layoutManager.scrollToPosition(0);

                mFAM.close(true);


                break;
            case R.id.menu_write:


                // Logged-in users open the editor with request code 100, which onActivityResult
                // matches to refresh the list; other users get the toast and the login dialog.
                if (Utils.isLoggedIn()) {
                    Intent intent = new Intent(this, BoastNewActivity.class);
                    intent.putExtra("type", 1);
                    intent.putExtra("title", "자유게시판");
                    startActivityForResult(intent, 100);
                } else {
                    showMemberOnly();
                }
                mFAM.close(true);


                break;
        }
    }

    @Override
    public void onLoginSuccess() {

    }

    @Override
    public void onLoginError(String msg) {

    }

    @Override
    public void onFilterChanged(int selectCategory) {


        Utils.logDebug("Select Category = " + selectCategory);

        // The chosen category is applied to the fragment of the currently selected tab.
        BoastFragment f = (BoastFragment) pagerAdapter.instantiateItem(mViewPager, mViewPager.getCurrentItem());
        f.setCategory(selectCategory);




    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A new post was written: reload the list of the current tab
        if (requestCode == 100 && resultCode == RESULT_OK) {

            Utils.logDebug("등록하고 나왔음");

            int position = mViewPager.getCurrentItem();
            Utils.logDebug("CurrentPOsition = " + position);
            BoastFragment f = (BoastFragment) pagerAdapter.instantiateItem(mViewPager, position);
            f.refresh();
        }


    }

}
