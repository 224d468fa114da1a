/*
 * Hosts a pager of trade listings with custom tabs, a bottom menu of dog, cat and other
 * checkboxes, a search filter dialog and an arrow panel with a dim overlay. Checkbox changes and
 * filter results are pushed into the two listing fragments at pager positions 0 and 1, which are
 * fetched through the adapter's instantiateItem, and those fragments then reload. The fragments
 * call back through onLoadingStateChanged, which disables the checkboxes while a tracked page
 * loads, and through the scroll callbacks, which slide the bottom menu out and back. onCreate must
 * fill tabTitles before setupViewPager, because both the page count and the custom tab views come
 * from that list.
 */
package mc.activity.center;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.tabs.TabLayout;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

import mc.activity.BaseActivity;
import mc.activity.NewsActivity;
import mc.activity.TradeFilterDialog;
import mc.dogcat.AppApplication;
import mc.dogcat.HttpHandler;
import mc.dogcat.R;
import mc.fragment.trade.TradeCenterFragment;
import mc.fragment.trade.TradeMyFavoriteFragment;
import mc.module.CustomJsonHttpResponse;
import mc.module.OnHttpLoading;
import mc.module.OnLoginListener;
import mc.module.OnRecyclerViewScrollListener;
import mc.module.OnTradeFilterListener;
import mc.utils.Utils;
import mc.view.LoginDialog;
import mc.vo.FilterVO;

import org.json.JSONArray;
import org.json.JSONObject;

public class TradeCenterActivity2 extends BaseActivity
    implements OnLoginListener, OnRecyclerViewScrollListener, OnHttpLoading {
  @BindView(R.id.title) protected TextView mTitleTV;
  @BindView(R.id.bottomPanel) protected LinearLayout mBottomLayout;
  @BindView(R.id.adoptBottomLayout) protected LinearLayout mAdoptBottomLayout;
  @BindView(R.id.searchText) protected TextView mBottomSearchTV;
  @BindView(R.id.arrowText) protected TextView mBottomArrowTV;
  @BindView(R.id.otherCheckLayout) protected LinearLayout mOtherCBLayout;
  @BindView(R.id.catCheck) protected CheckBox mCatCB;
  @BindView(R.id.dogCheck) protected CheckBox mDogCB;
  @BindView(R.id.otherCheck) protected CheckBox mOtherCB;
  @BindView(R.id.bottom_search) protected FrameLayout mBottomSearchLayout;
  @BindView(R.id.bottom_arrow) protected LinearLayout mBottomArrowLayout;
  @BindView(R.id.dimLayout) protected FrameLayout mDimLayout;
  @BindView(R.id.arrowImage) protected ImageView mArrowIV;
  @BindView(R.id.arrowUpLayout) protected LinearLayout mArrowUpLayout;

  @BindView(R.id.tabs) protected TabLayout mTabLayout;
  @BindView(R.id.pager) protected ViewPager mViewPager;
  @BindView(R.id.bottomNoticeNew) protected ImageView mBottomNewsNewIV;
  /**
   * Created in setupViewPager; applyCategoryFilter and the filter listener depend on it, and both
   * only run after onCreate.
   */
  private ViewPagerAdpater pagerAdapter;

  @BindView(R.id.guide2Layout) protected LinearLayout mGuide2Layout;

  /**
   * Built lazily on the first search click and reused afterwards; while it is null, checkbox
   * changes reload the fragments directly instead of going through the dialog.
   */
  private TradeFilterDialog filterDialog;
  /**
   * Created in the first onResume; tapping bottom_noti while logged out shows it.
   */
  private LoginDialog loginDialog;

  /**
   * Filled in onCreate; its size is the adapter's page count and the number of custom tab views.
   */
  private ArrayList<String> tabTitles = new ArrayList<>();
  /**
   * Set lazily by updateTabViews and passed into every fragment the adapter creates.
   */
  private LayoutInflater layoutInflater;
  /**
   * Read from the "type" intent extra, defaulting to 0, and passed to both listing fragments.
   */
  private int selectedType = 0;
  /**
   * Last reported loading state for fragment ids 0 and 2; onLoadingStateChanged keeps no other
   * ids.
   */
  private boolean loadingFlagZero = false, loadingFlagTwo = false;

  private void setupViewPager() {
    pagerAdapter = new ViewPagerAdpater(getSupportFragmentManager());

    mViewPager.setOnPageChangeListener(
        new ViewPager.OnPageChangeListener() {
          @Override
          public void onPageScrollStateChanged(int state) {}

          @Override
          public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

          @Override
          public void onPageSelected(int position) { // 탭 이동 할 때 화살표 레이아웃도 같이 닫히기
            // Closing the arrow panel and resetting its icon on every page change keeps it from
            // staying open over another tab.
            if (mArrowUpLayout != null) {
              if (mArrowUpLayout.getVisibility() == View.VISIBLE) {
                mArrowUpLayout.setVisibility(View.GONE);
                mArrowIV.setBackgroundDrawable(getResources().getDrawable(R.drawable.bottom_up));
              }
            }

            // Positions 3 and 4 disable the search and sort buttons and grey their labels; any
            // other position re-enables them with the normal text colour.
            if (position == 3 || position == 4) { // 3, 4번 페이지에서는 검색/정렬 버튼 비활성화
              mBottomArrowLayout.setEnabled(false);
              mBottomSearchLayout.setEnabled(false);
              mBottomSearchTV.setTextColor(getResources().getColor(R.color.mainGray));
              mBottomArrowTV.setTextColor(getResources().getColor(R.color.mainGray));
            } else {
              mBottomArrowLayout.setEnabled(true);
              mBottomSearchLayout.setEnabled(true);
              mBottomSearchTV.setTextColor(getResources().getColor(R.color.blackBrown));
              mBottomArrowTV.setTextColor(getResources().getColor(R.color.blackBrown));
            }
          }
        });

    mViewPager.setAdapter(pagerAdapter);
    // The limit exceeds the number of pages, so every page stays attached and instantiateItem at
    // positions 0 and 1 can hand back the fragments already shown.
    mViewPager.setOffscreenPageLimit(5);
    // setupWithViewPager creates one tab per adapter page, so it must run before updateTabViews,
    // which reads those tabs with getTabAt.
    mTabLayout.setupWithViewPager(mViewPager);

    updateTabViews();
  }

  protected class ViewPagerAdpater extends FragmentStatePagerAdapter {

    public ViewPagerAdpater(FragmentManager fm) {
      super(fm);
    }

    @Override
    public int getCount() {
      // The page count follows tabTitles, so pages exist only once onCreate has added the titles.
      return tabTitles.size();
    }

    @Override
    public Fragment getItem(int position) {
      // Positions 0 and 1 get listing fragments with this activity as both the scroll and the
      // loading listener; every other position gets a favorites fragment.
      switch (position) {
        case 0: // 분양
        case 1: // 공고 중
          return TradeCenterFragment.newInstanceWithListeners(
              layoutInflater,
              selectedType,
              position,
              TradeCenterActivity2.this,
              TradeCenterActivity2.this);
      }

      // 찜목록
      return TradeMyFavoriteFragment.newInstance(layoutInflater, -1, -1);
    }
  }

  /**
   * 분양, 공고 중 탭에 동물 종류 체크 상태 적용
   *
   * @param type 0: 강아지, 1: 고양이
   * @param isChecked 체크 여부
   */
  private void applyCategoryFilter(int type, boolean isChecked) {
    // Both casts rely on getItem returning TradeCenterFragment for positions 0 and 1.
    TradeCenterFragment adoptFragment =
        (TradeCenterFragment) pagerAdapter.instantiateItem(mViewPager, 0);
    TradeCenterFragment noticeFragment =
        (TradeCenterFragment) pagerAdapter.instantiateItem(mViewPager, 1);

    // Type 0 sets the dog flag and type 1 the cat flag on both pages, to 1 when checked and 0 when
    // unchecked; any other type changes neither flag, so unchecking dog leaves dog at 0 on both
    // pages.
    if (isChecked) {
      if (type == 0) {
        adoptFragment.dog = 1;
        noticeFragment.dog = 1;
      } else if (type == 1) {
        adoptFragment.cat = 1;
        noticeFragment.cat = 1;
      }
    } else { // 체크 비활성화 시
      if (type == 0) {
        adoptFragment.dog = 0;
        noticeFragment.dog = 0;
      } else if (type == 1) {
        adoptFragment.cat = 0;
        noticeFragment.cat = 0;
      }
    }

    // With a dialog present, its modes are rebuilt from all three checkboxes and submitFilter
    // reapplies them; for example, dog checked with cat and other unchecked gives modes 1, -1, -1,
    // and none checked gives 1, 1, 1, the same as all checked.
    if (filterDialog != null) { // 필터에 Mode 추가
      if (!mDogCB.isChecked() && !mCatCB.isChecked() && !mOtherCB.isChecked()) {
        filterDialog.setDogMode(1);
        filterDialog.setCatMode(1);
        filterDialog.setOtherMode(1);
        filterDialog.submitFilter(); // 갱신
      } else {
        if (mDogCB.isChecked()) {
          filterDialog.setDogMode(1);
        } else {
          filterDialog.setDogMode(-1);
        }

        if (mCatCB.isChecked()) {
          filterDialog.setCatMode(1);
        } else {
          filterDialog.setCatMode(-1);
        }

        if (mOtherCB.isChecked()) {
          filterDialog.setOtherMode(1);
        } else {
          filterDialog.setOtherMode(-1);
        }

        filterDialog.submitFilter();
      }
    } else {
      // Without a dialog, each page hides its loading view and reloads with the new dog and cat
      // flags.
      adoptFragment.showLoading(false);
      noticeFragment.showLoading(false);
      adoptFragment.reload();
      noticeFragment.reload();
    }
  }

  private void updateTabViews() {
    // The inflater is reused here and by the adapter's fragments, so it is fetched only once.
    if (layoutInflater == null) {
      layoutInflater = getLayoutInflater();
    }

    for (int i = 0; i < tabTitles.size(); i++) {
      // 탭 커스텀 뷰
      View customTab = layoutInflater.inflate(R.layout.tab_layout_bold, null);
      TextView customText = (TextView) customTab.findViewById(R.id.title);
      customText.setText(tabTitles.get(i));

      // Set the new custom tab into the Tab
      mTabLayout.getTabAt(i).setCustomView(customTab);
    }
  }

  @Override
  public void onScrollUp() { // 하단 메뉴 보이기
    Utils.logDebug("리사이클 쇼");
    // Returning translationY to 0 puts the menu back at its laid-out position, decelerating as it
    // arrives.
    mBottomLayout
        .animate()
        .translationY(0.0f)
        .setInterpolator(new DecelerateInterpolator(2))
        .start();
  }

  @Override
  public void onScrollDown() { // 하단 메뉴 숨기기
    Utils.logDebug("리사이클 하이드");
    // The menu moves down by its own height plus 50 pixels; for example, a 150-pixel menu moves
    // 200 pixels, which takes it fully past its laid-out bottom edge.
    mBottomLayout
        .animate()
        .translationY(mBottomLayout.getHeight() + 50)
        .setInterpolator(new AccelerateInterpolator(2))
        .start();
  }

  /**
   * Posts the user number, token and app versionCode, then shows or hides the news badge from the
   * counts in the response.
   */
  public void loadNewsBadge() {
    RequestParams params = new RequestParams();

    params.put("mb_no", AppApplication.getUserNo());
    params.put("mb_token", AppApplication.getToken());

    PackageManager packageManager = getPackageManager();
    PackageInfo packageInfo = null;
    try {
      packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
    }

    params.put("vs", packageInfo.versionCode);

    String httpUrl = "https://app.example:40398/members/getCredit"; // 뉴스 new 뱃지

    HttpHandler.sendPost(
        getApplicationContext(),
        httpUrl,
        params,
        new CustomJsonHttpResponse(getApplicationContext(), httpUrl, params) {
          @Override
          public void onFailure(
              int statusCode, Header[] headers, Throwable throwable, JSONObject jsonObject) {
            // The JSON-body failure only tells the user the server could not be reached.
            super.onFailure(statusCode, headers, throwable, jsonObject);
            Utils.showToast(
                getApplicationContext(), getString(R.string.serverConnectFail));
          }

          @Override
          public void onSuccess(int statusCode, Header[] headers, JSONObject jsonObject) {
            super.onSuccess(statusCode, headers, jsonObject);

            // Missing keys read as 0; for example, bNew 0, cNew 2 and mNew 0 shows the badge, and
            // all three at 0 hides it.
            int bNew = jsonObject.optInt("bNew", 0);
            int cNew = jsonObject.optInt("cNew", 0);
            int mNew = jsonObject.optInt("mNew", 0);

            // The badge is updated only while its view is bound.
            if (mBottomNewsNewIV != null) {
              if (bNew > 0 || cNew > 0 || mNew > 0) {
                mBottomNewsNewIV.setVisibility(View.VISIBLE);
              } else {
                mBottomNewsNewIV.setVisibility(View.GONE);
              }
            }
          }

          @Override
          public void onFailure(
              int statusCode, Header[] headers, String string, Throwable throwable) {
            // The string-body failure is passed to the app's auth error handling instead of
            // showing a toast.
            super.onFailure(statusCode, headers, string, throwable);
            AppApplication.onAuthError(getApplicationContext());
          }
        });
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
  }

  /**
   * A single handler serves every listed id and dispatches on the clicked view's id.
   */
  @OnClick({
    R.id.bottom_noti,
    R.id.bottom_center,
    R.id.bottom_arrow,
    R.id.bottom_search,
    R.id.dimLayout,
    R.id.bottom_home,
    R.id.guide2Layout,
    R.id.guide2Ok,
    R.id.catCheckLayout,
    R.id.dogCheckLayout,
    R.id.otherCheckLayout
  })
  protected void onClikc(View v) {
    switch (v.getId()) {
      // Tapping a row forwards to its checkbox with performClick, which toggles the box and fires
      // any checked-change listener registered on it.
      case R.id.otherCheckLayout:
        mOtherCB.performClick();
        break;

      case R.id.catCheckLayout:
        mCatCB.performClick();
        break;

      case R.id.dogCheckLayout:
        mDogCB.performClick();
        break;

      // Tapping the guide overlay itself only shows a toast; only guide2Ok dismisses it.
      case R.id.guide2Layout:
        Utils.showToast(getApplicationContext(), "설명을 다 읽으신 후 아래 완료 버튼을 눌러주세요~");
        break;

      case R.id.guide2Ok:
        if (mGuide2Layout != null) {
          mGuide2Layout.setVisibility(View.GONE);
          // Stores centerGuide as 1 after hiding the guide.
          AppApplication.saveInt("centerGuide", 1);
        }
        break;

      case R.id.dimLayout:
        // Closes the arrow panel in the same way as the close branch of bottom_arrow.
        mArrowUpLayout.setVisibility(View.GONE);
        mArrowIV.setBackgroundDrawable(getResources().getDrawable(R.drawable.bottom_up));
        mDimLayout.setVisibility(View.GONE);
        break;

      case R.id.bottom_search: // 검색 필터 눌렀을 때
        // The dialog's starting modes come from the checkboxes, with every mode at 1 when none is
        // checked; later clicks reuse this dialog, and applyCategoryFilter keeps its modes in
        // step.
        if (filterDialog == null) {
          filterDialog =
              new TradeFilterDialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
          if (!mDogCB.isChecked() && !mCatCB.isChecked() && !mOtherCB.isChecked()) {
            filterDialog.setModes(1, 1, 1);
          } else {
            filterDialog.setModes(
                mDogCB.isChecked() ? 1 : -1,
                mCatCB.isChecked() ? 1 : -1,
                mOtherCB.isChecked() ? 1 : -1); // 현재 체크된 상태 전달
          }

          filterDialog.setSimpleMode(1); // 심플 모드로 세팅

          filterDialog.setListener(
              new OnTradeFilterListener() {
                @Override
                public void onFilterApplied(
                    String joosoNo,
                    String siguNo,
                    int minPrice,
                    int maxPrice,
                    int bread,
                    int neuter,
                    int gender,
                    int startAge,
                    int endAge,
                    final ArrayList<FilterVO> selectedAnimals,
                    int dogMode,
                    int catMode,
                    int otherMode) {
                  Utils.logDebug("=========== Filter ===========");

                  Utils.logDebug("Sido : " + joosoNo);
                  Utils.logDebug("Gugun : " + siguNo);
                  Utils.logDebug("StartPrice : " + minPrice);
                  Utils.logDebug("EndPrice : " + maxPrice);
                  Utils.logDebug("Race : " + bread);
                  Utils.logDebug("Neuter : " + neuter);
                  Utils.logDebug("Gender : " + gender);
                  Utils.logDebug("startAge : " + startAge);
                  Utils.logDebug("endAge : " + endAge);
                  Utils.logDebug("Type : " + selectedType);
                  Utils.logDebug("raceList Size : " + selectedAnimals.size());
                  Utils.logDebug("raceList : " + selectedAnimals.toString());
                  Utils.logDebug("Dog : " + dogMode);
                  Utils.logDebug("Cat : " + catMode);
                  Utils.logDebug("Other : " + otherMode);

                  if (filterDialog != null) {
                    // Only the value of each selected FilterVO is sent; a null or empty selection
                    // yields an empty array.
                    JSONArray selectedJoaList = new JSONArray(); // 선택 항목의 값만 전송

                    if (selectedAnimals != null && selectedAnimals.size() > 0) {
                      for (FilterVO vo : selectedAnimals) {
                        selectedJoaList.put(vo.value);
                      }
                    }

                    Utils.logDebug("Select Joa = " + selectedJoaList.toString());

                    // The same filter values are applied to both listing pages, so the two stay in
                    // step.
                    TradeCenterFragment page1 =
                        (TradeCenterFragment)
                            pagerAdapter.instantiateItem(mViewPager, 0); // 분양 fragment
                    TradeCenterFragment page2 =
                        (TradeCenterFragment)
                            pagerAdapter.instantiateItem(mViewPager, 1); // 공고 중 fragment

                    page1.applySearchFilters(
                        joosoNo,
                        siguNo,
                        minPrice,
                        maxPrice,
                        bread,
                        neuter,
                        gender,
                        startAge,
                        endAge,
                        selectedJoaList);

                    page2.applySearchFilters(
                        joosoNo,
                        siguNo,
                        minPrice,
                        maxPrice,
                        bread,
                        neuter,
                        gender,
                        startAge,
                        endAge,
                        selectedJoaList);
                  } else {
                    Utils.showToast(
                        getApplicationContext(), "오류가 발생했습니다.\n게시판을 다시 켜주세요.");
                  }
                }
              });
        }

        // These hints appear on every open of the dialog, not only when it is first created.
        if (mOtherCB.isChecked()) { // 소동물 나이 적용되지 않음
          Utils.showToast(getApplicationContext(), "'소동물' 선택시 나이가 적용되지 않습니다.");
        }

        if (mCatCB.isChecked()) { // 고양이일 때 품종 검색 없음
          Utils.showToast(getApplicationContext(), "고양이는 품종 검색을 지원하지 않습니다.");
        }

        filterDialog.show();
        break;

      case R.id.bottom_arrow:
        // The arrow panel, its icon and the dim overlay are toggled together, so they are always
        // in the same state.
        if (mArrowUpLayout.getVisibility() == View.GONE) {
          mArrowUpLayout.setVisibility(View.VISIBLE);
          mArrowIV.setBackgroundDrawable(getResources().getDrawable(R.drawable.bottom_down));
          mDimLayout.setVisibility(View.VISIBLE);
        } else {
          mArrowUpLayout.setVisibility(View.GONE);
          mArrowIV.setBackgroundDrawable(getResources().getDrawable(R.drawable.bottom_up));
          mDimLayout.setVisibility(View.GONE);
        }
        break;

      case R.id.bottom_center:
        Intent centerIntent = new Intent(this, CenterListActivity.class);
        startActivity(centerIntent);
        break;

      case R.id.bottom_home:
        finish();
        break;

      case R.id.bottom_noti:
        // loginDialog is created in onResume, which runs before any click can reach this handler.
        if (Utils.isLoggedIn()) {
          Intent newsIntent = new Intent(this, NewsActivity.class);
          startActivity(newsIntent);
        } else {
          loginDialog.show();
        }

        break;
    }
  }

  @Override
  public void onLoginSuccess() {}

  @Override
  public void onLoginError(String message) {}

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Window features must be requested before setContentView, and ButterKnife.bind needs the
    // inflated layout, so these three calls must keep this order.
    getWindow().requestFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
    setContentView(R.layout.activity_trade_center);
    ButterKnife.bind(this);

    Utils.setStatusBarColor(this, getResources().getColor(R.color.blackBrown));
    
    Resources res = getResources();

    // appMode 1 recolours the tab strip and the bottom layout.
    if (AppApplication.prefs.getInt("appMode", 0) == 1) {
      mTabLayout.setBackgroundColor(res.getColor(R.color.adoptBaseTitleColor));
      mAdoptBottomLayout.setBackgroundColor(res.getColor(R.color.adoptBaseTitleColor));
    }

    selectedType =
        getIntent().getIntExtra("type", 0);

    if (AppApplication.getCenterGuide() == 0) {
      mGuide2Layout.setVisibility(View.VISIBLE);
    }

    // These titles must be added before setupViewPager, because the adapter's count and the custom
    // tabs are built from them.
    tabTitles.add("분양");
    tabTitles.add("공고 중");
    tabTitles.add("찜목록");

    // The other row is hidden, so its checkbox stays in whatever state it starts in unless
    // something else toggles it.
    mOtherCBLayout.setVisibility(View.GONE); // 소동물 안 띄움
    setupViewPager();
    setupDefaults();

    // The extras bundle and tagForChildDirectedTreatment both mark the ad request as family or
    // child directed.
    Bundle extras = new Bundle();
    extras.putBoolean("is_designed_for_families", true);

    AdView ad = (AdView) findViewById(R.id.adView);
    ad.setVisibility(View.VISIBLE);

    AdRequest.Builder builder = new AdRequest.Builder();
    builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);

    builder.tagForChildDirectedTreatment(true);
    ad.loadAd(builder.build());

    // These listeners are registered after setupViewPager, so pagerAdapter already exists when
    // applyCategoryFilter runs.
    mDogCB.setOnCheckedChangeListener(
        new CompoundButton.OnCheckedChangeListener() {
          @Override
          public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            applyCategoryFilter(0, isChecked);
          }
        });

    mCatCB.setOnCheckedChangeListener(
        new CompoundButton.OnCheckedChangeListener() {
          @Override
          public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            applyCategoryFilter(1, isChecked);
          }
        });
  }

  private void setupDefaults() {}

  @Override
  protected void onDestroy() {
    super.onDestroy();
  }

  @Override
  protected void onResume() {
    super.onResume();

    // The null check makes this block run only on the first resume of the activity, so the badge
    // loads once per instance and only when the user number is non-null and non-empty.
    if (loginDialog == null) {
      if (AppApplication.getUserNo() != null && !AppApplication.getUserNo().equals("")) {
        loadNewsBadge();
      }

      loginDialog = new LoginDialog(this, R.style.PopupDialog);
      loginDialog.setLoginListener(this);
    }
  }

  @Override
  public void onLoadingStateChanged(boolean isLoading, int fragmentId) { // 아답터 로딩 여부 체크
    // Only ids 0 and 2 are remembered; any other id affects the result only through isLoading in
    // this same call.
    if (fragmentId == 0) {
      loadingFlagZero = isLoading;
    } else if (fragmentId == 2) {
      loadingFlagTwo = isLoading;
    }

    if (mDogCB != null) { // 로딩 중에는 체크박스 비활성화
      // Checkboxes stay disabled while any remembered page is loading; for example, if id 0
      // reports true and id 1 then reports false, the boxes remain disabled because
      // loadingFlagZero is still true.
      if (isLoading || loadingFlagZero || loadingFlagTwo) {
        // fragment 로딩 중일 때
        mDogCB.setEnabled(false);
        mCatCB.setEnabled(false);
        mOtherCB.setEnabled(false);
      } else { // 로딩 끝
        mDogCB.setEnabled(true);
        mCatCB.setEnabled(true);
        mOtherCB.setEnabled(true);
      }
    }
  }
}
