/*
 * Runs a gift shop screen with two tabs, a product list and a purchase and gift history page, plus
 * a floating menu that starts hidden, category and region pickers and a free-charge panel that
 * launches offerwall SDKs. onCreate binds the views and fills tabTitles before it builds the
 * pager, because the page count and the tab labels both come from that list. Menu clicks start a
 * member check on the server, open the category dialog, or walk a two-step province-then-district
 * choice held in addrList, addrStep, sido and gugun. The list adapters read and write the
 * activity's own fields. Finished picks and results go to page 0, chosen by the type extra.
 */
package mc.activity.gift;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.buzzvil.buzzad.sdk.BuzzAd;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.tabs.TabLayout;
import com.syvanor.adlibrary.AppAllOfferwallSDK;
import com.loopj.android.http.RequestParams;
import com.nextapps.naswall.NASWall;
import com.zalnomex.freecharge.OhcInitActivity;
import com.pincrux.offerwall.PincruxOfferwall;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

import kr.mibemex.offerwall_sdk.IveOfferwall;

import mc.activity.BaseActivity;
import mc.activity.qnsdid.SafeGuideDialog;
import mc.dogcat.AppApplication;
import mc.dogcat.HttpHandler;
import mc.dogcat.R;
import mc.fragment.gift.GiftBuyFragment;
import mc.fragment.gift.GiftListFragment;
import mc.fragment.trade.TradeMenuFragment;
import mc.fragment.trade.TradeQnsdidFragment;
import mc.module.CustomJsonHttpResponse;
import mc.module.OnLoginListener;
import mc.utils.Utils;
import mc.view.LoginDialog;
import mc.vo.CateVO;

import net.flexplatform.sdk.FlexTools;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnLoginListener so the shared login dialog can report back to it, and the AppAll
 * listener interface, whose callback here only logs.
 */
public class GiftActivity extends BaseActivity implements OnLoginListener, AppAllOfferwallSDK.AppAllOfferwallSDKListener {


    /*-----------------------------------------------------*/
    /* 뷰 */


    @BindView(R.id.title) protected TextView mTitleTV;
    /**
     * Hidden in onCreate; each handled menu click closes it with animation whichever branch ran.
     */
    @BindView(R.id.menu) protected FloatingActionMenu mFAM;
    @BindView(R.id.menu_sell) protected FloatingActionButton mSellFAB;
    @BindView(R.id.menu_buy) protected FloatingActionButton mBuyFAB;
    @BindView(R.id.menu_search) protected FloatingActionButton mSearchFAB;
    @BindView(R.id.menu_addr) protected FloatingActionButton mAddrFAB;
    @BindView(R.id.menu_filter) protected FloatingActionButton mFilterFAB;
    @BindView(R.id.menu_write) protected FloatingActionButton mWriteFAB;
    @BindView(R.id.menu_top) protected FloatingActionButton mTopFAB;



    @BindView(R.id.tabs) protected TabLayout mTabLayout;
    @BindView(R.id.pager) protected ViewPager mViewPager;

    /**
     * Neither adapter holds data of its own: they read cateList and addrList through their
     * activity field.
     */
    private CateAdapter cateAdapter = null;
    private AddrAdapter addrAdapter = null;

    /**
     * Shown while checkMemberAuth waits for the server.
     */
    private Dialog loadingDialog = null;
    /**
     * checkMemberAuth opens registerDialog when the server answers result 100 and joinDialog for
     * any other result.
     */
    private Dialog registerDialog = null;
    private Dialog joinDialog = null;
    private Dialog cateDialog = null;
    private Dialog addrDialog = null;
    /**
     * Unchecked each time just before registerDialog opens, so the dialog always starts with it
     * cleared.
     */
    private CheckBox checkBox = null;

    /**
     * Created once in onResume and reused by showMemberOnlyNotice.
     */
    private LoginDialog loginDialog = null;

    /**
     * Opens the free-charge panel through the freeCharge case of onClikc; made visible at the end
     * of onCreate.
     */
    @BindView(R.id.freeCharge) protected LinearLayout mFreeChargeLayout;



    /*-----------------------------------------------------*/
    /* 변수 */

    private ArrayList<String> tabTitles = new ArrayList<String>();//탭 타이틀을 담은 배열

    /**
     * Also used through instantiateItem to reach page 0 when a result or a pick has to be passed
     * on.
     */
    private ViewPagerAdpater pagerAdapter;//탭-페이저 어댑터
    /**
     * Shared by the tab views, both pager fragments and both list adapters; setupTabViews sets it
     * if it is still null.
     */
    private LayoutInflater inflater;

    /**
     * Value of the launching intent's "type" extra, 0 if absent. The result and pick handlers use
     * it to pick the call made on page 0: 100 or 102 use TradeQnsdidFragment methods, any other
     * non-zero value uses TradeMenuFragment methods, and 0 only shows an error toast.
     */
    private int type = 0;


    /**
     * Rows of the region dialog: "전체" plus 17 fixed provinces at step 0, or "전체" plus the
     * districts of sido at step 1.
     */
    private ArrayList<CateVO> addrList = new ArrayList<CateVO>();
    private int addrStep = 0;//0 = sido, 1 = gugun
    /**
     * The result of the region pick; both are reset to empty each time the address dialog opens.
     */
    private String sido = "";
    private String gugun = "";

    /**
     * Rows of the category search dialog; cateId keeps the id of the last picked row and starts at
     * 0.
     */
    private ArrayList<CateVO> cateList = new ArrayList<CateVO>();
    private int cateId = 0;

    /**
     * Guards checkMemberAuth so that a second tap while a request is in flight sends nothing. Both
     * failure callbacks clear it, and so does the success path.
     */
    private boolean loading = false;


    /*-----------------------------------------------------*/
    /* 함수 */
    private void checkMemberAuth() {
        if(loading == false) {
            loading = true;
            loadingDialog.show();

            RequestParams params = new RequestParams();
            // The member number and token come from AppApplication and are sent as form fields.
            params.put("no", AppApplication.getUserNo());
            params.put("token", AppApplication.getToken());
            HttpHandler.sendPost(
                    getApplicationContext(),
                    "https://service.example:40398/td/memberAuthCheck",
                    params,
                    new CustomJsonHttpResponse(
                            getApplicationContext(),
                            "https://service.example:40398/td/memberAuthCheck",
                            params
                    ) {
                        // A failure that comes with a JSON body clears the guard so the menu can
                        // retry, then tells the user the server could not be reached.
                        @Override
                        public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                            super.onFailure(statusCode, headers, throwable, errorResponse);
                            loading = false;
                            Utils.showToast(getApplicationContext(), getString(R.string.serverConnectFail));
                        }

                        @Override
                        public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                            super.onSuccess(statusCode, headers, response);

                            if(recyclerView != null) {
                                loading = false;
                                loadingDialog.dismiss();
                                // A missing "result" counts as 0 and so leads to the join dialog.
                                // For example {"result":100} clears the checkbox and opens
                                // registerDialog, while {"result":200} opens joinDialog.
                                int result = response.optInt("result", 0);
                                if(result == 100) {
                                    checkBox.setChecked(false);
                                    registerDialog.show();
                                } else {
                                    joinDialog.show();
                                }
                            }
                        }

                        // A failure that comes with a plain-text body is passed to
                        // AppApplication.onAuthError instead of showing a toast.
                        @Override
                        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                            super.onFailure(statusCode, headers, responseString, throwable);
                            loading = false;
                            AppApplication.onAuthError(getApplicationContext());
                        }
                    }
            );
        }
    }
    private RecyclerView recyclerView;
    /**
     * Replaces addrList with the districts of the given province. The new list starts with "전체"
     * (id 0), followed by each entry's "gugun" value with ids 1..n; three districts give ids 0, 1,
     * 2, 3. Only then does the region choice move to step 1. An empty list leaves the current rows
     * and step in place. So does a missing one, because getJSONArray throws and the exception is
     * caught, and so does a failed load, so the dialog keeps showing the province level.
     */
    private void loadGugunList(String sido) {
        RequestParams params = new RequestParams();
        // The province goes out by its display name, e.g. "서울시", the same string that was stored
        // in sido.
        params.put("sido", sido);
        HttpHandler.sendPost(
                getApplicationContext(),
                "https://service.example:40398/addr/getAddressList",
                params,
                new CustomJsonHttpResponse(
                        getApplicationContext(),
                        "https://service.example:40398/addr/getAddressList",
                        params
                ) {
                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                        super.onFailure(statusCode, headers, throwable, errorResponse);
                        Utils.showToast(getApplicationContext(), getString(R.string.serverConnectFail));
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                        super.onSuccess(statusCode, headers, response);
                        Utils.logDebug("GetGugunList = " + response.toString());




                        try {
                            JSONArray list = response.getJSONArray("list");
                            if(list != null && list.length() > 0) {
                                if(addrList != null) {
                                    addrList.clear();
                                    addrAdapter.notifyDataSetChanged();
                                    addrList.add(new CateVO(0, "전체"));

                                    for(int i = 0; i < list.length(); i++){
                                        JSONObject obj = list.getJSONObject(i);
                                        // District ids are list positions plus one, so none can
                                        // clash with the "전체" row's id 0. The row click relies on
                                        // unique ids to highlight a single row.
                                        addrList.add(new CateVO(i + 1, obj.optString("gugun", "")));
                                    }
                                    addrAdapter.notifyDataSetChanged();
                                    addrStep = 1;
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
                        // A text-body failure goes to onAuthError rather than a toast; like the
                        // JSON failure, it leaves addrList and addrStep as they were.
                        AppApplication.onAuthError(getApplicationContext());
                    }
                }
        );
    }

    /**
     * Refills the region list with the step-0 choices, "전체" with id 0 and then 17 provinces with
     * ids 1 to 17 in display order, and redraws the dialog. The province names are what
     * loadGugunList later sends as sido.
     */
    private void fillSidoList() {
        if(addrList != null && addrAdapter != null) {
            if(addrList.size()>0) {
                addrList.clear();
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
    }


    /**
     * setupWithViewPager creates one tab per page, and those tabs must exist before setupTabViews
     * replaces their views, so the last two calls must stay in this order. An offscreen limit of 2
     * covers both pages, so switching tabs never drops either fragment.
     */
    private void setupViewPager() {
        pagerAdapter = new ViewPagerAdpater(getSupportFragmentManager());
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.setOffscreenPageLimit(2);
        mTabLayout.setupWithViewPager(mViewPager);
        setupTabViews();
    }

    /**
     * Gives tab i a custom view from tab_layout that shows tabTitles[i]; for example tab 1 shows
     * "구매/선물내역". getTabAt(i) finds a tab because the adapter count is tabTitles.size(), so tabs
     * and titles match one to one.
     */
    private void setupTabViews() {
        if(inflater==null)
            inflater = getLayoutInflater();
        for(int i = 0; i < tabTitles.size(); i++) {
            View customView = inflater.inflate(R.layout.tab_layout, null);
            TextView tv = (TextView) customView.findViewById(R.id.title);
            tv.setText(tabTitles.get(i));
            mTabLayout.getTabAt(i).setCustomView(customView);
        }
    }


    /*-----------------------------------------------------*/


    private void showMemberOnlyNotice() {
        // loginDialog is created in onResume, which runs before any click can reach this line.
        Utils.showToast(getApplicationContext(), "회원분만 사용이 가능합니다.");
        loginDialog.show();
    }

    /**
     * Below API 23 permissions are granted at install, so this returns true. From 23 on, all four
     * must be granted, and 0 is PackageManager.PERMISSION_GRANTED. The free-charge panel opens
     * only when this returns true.
     */
    protected boolean hasRequiredPermissions() {
        return Build.VERSION.SDK_INT < 23 || (
                checkSelfPermission( Manifest.permission.GET_ACCOUNTS ) == 0
                        && checkSelfPermission( Manifest.permission.READ_PHONE_STATE ) == 0
                        && checkSelfPermission( Manifest.permission.READ_EXTERNAL_STORAGE ) == 0
                        && checkSelfPermission( Manifest.permission.WRITE_EXTERNAL_STORAGE ) == 0
        );
    }



    @OnClick(R.id.back)
    protected void back() {
        finish();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only when both the request code and the result code are 200. Page 0 is then
        // refreshed according to type, while type 0 only shows the error toast asking the user to
        // reopen the board.
        if(requestCode == 200 && resultCode == 200) {
            Utils.logDebug("등록 완료!");
            if(type!= 0) {
                if(type!=100 && type!=102) {
                    TradeMenuFragment fragment = (TradeMenuFragment) pagerAdapter.instantiateItem(mViewPager, 0);
                    fragment.refresh();
                } else {
                    TradeQnsdidFragment fragment = (TradeQnsdidFragment) pagerAdapter.instantiateItem(mViewPager, 0);
                    fragment.refreshMenus();
                }
            } else {
                Utils.showToast(getApplicationContext(), "오류가 발생했습니다.\n게시판을 다시 켜주세요.");
            }
        }
    }

    /**
     * Dispatches the bound menu and panel ids; each case ends by closing the floating menu, except
     * the free-charge one.
     */
    @OnClick({R.id.menu, R.id.menu_sell, R.id.menu_buy, R.id.menu_addr, R.id.menu_search, R.id.menu_top, R.id.freeCharge}) protected void onClikc(View view) {
        switch (view.getId()) {
            case R.id.menu_sell:
                // Logged-in users go through checkMemberAuth; everyone else gets the members-only
                // toast and the login dialog.
                if(Utils.isLoggedIn()) {
                    checkMemberAuth();
                } else {
                    showMemberOnlyNotice();
                }
                mFAM.close(true);
                break;
            case R.id.menu_search:{
                // The category dialog opens only once cateList has rows; until then a long toast
                // says the list is still loading and asks the user to retry.
                if(cateList != null && cateList.size() != 0) {
                    cateDialog.show();
                } else {
                    Toast.makeText(getApplicationContext(), "검색 목록을 불러오는 중입니다.\n잠시 후 다시 시도해 주세요.", Toast.LENGTH_LONG).show();
                }
            }
                mFAM.close(true);
                break;
            case R.id.menu_addr:
                // Each opening restarts the region choice from nothing: step 0, empty sido and
                // gugun, and the province rows refilled.
                addrStep = 0;
                sido = "";
                gugun = "";
                fillSidoList();
                addrDialog.show();
                mFAM.close(true);
                break;
            case R.id.menu_top:
                // SafeGuideDialog is started as an activity rather than shown as a Dialog.
                startActivity(new Intent(this, SafeGuideDialog.class));
                mFAM.close(true);
                break;
            case R.id.freeCharge:{
                // Non-members get a toast and nothing else; members also need the four runtime
                // permissions before the panel is built.
                if(Utils.isLoggedIn()){

                    Dialog freeChargeDialog;
                    if(hasRequiredPermissions()) {
                        // A new dialog is built on every tap, and its close button and offerwall
                        // buttons are wired below before it is shown.
                        freeChargeDialog = new Dialog(this, R.style.PopupDialog);
                        freeChargeDialog.setContentView(R.layout.dialog_free_charge);
                        // AppAll reads the advertising ID in the background, so it starts when the dialog opens.
                        AppAllOfferwallSDK.getInstance().initOfferWall(this, "YOUR_APPALL_KEY", AppApplication.getUserNo());
                        freeChargeDialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                freeChargeDialog.dismiss();
                            }
                        });

                        freeChargeDialog.findViewById(R.id.charge1).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // NASWall is initialised again on each tap, then opened for the
                                // current member number.
                                NASWall.init(getApplicationContext(), false);
                                NASWall.open(GiftActivity.this, AppApplication.getUserNo());
                            }
                        });

                        freeChargeDialog.findViewById(R.id.charge2).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The member number is passed to OhcInitActivity as the "uId"
                                // extra.
                                Intent intent = new Intent(GiftActivity.this, OhcInitActivity.class);
                                intent.putExtra("uId", AppApplication.getUserNo());
                                startActivity(intent);
                            }
                        });

                        freeChargeDialog.findViewById(R.id.charge3).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The Ive offerwall opens with a UserData that carries the member
                                // number.
                                IveOfferwall.UserData userData = new IveOfferwall.UserData(AppApplication.getUserNo());
                                IveOfferwall.openActivity(GiftActivity.this , userData);
                            }
                        });

                        freeChargeDialog.findViewById(R.id.charge4).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                FlexTools.FlexAdList(GiftActivity.this, null, AppApplication.getUserNo(), "SENSOR");
                            }
                        });

                        freeChargeDialog.findViewById(R.id.charge5).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // A false return from showAppAllOfferwall is reported to the user
                                // as an SDK initialisation error toast.
                                boolean bRet = AppAllOfferwallSDK.getInstance().showAppAllOfferwall(GiftActivity.this);
                                if (!bRet) {
                                    Toast.makeText(getApplicationContext(), "SDK initialization error.", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });

                        freeChargeDialog.findViewById(R.id.charge6).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Pincrux is initialised with the member number right before each
                                // launch.
                                PincruxOfferwall.getInstance().init(GiftActivity.this, "YOUR_PINCRUX_PUBLISHER_CODE", AppApplication.getUserNo());
                                PincruxOfferwall.getInstance().startPincruxOfferwallActivity(GiftActivity.this);
                            }
                        });

                        freeChargeDialog.findViewById(R.id.charge7).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // BuzzAd is initialised on each tap, then its offerwall opens
                                // under the title "무료충전소" for the member number.
                                BuzzAd.init("YOUR_BUZZAD_APP_ID", GiftActivity.this);
                                BuzzAd.showOfferWall(GiftActivity.this, "무료충전소", AppApplication.getUserNo());
                            }
                        });

                        freeChargeDialog.findViewById(R.id.charge8).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                            }
                        });

                        freeChargeDialog.findViewById(R.id.charge9).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                            }
                        });

                        freeChargeDialog.findViewById(R.id.charge10).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                            }
                        });
                        freeChargeDialog.show();
                    } else {

                        // No panel opens on this path. The four permissions are requested under
                        // code 100, and the panel appears only on a later tap once they are
                        // granted. The version check always passes here, because
                        // hasRequiredPermissions already returns true below API 23.
                        if (Build.VERSION.SDK_INT >= 23) {
                            requestPermissions(new String[]{Manifest.permission.GET_ACCOUNTS, Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
                        }

                    }



                } else {
                    Utils.showToast(getApplicationContext(), "회원분만 이용이 가능합니다.");
                }
            }
            break;
        }
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestFeature must come before setContentView, since the window refuses feature
        // requests once content has been added.
        getWindow().requestFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
        setContentView(R.layout.activity_boast);
        Utils.setStatusBarColor(this, getResources().getColor(R.color.blackBrown));

        Intent intent = getIntent();
        // Without a "type" extra, type stays 0, which the pick and result handlers treat as an
        // error.
        type = intent.getIntExtra("type", 0);

        // Binding must follow setContentView so that the @BindView and @OnClick targets exist in
        // the inflated layout.
        ButterKnife.bind(this);

        // Both titles must be added before setupViewPager, which reads this list for the page
        // count and the tab views.
        tabTitles.add("상품");
        tabTitles.add("구매/선물내역");

        mTitleTV.setText("기프트콘 상점");
        mFAM.setVisibility(View.GONE);



        /* 광고 배너 */
        Bundle extras = new Bundle();
        // The banner request is flagged as child-directed and carries the AdMob family extra.
        extras.putBoolean("is_designed_for_families", true);
        AdView mAdView = (AdView) findViewById(R.id.adView);

        mAdView.setVisibility(View.VISIBLE);

        AdRequest.Builder builder = new AdRequest.Builder();
        builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
        builder.tagForChildDirectedTreatment(true);
        AdRequest adRequest = builder.build();
        mAdView.loadAd(adRequest);

        // Needs the bound mViewPager and mTabLayout, so it has to run after ButterKnife.bind.
        setupViewPager();



        mFreeChargeLayout.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Built once and kept across later resumes; this activity is registered as its login
        // listener.
        if(loginDialog == null) {
            loginDialog = new LoginDialog(GiftActivity.this, R.style.PopupDialog);
            loginDialog.setLoginListener(GiftActivity.this);
        }
    }

    @Override
    public void AppAllOfferwallSDKCallback(int code) {
        Utils.logDebug("AppAll init = " + code);
    }

    @Override
    public void onLoginSuccess() {

    }

    @Override
    public void onLoginError(String msg) {

    }


    /*-----------------------------------------------------*/
    /* 어댑터 */

    /* 1. 페이저 어댑터 */
    protected class ViewPagerAdpater extends FragmentStatePagerAdapter {
        public ViewPagerAdpater(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // The page count follows tabTitles, so each title adds both a page and a tab.
            return tabTitles.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Position 0 is the product list, and every other position returns a GiftBuyFragment,
            // so a third title would show a second history page. Both fragments receive the shared
            // inflater.
            if(position == 0) {
                return GiftListFragment.newInstance(inflater);
            } else {
                return GiftBuyFragment.newInstance(inflater);
            }

        }

    }


    /* 2.0 카테고리 어댑터 */
    protected class CateAdapter extends RecyclerView.Adapter<CateAdapter.ViewHolder> {

        /**
         * Back-reference used for cateList, cateId, inflater, the dialogs and the pager; it must
         * be set before any row is bound or clicked.
         */
        GiftActivity activity;

        @Override
        public void onBindViewHolder(ViewHolder viewHolder, int i) {
            CateVO vo = activity.cateList.get(i);
            viewHolder.nameTV.setText(vo.name);

            Resources res = activity.getResources();
            // A selected row gets a dark background with light text, and every other row the
            // reverse colours. Recycled rows are repainted either way, so no stale highlight is
            // left behind.
            if(vo.selected) {
                viewHolder.layout.setBackgroundColor(res.getColor(R.color.blackBrown));
                viewHolder.nameTV.setTextColor(res.getColor(R.color.whiteText));
            } else {
                viewHolder.layout.setBackgroundColor(res.getColor(R.color.whiteBg));
                viewHolder.nameTV.setTextColor(res.getColor(R.color.blackBrown));
            }
        }
        @Override
        public CateAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // Rows inflate row_shop_mall_cate with the activity's shared inflater and are not
            // attached to the parent.
            View view = activity.inflater.inflate(R.layout.row_shop_mall_cate, null);
            ViewHolder viewHolder = new ViewHolder(view);
            return viewHolder;
        }
        @Override
        public int getItemCount() {
            return activity.cateList.size();
        }
        /* 2.1 뷰홀더 */
        protected class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            @BindView(R.id.layout) public LinearLayout layout;
            @BindView(R.id.name) public TextView nameTV;

            public ViewHolder(View v) {
                super(v);
                // The generated ViewBinding fills layout and nameTV, and each row view acts as its
                // own click listener.
                ButterKnife.bind(this, v);
                v.setOnClickListener(this);
            }

            @Override
            public void onClick(View view) {

                // Selection matches by id, not by position: every row that shares the clicked id
                // is marked selected, the others are cleared, and cateId becomes that id. For
                // example, clicking a row with id 3 sets cateId to 3.
                int pos = this.getPosition();
                CateVO vo = activity.cateList.get(pos);
                for(CateVO v : activity.cateList) {
                    if(v.id == vo.id) {
                        v.selected = true;
                        activity.cateId = v.id;
                    } else {
                        v.selected = false;
                    }
                }

                Toast.makeText(activity.getApplicationContext(), vo.name+"을 선택하셨습니다.", Toast.LENGTH_LONG).show();

                // Redrawing before the dismiss keeps the highlight current for the next time the
                // dialog opens.
                activity.cateAdapter.notifyDataSetChanged();
                activity.cateDialog.dismiss();

                // The picked id then goes to page 0: setMenuPosition for type 100 or 102, setRace
                // for any other non-zero type, and an error toast for type 0.
                if(activity.type != 0) {
                    if(activity.type!=100 && activity.type!=102) {
                        TradeMenuFragment fragment = (TradeMenuFragment) activity.pagerAdapter.instantiateItem(activity.mViewPager, 0);
                        fragment.setRace(activity.cateId);
                    } else {
                        TradeQnsdidFragment fragment = (TradeQnsdidFragment) activity.pagerAdapter.instantiateItem(activity.mViewPager, 0);
                        fragment.setMenuPosition(activity.cateId);
                    }
                } else {
                    Utils.showToast(activity.getApplicationContext(), "오류가 발생했습니다.\n게시판을 다시 켜주세요.");
                }
            }
        }
    }
    /* 3.0 주소 어댑터 */
    protected class AddrAdapter extends RecyclerView.Adapter<AddrAdapter.ViewHolder> {

        /**
         * Back-reference used for addrList, addrStep, sido, gugun, the dialog and the pager; it
         * must be set before rows are bound or clicked.
         */
        GiftActivity activity;

        @Override
        public void onBindViewHolder(ViewHolder viewHolder, int i) {
            CateVO vo = activity.addrList.get(i);
            viewHolder.nameTV.setText(vo.name);

            Resources res = activity.getResources();
            // Uses the same highlight colours as the category rows, applied to addrList.
            if(vo.selected) {
                viewHolder.layout.setBackgroundColor(res.getColor(R.color.blackBrown));
                viewHolder.nameTV.setTextColor(res.getColor(R.color.whiteText));
            } else {
                viewHolder.layout.setBackgroundColor(res.getColor(R.color.whiteBg));
                viewHolder.nameTV.setTextColor(res.getColor(R.color.blackBrown));
            }
        }
        @Override
        public AddrAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = activity.inflater.inflate(R.layout.row_shop_mall_cate, null);
            ViewHolder viewHolder = new ViewHolder(view);
            return viewHolder;
        }
        @Override
        public int getItemCount() {
            return activity.addrList.size();
        }
        /* 3.1 뷰홀더 */
        protected class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            @BindView(R.id.layout) public LinearLayout layout;
            @BindView(R.id.name) public TextView nameTV;

            public ViewHolder(View v) {
                super(v);
                ButterKnife.bind(this, v);
                v.setOnClickListener(this);
            }

            @Override
            public void onClick(View view) {

                int pos = this.getPosition();
                CateVO vo = activity.addrList.get(pos);
                // The ids in addrList are unique at both steps, so only the clicked row ends up
                // selected.
                for(CateVO v : activity.addrList) {
                    if(v.id == vo.id) {
                        v.selected = true;
                    } else {
                        v.selected = false;
                    }
                }
                Toast.makeText(activity.getApplicationContext(), vo.name+"를 선택하셨습니다.", Toast.LENGTH_LONG).show();

                activity.addrAdapter.notifyDataSetChanged();
                // Region choice has two steps. At step 0, picking a province other than "전체"
                // stores it and keeps the dialog open; loading its districts into the list moves to step 1. A
                // pick at step 1, or "전체" at step 0, ends the choice. For example, 서울시 then "전체"
                // gives sido "서울시" and gugun "전체". "전체" as the first pick leaves sido as it was
                // reset when the dialog opened and sets gugun to "전체".
                if(activity.addrStep == 0 && !vo.name.equals("전체")) {
                    activity.sido = vo.name;
                    activity.loadGugunList(activity.sido);
                } else {
                    activity.addrStep = 0;
                    activity.gugun = vo.name;
                    activity.addrDialog.dismiss();

                    // The finished pick goes to page 0 as the sido and gugun pair: filterMenus for
                    // type 100 or 102, setRegion for any other non-zero type, and an error toast
                    // for type 0.
                    if(activity.type != 0) {
                        if(activity.type!=100 && activity.type!=102) {
                            TradeMenuFragment fragment = (TradeMenuFragment) activity.pagerAdapter.instantiateItem(activity.mViewPager, 0);
                            fragment.setRegion(activity.sido, activity.gugun);
                        } else {
                            TradeQnsdidFragment fragment = (TradeQnsdidFragment) activity.pagerAdapter.instantiateItem(activity.mViewPager, 0);
                            fragment.filterMenus(activity.sido, activity.gugun);
                        }
                    } else {
                        Utils.showToast(activity.getApplicationContext(), "오류가 발생했습니다.\n게시판을 다시 켜주세요.");
                    }
                }




            }
        }
    }
}
