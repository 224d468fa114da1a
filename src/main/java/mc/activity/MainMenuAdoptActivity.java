/*
 * Runs the app's main screen: a five-page ViewPager with matching tabs, a four-column grid menu
 * that slides in over a dimmed backdrop, a navigation drawer showing member info and credit, and a
 * bottom panel that hides while content scrolls down. onCreate binds views and routes deep-link
 * extras to detail screens. It then copies preloaded lists from the launching Intent into the
 * fields the home page receives, builds the reusable dialogs, and starts the notice and exit-ad
 * requests; onResume adds the credit or version request. Each server call goes through HttpHandler
 * with a CustomJsonHttpResponse whose callbacks fill shared view fields and dialogs. Page requests
 * from fragments, the grid menu, the point dialog and the exit ad all go through onPageChanged,
 * where position 100 opens the lost-animal map instead of a pager page.
 */
package mc.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;

import cz.msebera.android.httpclient.Header;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import mc.activity.adopt.AdoptDetailActivity;
import mc.activity.board.BoardActivity;
import mc.activity.board.BoardCalendar;
import mc.activity.board.BoardOneActivity;
import mc.activity.boast.BoastNewDetailActivity;
import mc.activity.bottom.ChargeActivity;
import mc.activity.bottom.ContestActivity;
import mc.activity.bottom.ContestDetailActivity;
import mc.activity.bottom.EventActivity;
import mc.activity.bottom.EventDetailActivity;
import mc.activity.center.TradeCenterActivity2;
import mc.activity.center.TradeCenterInfoActivity;
import mc.activity.friend.FriendListActivity;
import mc.activity.gift.GiftActivity;
import mc.activity.lost.LostDetailActivity;
import mc.activity.lost.LostMapActivity;
import mc.activity.mall.MallDetailActivity;
import mc.activity.mall.OrderListActivity;
import mc.activity.message.MessageActivity;
import mc.activity.notice.NotiActivity;
import mc.activity.notice.NotiDetailActivity;
import mc.activity.notice.RoleActivity;
import mc.activity.qa.QAActivity;
import mc.activity.report.ReportActivity;
import mc.activity.request.PublicRequestListActivity;
import mc.activity.shop.ShopActivity;
import mc.activity.store.StoreMainActivity;
import mc.activity.taxi.TaxiDetailActivity;
import mc.activity.temp.TempActivity2;
import mc.activity.temp.receive.TempInfoReceiveActivity;
import mc.activity.temp.send.TempInfoSendActivity;
import mc.activity.tip.HoneyTipActivity;
import mc.activity.tip.TipBeforeListActivity;
import mc.activity.trade.TradeActivity;
import mc.activity.trade.TradeInfoActivity;
import mc.activity.used.UsedTradeActivity2;
import mc.dogcat.AppApplication;
import mc.dogcat.HttpHandler;
import mc.dogcat.R;
import mc.fragment.MainAdoptQnsdidFragment;
import mc.fragment.boast.BoastFragment;
import mc.fragment.main.MainDonationFragment;
import mc.fragment.main.MainHomeFragment;
import mc.fragment.main.MainTaxiFragment;
import mc.module.CustomJsonHttpResponse;
import mc.module.OnHttpLoading;
import mc.module.OnLoginListener;
import mc.module.OnPageChange;
import mc.module.OnRecyclerViewScrollListener;
import mc.utils.DigimonUtils;
import mc.utils.Utils;
import mc.view.ItemDecorationAlbumColumns;
import mc.view.LoginDialog;
import mc.vo.BannerVO;
import mc.vo.MenuVO;
import mc.vo.TradeVO;
import mc.vo.boast.BoastVO;
import mc.vo.bottom.ContestVO;
import mc.vo.temp.TempVO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 메인 메뉴 액티비티
 */
public class MainMenuAdoptActivity extends BaseFragmentActivity implements NavigationView.OnNavigationItemSelectedListener,
        OnLoginListener, OnRecyclerViewScrollListener, OnHttpLoading, OnPageChange {
    /**
     * Read from the launching Intent's newContest extra in onCreate, 0 when absent, and handed
     * unchanged to the home page fragment when ViewPagerAdpater builds page 0.
     */
    private int newContest = 0;
    //광고 이미지 URL
    private String exitImageUrl = "";
    //광고 클릭 URL
    private String exitUrl = "";
    //광고 고유번호
    private int exitAdverNo = 0;
    //광고 타입
    private int exitType = 0;
    /**
     * Chooses the in-app destination when the exit ad is tapped and exitType is 1. A value of 0
     * sends exitUrl to an external viewer, 1 to 16 map to the cases in the exit image click
     * handler, and any other value starts nothing and only closes the dialog.
     */
    private int exitWork = 0;
    /**
     * Record number passed as the extra for the detail destinations of the exit ad (event,
     * contest, adopt post, board post, taxi store, mall item); the list-type destinations ignore
     * it.
     */
    private int exitTarget = 0;
    //공모전 번호
    private int contestNo = 0;
    //공모전 상세 번호
    private int contestDetailNo = 0;

    /**
     * Looked up in onCreate after the content view is set; onBackPressed and the header's
     * appModeChange button check it for null before closing the drawer.
     */
    protected DrawerLayout drawerLayout;
    /**
     * Created at the end of onCreate with this activity as its OnLoginListener, and also lazily by
     * the drawer header's login button if still null. The bottom news button shows it to guests,
     * and the fifth pager page receives it when that page is built.
     */
    private LoginDialog loginDialog;

    //회원 닉네임
    private TextView nickText;
    //회원 이미지
    private ImageView memberImage;
    //크레딧
    public static TextView creditText;
    //로그인 시 보이는 레이아웃
    private LinearLayout loggedInLayout;
    //로그아웃 시 보이는 레이아웃
    private LinearLayout loggedOutLayout;

    /**
     * Grid items in a fixed order. ListAdapter shows them by index and handleMenuItem switches on
     * the same index, so reordering setupMenuList without changing that switch sends taps to the
     * wrong screen.
     */
    protected ArrayList<MenuVO> menus;
    //메뉴 어댑터
    private ListAdapter menuAdapter;
    //메뉴 레이아웃 매니저
    protected GridLayoutManager menuLayoutManager;


    //게시글
    private ArrayList<BoastVO> boasts;
    //공모전
    private ArrayList<ContestVO> contests;
    //유기동물
    private ArrayList<TradeVO> trades;
    //임보
    private ArrayList<TempVO> temps;
    //질문
    private ArrayList<BoastVO> questions;
    //상단배너
    private ArrayList<BannerVO> banners;

    /**
     * Filled once by setupMenuList. Its size is both the number of tabs added in setupViewPager
     * and ViewPagerAdpater.getCount(), so the pager has exactly as many pages as titles, five
     * here.
     */
    private ArrayList<String> tabTitles = new ArrayList<>();

    //이미지 설정 안되었을때 디자인 코드
    private String placeholderImageKey = "sf53sdf135sdf4s5d3f45";

    /**
     * Assigned in onCreate before the lists are read, and again in setupViewPager if still null.
     * ListAdapter and every pager fragment inflate with it, so it must be set before setupMenuList
     * runs.
     */
    private LayoutInflater inflater;
    /**
     * Created in setupViewPager. Because it is a FragmentStatePagerAdapter, pages outside the
     * offscreen limit would be destroyed and rebuilt through getItem; the limit set there keeps
     * all five alive.
     */
    private ViewPagerAdpater pagerAdapter;

    /**
     * Whether the grid menu and its dim backdrop are showing. Every toggle site flips it and sets
     * mListRV and mDimLayout together, so the flag and both visibilities stay in step.
     */
    private boolean menuOpen = false;

    /**
     * Moved off and back by onScrollDown and onScrollUp through translationY only; its size and
     * layout position never change.
     */
    @BindView(R.id.bottom_panel_layout)
    protected LinearLayout mBottomPanelLayout;
    /**
     * New-content badge on the bottom news button, shown by loadCredit when any of the bNew, cNew
     * or mNew counters is positive.
     */
    @BindView(R.id.bottom_news_new_iv)
    protected ImageView mBottomNewsNewIV;

    /**
     * Shown together with mListRV when the menu opens. Tapping it reaches the dimLayout case of
     * onClick, which closes the menu because menuOpen is then true.
     */
    @BindView(R.id.dimLayout)
    protected View mDimLayout;

    /**
     * Menu grid configured in setupMenuList with a four-column GridLayoutManager and ListAdapter;
     * hidden until the menu is opened.
     */
    @BindView(R.id.listRV)
    protected RecyclerView mListRV;

    /**
     * First page of the one-time guide, made visible in onCreate while
     * AppApplication.getMainGuide() returns 0. Tapping its body only shows a hint toast; its OK
     * moves on to the second page.
     */
    @BindView(R.id.guide1Layout)
    protected LinearLayout mGuide1Layout;
    /**
     * Second guide page, shown when the first page's OK is pressed; its own OK hides both pages
     * and records that the guide was read.
     */
    @BindView(R.id.guide2Layout)
    protected LinearLayout mGuide2Layout;
    @BindView(R.id.guide2OkLayout)
    protected LinearLayout mGuide2OkLayout;
    @BindView(R.id.guide1OkLayout)
    protected LinearLayout mGuide1OkLayout;

    /**
     * Tabs are added in setupViewPager from tabTitles. A TabLayoutOnPageChangeListener keeps the
     * tabs following swipes, and onTabSelected moves the pager when a tab is tapped.
     */
    @BindView(R.id.tabLayout)
    protected TabLayout mTabLayout;
    /**
     * Target of onPageChanged for every position except 100, and of onTabSelected.
     */
    @BindView(R.id.viewPager)
    protected ViewPager mViewPager;

    /**
     * Read by the stage dialog's buttons to choose between TipBeforeListActivity types 22/23 and
     * 20/21. No code in this class assigns it, so it stays 0.
     */
    private int tipStage = 0;

    //새소식
    private FrameLayout newNoticeLayout;
    /**
     * These notice, event and contest views are all looked up from newNoticeDialog in initDialogs
     * and filled by loadMainNotices. They are null until initDialogs has run, which is why
     * onCreate builds the dialogs before requesting notices.
     */
    private TextView newNoticeTitle;
    private TextView newNoticeDate;
    private LinearLayout eventDataLayout;
    private LinearLayout eventNoDataLayout;
    private TextView eventTitleText;
    private TextView eventDateText;
    private TextView eventPrizeText;
    private TextView eventLimitText;

    private LinearLayout contestDataLayout;
    private LinearLayout contestNoDataLayout;
    private TextView contestTitleText;
    private TextView contestDateText;
    private TextView contestPrizeText;
    private LinearLayout openLayout;
    //주제
    private TextView subjectText;
    /**
     * Contest thumbnails in the new-notice popup. loadMainNotices sets each one's height to a
     * third of the screen width minus 10, and hides the surrounding frame when its URL is empty.
     */
    private ImageView contestImage1;
    private ImageView contestImage2;
    private ImageView contestImage3;
    private FrameLayout contestImageLayout1;
    private FrameLayout contestImageLayout2;
    private FrameLayout contestImageLayout3;

    //구글 플레이 서비스 사용 가능 여부 확인
    private boolean checkPlayServices() {
        // Asks Google Play services for its availability code. Anything other than SUCCESS returns
        // false, and a user-recoverable code also shows the library's error dialog with request
        // code 9000. onCreate calls it inside a try and ignores the result, so the screen carries
        // on either way.
        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
        if (resultCode != ConnectionResult.SUCCESS) {
            if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
                Dialog errorDialog = GooglePlayServicesUtil.getErrorDialog(resultCode, MainMenuAdoptActivity.this, 9000);
                errorDialog.show();
            }
            return false;
        }
        return true;
    }

    /**
     * Dialogs built once and then reused. appModeDialog, stageDialog, petTypeDialog and
     * pointDialog are created lazily on first use. The notice, invite, important, exit and trade
     * dialogs are all created together in initDialogs.
     */
    private Dialog appModeDialog;
    private Dialog stageDialog;
    private Dialog petTypeDialog;
    private Dialog pointDialog;
    private Dialog newNoticeDialog;
    private Dialog basicNoticeDialog;
    private TextView basicNoticeDesc;
    private Dialog inviteDialog;
    private Dialog importantDialog;
    private TextView importantDesc;
    private ImageView importantImage;

    /**
     * Notice-list variant of the shared dialog_notice layout. Unlike the basic and important
     * dialogs it keeps the day row, and its close button records a hide-for-today when dayCheckBox
     * is ticked.
     */
    private Dialog noticeListDialog;
    private TextView noticeListDesc;
    private ListView noticeListView;

    private CheckBox dayCheckBox;

    //버전 체크
    private Dialog versionDialog;
    /**
     * Rebound every time initVersionDialog builds a new version dialog. loadCredit and
     * loadNoUserNotice write into whichever instance was built last.
     */
    private TextView versionTitle;
    private TextView versionContent;
    private TextView versionDate;

    /**
     * Toggles in the first-setting dialog. savePushSettings reads them, so showFirstSettingDialogs
     * must have bound them before its OK button can fire.
     */
    private SwitchCompat pushSwitch;
    private SwitchCompat chatSwitch;
    private SwitchCompat boardSwitch;
    private SwitchCompat msgSwitch;

    /**
     * Shown by onBackPressed when an exit ad image URL has been loaded. Its buttons either close
     * it and fetch another ad, finish the activity, or follow the ad.
     */
    private Dialog exitDialog;
    private ImageView exitImage;

    /**
     * Adoption-source chooser, opened by the first grid item and the moreAdopt button. Both
     * callers run initDialogs first if it is still null.
     */
    private Dialog tradeSystemDialog;

    /**
     * Tells the server the exit ad was tapped, sending the member number and the exitAdverNo from
     * the last loadExitInfo. The callbacks add nothing to the base class, and the ad's navigation
     * does not wait for this request.
     */
    private void reportExitAdClick() {
        RequestParams params = new RequestParams();
        params.put("no", AppApplication.getMemberNo());
        params.put("adver", exitAdverNo);
        HttpHandler.request(getApplicationContext(), "https://server.example:40398/adver/exitClick", params,
                new CustomJsonHttpResponse(getApplicationContext(), "https://server.example:40398/adver/exitClick", params) {
                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable e, JSONObject error) {
                        super.onFailure(statusCode, headers, e, error);
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                        super.onSuccess(statusCode, headers, response);
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String string, Throwable e) {
                        super.onFailure(statusCode, headers, string, e);
                    }
                });
    }

    /**
     * 초기 등록 창 (회원이 가입하고 설정을 해주지 안았을경우)
     */
    private Dialog firstSettingDialog;
    private Dialog firstProfileDialog;

    /**
     * Builds and shows the non-cancelable notification-setting dialog, and prepares the profile
     * prompt without showing it. The prompt appears only after savePushSettings gets result 100,
     * so the member sees the two in that order. Calling this again replaces both dialog fields
     * with new instances.
     */
    private void showFirstSettingDialogs() {
        firstSettingDialog = new Dialog(MainMenuAdoptActivity.this, R.style.PopupDialog);
        firstSettingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        firstSettingDialog.setContentView(R.layout.dialog_first_setting);
        firstSettingDialog.setCancelable(false);

        // The switches are kept in fields because savePushSettings reads them after the OK tap,
        // outside this method.
        pushSwitch = (SwitchCompat) firstSettingDialog.findViewById(R.id.pushSwitch);
        chatSwitch = (SwitchCompat) firstSettingDialog.findViewById(R.id.chatSwitch);
        boardSwitch = (SwitchCompat) firstSettingDialog.findViewById(R.id.boardSwitch);
        msgSwitch = (SwitchCompat) firstSettingDialog.findViewById(R.id.msgSwitch);


        firstSettingDialog.show();
        // OK only sends the settings. The dialog stays up until the server answers, because
        // savePushSettings dismisses it in its callbacks.
        firstSettingDialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                savePushSettings();
            }
        });


        firstProfileDialog = new Dialog(MainMenuAdoptActivity.this, R.style.PopupDialog);
        firstProfileDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        firstProfileDialog.setContentView(R.layout.dialog_first_profile);
        firstProfileDialog.setCancelable(false);

        // clear just closes the profile prompt. ok opens MyInfoActivity before dismissing, so the
        // member lands on the profile screen.
        firstProfileDialog.findViewById(R.id.clear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                firstProfileDialog.dismiss();
            }
        });
        firstProfileDialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainMenuAdoptActivity.this, MyInfoActivity.class));
                firstProfileDialog.dismiss();
            }
        });
    }

    private Dialog loadingDialog;

    /**
     * Fetches the title, subject and open flag of contest contestNo, then opens
     * ContestDetailActivity with both contestNo and contestDetailNo. Only the linkType "2" branch
     * of onCreate calls it, after setting both numbers to nonzero values. At that point
     * initDialogs has not run yet, so loadingDialog is null and no spinner is shown before the
     * request. onSuccess proceeds only when loadingDialog is non-null.
     */
    private void loadContestInfo() {
        if (loadingDialog != null) loadingDialog.show();
        RequestParams params = new RequestParams();
        params.put("cn", contestNo);
        HttpHandler.request(getApplicationContext(), "https://server.example:40398/contests/getInfo", params, new CustomJsonHttpResponse(getApplicationContext(), "https://server.example:40398/contests/getInfo", params) {
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable e, JSONObject error) {
                super.onFailure(statusCode, headers, e, error);
                Utils.showToast(getApplicationContext(), getString(R.string.serverConnectFail));
                loadingDialog.dismiss();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                Utils.logDebug("Contest Info Rsp = " + response.toString());
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                    try {
                        // A missing or non-object data field raises JSONException, which is caught
                        // below with the same retry toast.
                        JSONObject data = response.getJSONObject("data");
                        if (data != null) {
                            String title = Utils.sanitizeStringValue(data.optString("title", ""));
                            String subject = Utils.sanitizeStringValue(data.optString("subject", ""));
                            // isOpen defaults to 0 when absent and is forwarded as the open extra,
                            // the same key the notice popup's contest card sends.
                            int open = data.optInt("isOpen", 0);
                            Intent intent = new Intent(MainMenuAdoptActivity.this, ContestDetailActivity.class);
                            intent.putExtra("contest", contestNo);
                            intent.putExtra("contestDetail", contestDetailNo);
                            intent.putExtra("title", title);
                            intent.putExtra("subject", subject);
                            intent.putExtra("open", open);
                            startActivity(intent);
                        } else {
                            Utils.showToast(getApplicationContext(), "오류가 발생헀습니다.\n잠시 후 다시 시도해 주세요.");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Utils.showToast(getApplicationContext(), "오류가 발생헀습니다.\n잠시 후 다시 시도해 주세요.");
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String string, Throwable e) {
                super.onFailure(statusCode, headers, string, e);
                AppApplication.handleRequestError(getApplicationContext());
            }
        });
    }

    /**
     * Loads the member's exit ad into the exit* fields. onBackPressed decides only from
     * exitImageUrl: an empty value means the plain double-press exit. That is also the state
     * before this returns and after a failure. Absent keys fall back to empty strings and zeros.
     * onCreate calls this, and it runs again each time the exit dialog is closed, so every close
     * may fetch a different ad.
     */
    private void loadExitInfo() {
        RequestParams params = new RequestParams();
        params.put("no", AppApplication.getMemberNo());
        HttpHandler.request(getApplicationContext(), "https://server.example:40398/adver/getExitInfo", params,
                new CustomJsonHttpResponse(getApplicationContext(), "https://server.example:40398/adver/getExitInfo", params) {
                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable e, JSONObject error) {
                        super.onFailure(statusCode, headers, e, error);
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                        super.onSuccess(statusCode, headers, response);
                        Utils.logDebug("Exit Info Rsp = " + response.toString());
                        if (response != null) {
                            try {
                                JSONObject data = response.getJSONObject("data");
                                if (data != null) {
                                    // These defaults keep the plain exit path: an absent image
                                    // leaves exitImageUrl empty, and exitType 0 makes a tap on the
                                    // ad only close the dialog.
                                    exitImageUrl = data.optString("image", "");
                                    exitUrl = data.optString("url", "");
                                    exitAdverNo = data.optInt("adver", 0);
                                    exitType = data.optInt("tp", 0);
                                    exitWork = data.optInt("work", 0);
                                    exitTarget = data.optInt("tg", 0);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String string, Throwable e) {
                        super.onFailure(statusCode, headers, string, e);
                    }
                });
    }

    private void openNews() {
        // Reached only from the bottom news button when Utils.isLoggedIn() is true; otherwise
        // onClick shows loginDialog instead.
        startActivity(new Intent(MainMenuAdoptActivity.this, NewsActivity.class));
    }

    /**
    * 새소식 조회
    */
    private void loadMainNotices() {
        // Requests the main notice bundle with the member number and token. The normal, event and
        // contest sections fill newNoticeDialog, which is shown only when it exists and
        // AppApplication.getNoticeHideDate() differs from today's date string. The important
        // section is handled outside that check, so it shows on every successful call that
        // contains it. Each section has its own try, so one malformed section leaves the others
        // intact.
        RequestParams params = new RequestParams();
        params.put("no", AppApplication.getMemberNo());
        params.put("token", AppApplication.getToken());

        HttpHandler.request(getApplicationContext(), "https://server.example:40398/noti/getMainNotiList", params,
                new CustomJsonHttpResponse(getApplicationContext(), "https://server.example:40398/noti/getMainNotiList", params) {
                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable e, JSONObject error) {
                        super.onFailure(statusCode, headers, e, error);
                        Utils.showToast(getApplicationContext(), getString(R.string.serverConnectFail));
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                        super.onSuccess(statusCode, headers, response);
                        Utils.logDebug("Notice = " + response.toString());
                        if (newNoticeDialog != null) {
                            // Today's date in yyyy-MM-dd form is compared with the stored hide
                            // date. hideNoticeToday, called from the popup's one-day close button
                            // and the notice list's checkbox, makes the two equal, so the popup is
                            // skipped until the date string changes.
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                            Date date = new Date();
                            String dateStr = sdf.format(date);
                            if (!AppApplication.getNoticeHideDate().equals(dateStr)) {
                                try {
                                    JSONArray notice = response.getJSONArray("normal");
                                    if (notice != null && notice.length() > 0) {
                                        // Only the first entry of the normal array is shown.
                                        // Title, content and date are captured in finals so the
                                        // click listener opens NotiDetailActivity with exactly
                                        // these values.
                                        JSONObject item = notice.getJSONObject(0);
                                        if (notice != null) {
                                            final String title = Utils.sanitizeStringValue(item.optString("title", ""));
                                            final String content = Utils.sanitizeStringValue(item.optString("content", ""));
                                            final String noticeDate = Utils.sanitizeStringValue(item.optString("date", ""));

                                            newNoticeTitle.setText(title);
                                            newNoticeDate.setText(noticeDate);
                                            newNoticeLayout.setTag(item.optInt("no", 0));
                                            newNoticeLayout.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    Intent intent = new Intent(MainMenuAdoptActivity.this, NotiDetailActivity.class);
                                                    intent.putExtra("title", title);
                                                    intent.putExtra("content", content);
                                                    intent.putExtra("date", noticeDate);

                                                    startActivity(intent);
                                                }
                                            });
                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                } catch (NullPointerException e) {
                                    e.printStackTrace();
                                }
                                try {
                                    // A missing event key raises JSONException, and the catch
                                    // switches to the no-data layout, just as a null event would.
                                    JSONObject event = response.getJSONObject("event");
                                    if (event == null) {
                                        eventDataLayout.setVisibility(View.GONE);
                                        eventNoDataLayout.setVisibility(View.VISIBLE);
                                    } else {
                                        eventDataLayout.setVisibility(View.VISIBLE);
                                        eventNoDataLayout.setVisibility(View.GONE);

                                        String title = Utils.sanitizeStringValue(event.optString("title", ""));
                                        eventTitleText.setText(title);
                                        String prize = Utils.sanitizeStringValue(event.optString("prize", ""));
                                        eventPrizeText.setText(prize + "포인트");
                                        String startDate = Utils.sanitizeStringValue(event.optString("startDate", ""));
                                        String endDate = Utils.sanitizeStringValue(event.optString("endDate", ""));
                                        eventDateText.setText(startDate + " ~ " + endDate);
                                        // A cnt of -1 hides the limit line. Any other value, 0
                                        // included, is shown followed by 명; for example, 30 shows
                                        // as 30명.
                                        int limit = event.optInt("cnt", 0);
                                        if (limit == -1) {
                                            eventLimitText.setVisibility(View.GONE);
                                        } else {
                                            eventLimitText.setVisibility(View.VISIBLE);
                                            eventLimitText.setText(Integer.toString(limit) + "명");
                                        }

                                        // The event number travels in the view tag, and the
                                        // listener reads it back with an int cast, so the tag must
                                        // stay an Integer.
                                        eventDataLayout.setTag(event.optInt("no", 0));
                                        eventDataLayout.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                int no = (int) view.getTag();

                                                Intent intent = new Intent(MainMenuAdoptActivity.this, EventDetailActivity.class);
                                                intent.putExtra("ev_no", no);
                                                startActivity(intent);
                                            }
                                        });
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    eventDataLayout.setVisibility(View.GONE);
                                    eventNoDataLayout.setVisibility(View.VISIBLE);
                                }
                                try {
                                    // The contest card takes one of two paths depending on whether
                                    // image is non-empty. With images it also fills the subject,
                                    // dates, merged prizes and up to three thumbnails. Without
                                    // them, only the click target is set and the card is shown
                                    // with whatever text its views already hold.
                                    final JSONObject contest = response.getJSONObject("contest");
                                    if (contest == null) {
                                        contestDataLayout.setVisibility(View.GONE);
                                        contestNoDataLayout.setVisibility(View.VISIBLE);
                                    } else {

                                        if (contest.optString("image", "").length() > 0) {
                                            String imageStr = contest.optString("image", "");
                                            String url1 = "";
                                            String url2 = "";
                                            String url3 = "";
                                            // Comma-separated image URLs are spread over three
                                            // slots: index 0 goes to url1, index 1 to url2, and
                                            // every later index to url3. So for a,b,c,d the slots
                                            // end as a, b and d. A single URL with no comma goes
                                            // to url1, and the other two stay empty, which hides
                                            // their frames.
                                            if (imageStr.contains(",")) {
                                                String[] urlList = imageStr.split(",");
                                                if (urlList != null && urlList.length > 0) {
                                                    for (int i = 0; i < urlList.length; i++) {
                                                        if (i == 0) {
                                                            url1 = urlList[i];
                                                        } else if (i == 1) {
                                                            url2 = urlList[i];
                                                        } else {
                                                            url3 = urlList[i];
                                                        }
                                                    }

                                                }
                                            } else {
                                                url1 = imageStr;
                                            }

                                            String prize1 = Utils.sanitizeStringValue(contest.optString("prize1", ""));
                                            String prize2 = Utils.sanitizeStringValue(contest.optString("prize2", ""));
                                            String prize3 = Utils.sanitizeStringValue(contest.optString("prize3", ""));

                                            // The prize line joins the non-empty prizes with a
                                            // comma and space. For type 0 each value goes through
                                            // Utils.formatStringWithCommas and gets 포인트 appended.
                                            // Other types use the raw strings, so prize1 A and
                                            // prize3 C with an empty prize2 give A, C.
                                            String mergePrize = "";
                                            if (contest.optInt("type", 0) == 0) {
                                                if (!prize1.equals("")) {
                                                    mergePrize += Utils.formatStringWithCommas(prize1) + "포인트";
                                                }
                                                if (!prize2.equals("")) {
                                                    mergePrize += ", " + Utils.formatStringWithCommas(prize2) + "포인트";
                                                }
                                                if (!prize3.equals("")) {
                                                    mergePrize += ", " + Utils.formatStringWithCommas(prize3) + "포인트";
                                                }
                                            } else {
                                                if (!prize1.equals("")) {
                                                    mergePrize += prize1;
                                                }
                                                if (!prize2.equals("")) {
                                                    mergePrize += ", " + prize2;
                                                }
                                                if (!prize3.equals("")) {
                                                    mergePrize += ", " + prize3;
                                                }
                                            }
                                            // subjectStr, with its 주제 label, goes to the title
                                            // view, while the bare subject goes to subjectText.
                                            String subjectStr = "주제 : " + Utils.sanitizeStringValue(contest.optString("subject", ""));
                                            final String url1Str = url1;
                                            final String url2Str = url2;
                                            final String url3Str = url3;
                                            final String subject = Utils.sanitizeStringValue(contest.optString("subject", ""));
                                            subjectText.setText(subject);
                                            contestTitleText.setText(subjectStr);
                                            String startDate = Utils.sanitizeStringValue(contest.optString("startDate", ""));
                                            String endDate = Utils.sanitizeStringValue(contest.optString("endDate", ""));
                                            contestDateText.setText("기간 : " + startDate + " ~ " + endDate);
                                            contestPrizeText.setText("상품 : " + mergePrize);

                                            // A slot whose sanitized URL is empty hides its whole
                                            // frame. Otherwise the frame is shown and ImageLoader
                                            // loads the URL with AppApplication.imageOptions.
                                            if (!Utils.sanitizeStringValue(url1Str).trim().equals("")) {
                                                contestImageLayout1.setVisibility(View.VISIBLE);
                                                ImageLoader.getInstance().displayImage(url1Str,
                                                        contestImage1, AppApplication.imageOptions);
                                            } else {
                                                contestImageLayout1.setVisibility(View.GONE);
                                            }
                                            if (!Utils.sanitizeStringValue(url2Str).trim().equals("")) {
                                                contestImageLayout2.setVisibility(View.VISIBLE);
                                                ImageLoader.getInstance().displayImage(url2Str,
                                                        contestImage2, AppApplication.imageOptions);
                                            } else {
                                                contestImageLayout2.setVisibility(View.GONE);
                                            }
                                            if (!Utils.sanitizeStringValue(url3Str).equals("")) {
                                                contestImageLayout3.setVisibility(View.VISIBLE);
                                                ImageLoader.getInstance().displayImage(url3Str,
                                                        contestImage3, AppApplication.imageOptions);

                                            } else {
                                                contestImageLayout3.setVisibility(View.GONE);
                                            }
                                            // The values for the click intent are read from the
                                            // raw JSON without sanitizeStringValue, and the
                                            // contest number comes from the contest key.
                                            final int contestNo = contest.optInt("contest", 0);
                                            final String title = contest.optString("title", "");
                                            final String subjectVal = contest.optString("subject", "");
                                            final int open = contest.optInt("open", 0);

                                            // Each thumbnail is a third of the screen width less
                                            // 10 pixels. On a 1080-pixel-wide screen that is 1080
                                            // / 3 - 10 = 350.
                                            int height = Utils.getScreenWidth(MainMenuAdoptActivity.this) / 3 - 10;
                                            contestImage1.getLayoutParams().height = height;
                                            contestImage2.getLayoutParams().height = height;
                                            contestImage3.getLayoutParams().height = height;

                                            contestNoDataLayout.setVisibility(View.GONE);
                                            contestDataLayout.setVisibility(View.VISIBLE);

                                            contestDataLayout.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    Intent intent = new Intent(MainMenuAdoptActivity.this, ContestDetailActivity.class);
                                                    intent.putExtra("title", title);
                                                    intent.putExtra("subject", subjectVal);
                                                    intent.putExtra("contest", contestNo);
                                                    intent.putExtra("open", open);
                                                    startActivity(intent);
                                                }
                                            });
                                        } else {
                                            // Without images the text views are not written, so
                                            // the card keeps the layout's defaults or the text
                                            // left from an earlier call.
                                            contestNoDataLayout.setVisibility(View.GONE);
                                            contestDataLayout.setVisibility(View.VISIBLE);

                                            final int contestNo = contest.optInt("contest", 0);
                                            final String title = contest.optString("title", "");
                                            final String subjectVal = contest.optString("subject", "");
                                            final int open = contest.optInt("open", 0);

                                            contestDataLayout.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    Intent intent = new Intent(MainMenuAdoptActivity.this, ContestDetailActivity.class);
                                                    intent.putExtra("title", title);
                                                    intent.putExtra("subject", subjectVal);
                                                    intent.putExtra("contest", contestNo);
                                                    intent.putExtra("open", open);
                                                    startActivity(intent);
                                                }
                                            });
                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();

                                    contestDataLayout.setVisibility(View.GONE);
                                    contestNoDataLayout.setVisibility(View.VISIBLE);
                                }

                                // The popup is shown after all three sections are processed,
                                // whatever each section's outcome.
                                newNoticeDialog.show();
                            }
                        }
                        try {
                            // A missing important key throws and skips the dialog. When the image
                            // is empty or the literal string null, the content text is shown with
                            // the image hidden; otherwise the image replaces the text.
                            JSONObject important = response.getJSONObject("important");
                            if (important != null) {
                                String imageUrl = important.optString("image", "");

                                if (imageUrl == null || imageUrl.equals("") || imageUrl.equals("null")) {
                                    if (importantDesc != null) {
                                        importantDesc.setVisibility(View.VISIBLE);
                                        importantImage.setVisibility(View.GONE);
                                        String content = important.optString("content", "");
                                        importantDesc.setText(content);
                                    }
                                } else {
                                    if (importantDesc != null) {
                                        importantDesc.setVisibility(View.GONE);
                                        importantImage.setVisibility(View.VISIBLE);
                                        ImageLoader.getInstance().displayImage(imageUrl, importantImage, AppApplication.imageOptions);
                                    }
                                }
                                importantDialog.show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String string, Throwable e) {
                        super.onFailure(statusCode, headers, string, e);
                        AppApplication.handleRequestError(getApplicationContext());
                    }
                });
        // Runs right after the request is queued rather than in a callback, so the mode dialog
        // exists whether or not the server answers.
        initAppModeDialog();
    }

    /**
     * 업데이트
     */
    private void initVersionDialog() {
        // Creates a new, non-cancelable version dialog on every call and rebinds the three text
        // fields to it. close only dismisses it. dayClose also calls
        // AppApplication.hideVersionToday, whose date the version checks compare with today.
        // download opens the store listing through a market: VIEW intent.
        versionDialog = new Dialog(MainMenuAdoptActivity.this, R.style.PopupDialog);
        versionDialog.setContentView(R.layout.dialog_version_list);
        versionDialog.setCancelable(false);


        versionTitle = (TextView) versionDialog.findViewById(R.id.title);
        versionContent = (TextView) versionDialog.findViewById(R.id.content);
        versionDate = (TextView) versionDialog.findViewById(R.id.date);

        versionDialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                versionDialog.dismiss();
            }
        });
        versionDialog.findViewById(R.id.dayClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppApplication.hideVersionToday();
                versionDialog.dismiss();
            }
        });
        versionDialog.findViewById(R.id.download).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent marketintent = new Intent("android.intent.action.VIEW");
                marketintent.setData(Uri.parse("market://details?id=mc.dogcat"));
                startActivity(marketintent);
            }
        });

    }

    /**
     * 모드 변경 메소드
     */
    private void initAppModeDialog() {
        // Built only once. Each of the four buttons stores appMode 0 (all), 1 (dog), 2 (cat) or 3
        // (other) in AppApplication.preferences using commit, which writes synchronously.
        // showTipDialog reads the same key, so the chosen mode decides which tip list opens.
        if (appModeDialog == null) {
            appModeDialog = new Dialog(MainMenuAdoptActivity.this, R.style.PopupDialog);
            appModeDialog.setContentView(R.layout.dialog_main_mode);
            appModeDialog.setCancelable(true);

            appModeDialog.findViewById(R.id.allMode).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.showToast(getApplicationContext(), "전체 모드가 설정되었습니다.\n모드 설정은 메뉴 > 모드 설정을 통하여 언제든지 변경하실 수 있습니다.");
                    AppApplication.preferences.edit().putInt("appMode", 0).commit();
                    appModeDialog.dismiss();
                    if (menuAdapter != null && menus != null) {
                        menus.clear();
                        menuAdapter.notifyDataSetChanged();
                        refreshMenus();

                    }
                }
            });
            appModeDialog.findViewById(R.id.dogMode).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.showToast(getApplicationContext(), "강아지 모드가 설정되었습니다.\n모드 설정은 메뉴 > 모드 설정을 통하여 언제든지 변경하실 수 있습니다.");
                    AppApplication.preferences.edit().putInt("appMode", 1).commit();
                    appModeDialog.dismiss();
                    if (menuAdapter != null && menus != null) {
                        menus.clear();
                        menuAdapter.notifyDataSetChanged();
                        refreshMenus();
                    }
                }
            });
            appModeDialog.findViewById(R.id.catMode).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.showToast(getApplicationContext(), "고양이 모드가 설정되었습니다.\n모드 설정은 메뉴 > 모드 설정을 통하여 언제든지 변경하실 수 있습니다.");
                    AppApplication.preferences.edit().putInt("appMode", 2).commit();
                    appModeDialog.dismiss();

                    if (menuAdapter != null && menus != null) {
                        menus.clear();
                        menuAdapter.notifyDataSetChanged();
                        refreshMenus();
                    }
                }
            });
            appModeDialog.findViewById(R.id.otherMode).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.showToast(getApplicationContext(), "기타 동물모드가 설정되었습니다.\n모드 설정은 메뉴 > 모드 설정을 통하여 언제든지 변경하실 수 있습니다.");
                    AppApplication.preferences.edit().putInt("appMode", 3).commit();
                    appModeDialog.dismiss();
                    if (menuAdapter != null && menus != null) {
                        menus.clear();
                        menuAdapter.notifyDataSetChanged();
                        refreshMenus();
                    }
                }
            });
        }
    }

    /**
     * 각종 다이얼로그 초기화
     */
    private void initDialogs() {
        // Builds every dialog the other methods show: exit ad, basic notice, notice list,
        // new-notice popup, important notice, invite, adoption chooser and the loading spinner.
        // Calling it again replaces all of them, which is why the lazy callers call it only while
        // their dialog is still null. The popup and important views are looked up here, so
        // loadMainNotices must run after this.
        exitDialog = new Dialog(MainMenuAdoptActivity.this, R.style.PopupDialog);
        // Not cancelable, so the back key and outside taps do not close it; only its close, exit
        // and image views do.
        exitDialog.setCancelable(false);
        exitDialog.setContentView(R.layout.dialog_exit);

        exitImage = (ImageView) exitDialog.findViewById(R.id.image);

        exitDialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing dismisses the dialog and immediately asks for another exit ad, so the
                // next back press may show a different one.
                exitDialog.dismiss();
                loadExitInfo();
            }
        });


        exitDialog.findViewById(R.id.exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        exitDialog.findViewById(R.id.image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click is reported before navigating. When exitType is not 1, tapping the
                // image only reports and closes the dialog.
                reportExitAdClick();
                //타입 1: 작업 번호 0이면 웹 링크, 그 외에는 앱 내 화면 이동
                if (exitType == 1) {
                    if (exitWork == 0) {
                        // Work code 0 hands exitUrl to whichever app handles a VIEW intent for it,
                        // leaving this app.
                        Intent webIntent = new Intent("android.intent.action.VIEW", Uri.parse(exitUrl));
                        startActivity(webIntent);
                    } else {
                        Intent intent = null;
                        // Codes 6, 11 and 16 switch pages or start the lost-map flow through
                        // onPageChanged and leave intent null. Unknown codes also leave it null,
                        // so only the dismiss below happens.
                        switch (exitWork) {
                            case 0:
                                intent = new Intent(MainMenuAdoptActivity.this, NotiActivity.class);
                                break;
                            case 1:
                                //01 공지
                                intent = new Intent(MainMenuAdoptActivity.this, NotiActivity.class);
                                break;
                            case 2:
                                //02 이벤트
                                intent = new Intent(MainMenuAdoptActivity.this, EventActivity.class);
                                break;
                            case 3:
                                //03 이벤트 상세
                                intent = new Intent(MainMenuAdoptActivity.this, EventDetailActivity.class);
                                intent.putExtra("ev_no", exitTarget);
                                break;
                            case 4:
                                //04 공모전
                                intent = new Intent(MainMenuAdoptActivity.this, ContestActivity.class);
                                break;
                            case 5:
                                //05 공모전 상세
                                intent = new Intent(MainMenuAdoptActivity.this, ContestDetailActivity.class);
                                intent.putExtra("contest", exitTarget);
                                break;
                            case 6:
                                onPageChanged(3);
                                break;
                            case 7:
                                //07 분양 게시글 상세
                                intent = new Intent(MainMenuAdoptActivity.this, AdoptDetailActivity.class);
                                intent.putExtra("adopt", exitTarget);
                                break;
                            case 8:
                                // Codes 8 and 9 open BoardActivity on positions 3 and 1; this
                                // differs from the grid menu, where position 1 is reached from
                                // index 5.
                                intent = new Intent(MainMenuAdoptActivity.this, BoardActivity.class).putExtra("position", 3);
                                break;
                            case 9:
                                intent = new Intent(MainMenuAdoptActivity.this, BoardActivity.class).putExtra("position", 1);
                                break;
                            case 10:
                                //10 게시글 상세
                                intent = new Intent(MainMenuAdoptActivity.this, BoastNewDetailActivity.class);
                                intent.putExtra("boast", exitTarget);
                                break;
                            case 11:
                                onPageChanged(4);
                                break;
                            case 12:
                                intent = new Intent(MainMenuAdoptActivity.this, TaxiDetailActivity.class);
                                intent.putExtra("store", exitTarget);
                                break;
                            case 13:
                                //13 샵
                                intent = new Intent(MainMenuAdoptActivity.this, ShopActivity.class);
                                break;
                            case 14:
                                //14 상품 상세
                                intent = new Intent(MainMenuAdoptActivity.this, MallDetailActivity.class);
                                intent.putExtra("no", exitTarget);
                                break;
                            case 15:
                                //15 광고 URL
                                intent = new Intent(MainMenuAdoptActivity.this, WebViewActivity.class);
                                intent.putExtra("url", exitUrl);
                                intent.putExtra("other", 1);
                                break;
                            case 16:
                                //16 실종목격
                                onPageChanged(100);
                                break;
                        }

                        if (intent != null) {
                            startActivity(intent);
                        }
                    }
                }
                exitDialog.dismiss();
            }
        });
        // Plain notice dialog with the hide-for-today row removed, so its close button is the only
        // way out.
        basicNoticeDialog = new Dialog(MainMenuAdoptActivity.this, R.style.PopupDialog);
        basicNoticeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        basicNoticeDialog.setCancelable(false);
        basicNoticeDialog.setContentView(R.layout.dialog_notice);
        basicNoticeDesc = (TextView) basicNoticeDialog.findViewById(R.id.desc);
        LinearLayout dayLayout = (LinearLayout) basicNoticeDialog.findViewById(R.id.dayLayout);
        dayLayout.setVisibility(View.GONE);
        LinearLayout close = (LinearLayout) basicNoticeDialog.findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                basicNoticeDialog.dismiss();
            }
        });
        // Uses the same dialog_notice layout as the basic and important dialogs, but keeps the day
        // row and titles itself 공지사항.
        noticeListDialog = new Dialog(MainMenuAdoptActivity.this, R.style.PopupDialog);
        noticeListDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        noticeListDialog.setCancelable(false);
        noticeListDialog.setContentView(R.layout.dialog_notice);
        noticeListDesc = (TextView) noticeListDialog.findViewById(R.id.desc);
        noticeListView = (ListView) noticeListDialog.findViewById(R.id.listView);
        dayCheckBox = (CheckBox) noticeListDialog.findViewById(R.id.dayCheck);
        TextView name = (TextView) noticeListDialog.findViewById(R.id.name);
        name.setText("공지사항");
        LinearLayout close2 = (LinearLayout) noticeListDialog.findViewById(R.id.close);
        close2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (noticeListDialog != null) {
                    // If the checkbox is ticked at close, AppApplication.hideNoticeToday records
                    // today as the hide date.
                    if (dayCheckBox.isChecked()) {
                        AppApplication.hideNoticeToday();
                    }
                    noticeListDialog.dismiss();
                }
            }
        });
        /**
         * 새소식 팝업
         */
        newNoticeDialog =
                new Dialog(MainMenuAdoptActivity.this, R.style.PopupDialog);
        // Non-cancelable popup with notice, event and contest sections; loadMainNotices fills and
        // shows it.
        newNoticeDialog.setContentView(R.layout.dialog_new_notice);
        newNoticeDialog.setCancelable(false);

        newNoticeLayout = (FrameLayout) newNoticeDialog.findViewById(R.id.notiLayout);
        newNoticeTitle = (TextView) newNoticeDialog.findViewById(R.id.notiTitle);
        newNoticeDate = (TextView) newNoticeDialog.findViewById(R.id.notiDate);
        eventDataLayout = (LinearLayout) newNoticeDialog.findViewById(R.id.eventDataLayout);
        eventNoDataLayout = (LinearLayout) newNoticeDialog.findViewById(R.id.eventNoDataLayout);
        eventTitleText = (TextView) newNoticeDialog.findViewById(R.id.eventTitle);
        eventDateText = (TextView) newNoticeDialog.findViewById(R.id.eventDate);
        eventPrizeText = (TextView) newNoticeDialog.findViewById(R.id.eventPrize);
        eventLimitText = (TextView) newNoticeDialog.findViewById(R.id.limit);

        contestDataLayout = (LinearLayout) newNoticeDialog.findViewById(R.id.contestDataLayout);
        contestNoDataLayout = (LinearLayout) newNoticeDialog.findViewById(R.id.contestNoDataLayout);
        contestTitleText = (TextView) newNoticeDialog.findViewById(R.id.contestTitle);
        contestDateText = (TextView) newNoticeDialog.findViewById(R.id.contestDate);
        contestPrizeText = (TextView) newNoticeDialog.findViewById(R.id.contestPrize);
        openLayout = (LinearLayout) newNoticeDialog.findViewById(R.id.openLayout);

        subjectText = (TextView) newNoticeDialog.findViewById(R.id.subject);

        contestImage1 = (ImageView) newNoticeDialog.findViewById(R.id.image1);
        contestImage2 = (ImageView) newNoticeDialog.findViewById(R.id.image2);
        contestImage3 = (ImageView) newNoticeDialog.findViewById(R.id.image3);

        contestImageLayout1 = (FrameLayout) newNoticeDialog.findViewById(R.id.imageLayout1);
        contestImageLayout2 = (FrameLayout) newNoticeDialog.findViewById(R.id.imageLayout2);
        contestImageLayout3 = (FrameLayout) newNoticeDialog.findViewById(R.id.imageLayout3);


        newNoticeDialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                newNoticeDialog.dismiss();
            }
        });
        // One-day close records today's hide date. loadMainNotices compares against that date and
        // skips the popup until the date changes.
        newNoticeDialog.findViewById(R.id.oneDayClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (newNoticeDialog != null) {
                    AppApplication.hideNoticeToday();
                    newNoticeDialog.dismiss();
                }
            }
        });
        // The three more buttons open the full notice, event and contest lists without dismissing
        // the popup, so it is still there when the member comes back.
        newNoticeDialog.findViewById(R.id.noticeMoreLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent notice = new Intent(MainMenuAdoptActivity.this, NotiActivity.class);
                startActivity(notice);
            }
        });
        newNoticeDialog.findViewById(R.id.eventMoreLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent notice = new Intent(MainMenuAdoptActivity.this, EventActivity.class);
                startActivity(notice);
            }
        });
        newNoticeDialog.findViewById(R.id.contestMoreLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent notice = new Intent(MainMenuAdoptActivity.this, ContestActivity.class);
                startActivity(notice);
            }
        });

        importantDialog = new Dialog(MainMenuAdoptActivity.this, R.style.PopupDialog);
        importantDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        importantDialog.setCancelable(false);
        importantDialog.setContentView(R.layout.dialog_notice);

        importantDesc = (TextView) importantDialog.findViewById(R.id.desc);
        // A scrolling movement method lets long important text scroll inside the fixed-size
        // dialog.
        importantDesc.setMovementMethod(new ScrollingMovementMethod());
        importantImage = (ImageView) importantDialog.findViewById(R.id.image);
        TextView name2 = (TextView) importantDialog.findViewById(R.id.name);
        name2.setText("중요!");

        LinearLayout dayLayout1 = (LinearLayout) importantDialog.findViewById(R.id.dayLayout);
        dayLayout1.setVisibility(View.GONE);

        LinearLayout close3 = (LinearLayout) importantDialog.findViewById(R.id.close);
        close3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (importantDialog != null) {
                    importantDialog.dismiss();
                }
            }
        });

        // Invite dialog. Copying builds a store listing link whose referrer parameter is the
        // member id encrypted by DigimonUtils, then puts the link on the clipboard.
        inviteDialog =
                new Dialog(MainMenuAdoptActivity.this, R.style.PopupDialog);
        //팝업창에 보여줄 레이아웃 설정
        inviteDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        inviteDialog.setContentView(R.layout.dialog_invite);
        LinearLayout copyLayout = (LinearLayout) inviteDialog.findViewById(R.id.copyLayout);
        copyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (inviteDialog != null) {
                    // If the DigimonUtils constructor or encrypt throws, encStr stays empty and
                    // the link is still copied, just with an empty referrer.
                    String encStr = "";

                    try {
                        DigimonUtils cipher = new DigimonUtils("0000000000000000");

                        try {
                            encStr = cipher.encrypt(AppApplication.getMemberId());
                        } catch (GeneralSecurityException e) {
                            e.printStackTrace();
                        }
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    String inviteLink = "https://play.google.com/store/apps/details?id=mc.dogcat&referrer=" + encStr;
                    // Below API 11 only the legacy android.text.ClipboardManager exists. Newer
                    // versions use ClipData through android.content.ClipboardManager.
                    if (Build.VERSION.SDK_INT < 11) {
                        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                        clipboard.setText(inviteLink);
                    } else {
                        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                        ClipData clip = ClipData.newPlainText("Copied Text",
                                inviteLink);

                        clipboard.setPrimaryClip(clip);
                    }
                    Utils.showToast(MainMenuAdoptActivity.this, "친구 초대 링크가 복사되었습니다.\n이 링크로 친구가 가입하면 내가 추천인으로 등록 됩니다");
                    inviteDialog.dismiss();
                }
            }
        });
        LinearLayout close4 = (LinearLayout) inviteDialog.findViewById(R.id.close);
        close4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (inviteDialog != null) {
                    inviteDialog.dismiss();
                }
            }
        });
        // Three adoption sources: personal opens TradeActivity with type 101, society opens it
        // with type 200, and center opens TradeCenterActivity2 with type 1. Each option dismisses
        // the chooser after starting its screen.
        tradeSystemDialog = new Dialog(MainMenuAdoptActivity.this, R.style.PopupDialog);
        tradeSystemDialog.setContentView(R.layout.dialog_trade_system);

        tradeSystemDialog.findViewById(R.id.personal).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainMenuAdoptActivity.this, TradeActivity.class).putExtra("type", 101));
                tradeSystemDialog.dismiss();
            }
        });

        tradeSystemDialog.findViewById(R.id.society).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainMenuAdoptActivity.this, TradeActivity.class).putExtra("type", 200));
                tradeSystemDialog.dismiss();
            }
        });
        tradeSystemDialog.findViewById(R.id.center).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainMenuAdoptActivity.this, TradeCenterActivity2.class).putExtra("type", 1));
                tradeSystemDialog.dismiss();
            }
        });

        // The spinner is created last, so a loadContestInfo call made before initDialogs finds it
        // null and shows nothing.
        loadingDialog = Utils.createLoadingDialog(this);
    }

    /**
     * 메뉴 항목 클릭 처리
     */
    private void handleMenuItem(int position) {
        // Maps a grid index to a screen, with indexes following the order of setupMenuList. For
        // example, 0 shows the adoption chooser, 1 opens TradeActivity with type 100, 11 switches
        // to pager page 3, and 13 starts the lost-map flow with its location prompt.
        Bundle eventBundle = new Bundle();
        switch (position) {
            case 12:
                //꿀팁
                startActivity(new Intent(MainMenuAdoptActivity.this, HoneyTipActivity.class));
                break;
            case 10:
                startActivity(new Intent(MainMenuAdoptActivity.this, BoardOneActivity.class).putExtra("type", 3));
                break;
            case 11:
                //후원
                onPageChanged(3);
                break;
            case 9:
                //중고
                startActivity(new Intent(MainMenuAdoptActivity.this, UsedTradeActivity2.class));
                break;
            case 8:
                startActivity(new Intent(MainMenuAdoptActivity.this, ContestActivity.class));
                break;
            case 7:
                //샵
                startActivity(new Intent(MainMenuAdoptActivity.this, ShopActivity.class));
                break;
            case 5:
                startActivity(new Intent(MainMenuAdoptActivity.this, BoardActivity.class).putExtra("position", 1));
                eventBundle.putString("Menu", "전문 분양");
                break;
            case 6:
                startActivity(new Intent(MainMenuAdoptActivity.this, BoardActivity.class).putExtra("position", 2));
                eventBundle.putString("Menu", "전문 분양");
                break;
            case 3:
                startActivity(new Intent(MainMenuAdoptActivity.this, BoardActivity.class).putExtra("position", 4));
                eventBundle.putString("Menu", "전문 분양");
                break;
            case 4:
                startActivity(new Intent(MainMenuAdoptActivity.this, TempActivity2.class));
                //임보
                break;
            case 2:
                startActivity(new Intent(MainMenuAdoptActivity.this, StoreMainActivity.class));
                eventBundle.putString("Menu", "전문 분양");
                break;
            case 1:
                startActivity(new Intent(MainMenuAdoptActivity.this, TradeActivity.class).putExtra("type", 100));
                eventBundle.putString("Menu", "일반동물 분양");
                break;
            case 0:
                // Builds the dialogs first if the chooser does not exist yet.
                if (tradeSystemDialog == null) {
                    initDialogs();
                }
                tradeSystemDialog.show();
                eventBundle.putString("Menu", "유기동물 분양");
                break;
            case 13:
                //실종목격
                final Dialog textDialog = new Dialog(MainMenuAdoptActivity.this, R.style.PopupDialog);
                //팝업창에 보여줄 레이아웃 설정
                textDialog.setContentView(R.layout.dialog_text_notice);
                textDialog.findViewById(R.id.clear).setVisibility(View.VISIBLE);
                // On API 23 and later, if fine location is not granted, an explanation dialog
                // offers two paths. clear opens the map anyway. ok requests fine and coarse
                // location with code 200, and onRequestPermissionsResult then opens the map
                // whatever the answer.
                if (Build.VERSION.SDK_INT >= 23) {
                    int fineLocation = checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION);
                    if (fineLocation != PackageManager.PERMISSION_GRANTED) {
                        TextView text = (TextView) textDialog.findViewById(R.id.text);
                        text.setText("위치 권한은 사용자의 위치를 파악하여 가까운 목격/실종/보호 정보를 찾기 위해 사용됩니다.\n"
                                + "위치를 허용하신 후 GPS를 키시면 지도가 자신의 위치에서 시작됩니다.");
                        textDialog.findViewById(R.id.clear).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                textDialog.dismiss();
                                startActivity(new Intent(MainMenuAdoptActivity.this, LostMapActivity.class));
                            }
                        });
                        textDialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (Build.VERSION.SDK_INT >= 23) {
                                    requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                                            Manifest.permission.ACCESS_COARSE_LOCATION}, 200);
                                    textDialog.dismiss();
                                }

                            }
                        });
                        textDialog.show();
                    } else {
                        startActivity(new Intent(MainMenuAdoptActivity.this, LostMapActivity.class));
                    }
                } else {
                    //마쉬멜로 미만
                    startActivity(new Intent(MainMenuAdoptActivity.this, LostMapActivity.class));
                }

                break;
        }
        // Runs after every index. Because taps come from the open grid, menuOpen flips to false
        // and the grid and backdrop hide while the new screen starts.
        if (menuOpen) {
            menuOpen = false;
            mListRV.setVisibility(View.GONE);
            mDimLayout.setVisibility(View.GONE);
        } else {
            menuOpen = true;
            mListRV.setVisibility(View.VISIBLE);
            mDimLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 포인트 다이얼로그
     */
    private void showPointDialog() {
        // Built once and then reshown. donation switches to pager page 3, shop and gift open their
        // screens, and each of these dismisses the dialog.
        if (pointDialog == null) {
            pointDialog = new Dialog(MainMenuAdoptActivity.this, R.style.PopupDialog);
            pointDialog.setContentView(R.layout.dialog_main_point);
            pointDialog.setCancelable(false);
            pointDialog.findViewById(R.id.donation).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mViewPager != null) {
                        onPageChanged(3);
                        pointDialog.dismiss();
                    }
                }
            });
            pointDialog.findViewById(R.id.shop).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(MainMenuAdoptActivity.this, ShopActivity.class);
                    startActivity(intent);
                    pointDialog.dismiss();
                }
            });
            pointDialog.findViewById(R.id.gift).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(MainMenuAdoptActivity.this, GiftActivity.class);
                    startActivity(intent);
                    pointDialog.dismiss();
                }
            });
            pointDialog.findViewById(R.id.freeCharge).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Free charge needs both GET_ACCOUNTS and READ_PHONE_STATE. When either is
                    // missing, they are requested with code 100, which onRequestPermissionsResult
                    // does not act on, so the member taps again after granting. Below API 23
                    // hasLoginPermissions always returns true.
                    if (hasLoginPermissions()) {
                        Intent intent = new Intent(MainMenuAdoptActivity.this, ChargeActivity.class);
                        startActivity(intent);
                        pointDialog.dismiss();
                    } else {
                        if (Build.VERSION.SDK_INT >= 23) {
                            requestPermissions(new String[]{Manifest.permission.GET_ACCOUNTS,
                                    Manifest.permission.READ_PHONE_STATE}, 100);
                        }
                    }
                }
            });
            pointDialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    pointDialog.dismiss();
                }
            });
        }

        pointDialog.show();
    }


    /**
     * 알림설정 초기설정
     */
    private void savePushSettings() {
        // Each switch becomes 1 or 0, and sponsor is always sent as 0. Result 100 saves
        // firstSetting = 1, so the setting dialogs are not offered again, and shows the profile
        // prompt. 103 reports failure, 404 shows the token-failure toast, and other codes show
        // nothing. The setting dialog is dismissed after any success response, parsed or not.
        int push = pushSwitch.isChecked() ? 1 : 0;
        int chat = chatSwitch.isChecked() ? 1 : 0;
        int board = boardSwitch.isChecked() ? 1 : 0;
        int msg = msgSwitch.isChecked() ? 1 : 0;

        RequestParams params = new RequestParams();

        params.put("push", push);
        params.put("chat", chat);
        params.put("board", board);
        params.put("sponsor", 0);
        params.put("msg", msg);

        params.put("no", AppApplication.getMemberNo());
        params.put("token", AppApplication.getToken());

        HttpHandler.request(getApplicationContext(), "https://server.example:40398/members/pushInit", params,
                new CustomJsonHttpResponse(getApplicationContext(), "https://server.example:40398/members/pushInit", params) {
                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable e, JSONObject error) {
                        super.onFailure(statusCode, headers, e, error);
                        if (firstSettingDialog != null)
                            firstSettingDialog.dismiss();
                        Utils.showToast(getApplicationContext(), getString(R.string.serverConnectFail));
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                        super.onSuccess(statusCode, headers, response);
                        try {
                            int result = response.getInt("result");
                            switch (result) {
                                case 100:
                                    Utils.showToast(getApplicationContext(), "알림 설정이 완료되었습니다.");
                                    AppApplication.savePreference("firstSetting", 1);
                                    if (firstProfileDialog != null)
                                        firstProfileDialog.show();
                                    break;
                                case 103:
                                    Utils.showToast(getApplicationContext(), "알림 설정에 실패하였습니다.");
                                    break;
                                case 404:
                                    Utils.showTokenFailToast(getApplicationContext());
                                    break;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (firstSettingDialog != null)
                            firstSettingDialog.dismiss();
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String string, Throwable e) {
                        super.onFailure(statusCode, headers, string, e);
                        AppApplication.handleRequestError(getApplicationContext());
                    }
                });
    }

    /**
     * 로그아웃
     */
    private void logout() {
        // Only result 100 logs out locally. It clears the SC_SP_NAME preferences, resets
        // AppApplication.selectedIndex to -1 so the header stops showing a cached credit, starts
        // LoginActivity without animation and finishes this screen. Any other result leaves the
        // session unchanged.
        HttpHandler.request(getApplicationContext(), "https://server.example:40398/logoutZzang", null, new CustomJsonHttpResponse(getApplicationContext(), "https://server.example:40398/logoutZzang", null) {
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable e, JSONObject error) {
                super.onFailure(statusCode, headers, e, error);
                Utils.showTokenFailToast(getApplicationContext());
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                try {
                    int result = response.getInt("result");
                    switch (result) {
                        case 100:
                            Toast.makeText(getApplicationContext(), getString(R.string.logoutSuccess), Toast.LENGTH_LONG).show();
                            SharedPreferences sp = getSharedPreferences("SC_SP_NAME", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = sp.edit();
                            editor.clear();
                            editor.commit();
                            AppApplication.selectedIndex = -1;
                            startActivity(new Intent(MainMenuAdoptActivity.this, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION));
                            finish();
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String string, Throwable e) {
                super.onFailure(statusCode, headers, string, e);
                AppApplication.handleRequestError(getApplicationContext());
            }
        });
    }

    /**
     * 탭과 뷰페이저 설정
     */
    private void setupViewPager() {
        // Wires the pager to the tabs. It runs at the end of setupMenuList, so tabTitles is
        // already filled when tabs are added.
        pagerAdapter = new ViewPagerAdpater(getSupportFragmentManager());

        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(final int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mViewPager.setAdapter(pagerAdapter);
        // A limit of 6 is above the five pages, so every page fragment stays alive once created
        // and swiping does not rebuild pages through getItem.
        mViewPager.setOffscreenPageLimit(6);
        // Asking the parent not to intercept lets horizontal swipes reach the pager rather than an
        // enclosing view. Returning false keeps the pager's own touch handling.
        mViewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                mViewPager.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });
        if (inflater == null)
            inflater = getLayoutInflater();
        // Tabs are added from tabTitles in order, so tab i corresponds to pager page i.
        for (int i = 0; i < tabTitles.size(); i++) {
            mTabLayout.addTab(mTabLayout.newTab().setText(tabTitles.get(i)));
        }

        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));
        mTabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Bolds the selected label by reaching into the tab views. This assumes the first
                // child of the TabLayout is the tab strip, each tab is a LinearLayout, and the
                // label sits at child index 1. If the library lays tabs out differently, these
                // casts fail. onTabUnselected makes the same assumptions to reset the label to
                // normal.
                mViewPager.setCurrentItem(tab.getPosition());
                ViewGroup vg = (ViewGroup) mTabLayout.getChildAt(0);
                LinearLayout tabSlide = (LinearLayout) vg.getChildAt(tab.getPosition());
                TextView label = (TextView) tabSlide.getChildAt(1);
                label.setTypeface(label.getTypeface(), Typeface.BOLD);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                ViewGroup vg = (ViewGroup) mTabLayout.getChildAt(0);
                LinearLayout tabSlide = (LinearLayout) vg.getChildAt(tab.getPosition());
                TextView label = (TextView) tabSlide.getChildAt(1);
                label.setTypeface(label.getTypeface(), Typeface.NORMAL);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @OnClick
    protected void onClick(View view) {
        // Click handler bound with ButterKnife. The tabDetail, bottom_menu and dimLayout cases all
        // toggle the same menuOpen state as handleMenuItem.
        switch (view.getId()) {
            case R.id.topCalendar:
                startActivity(new Intent(MainMenuAdoptActivity.this, BoardCalendar.class));
                break;
            case R.id.topMenu:
                drawerLayout.openDrawer(GravityCompat.START);
                break;
            case R.id.topMyInfo:
                // Member-only destinations check Utils.isLoggedIn first and show a toast
                // otherwise. The news button shows loginDialog instead of a toast.
                if (Utils.isLoggedIn())
                    startActivity(new Intent(MainMenuAdoptActivity.this, MyInfoActivity.class));
                else {
                    Utils.showToast(getApplicationContext(), "회원분만 이용이 가능합니다.");
                }
                break;
            case R.id.tabDetail:
                //상세메뉴
                if (menuOpen) {
                    menuOpen = false;
                    mListRV.setVisibility(View.GONE);
                    mDimLayout.setVisibility(View.GONE);
                } else {
                    menuOpen = true;
                    mListRV.setVisibility(View.VISIBLE);
                    mDimLayout.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.bottom_contest:
                startActivity(new Intent(MainMenuAdoptActivity.this, ContestActivity.class));
                break;
            case R.id.bottom_tip:
                showTipDialog();
                break;
            case R.id.bottom_role:
                startActivity(new Intent(MainMenuAdoptActivity.this, RoleActivity.class));
                break;
            case R.id.bottom_noti:
                //새소식
                if (Utils.isLoggedIn()) {
                    openNews();
                } else loginDialog.show();
                break;
            case R.id.bottom_menu:
                //상세메뉴
                if (menuOpen) {
                    menuOpen = false;
                    mListRV.setVisibility(View.GONE);
                    mDimLayout.setVisibility(View.GONE);
                } else {
                    menuOpen = true;
                    mListRV.setVisibility(View.VISIBLE);
                    mDimLayout.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.dimLayout:
                if (menuOpen) {
                    menuOpen = false;
                    mListRV.setVisibility(View.GONE);
                    mDimLayout.setVisibility(View.GONE);
                } else {
                    menuOpen = true;
                    mListRV.setVisibility(View.VISIBLE);
                    mDimLayout.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.guide1Layout:
            case R.id.guide2Layout:
                Utils.showToast(getApplicationContext(), "설명을 다 읽으신 후 아래 완료 버튼을 눌러주세요~");
                break;
            // The guide has two steps. The first OK swaps to page two. The second OK hides both
            // pages and saves mainGuide = 1, so onCreate stops showing the guide.
            case R.id.guide1Ok:
                if (mGuide1Layout != null) {
                    mGuide1Layout.setVisibility(View.GONE);
                    mGuide2Layout.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.guide2Ok:
                if (mGuide2Layout != null) {
                    mGuide1Layout.setVisibility(View.GONE);
                    mGuide2Layout.setVisibility(View.GONE);
                    AppApplication.savePreference("mainGuide", 1);
                    Utils.showToast(getApplicationContext(), "가이드를 전부 읽으셨군요!\n반동라에 오신 것을 환영합니다!");
                }
                break;
            case R.id.moreAdopt:
                // Same path as grid index 0: build the dialogs if needed, then show the adoption
                // chooser.
                if (tradeSystemDialog == null) {
                    initDialogs();
                }
                tradeSystemDialog.show();
                break;
            case R.id.moreContest:
                startActivity(new Intent(MainMenuAdoptActivity.this, ContestActivity.class));
                break;
            case R.id.moreQnsdid:
                startActivity(new Intent(MainMenuAdoptActivity.this, TradeActivity.class).putExtra("type", 100));
                break;
            case R.id.down:
                // Logs only the last visible grid position; it does not scroll.
                Utils.logDebug("Down = " + menuLayoutManager.findLastVisibleItemPosition());
                break;
        }
    }

    @Override
    public void onLoadingStateChanged(boolean show, int page) {

    }


    /**
     * 새 메시지 표시
     */
    private ImageView newMessageIcon;
    /**
     * 꿀팁 단계별 선택
     */
    private void showTipDialog() {
        // Opens tip lists through TipBeforeListActivity types chosen by appMode. Mode 0 asks dog
        // or cat through petTypeDialog (dog 23, cat 21), mode 1 goes straight to 23, and modes 2
        // and 3 go to 21. stageDialog is built here with its own type choices, but this method
        // never shows it.
        if (stageDialog == null) {
            stageDialog = new Dialog(MainMenuAdoptActivity.this, R.style.PopupDialog);
            stageDialog.setCancelable(true);
            stageDialog.setContentView(R.layout.dialog_main_mode);
            stageDialog.findViewById(R.id.allMode).setVisibility(View.GONE);
            stageDialog.findViewById(R.id.allModeLine).setVisibility(View.GONE);

            TextView dogModeTextKK = (TextView) stageDialog.findViewById(R.id.dogModeText);
            dogModeTextKK.setText("입양 전");
            TextView catModeText = (TextView) stageDialog.findViewById(R.id.catModeText);
            catModeText.setText("생활정보");

            stageDialog.findViewById(R.id.dogMode).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.logDebug("입양 전을 선택했습니다.");
                    Intent intent = new Intent(MainMenuAdoptActivity.this, TipBeforeListActivity.class);
                    if (tipStage == 1) {
                        intent.putExtra("type", 22);
                    } else {
                        intent.putExtra("type", 20);
                    }
                    startActivity(intent);
                    stageDialog.dismiss();
                }
            });
            stageDialog.findViewById(R.id.catMode).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.logDebug("생활 정보를 선택했습니다.");
                    Intent intent = new Intent(MainMenuAdoptActivity.this, TipBeforeListActivity.class);
                    if (tipStage == 1) {
                        intent.putExtra("type", 23);
                    } else {
                        intent.putExtra("type", 21);
                    }
                    startActivity(intent);
                    stageDialog.dismiss();
                }
            });
        }
        // appMode defaults to 0 when never chosen, so a member who has not picked a mode gets the
        // dog-or-cat chooser.
        int mode = AppApplication.preferences.getInt("appMode", 0);
        if (mode == 0) {
            if (petTypeDialog == null) {
                petTypeDialog = new Dialog(MainMenuAdoptActivity.this, R.style.PopupDialog);
                petTypeDialog.setCancelable(true);
                petTypeDialog.setContentView(R.layout.dialog_main_mode);
                // Reuses the mode layout with the all and other options hidden and the two
                // remaining labels renamed.
                petTypeDialog.findViewById(R.id.allMode).setVisibility(View.GONE);
                petTypeDialog.findViewById(R.id.allModeLine).setVisibility(View.GONE);
                petTypeDialog.findViewById(R.id.otherMode).setVisibility(View.GONE);

                TextView catModeText = (TextView) petTypeDialog.findViewById(R.id.catModeText);
                catModeText.setText("고양이");
                TextView dogModeTextKK = (TextView) petTypeDialog.findViewById(R.id.dogModeText);
                dogModeTextKK.setText("강아지");
                petTypeDialog.findViewById(R.id.dogMode).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(MainMenuAdoptActivity.this, TipBeforeListActivity.class);
                        intent.putExtra("type", 23);
                        startActivity(intent);
                        petTypeDialog.dismiss();
                    }
                });
                petTypeDialog.findViewById(R.id.catMode).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(MainMenuAdoptActivity.this, TipBeforeListActivity.class);
                        intent.putExtra("type", 21);
                        startActivity(intent);
                        petTypeDialog.dismiss();
                    }
                });
            }
            petTypeDialog.show();
        } else if (mode == 1) {
            Intent intent = new Intent(MainMenuAdoptActivity.this, TipBeforeListActivity.class);
            intent.putExtra("type", 23);
            startActivity(intent);
        } else {
            Intent intent = new Intent(MainMenuAdoptActivity.this, TipBeforeListActivity.class);
            intent.putExtra("type", 21);
            startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_menu_adopt);
        Utils.setStatusBarColor(MainMenuAdoptActivity.this, MainMenuAdoptActivity.this.getResources().getColor(R.color.blackBrown));

        // ButterKnife must bind before the guide and list views are touched below; it is called
        // again after the deep-link handling and rebinds the same views.
        ButterKnife.bind(this);
        Utils.createAppDirectories();
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");

        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        Intent intent = getIntent();
        // Requested immediately; until it returns, exitImageUrl is empty and the back key uses the
        // double-press exit.
        loadExitInfo();
        if (AppApplication.getMainGuide() == 0) {
            mGuide1Layout.setVisibility(View.VISIBLE);
        }

        if (intent != null) {
            // Notification-style launches carry type and typeDetail. 3 opens
            // BoastNewDetailActivity with boast, 4 TradeInfoActivity with trade, 8 and 9 the send
            // and receive temp screens with temp, 14 MessageActivity with msg, 16
            // LostDetailActivity with lost, and 17 CommentActivity with target and type 33. 15 and
            // unknown types open nothing. Any detail screen opens on top, with this screen
            // underneath.
            int type = intent.getIntExtra("type", 0);
            Utils.logDebug("MainType = " + type);
            if (type != 0) {
                int typeDetail = intent.getIntExtra("typeDetail", 0);
                Utils.logDebug("MainDetail = " + typeDetail);
                if (type == 3) {
                    Intent t = new Intent(MainMenuAdoptActivity.this, BoastNewDetailActivity.class);
                    t.putExtra("boast", typeDetail);
                    startActivity(t);
                } else if (type == 4) {
                    Intent t = new Intent(MainMenuAdoptActivity.this, TradeInfoActivity.class);
                    t.putExtra("trade", typeDetail);
                    startActivity(t);
                } else if (type == 8) {
                    Intent t = new Intent(MainMenuAdoptActivity.this, TempInfoSendActivity.class);
                    t.putExtra("temp", typeDetail);
                    startActivity(t);
                } else if (type == 9) {
                    Intent t = new Intent(MainMenuAdoptActivity.this, TempInfoReceiveActivity.class);
                    t.putExtra("temp", typeDetail);
                    startActivity(t);
                } else if (type == 14) {
                    Intent t = new Intent(MainMenuAdoptActivity.this, MessageActivity.class);
                    t.putExtra("msg", typeDetail);
                    startActivity(t);
                } else if (type == 15) {

                } else if (type == 16) {
                    Intent t = new Intent(MainMenuAdoptActivity.this, LostDetailActivity.class);
                    t.putExtra("lost", typeDetail);
                    startActivity(t);
                } else if (type == 17) {
                    Intent t = new Intent(MainMenuAdoptActivity.this, CommentActivity.class);
                    t.putExtra("target", typeDetail);
                    t.putExtra("type", 33);
                    startActivity(t);
                }
            }
            // Link launches carry string extras. linkType "0" opens TradeInfoActivity and "1"
            // opens TradeCenterInfoActivity, each with linkNo as trade and an optional
            // linkDetailType as type. A non-numeric linkNo leaves trade unset but still starts the
            // screen. linkType "2" opens a contest only when both strings parse to nonzero
            // numbers; for example, 12 and 3 set contestNo 12 and contestDetailNo 3 before
            // loadContestInfo.
            String linkType = intent.getStringExtra("linkType");

            Utils.logDebug("LinkType = " + linkType);
            if (linkType != null && !linkType.equals("")) {
                if (linkType.equals("0")) {
                    String linkTarget = intent.getStringExtra("linkNo");
                    if (linkTarget != null && !linkTarget.equals("")) {
                        Intent trade = new Intent(MainMenuAdoptActivity.this, TradeInfoActivity.class);
                        try {
                            trade.putExtra("trade", Integer.parseInt(linkTarget));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        String detailType = intent.getStringExtra("linkDetailType");
                        if (detailType != null && !detailType.equals("")) {
                            try {
                                trade.putExtra("type", Integer.parseInt(detailType));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        startActivity(trade);
                    }
                } else if (linkType.equals("1")) {
                    String linkTarget = intent.getStringExtra("linkNo");
                    if (linkTarget != null && !linkTarget.equals("")) {
                        Intent trade = new Intent(MainMenuAdoptActivity.this, TradeCenterInfoActivity.class);
                        try {
                            trade.putExtra("trade", Integer.parseInt(linkTarget));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        String detailType = intent.getStringExtra("linkDetailType");
                        if (detailType != null && !detailType.equals("")) {
                            try {
                                trade.putExtra("type", Integer.parseInt(detailType));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        startActivity(trade);
                    }
                } else if (linkType.equals("2")) {
                    String str = intent.getStringExtra("linkNo");
                    Utils.logDebug("linkNoStr = " + str);
                    if (str != null && !str.equals("")) {
                        int contest = 0;

                        int detail = 0;
                        try {
                            contest = Integer.parseInt(str);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        String detailStr = intent.getStringExtra("linkDetailType");
                        if (detailStr != null && !detailStr.equals("")) {
                            try {
                                detail = Integer.parseInt(detailStr);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        if (contest != 0 && detail != 0) {
                            contestNo = contest;
                            contestDetailNo = detail;
                            loadContestInfo();
                        }

                        Utils.logDebug("Contest = " + contest + "  Detail = " + detail);
                    }
                }
            }
        }
        mListRV.setNestedScrollingEnabled(false); //중첩 스크롤 설정
        mListRV.setHasFixedSize(false);


        ButterKnife.bind(this);

        // The dialogs are built here, after the deep-link handling and before loadMainNotices,
        // which fills views that exist only after this call.
        initDialogs();

        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        View headerView = navigationView.inflateHeaderView(R.layout.nav_header_main);
        // creditText is a static field shared across instances. It shows the cached point count in
        // AppApplication.selectedIndex unless that is -1, the value logout sets.
        creditText = (TextView) headerView.findViewById(R.id.myCredit);
        if (AppApplication.selectedIndex != -1) {
            creditText.setText(Integer.toString(AppApplication.selectedIndex));
        }

        nickText = (TextView) headerView.findViewById(R.id.myId);
        nickText.setText(AppApplication.preferences.getString("nick", "") + "님");

        memberImage = (ImageView) headerView.findViewById(R.id.memberImage);

        loggedInLayout = (LinearLayout) headerView.findViewById(R.id.dataLayout);
        loggedOutLayout = (LinearLayout) headerView.findViewById(R.id.noDataLayout);

        headerView.findViewById(R.id.signUp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent signUp = new Intent(MainMenuAdoptActivity.this, SignUpActivity.class);
                startActivity(signUp);
            }
        });

        headerView.findViewById(R.id.login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The login button creates loginDialog only if it is still null; the end of
                // onCreate normally has already created it.
                if (loginDialog == null) {
                    loginDialog = new LoginDialog(MainMenuAdoptActivity.this, R.style.PopupDialog);

                    loginDialog.setLoginListener(MainMenuAdoptActivity.this);
                }
                loginDialog.show();
            }
        });
        headerView.findViewById(R.id.messageLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Utils.isLoggedIn()) {
                    startActivity(new Intent(MainMenuAdoptActivity.this, MessageActivity.class));
                } else {
                    Utils.showToast(getApplicationContext(), "회원분만 사용이 가능합니다.");
                }
            }
        });
        newMessageIcon = (ImageView) headerView.findViewById(R.id.messageNew);
        try {
            checkPlayServices();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The first-setting dialogs appear only for a logged-in member (non-empty member number)
        // whose firstSetting is still 0. onLoginSuccess makes the same check after a later login.
        if (AppApplication.getFirstSetting() == 0) {
            if (AppApplication.getMemberNo() != null && !AppApplication.getMemberNo().equals("")) {
                showFirstSettingDialogs();
            }
        }

        newContest = intent.getIntExtra("newContest", 0);
        try {
            // Preloaded lists from the launching Intent are copied into fresh lists, so a missing
            // extra gives an empty list and a wrongly typed one is swallowed by the catch.
            // contests is different: it takes the extra directly, so it is null when the extra is
            // absent.
            boasts = new ArrayList<>();
            ArrayList<BoastVO> bs = (ArrayList<BoastVO>) intent.getSerializableExtra("boastList");
            if (bs != null) {
                for (BoastVO b:bs) {
                    boasts.add(b);
                }
            }
            Utils.logDebug("MainBoastList = " + boasts.toString());
        } catch (Exception e) {

        }
        try {
            contests = new ArrayList<>();
            contests = (ArrayList<ContestVO>) intent.getSerializableExtra("contestList");
            Utils.logDebug("MainContestList = " + contests.toString());
        } catch (Exception e) {

        }
        // Adoption lists from three extras are appended in the order animalAdopt, adoptDog,
        // adoptCat into the single trades list the home page receives.
        trades = new ArrayList<>();
        try {
            ArrayList<TradeVO> tt = (ArrayList<TradeVO>) intent.getSerializableExtra("animalAdopt");
            if (tt != null) {
                for (TradeVO t:tt) {
                    trades.add(t);
                }
            }
        } catch (Exception e) {

        }
        try {
            ArrayList<TradeVO> tt = (ArrayList<TradeVO>) intent.getSerializableExtra("adoptDog");
            if (tt != null) {
                for (TradeVO t:tt) {
                    trades.add(t);
                }
            }
        } catch (Exception e) {

        }
        try {
            ArrayList<TradeVO> tt = (ArrayList<TradeVO>) intent.getSerializableExtra("adoptCat");
            if (tt != null) {
                for (TradeVO t:tt) {
                    trades.add(t);
                }
            }
        } catch (Exception e) {

        }
        Utils.logDebug("MainAdoptList = " + trades.toString());
        temps = new ArrayList<>();
        try {
            ArrayList<TempVO> list = (ArrayList<TempVO>) intent.getSerializableExtra("tempList");
            if (list != null) {
                for (TempVO t:list) {
                    temps.add(t);
                }
            }
        } catch (Exception e) {

        }
        Utils.logDebug("MainTempList = " + temps.toString());

        questions = new ArrayList<>();
        try {
            ArrayList<BoastVO> list = (ArrayList<BoastVO>) intent.getSerializableExtra("questionList");
            if (list != null) {
                for (BoastVO t:list) {
                    questions.add(t);
                }
            }
        } catch (Exception e) {

        }
        Utils.logDebug("MainQuestionList = " + questions.toString());

        banners = new ArrayList<>();
        try {
            ArrayList<BannerVO> list = (ArrayList<BannerVO>) intent.getSerializableExtra("topBanner");
            if (list != null) {
                for (BannerVO t:list) {
                    banners.add(t);
                }
            }
        } catch (Exception e) {

        }

        Utils.logDebug("TopBanner = " + banners.toString());

        // setupMenuList ends by calling setupViewPager, so every list above must be filled by this
        // point; the home fragment receives these list references when it is built.
        setupMenuList();

        // Any notice extra other than 0 skips the notice request, and with it both the new-notice
        // popup and the important dialog.
        if (intent != null && intent.getIntExtra("notice", 0) == 0) {
            loadMainNotices();
        }

        // A new LoginDialog replaces any earlier instance, and this activity receives its
        // onLoginSuccess and onLoginError callbacks.
        loginDialog = new LoginDialog(MainMenuAdoptActivity.this, R.style.PopupDialog);
        loginDialog.setLoginListener(this);

        // The header's appModeChange button opens the point dialog and then closes the drawer.
        headerView.findViewById(R.id.appModeChange).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPointDialog();
                if (drawerLayout != null) {
                    drawerLayout.closeDrawer(GravityCompat.START);
                }
            }
        });


    }


    /**
     * Grid adapter over menus. Each cell is a quarter of the screen width and its icon a tenth,
     * matching the four columns; on a 1080-pixel-wide screen that is 270 and 108 pixels.
     */
    protected class ListAdapter extends RecyclerView.Adapter<ListAdapter.ViewHolder> {

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            MenuVO vo = menus.get(position);
            holder.text.setText(vo.title);
            holder.text.setVisibility(View.VISIBLE);
            holder.image.setBackgroundResource(vo.icon);
            holder.image.getLayoutParams().width = Utils.getScreenWidth(getApplicationContext()) / 10;
            holder.image.getLayoutParams().height = Utils.getScreenWidth(getApplicationContext()) / 10;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(inflater.inflate(R.layout.row_main_menu2, null));
        }

        @Override
        public int getItemCount() {
            return menus.size();
        }

        @Override
        public int getItemViewType(int position) {
            return super.getItemViewType(position);
        }

        protected class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            @BindView(R.id.image)
            public ImageView image;
            @BindView(R.id.name)
            public TextView text;
            @BindView(R.id.layout)
            public LinearLayout layout;

            public ViewHolder(View v) {
                super(v);
                ButterKnife.bind(this, v);
                layout.getLayoutParams().width = Utils.getScreenWidth(getApplicationContext()) / 4;
                v.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                // The adapter position is the index into menus, which handleMenuItem maps to a
                // screen.
                int position = getPosition();
                handleMenuItem(position);
            }
        }
    }

    /**
     * 탭 제목과 메뉴 목록 설정
     */
    private void setupMenuList() {
        // Must run only once. It appends to tabTitles without clearing, so a second call would
        // double the tabs, while menus is replaced outright. It ends with setupViewPager, which
        // needs the titles already in place.
        tabTitles.add("홈");
        tabTitles.add("유기동물");
        tabTitles.add("후원");
        tabTitles.add("실종목격");
        tabTitles.add("게시판");
        Resources res = getResources();
        menus = new ArrayList<>();
        menus.add(new MenuVO(R.drawable.menu_adopt, res.getString(R.string.mainMenuAdopt)));
        menus.add(new MenuVO(R.drawable.menu_qnsdid, res.getString(R.string.mainMenuAnimal)));
        menus.add(new MenuVO(R.drawable.menu_store, res.getString(R.string.mainMenuStore)));
        menus.add(new MenuVO(R.drawable.menu_request, res.getString(R.string.mainMenuHope)));
        menus.add(new MenuVO(R.drawable.menu_temp, res.getString(R.string.mainMenuTemp)));
        menus.add(new MenuVO(R.drawable.menu_boast, res.getString(R.string.mainMenuBoast)));
        menus.add(new MenuVO(R.drawable.menu_board, res.getString(R.string.mainMenuFree)));
        menus.add(new MenuVO(R.drawable.menu_shop, res.getString(R.string.mainMenuShop)));
        menus.add(new MenuVO(R.drawable.menu_contest, res.getString(R.string.mainMenuContest)));
        menus.add(new MenuVO(R.drawable.menu_used, res.getString(R.string.mainMenuUsed)));
        menus.add(new MenuVO(R.drawable.menu_share, res.getString(R.string.mainMenuShare)));
        menus.add(new MenuVO(R.drawable.menu_sponsor, res.getString(R.string.mainMenuSponsor)));
        menus.add(new MenuVO(R.drawable.menu_tip, res.getString(R.string.mainMenuTip)));
        menus.add(new MenuVO(R.drawable.menu_lost, res.getString(R.string.mainMenuLost)));
        mListRV.setNestedScrollingEnabled(false);
        mListRV.setHasFixedSize(false);
        menuLayoutManager = new GridLayoutManager(this, 4);
        mListRV.setLayoutManager(menuLayoutManager);
        menuAdapter = new ListAdapter();
        mListRV.setAdapter(menuAdapter);
        mListRV.setHasFixedSize(true);
        mListRV.addItemDecoration(new ItemDecorationAlbumColumns(4, 4));
        setupViewPager();
    }

    private void refreshMenus() {
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();
        // Notices, events, contests, requests, reports, GiftActivity and support open for anyone.
        // Order list, friends, logout, my info, FAQ, settings, SaveActivity, BlackListActivity and
        // charge require a login and otherwise show a toast. The drawer is closed and true
        // returned for every item, including unknown ids.
        if (id == R.id.noti) {
            startActivity(new Intent(MainMenuAdoptActivity.this, NotiActivity.class));
        } else if (id == R.id.orderList) {
            if (Utils.isLoggedIn())
                startActivity(new Intent(MainMenuAdoptActivity.this, OrderListActivity.class));
            else {
                Utils.showToast(getApplicationContext(), "회원분만 이용이 가능합니다.");
            }
        } else if (id == R.id.friendList) {
            if (Utils.isLoggedIn())
                startActivity(new Intent(MainMenuAdoptActivity.this, FriendListActivity.class));
            else {
                Utils.showToast(getApplicationContext(), "회원분만 이용이 가능합니다.");
            }
        } else if (id == R.id.logOut) {
            if (Utils.isLoggedIn())
                logout();
            else {
                Utils.showToast(getApplicationContext(), "회원분만 이용이 가능합니다.");
            }
        } else if (id == R.id.myInfo) {
            if (Utils.isLoggedIn())
                startActivity(new Intent(MainMenuAdoptActivity.this, MyInfoActivity.class));
            else {
                Utils.showToast(getApplicationContext(), "회원분만 이용이 가능합니다.");
            }
        } else if (id == R.id.faq) {
            if (Utils.isLoggedIn())
                startActivity(new Intent(MainMenuAdoptActivity.this, QAActivity.class));
            else {
                Utils.showToast(getApplicationContext(), "회원분만 이용이 가능합니다.");
            }
        } else if (id == R.id.setting) {
            if (Utils.isLoggedIn())
                startActivity(new Intent(MainMenuAdoptActivity.this, SettingActivity.class));
            else {
                Utils.showToast(getApplicationContext(), "회원분만 이용이 가능합니다.");
            }
        } else if (id == R.id.saveList) {
            if (Utils.isLoggedIn())
                startActivity(new Intent(MainMenuAdoptActivity.this, SaveActivity.class));
            else {
                Utils.showToast(getApplicationContext(), "회원분만 이용이 가능합니다.");
            }
        } else if (id == R.id.blackList) {
            if (Utils.isLoggedIn())
                startActivity(new Intent(MainMenuAdoptActivity.this, BlackListActivity.class));
            else {
                Utils.showToast(getApplicationContext(), "회원분만 이용이 가능합니다.");
            }
        } else if (id == R.id.charge) {
            // Charge also needs GET_ACCOUNTS on API 23 and later. When it is missing, the request
            // uses code 100, which onRequestPermissionsResult ignores, so the item must be chosen
            // again after granting.
            if (Utils.isLoggedIn()) {
                if (hasAccountPermission()) {
                    startActivity(new Intent(MainMenuAdoptActivity.this, ChargeActivity.class));
                } else {
                    if (Build.VERSION.SDK_INT >= 23) {
                        requestPermissions(new String[]{Manifest.permission.GET_ACCOUNTS}, 100);
                    }
                }
            } else {
                Utils.showToast(getApplicationContext(), "회원분만 이용이 가능합니다.");
            }
        } else if (id == R.id.event) {
            startActivity(new Intent(MainMenuAdoptActivity.this, EventActivity.class));
        } else if (id == R.id.contest) {
            startActivity(new Intent(MainMenuAdoptActivity.this, ContestActivity.class));
        } else if (id == R.id.request) {
            startActivity(new Intent(MainMenuAdoptActivity.this, PublicRequestListActivity.class));
        } else if (id == R.id.report) {
            startActivity(new Intent(MainMenuAdoptActivity.this, ReportActivity.class));
        } else if (id == R.id.shop) {
            startActivity(new Intent(MainMenuAdoptActivity.this, GiftActivity.class));
        } else if (id == R.id.partnership) {
            Utils.showToast(getApplicationContext(), "contact@mail.example으로 문의주세요!\n감사합니다.");
        } else if (id == R.id.support) {
            startActivity(new Intent(MainMenuAdoptActivity.this, SupportActivity.class));
        }

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }


    /**
     * 두 번째 탭 (MainMenuActivity2 shows its own listing here)
     */
    protected Fragment listingTab() {
        // Supplies pager page 1. As a protected method, a subclass can return a different fragment
        // for that page.
        return MainAdoptQnsdidFragment.newInstance(inflater, MainMenuAdoptActivity.this, MainMenuAdoptActivity.this);
    }

    protected class ViewPagerAdpater extends FragmentStatePagerAdapter {
        public ViewPagerAdpater(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Page 0 gets all the preloaded lists, newContest and banners. Page 2 is a
            // BoastFragment built with 100, 0 and 1, and page 3 the donation fragment. Every
            // position from 4 up gets the taxi fragment with loginDialog. Each fragment receives
            // the field values current when getItem runs.
            if (position == 0) {
                return MainHomeFragment.newInstance(inflater, MainMenuAdoptActivity.this, MainMenuAdoptActivity.this, boasts, contests, trades, temps, questions, newContest, banners, MainMenuAdoptActivity.this);
            } else if (position == 1) {
                return listingTab();
            } else if (position == 2) {
                return BoastFragment.newInstanceWithLogin(inflater, 100, 0, MainMenuAdoptActivity.this, MainMenuAdoptActivity.this, 1, MainMenuAdoptActivity.this);
            } else if (position == 3) {
                return MainDonationFragment.newInstance(inflater);
            } else {
                return MainTaxiFragment.newInstance(inflater, MainMenuAdoptActivity.this, MainMenuAdoptActivity.this, loginDialog);
            }
        }

        @Override
        public int getCount() {
            // The page count follows tabTitles, so adding a title without a matching getItem
            // branch falls through to the taxi fragment.
            return tabTitles.size();
        }
    }

    @Override
    public void onScrollUp() {
        // Slides the bottom panel back to its resting position, decelerating as it arrives.
        mBottomPanelLayout.animate().translationY(0).setInterpolator(new DecelerateInterpolator(2)).start();
    }

    @Override
    public void onScrollDown() {
        // Moves the panel down by its own height plus 50 pixels, accelerating, so it clears the
        // screen edge; for example, a 150-pixel panel moves 200 pixels.
        mBottomPanelLayout.animate().translationY(mBottomPanelLayout.getHeight() + 50).setInterpolator(new AccelerateInterpolator(2)).start();

    }

    @Override
    public void onLoginSuccess() {
        // Switches the drawer header to the logged-in state and refreshes credit. The nickText
        // check guards the case where onCreate has not yet looked up the header views.
        Utils.logDebug("Login Sudccess");
        if (nickText != null) {
            nickText.setText(AppApplication.preferences.getString("nick", "") + "님");
            loadCredit();
            loggedInLayout.setVisibility(View.VISIBLE);
            loggedOutLayout.setVisibility(View.GONE);
            if (AppApplication.getFirstSetting() == 0 && AppApplication.getMemberNo() != null && !AppApplication.getMemberNo().equals("")) {
                showFirstSettingDialogs();
            }
        }
    }

    @Override
    public void onLoginError(String value) {
        Utils.logDebug("Login Fail");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        // Runs on every return to this screen. Without a member number, the header switches to
        // logged-out and loadNoUserNotice checks for a version notice. With one, loadCredit
        // refreshes points, badges and the version notice. Either path may show the version
        // dialog, subject to the hide-for-today date.
        super.onResume();
        if (AppApplication.getMemberNo() == null || AppApplication.getMemberNo().equals("")) {
            loggedInLayout.setVisibility(View.GONE);
            loggedOutLayout.setVisibility(View.VISIBLE);
            loadNoUserNotice();
        } else {
            nickText.setText(AppApplication.preferences.getString("nick", "") + "님");
            loadCredit();
            loggedInLayout.setVisibility(View.VISIBLE);
            loggedOutLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        Utils.logDebug("MainOn nE winTent");
        super.onNewIntent(intent);
    }

    public void loadNoUserNotice() {
        // Sends the installed versionCode and shows the returned vs update notice unless it was
        // hidden today. If the version dialog is not showing, a new one is built and shown; if one
        // is already up, only its texts are replaced, so repeated calls leave a single dialog.
        RequestParams params = new RequestParams();
        PackageInfo packageInfo = null;
        try {
            packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        params.put("vs", packageInfo.versionCode);
        HttpHandler.request(getApplicationContext(), "https://server.example:40398/members/getNoUserNotice", params, new CustomJsonHttpResponse(getApplicationContext(), "https://server.example:40398/members/getNoUserNotice", params){
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable e, JSONObject error) {
                super.onFailure(statusCode, headers, e, error);
                Utils.showToast(getApplicationContext(), getString(R.string.serverConnectFail));
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, final JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                Date date = new Date();
                String dateStr = sdf.format(date);
                if (!AppApplication.getVersionHideDate().equals(dateStr)) {
                    try {
                        JSONObject version = response.getJSONObject("vs");
                        if (version != null) {
                            // The update date comes from date.time in the response, defaulting to
                            // 0, and is formatted by Utils.formatDateOrTime.
                            String updateData = "업데이트 날짜 : " + Utils.formatDateOrTime(version.getJSONObject("date").optLong("time", 0));
                            String title = Utils.sanitizeStringValue(version.optString("title", ""));
                            String content = Utils.sanitizeStringValue(version.optString("content", ""));
                            if (versionDialog == null || !versionDialog.isShowing()) {
                                initVersionDialog();

                                versionTitle.setText(title);
                                versionContent.setText(content);
                                versionDate.setText(updateData);
                                versionDialog.show();
                            } else {
                                versionTitle.setText(title);
                                versionContent.setText(content);
                                versionDate.setText(updateData);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String string, Throwable e) {
                super.onFailure(statusCode, headers, string, e);
                AppApplication.handleRequestError(getApplicationContext());
            }
        });
    }
    public void loadCredit() {
        // Refreshes the logged-in member's points, profile image and new-content flags, then runs
        // the same version notice check as loadNoUserNotice. The point total is cached in
        // AppApplication.selectedIndex, which onCreate shows on the next launch before this
        // request returns.
        RequestParams tipUpdateInfoParam = new RequestParams();

        tipUpdateInfoParam.put("mb_no", AppApplication.getMemberNo());
        tipUpdateInfoParam.put("mb_token", AppApplication.getToken());
        PackageInfo packageInfo = null;
        try {
            packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        tipUpdateInfoParam.put("vs", packageInfo.versionCode);

        HttpHandler.request(getApplicationContext(), "https://server.example:40398/members/getCredit", tipUpdateInfoParam, new CustomJsonHttpResponse(getApplicationContext(), "https://server.example:40398/members/getCredit", tipUpdateInfoParam) {
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable e, JSONObject error) {
                super.onFailure(statusCode, headers, e, error);
                Utils.showToast(getApplicationContext(), getString(R.string.serverConnectFail));
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, final JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                Utils.logDebug("getUserCredit = " + response.toString());
                try {
                    JSONObject info = response.getJSONObject("info");
                    if (info != null) {
                        // Points and image are applied only once the header views exist; the
                        // memberImage check stands for all of them.
                        if (memberImage != null) {
                            int point = info.optInt("point", 0);
                            String imageStr = info.optString("image", "");
                            AppApplication.selectedIndex = point;
                            creditText.setText(Utils.formatIntWithCommas(point));
                            // An image value equal to placeholderImageKey is skipped, so the
                            // header keeps its current picture.
                            if (!placeholderImageKey.equals(imageStr)) {
                                ImageLoader.getInstance().displayImage(imageStr,
                                        memberImage, AppApplication.profileImageOptions);
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                int boast = response.optInt("bNew", 0);
                int contest = response.optInt("cNew", 0);
                int msg = response.optInt("mNew", 0);

                // The bottom badge appears when any of bNew, cNew or mNew is positive, while the
                // header message icon follows mNew alone. Missing counters default to 0, which
                // hides both.
                if (mBottomNewsNewIV != null) {
                    if (boast > 0 || contest > 0 || msg > 0)
                        mBottomNewsNewIV.setVisibility(View.VISIBLE);
                    else
                        mBottomNewsNewIV.setVisibility(View.GONE);
                }
                if (msg > 0) {
                    if (newMessageIcon != null) newMessageIcon.setVisibility(View.VISIBLE);
                } else {
                    if (newMessageIcon != null) newMessageIcon.setVisibility(View.GONE);
                }
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                Date date = new Date();
                String dateStr = sdf.format(date);
                if (!AppApplication.getVersionHideDate().equals(dateStr)) {
                    try {
                        JSONObject version = response.getJSONObject("vs");
                        if (version != null) {
                            String updateData = "업데이트 날짜 : " + Utils.formatDateOrTime(version.getJSONObject("date").optLong("time", 0));
                            String title = Utils.sanitizeStringValue(version.optString("title", ""));
                            String content = Utils.sanitizeStringValue(version.optString("content", ""));
                            if (versionDialog == null || !versionDialog.isShowing()) {
                                initVersionDialog();

                                versionTitle.setText(title);
                                versionContent.setText(content);
                                versionDate.setText(updateData);
                                versionDialog.show();
                            } else {
                                versionTitle.setText(title);
                                versionContent.setText(content);
                                versionDate.setText(updateData);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String string, Throwable e) {
                super.onFailure(statusCode, headers, string, e);
                AppApplication.handleRequestError(getApplicationContext());
            }
        });
    }

    @Override
    public void onPageChanged(int position) {
        // Called by fragments, the grid menu, the point dialog and the exit ad. Position 100 is
        // not a pager page: it starts the lost-animal map, first explaining and requesting
        // location on API 23 and later when fine location is not granted. Any other value goes to
        // setCurrentItem, which clamps it to the existing pages.
        if (position == 100) {
            final Dialog textDialog = new Dialog(MainMenuAdoptActivity.this, R.style.PopupDialog);
            //팝업창에 보여줄 레이아웃 설정
            textDialog.setContentView(R.layout.dialog_text_notice);
            textDialog.findViewById(R.id.clear).setVisibility(View.VISIBLE);
            if (Build.VERSION.SDK_INT >= 23) {
                int fineLocation = checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION);
                if (fineLocation != PackageManager.PERMISSION_GRANTED) {
                    TextView text = (TextView) textDialog.findViewById(R.id.text);
                    text.setText("위치 권한은 사용자의 위치를 파악하여 가까운 목격/실종/보호 정보를 찾기 위해 사용됩니다.\n"
                            + "위치를 허용하신 후 GPS를 키시면 지도가 자신의 위치에서 시작됩니다.");
                    textDialog.findViewById(R.id.clear).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            textDialog.dismiss();
                            startActivity(new Intent(MainMenuAdoptActivity.this, LostMapActivity.class));
                        }
                    });
                    textDialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (Build.VERSION.SDK_INT >= 23) {
                                requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                                        Manifest.permission.ACCESS_COARSE_LOCATION}, 200);
                                textDialog.dismiss();
                            }

                        }
                    });
                    textDialog.show();
                } else {
                    startActivity(new Intent(MainMenuAdoptActivity.this, LostMapActivity.class));
                }
            } else {
                //마쉬멜로 미만
                startActivity(new Intent(MainMenuAdoptActivity.this, LostMapActivity.class));
            }
        } else {
            if (mViewPager != null) {
                mViewPager.setCurrentItem(position);
            }
        }
    }

    protected boolean hasAccountPermission() {
        // True below API 23, where permissions are granted at install; otherwise reflects the
        // GET_ACCOUNTS grant alone.
        if (Build.VERSION.SDK_INT >= 23) {
            int accountPermission = checkSelfPermission(Manifest.permission.GET_ACCOUNTS);
            return accountPermission == PackageManager.PERMISSION_GRANTED;
        } else {
            //마쉬멜로 미만
            return true;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 200 comes only from the location prompts, and the map opens whether or not the
        // permission was granted. Code 100 from the charge paths gets no follow-up here.
        if (requestCode == 200) {
            startActivity(new Intent(MainMenuAdoptActivity.this, LostMapActivity.class));
        }
    }

    protected boolean hasLoginPermissions() {
        // Both GET_ACCOUNTS and READ_PHONE_STATE must be granted for true; below API 23 the answer
        // is always true.
        if (Build.VERSION.SDK_INT >= 23) {
            int accountPermission = checkSelfPermission(Manifest.permission.GET_ACCOUNTS);
            int phoneStatePermission = checkSelfPermission(Manifest.permission.READ_PHONE_STATE);
            return accountPermission == PackageManager.PERMISSION_GRANTED && phoneStatePermission == PackageManager.PERMISSION_GRANTED;
        } else {
            //마쉬멜로 미만
            return true;
        }
    }

    /**
     * Clears backPressedOnce after 3 seconds on a background thread, ending the window in which a
     * second back press finishes the activity. Each first press starts its own thread.
     */
    private class BackThread extends Thread {
        @Override
        public void run() {
            try {
                Thread.sleep(3000);
                backPressedOnce = false;
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    private boolean backPressedOnce = false;

    @Override
    public void onBackPressed() {
        // An open drawer is closed first. Otherwise, with no exit ad image URL, the first press
        // shows a toast and sets backPressedOnce, and a second press within about 3 seconds
        // finishes. With an ad URL, every press shows the exit dialog with the image loaded again.
        DrawerLayout drawer = drawerLayout;
        if (drawer != null && drawer.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            if (exitImageUrl.equals("")) {
                if (backPressedOnce) {
                    finish();
                } else {
                    backPressedOnce = true;
                    new BackThread().start();
                    Toast.makeText(MainMenuAdoptActivity.this, "뒤로가기를 한번 더 클릭하시면 반려동물 라이프가 종료됩니다.", Toast.LENGTH_LONG).show();
                }
            } else {
                if (exitDialog == null) {
                    initDialogs();
                }
                ImageLoader.getInstance().displayImage(exitImageUrl, exitImage, AppApplication.imageOptions);

                exitDialog.show();
            }
        }
    }

    protected class AdoptListAdapter extends RecyclerView.Adapter<AdoptListAdapter.ViewHolder> {
        MainMenuAdoptActivity activity;

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            TradeVO vo = activity.trades.get(position);
            ImageLoader.getInstance().displayImage(vo.image, holder.image, AppApplication.imageOptions);
            // The height is first set equal to the width, then overwritten below with a quarter of
            // the screen width, which is the value that takes effect.
            holder.image.getLayoutParams().height = holder.image.getLayoutParams().width;
            int condition = vo.status;
            if (condition > 0 || condition == -1) {
                Utils.getSplitStatusText(vo.status);
            } else {
                String statusText = vo.statusText;
            }
            holder.info.setText(vo.info);
            holder.titleLayout.setVisibility(View.GONE);
            holder.safeLayout.setVisibility(View.GONE);
            holder.image.getLayoutParams().height = Utils.getScreenWidth(activity.getApplicationContext()) / 4;
        }

        @Override
        public AdoptListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new AdoptListAdapter.ViewHolder(activity.inflater.inflate(R.layout.row_main_menu_animal, null));
        }

        @Override
        public int getItemCount() {
            return activity.trades.size();
        }

        @Override
        public int getItemViewType(int position) {
            return super.getItemViewType(position);
        }

        protected class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            @BindView(R.id.title)
            public TextView title;
            @BindView(R.id.safeText)
            public TextView safeTV;
            @BindView(R.id.info)
            public TextView info;
            @BindView(R.id.image)
            public ImageView image;
            @BindView(R.id.titleLayout)
            public LinearLayout titleLayout;
            @BindView(R.id.safeLayout)
            public LinearLayout safeLayout;

            public ViewHolder(View v) {
                super(v);
                ButterKnife.bind(this, v);
                v.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                int position = getPosition();
                TradeVO vo = activity.trades.get(position);
                Intent intent = null;
                // Rows 0 to 3 open TradeInfoActivity and later rows open TradeCenterInfoActivity,
                // both with vo.no as the trade extra.
                if (position <= 3) {
                    intent = new Intent(activity, TradeInfoActivity.class);
                    intent.putExtra("trade", vo.no);
                } else {
                    intent = new Intent(activity, TradeCenterInfoActivity.class);
                    intent.putExtra("trade", vo.no);
                }
                activity.startActivity(intent);
            }
        }
    }
}
