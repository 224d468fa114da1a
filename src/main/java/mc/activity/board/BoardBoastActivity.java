/*
 * Shows three tabbed pages of boast posts (전체, 친구, My) in a ViewPager and drives the visible page
 * from a floating action menu: scroll to top, write a new post, search by keyword, or filter by
 * category. onCreate fills categoryNames, binds views, builds the pager and tabs, then creates the
 * search and filter dialogs; the login dialog is created lazily in onResume. Each menu action
 * reaches the visible BoastFragment through viewPagerAdapter.instantiateItem at the current pager
 * position. Writing starts BoastNewActivity with request code 100, and a RESULT_OK return
 * refreshes the current page.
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

public class BoardBoastActivity extends BaseFragmentActivity implements OnLoginListener, OnFilterListener {

  private ViewPagerAdpater viewPagerAdapter;
  private LayoutInflater layoutInflater;

  /**
   * Tab titles; its size is the adapter's page count, so it must be filled before setupViewPager
   * runs.
   */
  private ArrayList<String> categoryNames = new ArrayList<String>();

  @BindView(R.id.title)
  protected TextView mTitleTV;
  @BindView(R.id.pager)
  protected ViewPager mViewPager;


  @BindView(R.id.tabs)
  protected TabLayout mTabLayout;
  @BindView(R.id.menu)
  protected FloatingActionMenu mFAM;



  private Dialog searchDialog;
  private EditText keywordEditText;
  private FilterDialog filterDialog;
  private LoginDialog loginDialog;


  /**
   * The search dialog's ok button hands the typed text to searchBoast; filter choices come back
   * through onFilterChanged because this activity is the filter dialog's listener.
   */
  private void initDialogs() {
    filterDialog = new FilterDialog(this, R.style.PopupDialog);
    filterDialog.setListener(this);
    searchDialog = new Dialog(this, R.style.PopupDialog);
    searchDialog.setContentView(R.layout.dialog_search);
    keywordEditText = (EditText) searchDialog.findViewById(R.id.keyword);
    searchDialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        searchDialog.dismiss();
      }
    });
    searchDialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        String keyword = keywordEditText.getText().toString();
        searchBoast(keyword);
      }
    });
  }

  /**
   * instantiateItem returns the fragment already attached at that position instead of making a new
   * one, so the keyword is applied to the page the user is viewing.
   */
  private void searchBoast(String keyword) {
    ((BoastFragment) viewPagerAdapter.instantiateItem(mViewPager, mViewPager.getCurrentItem())).setSearch(keyword);
    searchDialog.dismiss();
  }


  /**
   * ViewPager 설정
   */
  private void setupViewPager() {
    // Create an adapter that knows which fragment should be shown on each page
    viewPagerAdapter = new ViewPagerAdpater(getSupportFragmentManager());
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

    // Set the adapter onto the view pager
    mViewPager.setAdapter(viewPagerAdapter);
    // With three pages and a limit of 2, every page stays alive whichever one is current (from
    // position 0 it keeps 1 and 2), so switching tabs does not recreate fragments.
    mViewPager.setOffscreenPageLimit(2);
    // Creates one tab per adapter page; setupTabs depends on these tabs already existing.
    mTabLayout.setupWithViewPager(mViewPager);

    setupTabs();
  }


  // 카테고리 표시 탭 셋팅
  private void setupTabs() {
    if (layoutInflater == null)
      layoutInflater = getLayoutInflater();
    // Replaces each tab's default label with an inflated tab_layout view titled from
    // categoryNames; getTabAt(i) finds a tab here only because setupWithViewPager already created
    // one per page.
    for (int i = 0; i < categoryNames.size(); i++) {
      View view = layoutInflater.inflate(R.layout.tab_layout, null);
      ((TextView) view.findViewById(R.id.title)).setText(categoryNames.get(i));

      mTabLayout.getTabAt(i).setCustomView(view);
    }
  }

  /**
   * loginDialog is created in onResume, so this relies on being called after the activity has
   * resumed, as click handlers are.
   */
  private void showMemberOnlyMessage() {
    Utils.showToast(getApplicationContext(), "회원분만 사용이 가능합니다.");
    loginDialog.show();
  }

  @OnClick(R.id.back)
  protected void back() {
    finish();
  }

  @Override
  public void onFilterChanged(int categoryType) {
    Utils.logDebug("Select Category = " + categoryType);
    ((BoastFragment) viewPagerAdapter.instantiateItem(mViewPager, mViewPager.getCurrentItem())).setCategory(categoryType);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // 100 matches the request code passed when starting BoastNewActivity from the menu_write case.
    if (requestCode == 100) {
      if (resultCode == RESULT_OK) {
        Utils.logDebug("등록하고 나왔음");
        int currentPos = mViewPager.getCurrentItem();
        Utils.logDebug("CurrentPOsition = " + currentPos);
        ((BoastFragment) viewPagerAdapter.instantiateItem(mViewPager, currentPos)).refresh();
      }
    }
  }

  /**
   * R.id.menu is bound here but has no case, so tapping the menu button itself does nothing in
   * this switch; each handled case ends with mFAM.close(true) so the menu collapses after an
   * action.
   */
  @OnClick({R.id.menu, R.id.menu_top, R.id.menu_write, R.id.menu_search, R.id.menu_filter})
  protected void onClikc(View view) {
    switch (view.getId()) {
      case R.id.menu_top:
        Utils.logDebug("Top = " + mViewPager.getCurrentItem());
        ((BoastFragment) viewPagerAdapter.instantiateItem(mViewPager, mViewPager.getCurrentItem())).layoutManager.scrollToPosition(0);
        mFAM.close(true);
        break;
      case R.id.menu_write:
        if (Utils.isLoggedIn()) {
          // Passes type 0 and the title 자랑하기 to BoastNewActivity; its result comes back to
          // onActivityResult under code 100.
          startActivityForResult(new Intent(BoardBoastActivity.this, BoastNewActivity.class).putExtra("type", 0).putExtra("title", "자랑하기"), 100);
        } else {
          showMemberOnlyMessage();
        }
        mFAM.close(true);
        break;
      case R.id.menu_search:
        // The keyword box is cleared each time the dialog opens so an earlier search is not
        // resubmitted.
        keywordEditText.setText("");
        searchDialog.show();
        Utils.logDebug("Search");
        mFAM.close(true);
        break;
      case R.id.menu_filter:
        // Creates the dialog only if it is null; in the normal flow initDialogs has already set it
        // in onCreate.
        if (filterDialog == null) {
          filterDialog = new FilterDialog(this, R.style.PopupDialog);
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

    Utils.setStatusBarColor(BoardBoastActivity.this, getResources().getColor(R.color.blackBrown));
    ButterKnife.bind(BoardBoastActivity.this);

    categoryNames.add("전체");
    categoryNames.add("친구");
    categoryNames.add("My");


    mTitleTV.setText("자랑하기");
    setupViewPager();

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

    // Created once and reused across later resumes; this activity receives its login callbacks.
    if (loginDialog == null) {
      loginDialog = new LoginDialog(this, R.style.PopupDialog);
      loginDialog.setLoginListener(this);
    }
  }

  /**
   * Builds a BoastFragment for each position, passing the position along with a fixed 0 and two
   * nulls.
   */
  protected class ViewPagerAdpater extends FragmentStatePagerAdapter {

    public ViewPagerAdpater(FragmentManager fm) {
      super(fm);
    }

    @Override
    public int getCount() {
      return categoryNames.size();
    }

    @Override
    public Fragment getItem(int position) {
      // FragmentStatePagerAdapter calls this only when it has no live or saved fragment for the
      // position.
      return BoastFragment.newInstanceWithScroll(layoutInflater, 0, position, null, null);
    }

  }

  @Override
  public void onLoginSuccess() {
  }

  @Override
  public void onLoginError(String message) {
  }

}
