/*
 * Shows a single attendance page (출석체크) under the title 출석/후원, reusing the activity_boast layout
 * but with the tab strip and floating action menu hidden. onCreate adds one category name, builds
 * a pager whose getItem returns a CalendarFragment for position 0 and a CalendarDonationFragment
 * for any other position, then sets up search and filter dialogs. The menu, search, filter and
 * result handlers follow the same pattern as the boast board and reach the current page through
 * viewPagerAdapter.instantiateItem. The login dialog is created lazily in onResume.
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
import mc.fragment.calendar.CalendarDonationFragment;
import mc.fragment.calendar.CalendarFragment;
import mc.module.OnFilterListener;
import mc.module.OnLoginListener;
import mc.utils.Utils;
import mc.view.FilterDialog;
import mc.view.LoginDialog;

public class BoardCalendar extends BaseFragmentActivity implements OnLoginListener, OnFilterListener {

  private ViewPagerAdpater viewPagerAdapter;
  private LayoutInflater layoutInflater;

  /**
   * Only one name is added, so getCount returns 1 and only position 0, the CalendarFragment, is
   * requested.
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
   * The dialogs are built even though the menu that opens them is hidden in onCreate.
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
   * Applies the keyword to whichever fragment the pager holds at the current position, found by
   * instantiateItem rather than recreated.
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
    // With a single page, the limit of 2 has no neighbouring page to keep.
    mViewPager.setOffscreenPageLimit(2);

    // Tabs are hidden because there is one page; unlike the boast board, setupWithViewPager and
    // the custom tab views are skipped.
    mTabLayout.setVisibility(View.GONE);
  }

  /**
   * Relies on loginDialog, which onResume creates.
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
    // 100 is the request code used for BoastNewActivity in the menu_write case.
    if (requestCode == 100) {
      if (resultCode == RESULT_OK) {
        int currentPos = mViewPager.getCurrentItem();
        ((BoastFragment) viewPagerAdapter.instantiateItem(mViewPager, currentPos)).refresh();
      }
    }
  }

  /**
   * Bound to the menu views although onCreate hides the menu, so these cases run only if the menu
   * is shown again; each case closes the menu after acting.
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
          startActivityForResult(new Intent(BoardCalendar.this, BoastNewActivity.class).putExtra("type", 0).putExtra("title", "자랑하기"), 100);
        } else {
          showMemberOnlyMessage();
        }
        mFAM.close(true);
        break;
      case R.id.menu_search:
        keywordEditText.setText("");
        searchDialog.show();
        Utils.logDebug("Search");
        mFAM.close(true);
        break;
      case R.id.menu_filter:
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

    Utils.setStatusBarColor(BoardCalendar.this, getResources().getColor(R.color.blackBrown));
    ButterKnife.bind(BoardCalendar.this);

    // The single category fixes the page count at one.
    categoryNames.add("출석체크");


    mTitleTV.setText("출석/후원");
    setupViewPager();

    // Hidden before setClosedOnTouchOutside, so that setting matters only if the menu is made
    // visible later.
    mFAM.setVisibility(View.GONE);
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

    // Created on first resume and reused afterwards.
    if (loginDialog == null) {
      loginDialog = new LoginDialog(this, R.style.PopupDialog);
      loginDialog.setLoginListener(this);
    }
  }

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
      // Position 0 gives the attendance calendar; any other position gives the donation fragment
      // for that position, which can happen only if categoryNames grows past one entry.
      if (position == 0)
        return CalendarFragment.newInstance(layoutInflater);
      else
        return CalendarDonationFragment.newInstance(layoutInflater, position);

    }

  }

  @Override
  public void onLoginSuccess() {
  }

  @Override
  public void onLoginError(String message) {
  }

}
