/*
 * Runs the lost-pet board screen: a ViewPager of five LostListFragment pages with matching tabs,
 * plus a bottom panel of actions. onCreateView binds the views, fills tabTitles, then builds the
 * pager and tabs and creates the dialogs. That order matters because the adapter's page count and
 * populateTabs both read tabTitles. Every bound click lands in onClikc, which opens other screens,
 * toggles the arrow panel or forwards taps to checkboxes. Results from registration (request 200)
 * and address search (request 500) return through onActivityResult and are pushed into the first
 * four pages, while onScrollUp and onScrollDown slide the bottom panel in and out.
 */
package mc.fragment.lost;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

import mc.activity.MyInfoActivity;
import mc.activity.lost.LostPushActivity;
import mc.activity.lost.LostRegiActivity;
import mc.dogcat.AppApplication;
import mc.dogcat.R;
import mc.module.OnHttpLoading;
import mc.module.OnLoginListener;
import mc.module.OnPageChange;
import mc.module.OnRecyclerViewScrollListener;
import mc.utils.SearchAddressActivity;
import mc.utils.Utils;
import mc.view.LoginDialog;

public class LostFragment extends Fragment implements OnLoginListener, OnRecyclerViewScrollListener, OnHttpLoading {
  @BindView(R.id.arrowUpLayout)
  protected LinearLayout mArrowUpLayout;
  @BindView(R.id.arrowImage)
  protected ImageView mArrowIV;
  @BindView(R.id.dogCheck)
  protected CheckBox mDogCB;
  @BindView(R.id.catCheck)
  protected CheckBox mCatCB;
  @BindView(R.id.otherCheck)
  protected CheckBox mOtherCB;
  @BindView(R.id.otherCheckLayout)
  protected LinearLayout mOtherCBLayout;
  @BindView(R.id.otherCheckLine)
  protected View mOtherCBLineView;
  @BindView(R.id.bottom_search)
  protected FrameLayout mBottomSearchLayout;
  @BindView(R.id.bottom_arrow)
  protected LinearLayout mBottomArrowLayout;
  @BindView(R.id.searchText)
  protected TextView mBottomSearchTV;
  @BindView(R.id.arrowText)
  protected TextView mBottomArrowTV;
  @BindView(R.id.bottomNoticeNew)
  protected ImageView mBottomNewsNewIV;
  @BindView(R.id.dimLayout)
  protected FrameLayout mDimLayout;
  @BindView(R.id.guide2Layout)
  protected LinearLayout mGuide2Layout;
  @BindView(R.id.tabs)
  protected TabLayout mTabLayout;
  @BindView(R.id.pager)
  protected ViewPager mViewPager;
  @BindView(R.id.bottom_map)
  protected LinearLayout mBottomMapLayout;
  /**
   * Set by newInstance or, if still null, taken from the host activity in populateTabs; the
   * adapter hands it to every page it creates.
   */
  private LayoutInflater inflater;
  /**
   * Null when the fragment was built through the no-arg constructor, which is why the bottom_map
   * case checks it before calling.
   */
  private OnPageChange pageChangeListener;
  /**
   * onActivityResult reaches the live pages through this adapter's instantiateItem.
   */
  private LostFragment.ViewPagerAdpater viewPagerAdapter;
  @BindView(R.id.title)
  protected TextView mTitleTV;
  @BindView(R.id.bottomPanel)
  protected LinearLayout mBottomLayout;
  @BindView(R.id.bottomNoticeText)
  protected TextView mBottomNoticeText;
  private Dialog locationDialog;
  /**
   * Built in setupDialogs, where its clear and ok buttons get their listeners.
   */
  private Dialog phoneAuthDialog;
  /**
   * Null until the first onResume, so showMemberOnlyNotice depends on the fragment having resumed
   * before a click arrives.
   */
  private LoginDialog loginDialog;
  /**
   * The order of these labels fixes the tab order, and the list size is the adapter's page count.
   */
  private ArrayList<String> tabTitles = new ArrayList();
  /**
   * Replaces each tab's default view with a custom view whose title TextView shows the label at
   * the same index. The adapter has no getPageTitle, so these custom views are the only source of
   * tab text. The tabs must already exist (created by setupWithViewPager), or getTabAt returns
   * null.
   */
  private void populateTabs() {
    if (this.inflater == null) {
      this.inflater = this.getActivity().getLayoutInflater();
    }

    for(int i = 0; i < this.tabTitles.size(); ++i) {
      // Inflated without a parent; setCustomView attaches it to the tab.
      View view = this.inflater.inflate(R.layout.tab_layout_bold, null);
      ((TextView)view.findViewById(R.id.title)).setText(this.tabTitles.get(i));
      this.mTabLayout.getTabAt(i).setCustomView(view);
    }
  }

  /**
   * Shows a members-only toast, then opens the login dialog created in onResume.
   */
  private void showMemberOnlyNotice() {
    Utils.showToast(this.getActivity(), "회원분만 사용이 가능합니다.");
    this.loginDialog.show();
  }

  public LostFragment() {
  }

  /**
   * The inflater and listener are stored straight into fields rather than arguments, so a copy the
   * system recreates through the no-arg constructor starts with both null. Only the inflater is
   * refilled later, in populateTabs.
   */
  public static LostFragment newInstance(LayoutInflater inflater, OnPageChange pageChangeListener) {
    LostFragment fragment = new LostFragment();
    fragment.inflater = inflater;
    fragment.pageChangeListener = pageChangeListener;
    return fragment;
  }

  /**
   * The clear button only dismisses the phone-auth dialog; ok dismisses it and then opens
   * MyInfoActivity.
   */
  private void setupDialogs() {
    this.locationDialog = Utils.createLoadingDialogCancelable(this.getActivity());
    this.phoneAuthDialog = Utils.createAuthPhoneDialog(this.getActivity(), "분양등록은 휴대폰 인증이 필요합니다.");
    this.phoneAuthDialog.findViewById(R.id.clear).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        LostFragment.this.phoneAuthDialog.dismiss();
      }
    });
    this.phoneAuthDialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        LostFragment.this.phoneAuthDialog.dismiss();
        LostFragment.this.startActivity(new Intent(LostFragment.this.getActivity(), MyInfoActivity.class));
      }
    });
  }

  private void setupViewPager() {
    this.viewPagerAdapter = new LostFragment.ViewPagerAdpater(this.getChildFragmentManager());
    // Every callback is empty, so page changes trigger nothing here beyond the tab sync that
    // setupWithViewPager installs.
    this.mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageSelected(int position) {
      }

      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
      }

      @Override
      public void onPageScrollStateChanged(int state) {
      }
    });
    this.mViewPager.setAdapter(this.viewPagerAdapter);
    // A limit of 5 on each side keeps all five pages alive once they are built, so instantiateItem
    // in onActivityResult hands back the pages already held rather than fresh ones.
    this.mViewPager.setOffscreenPageLimit(5);
    // This creates one tab per adapter page, which populateTabs then labels; populateTabs has to
    // run after this call.
    this.mTabLayout.setupWithViewPager(this.mViewPager);
    this.populateTabs();
  }

  @Override
  public void onScrollUp() {
    Utils.logDebug("리사이클 쇼");
    // Translation 0 returns the panel to its laid-out position, undoing onScrollDown.
    this.mBottomLayout.animate().translationY(0.0F).setInterpolator(new DecelerateInterpolator(2.0F)).start();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // 200: a post was registered, 500: an address was picked for filtering
    if (requestCode == 200 && resultCode == 200) {
      Utils.logDebug("등록 완료!");
      if (this.mBottomArrowTV != null) {
        try {
          // Only pages 0 to 3 are reloaded; the fifth page is left as it is. Any exception from
          // the lookup, the cast or reload is swallowed, leaving the lists unchanged.
          LostListFragment lostItem = (LostListFragment)this.viewPagerAdapter.instantiateItem(this.mViewPager, 0);
          LostListFragment missingLostItem = (LostListFragment)this.viewPagerAdapter.instantiateItem(this.mViewPager, 1);
          LostListFragment sightingLostItem = (LostListFragment)this.viewPagerAdapter.instantiateItem(this.mViewPager, 2);
          LostListFragment protectLostItem = (LostListFragment)this.viewPagerAdapter.instantiateItem(this.mViewPager, 3);
          lostItem.reload();
          missingLostItem.reload();
          sightingLostItem.reload();
          protectLostItem.reload();
        } catch (Exception ignored) {
        }
      }
    } else if (requestCode == 500 && resultCode == 500 && data != null) {
      String sido = data.getStringExtra("sido");
      String gugun = data.getStringExtra("gugun");
      Utils.logDebug("Sido = " + sido);
      Utils.logDebug("Gugun = " + gugun);
      // Unlike the registration branch, this path has no try block, so a failed lookup or cast
      // propagates.
      LostListFragment lostItem = (LostListFragment)this.viewPagerAdapter.instantiateItem(this.mViewPager, 0);
      LostListFragment missingLostItem = (LostListFragment)this.viewPagerAdapter.instantiateItem(this.mViewPager, 1);
      LostListFragment sightingLostItem = (LostListFragment)this.viewPagerAdapter.instantiateItem(this.mViewPager, 2);
      LostListFragment protectLostItem = (LostListFragment)this.viewPagerAdapter.instantiateItem(this.mViewPager, 3);
      // The filter text is sido and gugun joined by one space, e.g. "X" and "Y" become "X Y"; a
      // missing extra is concatenated as "null".
      lostItem.applyAddressFilter(sido + " " + gugun);
      missingLostItem.applyAddressFilter(sido + " " + gugun);
      sightingLostItem.applyAddressFilter(sido + " " + gugun);
      protectLostItem.applyAddressFilter(sido + " " + gugun);
    }

  }

  @OnClick({R.id.otherCheckLayout, R.id.bottom_search, R.id.bottom_arrow, R.id.dimLayout, R.id.guide2Layout, R.id.bottom_map, R.id.guide2Ok, R.id.bottom_home, R.id.bottom_noti, R.id.bottom_regi, R.id.dogCheckLayout, R.id.catCheckLayout})
  protected void onClikc(View v) {
    // A single handler serves all twelve ids listed in the annotation and chooses the action by
    // the clicked view's id.
    switch(v.getId()) {
      case R.id.bottom_regi:
        // Registration requires login; its result comes back to onActivityResult under request
        // code 200.
        if (Utils.isLoggedIn()) {
          this.startActivityForResult(new Intent(this.getActivity(), LostRegiActivity.class), 200);
        } else {
          this.showMemberOnlyNotice();
        }
        break;
      case R.id.guide2Ok:
        if (this.mGuide2Layout != null) {
          this.mGuide2Layout.setVisibility(View.GONE);
          // Stores 1 under "tradeGuide" once the guide is dismissed.
          AppApplication.saveInt("tradeGuide", 1);
        }
        break;
      case R.id.dimLayout:
        // Tapping the dim overlay closes the arrow panel exactly as the second tap on bottom_arrow
        // does.
        this.mArrowUpLayout.setVisibility(View.GONE);
        this.mArrowIV.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.bottom_up));
        this.mDimLayout.setVisibility(View.GONE);
        break;
      case R.id.otherCheckLayout:
        // performClick toggles the checkbox and runs its own listeners, as if the box itself had
        // been tapped; the dog and cat rows work the same way.
        this.mOtherCB.performClick();
        break;
      case R.id.bottom_arrow:
        // The panel, the arrow icon and the dim overlay always change together.
        if (this.mArrowUpLayout.getVisibility() == View.GONE) {
          this.mArrowUpLayout.setVisibility(View.VISIBLE);
          this.mArrowIV.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.bottom_down));
          this.mDimLayout.setVisibility(View.VISIBLE);
        } else {
          this.mArrowUpLayout.setVisibility(View.GONE);
          this.mArrowIV.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.bottom_up));
          this.mDimLayout.setVisibility(View.GONE);
        }
        break;
      case R.id.catCheckLayout:
        this.mCatCB.performClick();
        break;
      case R.id.bottom_map:
        if (this.pageChangeListener != null) {
          // Asks the host to switch to page 1.
          this.pageChangeListener.onPageChanged(1);
        }
        break;
      case R.id.dogCheckLayout:
        this.mDogCB.performClick();
        break;
      case R.id.bottom_search:
        // The picked address returns to onActivityResult under request code 500.
        this.startActivityForResult(new Intent(this.getActivity(), SearchAddressActivity.class), 500);
        break;
      case R.id.guide2Layout:
        // Tapping the guide itself only shows a reminder toast; the guide closes through guide2Ok.
        Utils.showToast(this.getActivity(), "설명을 다 읽으신 후 아래 완료 버튼을 눌러주세요~");
        break;
      case R.id.bottom_noti:
        this.startActivity(new Intent(this.getActivity(), LostPushActivity.class));
        break;
      case R.id.bottom_home:
        // Finishes the host activity; as the last case it needs no break.
        this.getActivity().finish();
    }

  }

  @Override
  @Nullable
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    // Inflated with no parent, so the fragment container attaches the returned view.
    View rootView = inflater.inflate(R.layout.activity_new_boast, null);
    ButterKnife.bind(this, rootView);
    // tabTitles is a field that outlives the view, so clearing it first keeps a second
    // onCreateView from doubling the labels.
    this.tabTitles.clear();
    this.tabTitles.add("전체");
    this.tabTitles.add("실종");
    this.tabTitles.add("목격");
    this.tabTitles.add("보호");
    this.tabTitles.add("My");
    this.setupViewPager();
    this.setupDialogs();
    // The new-item badge and the arrow button are hidden and the map button is shown, so on this
    // screen the arrow panel starts closed and unreachable through bottom_arrow.
    this.mBottomNewsNewIV.setVisibility(View.GONE);
    this.mBottomNoticeText.setText("알림받기");
    this.mBottomArrowLayout.setVisibility(View.GONE);
    this.mBottomMapLayout.setVisibility(View.VISIBLE);
    return rootView;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }

  @Override
  public void onResume() {
    super.onResume();
    // The dialog is created once and reused; this fragment is its listener.
    if (this.loginDialog == null) {
      boolean isLogin = AppApplication.getUserNo() != null && !AppApplication.getUserNo().equals("");
      this.loginDialog = new LoginDialog(this.getActivity(), R.style.PopupDialog);
      this.loginDialog.setLoginListener(this);
    }

  }

  @Override
  public void onScrollDown() {
    Utils.logDebug("리사이클 하이드");
    // Moves the panel down by its own height plus 50 px, e.g. a 120 px panel shifts by 170 px and
    // ends past its bottom edge.
    this.mBottomLayout.animate().translationY(this.mBottomLayout.getHeight() + 50).setInterpolator(new AccelerateInterpolator(2.0F)).start();
  }

  @Override
  public void onLoginSuccess() {
  }

  @Override
  public void onLoginError(String errorMessage) {
  }

  @Override
  public void onLoadingStateChanged(boolean isLoading, int screenNum) {
  }

  /**
   * Creates pages on demand; the page count follows tabTitles.
   */
  protected class ViewPagerAdpater extends FragmentStatePagerAdapter {
    public ViewPagerAdpater(FragmentManager fm) {
      super(fm);
    }

    @Override
    public int getCount() {
      return LostFragment.this.tabTitles.size();
    }

    @Override
    public Fragment getItem(int position) {
      Fragment fragment;
      switch(position) {
        case 0:
          // Page 0 gets -1 and pages 1 to 4 get their position minus one (0 to 3) as the second
          // argument; every page also receives its own position.
          fragment = LostListFragment.newInstance(LostFragment.this.inflater, -1, position);
          break;
        case 1:
          fragment = LostListFragment.newInstance(LostFragment.this.inflater, 0, position);
          break;
        case 2:
          fragment = LostListFragment.newInstance(LostFragment.this.inflater, 1, position);
          break;
        case 3:
          fragment = LostListFragment.newInstance(LostFragment.this.inflater, 2, position);
          break;
        case 4:
          fragment = LostListFragment.newInstance(LostFragment.this.inflater, 3, position);
          break;
        default:
          // Any position beyond 4 is built like page 0.
          fragment = LostListFragment.newInstance(LostFragment.this.inflater, -1, position);
      }

      return fragment;
    }
  }
}
