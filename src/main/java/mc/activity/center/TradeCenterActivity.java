/*
 * Runs a trade screen with four pager tabs and a floating action menu. The menu opens a two-level
 * region picker, a category picker loaded from the server, a guide screen and a member check that
 * leads to the write screen. onCreate must bind views, fill tabTitles and fix type before
 * initViewPager; initDialogs then builds the dialogs the menu uses, while loadRaceList builds the
 * category dialog itself. Region and category picks are kept in activity fields and pushed to the
 * current page when it is a TradeCenterFragment.
 */
package mc.activity.center;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.tabs.TabLayout;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

import mc.activity.BaseFragmentActivity;
import mc.activity.MyInfoActivity;
import mc.activity.qnsdid.QnsdidWriteActivity;
import mc.activity.qnsdid.SafeGuideDialog;
import mc.dogcat.AppApplication;
import mc.dogcat.HttpHandler;
import mc.dogcat.R;
import mc.fragment.boast.BoastFragment;
import mc.fragment.trade.TradeCenterFragment;
import mc.fragment.trade.TradeMenuFragment;
import mc.fragment.trade.TradeMenuFragment2;
import mc.fragment.trade.TradeMyFavoriteFragment;
import mc.module.CustomJsonHttpResponse;
import mc.module.OnLoginListener;
import mc.utils.Utils;
import mc.view.LoginDialog;
import mc.vo.CateVO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnLoginListener so it can register itself on loginDialog in onResume. Both callbacks
 * are empty, so a login changes nothing on this screen.
 */
public class TradeCenterActivity extends BaseFragmentActivity implements OnLoginListener {
  @BindView(R.id.titleTV) protected TextView mTitleTV;
  @BindView(R.id.tab) protected TabLayout mTabLayout;
  @BindView(R.id.viewPager) protected ViewPager mViewPager;
  @BindView(R.id.menu_top) protected FloatingActionButton mTopFAB;
  @BindView(R.id.menu_addr) protected FloatingActionButton mAddrFAB;
  @BindView(R.id.menu_search) protected FloatingActionButton mSearchFAB;
  @BindView(R.id.menu_center) protected FloatingActionButton mCenterFAB;
  @BindView(R.id.menu_write) protected FloatingActionButton mWriteFAB;
  @BindView(R.id.menu_buy) protected FloatingActionButton mBuyFAB;
  @BindView(R.id.menu_filter) protected FloatingActionButton mFilterFAB;
  @BindView(R.id.menu_sell) protected FloatingActionButton mSellFAB;
  @BindView(R.id.fab) protected FloatingActionMenu mFAM;

  private LoginDialog loginDialog;
  private LayoutInflater layoutInflater;
  private ViewPagerAdpater pagerAdapter;
  private ArrayList<String> tabTitles = new ArrayList<>();
  /**
   * All of these are created in initDialogs except cateDialog, which loadRaceList builds anew on
   * each call.
   */
  private Dialog searchDialog, loadingDialog, phoneAuthDialog, addrDialog, cateDialog;
  private RecyclerView addrRecyclerView, cateRecyclerView;
  private GridLayoutManager addrLayoutManager, cateLayoutManager;
  private AddrAdapter addrAdapter;
  private CateAdapter cateAdapter;
  private Dialog buyAskDialog;
  private EditText keywordEdit;

  /**
   * Read from the launching intent, then replaced in onCreate by 200 or 201. It is passed to every
   * page and mapped to a write type in the buy-ask ok handler.
   */
  private int type = 0;
  /**
   * Backs AddrAdapter. It holds either the sido list (numbers 0–17) or, after loadGugunList, "전체"
   * plus the guguns of one sido, numbered by position.
   */
  private ArrayList<CateVO> addrList = new ArrayList<>();
  /**
   * 0 while addrList shows sidos; 1 once a gugun list has been loaded.
   */
  private int addrLevel = 0;
  private String selectedSido = "", selectedGugun = "";
  private ArrayList<CateVO> cateList = new ArrayList<>();
  /**
   * Number of the category last tapped in the category dialog; 0 is the "전체" entry that
   * loadRaceList adds first.
   */
  private int selectedCateNo = 0;
  /**
   * Keeps checkMemberAuth from sending a second request while one is pending; the response
   * callbacks clear it.
   */
  private boolean isRequesting = false;

  private CheckBox accessCheckBox;
  private TextView sellDescTV;

  /**
   * Asks the server whether the logged-in member may register. A result of 100 opens the buy-ask
   * consent dialog; any other result opens the phone-auth dialog. The loading dialog covers the
   * wait.
   */
  private void checkMemberAuth() {
    if ( ! isRequesting) {
      isRequesting = true;
      loadingDialog.show();
      RequestParams params = new RequestParams();
      params.put("no", AppApplication.getUserNo());
      params.put("token", AppApplication.getToken());
      HttpHandler.sendPost(getApplicationContext(), "https://api.example:40398/td/memberAuthCheck", params, new CustomJsonHttpResponse(
          getApplicationContext(), "https://api.example:40398/td/memberAuthCheck", params) {
        @Override
        public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
          super.onFailure(statusCode, headers, throwable, errorResponse);
          isRequesting = false;
          loadingDialog.dismiss();
          Utils.showToast(getApplicationContext(),getString(R.string.serverConnectFail));
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, JSONObject jsonObject) {
          super.onSuccess(statusCode, headers, jsonObject);
          if (cateRecyclerView != null) {
            isRequesting = false;
            loadingDialog.dismiss();
            // A missing result reads as 0 and so goes to the phone-auth dialog, like every value
            // other than 100.
            int result = jsonObject.optInt("result", 0);
            if (result == 100) {
              // The consent box is cleared each time, so the user must tick it again before ok
              // lets them go on.
              accessCheckBox.setChecked(false);
              buyAskDialog.show();
            } else {
              phoneAuthDialog.show();
            }
          }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
          super.onFailure(statusCode, headers, responseString, throwable);
          isRequesting = false;
          loadingDialog.dismiss();
          // A failure with a plain-text body goes to AppApplication.onAuthError rather than to the
          // connection toast.
          AppApplication.onAuthError(getApplicationContext());
        }
      });
    }
  }

  /**
   * Builds a fresh category dialog and requests the category list for mode, which onCreate sets to
   * 0 or 1. On success it fills cateList and attaches a three-column grid adapter. Until then
   * cateList stays empty, and menu_search checks exactly that before showing the dialog.
   */
  private void loadRaceList(int mode) {
    cateDialog = new Dialog(this, R.style.PopupDialog);
    cateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    cateDialog.setCancelable(true);
    cateDialog.setContentView(R.layout.dialog_shop_mall_cate);
    cateRecyclerView = (RecyclerView) cateDialog.findViewById(R.id.listView);
    View closeView = cateDialog.findViewById(R.id.close);
    closeView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        cateDialog.dismiss();
      }
    });
    RequestParams params = new RequestParams();
    params.put("no", AppApplication.getUserNo());
    params.put("token", AppApplication.getToken());
    params.put("tp", mode);
    HttpHandler.sendPost(getApplicationContext(), "https://api.example:40398/td/getRaceList", params, new CustomJsonHttpResponse(
        getApplicationContext(), "https://api.example:40398/td/getRaceList", params) {
      @Override
      public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        super.onFailure(statusCode, headers, throwable, errorResponse);
        Utils.showToast(getApplicationContext(),getString(R.string.serverConnectFail));
      }

      @Override
      public void onSuccess(int statusCode, Header[] headers, JSONObject jsonObject) {
        super.onSuccess(statusCode, headers, jsonObject);
        if (cateDialog != null) {
          try {
            JSONArray array = jsonObject.getJSONArray("cate");
            int size = array.length();
            // Entries are appended to cateList. For a three-item reply cateList holds four
            // entries, with the pre-selected "전체" (number 0) at index 0.
            cateList.add(new CateVO(0, "전체"));
            cateList.get(0).selected = true;
            for (int i = 0; i < size; ++i) {
              JSONObject object = array.getJSONObject(i);
              // A missing number falls back to 0 and a missing name to an empty string.
              cateList.add(new CateVO(object.optInt("no", 0), object.optString("name", "")));
            }
            cateLayoutManager = new GridLayoutManager(getApplicationContext(), 3);
            cateRecyclerView.setLayoutManager(cateLayoutManager);
            cateAdapter = new CateAdapter();
            cateRecyclerView.setAdapter(cateAdapter);
            cateRecyclerView.setHasFixedSize(true);
          } catch (JSONException e) {
            e.printStackTrace();
          }
        }
      }

      @Override
      public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        super.onFailure(statusCode, headers, responseString, throwable);
        AppApplication.onAuthError(getApplicationContext());
      }
    });
  }

  /**
   * Requests the guguns of one sido. When the "list" array is non-empty, it replaces addrList with
   * "전체" plus those names and sets addrLevel to 1. An empty list, a parse error or a failed
   * request leaves the sido list and addrLevel 0 in place, so the next tap counts as another sido
   * pick.
   */
  private void loadGugunList(String sido) {
    RequestParams params = new RequestParams();
    params.put("sido", sido);
    HttpHandler.sendPost(getApplicationContext(), "https://api.example:40398/addr/getAddressList", params, new CustomJsonHttpResponse(
        getApplicationContext(), "https://api.example:40398/addr/getAddressList", params) {
      @Override
      public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        super.onFailure(statusCode, headers, throwable, errorResponse);
        Utils.showToast(getApplicationContext(),getString(R.string.serverConnectFail));
      }

      @Override
      public void onSuccess(int statusCode, Header[] headers, JSONObject jsonObject) {
        super.onSuccess(statusCode, headers, jsonObject);
        Utils.logDebug("GetGugunList = " + jsonObject.toString());
        try {
          JSONArray array = jsonObject.getJSONArray("list");
          if (array != null && array.length() > 0) {
            if (addrList != null) {
              addrList.clear();
              // This notification right after clear lets the grid drop the old rows before the new
              // ones are added.
              addrAdapter.notifyDataSetChanged();
              addrList.add(new CateVO(0, "전체"));
              for (int i = 0; i < array.length(); ++i) {
                JSONObject object = array.getJSONObject(i);
                // Guguns are numbered by position (i+1), not by a server value. For three guguns
                // the numbers are 0 (전체), 1, 2 and 3, which keeps them unique for the selection
                // match in AddrAdapter.
                addrList.add(new CateVO(i+1, object.optString("gugun", "")));
              }
              addrAdapter.notifyDataSetChanged();
              addrLevel = 1;
            }
          }
        } catch (JSONException e) {
          e.printStackTrace();
        } catch (NullPointerException e) {
          e.printStackTrace();
        }
      }

      @Override
      public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        super.onFailure(statusCode, headers, responseString, throwable);
        AppApplication.onAuthError(getApplicationContext());
      }
    });
  }

  /**
   * Restores the sido list after a gugun list was shown, so reopening the region dialog starts at
   * the top level. It does nothing while the list is empty or the adapter is missing, as before
   * initDialogs has filled them.
   */
  private void fillAddrList() {
    if (addrList != null && addrAdapter != null && addrList.size() > 0) {
      addrList.clear();
      // These are the same 18 entries (0–17) that initDialogs adds at start.
      addrList.add(new CateVO(0, "전체"));
      addrList.add(new CateVO(1, "서울시"));
      addrList.add(new CateVO(2, "경기도"));
      addrList.add(new CateVO(3, "강원도"));
      addrList.add(new CateVO(4, "인천시"));
      addrList.add(new CateVO(5, "충청북도"));
      addrList.add(new CateVO(6, "충청남도"));
      addrList.add(new CateVO(7, "세종시"));
      addrList.add(new CateVO(8, "대전시"));
      addrList.add(new CateVO(9, "경상북도"));
      addrList.add(new CateVO(10, "대구시"));
      addrList.add(new CateVO(11, "울산시"));
      addrList.add(new CateVO(12, "부산시"));
      addrList.add(new CateVO(13, "경상남도"));
      addrList.add(new CateVO(14, "전라북도"));
      addrList.add(new CateVO(15, "전라남도"));
      addrList.add(new CateVO(16, "광주시"));
      addrList.add(new CateVO(17, "제주시"));
      addrAdapter.notifyDataSetChanged();
    }
  }

  /**
   * Creates the loading, search, phone-auth, buy-ask and region dialogs and wires their buttons.
   * It must run before any menu button is used, because onClikc and checkMemberAuth show these
   * dialogs without null checks.
   */
  private void initDialogs() {
    loadingDialog = Utils.createCancelableLoadingDialog(this);
    searchDialog = new Dialog(this, R.style.PopupDialog);
    searchDialog.setContentView(R.layout.dialog_search);
    keywordEdit = (EditText) searchDialog.findViewById(R.id.keyword);
    View closeView = searchDialog.findViewById(R.id.close);
    closeView.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        searchDialog.dismiss();
      }
    });
    View okView = searchDialog.findViewById(R.id.ok);
    okView.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        // The keyword is passed as typed, empty text included.
        String keyword = keywordEdit.getText().toString();
        searchKeyword(keyword);
      }
    });
    // Its ok button closes it and opens MyInfoActivity; clear only closes it.
    phoneAuthDialog = Utils.createAuthPhoneDialog(this, "분양등록은 휴대폰 인증이 필요합니다.");
    View clearView = phoneAuthDialog.findViewById(R.id.clear);
    clearView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        phoneAuthDialog.dismiss();
      }
    });
    View authView = phoneAuthDialog.findViewById(R.id.ok);
    authView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        phoneAuthDialog.dismiss();
        Intent intent = new Intent(TradeCenterActivity.this, MyInfoActivity.class);
        startActivity(intent);
      }
    });

    buyAskDialog = new Dialog(this,R.style.PopupDialog);
    buyAskDialog.setContentView(R.layout.dialog_buy_ask);
    // Not cancelable, so it closes only through the close button or an ok with consent given.
    buyAskDialog.setCancelable(false);
    accessCheckBox = (CheckBox)buyAskDialog.findViewById(R.id.accessCheck);
    sellDescTV = (TextView)buyAskDialog.findViewById(R.id.desc);
    sellDescTV.setText(getResources().getString(R.string.sellDesc));
    View closeBtnView = buyAskDialog.findViewById(R.id.close);
    closeBtnView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        buyAskDialog.dismiss();
      }
    });

    View okBtnView = buyAskDialog.findViewById(R.id.ok);
    okBtnView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Without the consent tick a toast explains why and the dialog stays open.
        if(!accessCheckBox.isChecked()) {
          Toast.makeText(getApplicationContext(), "위 내용을 읽으시고 동의하셔야 분양 등록이 가능합니다.",
              Toast.LENGTH_LONG).show();
        }
        else {
          // each pair of trade types maps to its even write type
          int result=0;
          // For example, type 105 gives 104. A type outside 100–107 leaves result at 0.
          if(type==100||type==101)
            result = 100;
          else if(type==102||type==103)
            result = 102;
          else if(type==104||type==105)
            result = 104;
          else if(type==106||type==107)
            result = 106;
          buyAskDialog.dismiss();
          // Request code 200 is matched in onActivityResult, which refreshes the first page when
          // the write screen returns result 200.
          startActivityForResult(new Intent(TradeCenterActivity.this,
              QnsdidWriteActivity.class).putExtra("type", result).putExtra("detail",0),
              200);
        }
      }
    });

    addrDialog = new Dialog(this, R.style.PopupDialog);
    addrDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    addrDialog.setCancelable(true);
    addrDialog.setContentView(R.layout.dialog_shop_mall_cate);
    addrRecyclerView = (RecyclerView) addrDialog.findViewById(R.id.listView);
    View addrCloseView = addrDialog.findViewById(R.id.close);
    addrCloseView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        addrDialog.dismiss();
      }
    });
    // The initial sido list, numbered 0–17 with "전체" as 0. fillAddrList rebuilds the same list
    // later.
    addrList.add(new CateVO(0, "전체"));
    addrList.add(new CateVO(1, "서울시"));
    addrList.add(new CateVO(2, "경기도"));
    addrList.add(new CateVO(3, "강원도"));
    addrList.add(new CateVO(4, "인천시"));
    addrList.add(new CateVO(5, "충청북도"));
    addrList.add(new CateVO(6, "충청남도"));
    addrList.add(new CateVO(7, "세종시"));
    addrList.add(new CateVO(8, "대전시"));
    addrList.add(new CateVO(9, "경상북도"));
    addrList.add(new CateVO(10, "대구시"));
    addrList.add(new CateVO(11, "울산시"));
    addrList.add(new CateVO(12, "부산시"));
    addrList.add(new CateVO(13, "경상남도"));
    addrList.add(new CateVO(14, "전라북도"));
    addrList.add(new CateVO(15, "전라남도"));
    addrList.add(new CateVO(16, "광주시"));
    addrList.add(new CateVO(17, "제주시"));
    // The grid has three columns, the same as the category grid.
    addrLayoutManager = new GridLayoutManager(getApplicationContext(), 3);
    addrRecyclerView.setLayoutManager(addrLayoutManager);
    addrAdapter = new AddrAdapter();
    addrRecyclerView.setAdapter(addrAdapter);
    addrRecyclerView.setHasFixedSize(true);
  }

  /**
   * Gives the keyword to the fragment on the current page and then closes the search dialog. For a
   * page that already exists, instantiateItem returns the fragment the pager holds for that
   * position.
   */
  private void searchKeyword(String keyword) {
    ((BoastFragment) pagerAdapter.instantiateItem(mViewPager, mViewPager.getCurrentItem())).setSearch(keyword);
    searchDialog.dismiss();
  }

  private void initViewPager() {
    pagerAdapter = new ViewPagerAdpater(getSupportFragmentManager());
    mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
      }

      @Override public void onPageSelected(int position) {
      }

      @Override public void onPageScrollStateChanged(int state) {
      }
    });
    mViewPager.setAdapter(pagerAdapter);
    // A limit of 5 is above the four pages, so every page stays created. Later instantiateItem
    // calls therefore reach live fragments for filters and refreshes.
    mViewPager.setOffscreenPageLimit(5);
    // setupWithViewPager makes one tab per page, and the page count equals tabTitles.size(). That
    // is why initTabTitles can call getTabAt(i) for each title.
    mTabLayout.setupWithViewPager(mViewPager);
    initTabTitles();
    Bundle extras = new Bundle();
    // The families extra and the child-directed tag mark the banner request for child-directed ad
    // treatment.
    extras.putBoolean("is_designed_for_families", true);
    AdView mAdView = (AdView) findViewById(R.id.adView);
    mAdView.setVisibility(View.VISIBLE);
    AdRequest.Builder builder = new AdRequest.Builder();
    builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
    builder.tagForChildDirectedTreatment(true);
    mAdView.loadAd(builder.build());
  }

  /**
   * Replaces each tab's default view with an inflated tab_layout that shows the title. It also
   * sets layoutInflater, which the pager pages and both grid adapters use for inflation.
   */
  private void initTabTitles() {
    if (layoutInflater == null) {
      layoutInflater = getLayoutInflater();
    }
    for (int i = 0; i < tabTitles.size(); ++i) {
      View rootView = layoutInflater.inflate(R.layout.tab_layout, null);
      TextView titleTV = (TextView) rootView.findViewById(R.id.title);
      titleTV.setText(tabTitles.get(i));
      mTabLayout.getTabAt(i).setCustomView(rootView);
    }
  }

  /**
   * Shown when a guest taps sell. It relies on loginDialog, which onResume creates before any tap
   * can happen.
   */
  private void showMemberOnlyNotice() {
    Utils.showToast(getApplicationContext(), "회원분만 사용이 가능합니다.");
    loginDialog.show();
  }

  @OnClick(R.id.back) protected void back() {
    finish();
  }

  /**
   * Only the pair (200, 200) from the write screen triggers a refresh of the page at index 0; all
   * other results are ignored.
   */
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if(requestCode==200&&resultCode==200) {
      Utils.logDebug("등록 완료!");
      TradeMenuFragment raceTalkListFragment = (TradeMenuFragment)pagerAdapter.instantiateItem(mViewPager, 0);
      raceTalkListFragment.refresh();
    }
  }

  /**
   * Each branch closes the floating menu after acting.
   */
  @OnClick({R.id.menu_addr, R.id.menu_center, R.id.menu_search, R.id.menu_sell, R.id.menu_top})
  protected void onClikc(View v) {
    switch (v.getId()) {
      case R.id.menu_sell:
        if (Utils.isLoggedIn()) {
          checkMemberAuth();
        } else {
          showMemberOnlyNotice();
        }
        mFAM.close(true);
        break;
      case R.id.menu_addr:
        // Resets the two-level pick so the region dialog opens at the sido level with no earlier
        // choice kept.
        addrLevel = 0;
        selectedSido = "";
        selectedGugun = "";
        fillAddrList();
        addrDialog.show();
        mFAM.close(true);
        break;
      case R.id.menu_center:
        startActivity(new Intent(this, CenterListActivity.class));
        mFAM.close(true);
        break;
      case R.id.menu_search:
        // An empty cateList means the race list reply has not arrived or could not be parsed, so
        // the dialog would have no rows.
        if (cateList != null && cateList.size() != 0) {
          cateDialog.show();
        } else {
          Toast.makeText(getApplicationContext(), "검색 목록을 불러오는 중입니다.\n잠시 후 다시 시도해 주세요.", Toast.LENGTH_LONG).show();
        }
        mFAM.close(true);
        break;
      case R.id.menu_top:
        Intent intent = new Intent(this, SafeGuideDialog.class)
            .putExtra("type", 1);
        startActivity(intent);
        mFAM.close(true);
        break;
    }
  }

  /**
   * The order matters. Views are bound before the FAB setup, tabTitles are filled before
   * initViewPager so the pager has four pages, and type is changed before initViewPager so each
   * page is created with 200 or 201.
   */
  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_boast);
    Utils.setStatusBarColor(this, getResources().getColor(R.color.blackBrown));
    // The intent's "type" chooses the branch below: 0, which is also the default when the extra is
    // absent, or any other value.
    type = getIntent().getIntExtra("type", 0);
    ButterKnife.bind(this);
    tabTitles.add("분양");
    tabTitles.add("공고 중");
    tabTitles.add("My");
    tabTitles.add("찜목록");
    // Of the menu buttons, only top, addr, center and, in the second branch, search stay visible.
    mWriteFAB.setVisibility(View.GONE);
    mBuyFAB.setVisibility(View.GONE);
    mFilterFAB.setVisibility(View.GONE);
    mSellFAB.setVisibility(View.VISIBLE);
    mSearchFAB.setVisibility(View.VISIBLE);
    mTopFAB.setVisibility(View.VISIBLE);
    mAddrFAB.setVisibility(View.VISIBLE);
    mAddrFAB.setLabelText("지역");
    mCenterFAB.setVisibility(View.VISIBLE);
    mSearchFAB.setLabelText("품종");
    mSellFAB.setLabelText("분양 등록");
    mTopFAB.setLabelText("입양 절차 가이드");
    if (type == 0) {
      // 유기묘
      mTitleTV.setText("반동라 [유기묘]");
      type = 200;
      loadRaceList(0);
      // In this branch the search (품종) button is hidden as well; the other branch keeps it.
      mSearchFAB.setVisibility(View.GONE);
      mSellFAB.setVisibility(View.GONE);
    } else {

      // 유기견
      mTitleTV.setText("반동라 [유기견]");
      type = 201;
      mSellFAB.setVisibility(View.GONE);
      loadRaceList(1);
    }
    initViewPager();
    mFAM.setClosedOnTouchOutside(true);
    initDialogs();
  }

  @Override protected void onDestroy() {
    super.onDestroy();
  }

  /**
   * Creates the login dialog once and registers this activity as its listener; later resumes reuse
   * the same dialog.
   */
  @Override protected void onResume() {
    super.onResume();
    if (loginDialog == null) {
      loginDialog = new LoginDialog(this, R.style.PopupDialog);
      loginDialog.setLoginListener(this);
    }
  }

  @Override
  public void onLoginSuccess() {

  }

  @Override
  public void onLoginError(String message) {

  }

  /**
   * Supplies one page per entry in tabTitles.
   */
  protected class ViewPagerAdpater extends FragmentStatePagerAdapter {
    public ViewPagerAdpater(FragmentManager fm) {
      super(fm);
    }

    @Override public int getCount() {
      return tabTitles.size();
    }

    /**
     * Pages 0 and 1 are both TradeCenterFragment, told apart by the position argument. Page 2 is
     * TradeMenuFragment2. Page 3 and any higher position get the favorites fragment built with -1,
     * -1.
     */
    @Override public Fragment getItem(int position) {
      switch (position) {
        case 0:
        case 1:
          return TradeCenterFragment.newInstanceWithListeners(layoutInflater, type, position, null, null);
        case 2:
          return TradeMenuFragment2.newInstance(layoutInflater, type, position);
        case  3:
        default:
          return TradeMyFavoriteFragment.newInstance(layoutInflater, -1, -1);
      }
    }
  }

  /**
   * Shows addrList in the region grid. Its row click handler drives the two-level sido/gugun pick.
   */
  protected class AddrAdapter extends RecyclerView.Adapter<AddrAdapter.ViewHolder> {
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
      CateVO cate = addrList.get(position);
      holder.nameTV.setText(cate.name);
      Resources resources = getResources();
      // A selected row is drawn inverted: dark background with light text.
      if (cate.selected) {
        holder.layout.setBackgroundColor(resources.getColor(R.color.blackBrown));
        holder.nameTV.setTextColor(resources.getColor(R.color.whiteText));
      } else {
        holder.layout.setBackgroundColor(resources.getColor(R.color.whiteBg));
        holder.nameTV.setTextColor(resources.getColor(R.color.blackBrown));
      }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View view = layoutInflater.inflate(R.layout.row_shop_mall_cate, null);
      return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
      return addrList.size();
    }

    protected class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
      @BindView(R.id.layout) public LinearLayout layout;
      @BindView(R.id.name) public TextView nameTV;

      public ViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        itemView.setOnClickListener(this);
      }

      @Override
      public void onClick(View v) {
        // Marks only the tapped entry as selected by matching numbers, which are unique within
        // either level.
        int position = getPosition();
        CateVO cate = addrList.get(position);
        for (CateVO vo : addrList) {
          if (vo.no == cate.no) {
            vo.selected= true;
          } else {
            vo.selected = false;
          }
        }
        Toast.makeText(getApplicationContext(), cate.name + "를 선택하셨습니다.", Toast.LENGTH_LONG).show();
        addrAdapter.notifyDataSetChanged();

        // first pick a sido, then a gugun of it
        if (addrLevel == 0 && !cate.name.equals("전체")) {
          // At level 0 a real sido starts the gugun load. The dialog stays open, and addrLevel
          // becomes 1 only when the reply arrives, so taps in between still count as level 0.
          selectedSido = cate.name;
          loadGugunList(selectedSido);
        } else {
          // Otherwise the pick is final: either a gugun at level 1, or "전체" at level 0, where
          // selectedSido stays "" and selectedGugun becomes "전체". For example, 서울시 followed by a
          // gugun filters by (서울시, that gugun).
          addrLevel = 0;
          selectedGugun = cate.name;
          addrDialog.dismiss();
          Object current = pagerAdapter.instantiateItem(mViewPager, mViewPager.getCurrentItem());
          // Only TradeCenterFragment pages (0 and 1) take the address filter. On other pages the
          // choice stays in the fields but is not applied.
          if (current instanceof TradeCenterFragment) {
            ((TradeCenterFragment) current).setAddressFilter(selectedSido, selectedGugun);
          }
        }
      }
    }
  }

  /**
   * Shows cateList in the category dialog. A tap selects one category and applies it at once.
   */
  protected class CateAdapter extends RecyclerView.Adapter<CateAdapter.ViewHolder> {
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
      CateVO cate = cateList.get(position);
      holder.nameTV.setText(cate.name);
      Resources resources = getResources();
      if (cate.selected) {
        holder.layout.setBackgroundColor(resources.getColor(R.color.blackBrown));
        holder.nameTV.setTextColor(resources.getColor(R.color.whiteText));
      } else {
        holder.layout.setBackgroundColor(resources.getColor(R.color.whiteBg));
        holder.nameTV.setTextColor(resources.getColor(R.color.blackBrown));
      }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View view = layoutInflater.inflate(R.layout.row_shop_mall_cate, null);
      return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
      return cateList.size();
    }

    protected class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
      @BindView(R.id.layout) public LinearLayout layout;
      @BindView(R.id.name) public TextView nameTV;

      public ViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        itemView.setOnClickListener(this);
      }

      @Override
      public void onClick(View v) {
        int position = getPosition();
        CateVO cate = cateList.get(position);
        for (CateVO vo : cateList) {
          if (vo.no == cate.no) {
            vo.selected= true;
            // selectedCateNo ends as the tapped entry's number, so 0 means "전체".
            selectedCateNo = vo.no;
            String name = vo.name;
          } else {
            vo.selected = false;
          }
        }
        Toast.makeText(getApplicationContext(), cate.name + "을 선택하셨습니다.", Toast.LENGTH_LONG).show();
        cateAdapter.notifyDataSetChanged();
        // There is only one level here, so every tap closes the dialog.
        cateDialog.dismiss();
        Object current = pagerAdapter.instantiateItem(mViewPager, mViewPager.getCurrentItem());
        // As with the region filter, only TradeCenterFragment pages receive the category.
        if (current instanceof TradeCenterFragment) {
          ((TradeCenterFragment) current).setRaceFilter(selectedCateNo);
        }
      }
    }
  }
}
