/*
 * Shows posts in three swipeable tabs, each a BoastFragment created with type 0 and its tab
 * position, and drives them from a floating action menu. Search, scroll-to-top and the refresh
 * after writing all reach the visible fragment by asking the pager adapter for the item at the
 * current position. Writing needs a login: a logged-in user goes to BoastNewActivity with request
 * code 100, and an OK result refreshes the current tab. The search dialog is built in onCreate and
 * the login dialog in onResume, so both exist before any menu click uses them.
 */
package mc.activity.cat;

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
import mc.activity.boast.BoastNewActivity;
import mc.dogcat.R;
import mc.fragment.boast.BoastFragment;
import mc.module.OnLoginListener;
import mc.utils.Utils;
import mc.view.LoginDialog;

public class CatBoastActivity extends BaseFragmentActivity implements OnLoginListener {
  @BindView(R.id.title) protected TextView mTitleTV;
  @BindView(R.id.pager) protected ViewPager mViewPager;
  @BindView(R.id.tabs) protected TabLayout mTabLayout;
  @BindView(R.id.menu) protected FloatingActionMenu mFAM;

  private LayoutInflater inflater;
  /**
   * Tab labels. Their count sets the page count, so they must be filled before the adapter is
   * attached.
   */
  private ArrayList<String> tabTitles = new ArrayList<>();

  private ViewPagerAdpater pagerAdapter;

  private Dialog searchDialog;
  private EditText keywordEditText;

  private LoginDialog loginDialog;

  @OnClick(R.id.back)
  protected void back() {
    finish();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Request code 100 matches the write launch in onClikc; a cancelled write leaves the list
    // unchanged.
    if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
      Utils.logDebug("등록하고 나왔음");
      int currentPage = mViewPager.getCurrentItem();
      Utils.logDebug("CurrentPOsition = " + currentPage);
      // For a FragmentStatePagerAdapter, instantiateItem returns the fragment already attached at
      // that position when there is one, so this reaches the live page.
      BoastFragment frag = (BoastFragment) pagerAdapter.instantiateItem(mViewPager, currentPage);
      frag.refresh();
    }
  }

  @OnClick({
      R.id.menu, R.id.menu_search, R.id.menu_top, R.id.menu_write
  })
  protected void onClikc(View v) {
    // R.id.menu is registered but matches no case, so a click on it does nothing here.
    switch (v.getId()) {
      case R.id.menu_search: {
        // The keyword field is cleared so each search starts empty.
        keywordEditText.setText("");
        searchDialog.show();
        Utils.logDebug("Search");
        mFAM.close(true);
        break;
      }
      case R.id.menu_top: {
        Utils.logDebug("Top = " + mViewPager.getCurrentItem());
        BoastFragment frag = (BoastFragment) pagerAdapter.instantiateItem(mViewPager,
            mViewPager.getCurrentItem());
        // Scrolls the visible tab's list back to its first item through the fragment's
        // layoutManager field.
        frag.layoutManager.scrollToPosition(0);
        mFAM.close(true);
        break;
      }
      case R.id.menu_write: {
        if (Utils.isLoggedIn() == true) {
          //글쓰러 가기
          Intent intent = new Intent(this, BoastNewActivity.class);
          intent.putExtra("type", 0);
          intent.putExtra("title", "자랑하기");
          startActivityForResult(intent, 100);
        }
        else {
          showMemberOnlyNotice();
        }
        // The menu closes in both branches, including when the login prompt is shown.
        mFAM.close(true);
        break;
      }
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_boast);
    Utils.setStatusBarColor(this, getResources().getColor(R.color.blackBrown));
    ButterKnife.bind(this);

    //탭 별 이름 적용
    tabTitles.add("전체");
    tabTitles.add("친구");
    tabTitles.add("My");
    mTitleTV.setText("자랑하기");

    // setupViewPager reads tabTitles, so the titles are added first.
    setupViewPager();

    mFAM.setClosedOnTouchOutside(true);

    // Only builds the search dialog; the search menu item shows it.
    showSearchDialog();
  }

  private void showSearchDialog(){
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
        // The keyword is passed as typed, including an empty string, to the visible fragment.
        String keyword = keywordEditText.getText().toString();
        searchBoast(keyword);
      }
    });
  }
  private void searchBoast(String keyword){
    BoastFragment frag = (BoastFragment)pagerAdapter.instantiateItem(mViewPager,
        mViewPager.getCurrentItem());
    frag.setSearch(keyword);
    searchDialog.dismiss();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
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
    // A limit of 2 with three pages keeps every tab alive, so switching tabs does not recreate
    // fragments.
    mViewPager.setOffscreenPageLimit(2);
    mTabLayout.setupWithViewPager(mViewPager);
    // Runs after setupWithViewPager, because that call creates the tabs that getTabAt fills.
    setupTabs();
  }

  private void setupTabs() {
    if (inflater == null) {
      inflater = getLayoutInflater();
    }
    //탭뷰 설정하기
    for (int i = 0; i < tabTitles.size(); i++) {
      View customView = inflater.inflate(R.layout.tab_layout, null);
      TextView title = (TextView) customView.findViewById(R.id.title);
      title.setText(tabTitles.get(i));
      mTabLayout.getTabAt(i).setCustomView(customView);
    }
  }

  protected class ViewPagerAdpater extends FragmentStatePagerAdapter {
    public ViewPagerAdpater(FragmentManager fm) {
      super(fm);
    }

    @Override
    public Fragment getItem(int position) {
      // Every page gets type 0, and the position tells the fragment which tab it is. It also
      // receives the inflater field set in setupTabs.
      return BoastFragment.newInstance(inflater, 0, position);
    }

    @Override
    public int getCount() {
      return tabTitles.size();
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Created on the first resume only; showMemberOnlyNotice relies on it already existing.
    if (loginDialog == null) {
      loginDialog = new LoginDialog(this, R.style.PopupDialog);
      loginDialog.setLoginListener(this);
    }
  }

  private void showMemberOnlyNotice() {
    String message = "회원분만 사용이 가능합니다.";
    Utils.showToast(getApplicationContext(), message);
    loginDialog.show();
  }

  /**
   * Both login callbacks are empty, so a successful login does not by itself open the write
   * screen.
   */
  @Override
  public void onLoginSuccess() {

  }

  @Override
  public void onLoginError(String error) {

  }
}
