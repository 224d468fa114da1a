/*
 * Runs a community board screen whose tabs are each a BoastFragment list, with a bottom bar for
 * home, notices, search, the My tab and a write menu. onCreate fills tabTitles before
 * setupViewPager, because the adapter's page count and the custom tab views both read that list.
 * It then builds the dialogs, loads a banner ad and acts on the "position" and "write" intent
 * extras. The sale-post flow passes through the seller-mode dialog, then the server auth check in
 * checkMemberAuth, then the consent dialog, and ends by opening the write screen. onResume creates
 * the login dialog once and requests the unread counts that drive the red dot.
 */
package mc.activity.board;

import android.app.Dialog;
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
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import mc.activity.MyInfoActivity;
import mc.activity.NewsActivity;
import mc.activity.boast.BoastNewActivity;
import mc.activity.locationTalk.LocationTalkActivity;
import mc.activity.qnsdid.QnsdidWriteActivity;
import mc.dogcat.AppApplication;
import mc.dogcat.HttpHandler;
import mc.dogcat.R;
import mc.fragment.boast.BoastFragment;
import mc.module.CustomJsonHttpResponse;
import mc.module.OnHttpLoading;
import mc.module.OnLoginListener;
import mc.module.OnRecyclerViewScrollListener;
import mc.utils.Utils;
import mc.view.LoginDialog;

import org.json.JSONObject;

public class BoardActivity extends BaseActivity implements OnLoginListener, OnRecyclerViewScrollListener, OnHttpLoading {
    @BindView(R.id.arrowLayout) protected LinearLayout mArrowUpLayout;
    @BindView(R.id.bottom_arrow) protected TextView mBottomArrowTV;
    @BindView(R.id.bottom_layout) protected LinearLayout mBottomLayout;
    @BindView(R.id.bottom_new) protected ImageView mBottomNewsNewIV;
    @BindView(R.id.bottom_search) protected TextView mBottomSearchTV;
    @BindView(R.id.allCheckLayout) protected LinearLayout mAllCheckLayout;
    @BindView(R.id.allCheck) protected CheckBox mAllCB;
    @BindView(R.id.myCheckLayout) protected LinearLayout mMyCheckLayout;
    @BindView(R.id.myCheck) protected CheckBox mMyCB;
    @BindView(R.id.dimLayout) protected FrameLayout mDimLayout;
    @BindView(R.id.regiLayout) protected LinearLayout mRegiUpLayout;
    @BindView(R.id.arrow_up) protected ImageView mArrowIV;
    @BindView(R.id.tabLayout) protected TabLayout mTabLayout;
    @BindView(R.id.viewPager) protected ViewPager mViewPager;
    @BindView(R.id.title) protected TextView mTitleTV;
    @BindView(R.id.bottom_regi) protected LinearLayout mWriteLayout;

    /**
     * Holds the adapter so that instantiateItem can later fetch the live fragment for a page, for
     * search and for refreshes after a post.
     */
    private ViewPagerAdpater pagerAdapter;
    /**
     * Filled lazily in setupTabViews; getItem passes this same field to every fragment it creates.
     */
    private LayoutInflater inflater;
    private LoginDialog loginDialog;
    private ArrayList<String> tabTitles = new ArrayList<>();
    /**
     * Starts from the intent's "type" extra and is overwritten by the seller-mode buttons; the
     * consent dialog's OK button reads it to choose the write type.
     */
    private int writeType = 0;
    /**
     * Only 100 and 101 change behaviour: 100 selects the even write types, and 101 hides the
     * "other" choice in the seller-mode dialog.
     */
    private int accountType = 0;
    /**
     * Blocks a second auth request while one is pending; taps made during that time are ignored.
     */
    private boolean authRequesting = false;
    private Dialog
            authDialog, // 휴대폰 인증 필요 다이얼로그
            askDialog, // 글쓰기 확인 다이얼로그
            sellerModeDialog, // 판매글 작성시 상품선택 다이얼로그
            searchDialog, // 검색어 입력 다이얼로그
            loadingDialog; // 통신중 다이얼로그
    /**
     * The consent checkbox in askDialog; it must be checked before the write screen opens, and it
     * is cleared each time the dialog is shown after a passing auth check.
     */
    private CheckBox accessCheck;
    private TextView descText;
    private EditText keywordInput; // 검색어 입력창
    /**
     * Index of the tab to refresh when a post is created; set by the write-menu buttons to 1 to 4,
     * matching the tab order in getItem.
     */
    private int regiType = 0;

    /**
     * 분양등록시 휴대폰 인증이 되었는지 확인한다.
     * */
    private void checkMemberAuth() {
        // Any call made while a request is in flight returns at once, so the dialogs cannot be
        // shown twice.
        if (!authRequesting) {
            authRequesting = true;
            loadingDialog.show();

            // Sends the stored member number and token; the reply decides which dialog is shown.
            RequestParams params = new RequestParams();
            params.put("no", AppApplication.getMemberNo());
            params.put("token", AppApplication.getMemberToken());
            HttpHandler.request(
                    getApplicationContext(),
                    "https://service.example:40398/td/memberAuthCheck",
                    params,
                    new CustomJsonHttpResponse(
                            getApplicationContext(),
                            "https://service.example:40398/td/memberAuthCheck",
                            params
                    ) {
                        // Each failure path resets authRequesting and closes the loading dialog,
                        // so that another tap can retry.
                        @Override
                        public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                            super.onFailure(statusCode, headers, throwable, errorResponse);
                            authRequesting = false;
                            loadingDialog.dismiss();
                            Utils.showToast(getApplicationContext(), getString(R.string.serverConnectFail));
                        }

                        @Override
                        public void onSuccess(int statusCode, Header[] headers, JSONObject errorResponse) {
                            super.onSuccess(statusCode, headers, errorResponse);
                            if (authDialog != null) {
                                authRequesting = false;
                                loadingDialog.dismiss();
                                // A missing "result" is read as 0, so only an explicit 100 opens
                                // the consent dialog. Any other value sends the user to the
                                // phone-auth prompt.
                                int result = errorResponse.optInt("result", 0);
                                if (result == 100) {
                                    accessCheck.setChecked(false);
                                    askDialog.show();
                                } else {
                                    authDialog.show();
                                }
                            }
                        }

                        // Failure with a text body goes to the app-wide server error handler
                        // instead of a toast.
                        @Override
                        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                            super.onFailure(statusCode, headers, responseString, throwable);
                            authRequesting = false;
                            loadingDialog.dismiss();
                            AppApplication.handleServerError(getApplicationContext());
                        }
                    }
            );
        }
    }

    /**
     * Builds every dialog once; checkMemberAuth relies on loadingDialog, authDialog and askDialog
     * existing, so this must run before any auth check.
     */
    private void setupDialogs() {
        // 로딩 다이얼로그
        loadingDialog = Utils.createLoadingDialog(this);

        // 휴대폰 인증 필요 다이얼로그
        authDialog = Utils.createAuthPhoneDialog(this, "분양등록은 휴대폰 인증이 필요합니다.");
        authDialog.findViewById(R.id.clear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                authDialog.dismiss();
            }
        });
        // Closes the prompt and opens MyInfoActivity, where the user can complete the phone check.
        authDialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                authDialog.dismiss();
                startActivity(new Intent(BoardActivity.this, MyInfoActivity.class));
            }
        });

        // 글쓰기 확인 다이얼로그
        askDialog = new Dialog(this, R.style.PopupDialog);
        askDialog.setContentView(R.layout.dialog_buy_ask);
        // Not cancelable, so the user must press close or OK.
        askDialog.setCancelable(false);
        accessCheck = (CheckBox) askDialog.findViewById(R.id.accessCheck);
        descText = (TextView) askDialog.findViewById(R.id.desc);
        descText.setText(getResources().getString(R.string.sellDesc));
        askDialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                askDialog.dismiss();
            }
        });
        // Opens the sale write screen only after consent and turns the chosen writeType into the
        // type extra.
        askDialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (accessCheck.isChecked()) {
                    int type = 0;
                    // Maps each pair to its even value, e.g. 101 becomes 100 and 107 becomes 106,
                    // while 108 stays 108. Any value outside 100 to 108 leaves the type at 0.
                    switch (writeType) {
                        case 100:
                        case 101:
                            type = 100;
                            break;
                        case 102:
                        case 103:
                            type = 102;
                            break;
                        case 104:
                        case 105:
                            type = 104;
                            break;
                        case 106:
                        case 107:
                            type = 106;
                            break;
                        case 108:
                            type = 108;
                            break;
                    }
                    askDialog.dismiss();
                    // Opens the write screen with request code 200 and a detail of 0.
                    startActivityForResult(
                            new Intent(BoardActivity.this, QnsdidWriteActivity.class)
                                    .putExtra("type", type)
                                    .putExtra("detail", 0),
                            200
                    );
                } else {
                    Toast.makeText(getApplicationContext(), "위 내용을 읽으시고 동의하셔야 분양 등록이 가능합니다.", Toast.LENGTH_LONG).show();
                }
            }
        });

        sellerModeDialog = new Dialog(this, R.style.PopupDialog);
        sellerModeDialog.setContentView(R.layout.dialog_store_seller_mode);
        sellerModeDialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sellerModeDialog.dismiss();
            }
        });
        // For accountType 100 the dog choice gives writeType 102, and for any other account type
        // it gives 106; cat gives 100 or 104 in the same way. Each choice then starts the auth
        // check.
        sellerModeDialog.findViewById(R.id.dog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (accountType == 100) {
                    writeType = 102;
                } else {
                    writeType = 106;
                }
                checkMemberAuth();
                sellerModeDialog.dismiss();
            }
        });
        sellerModeDialog.findViewById(R.id.cat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (accountType == 100) {
                    writeType = 100;
                } else {
                    writeType = 104;
                }
                checkMemberAuth();
                sellerModeDialog.dismiss();
            }
        });
        // Only accountType 100 sets writeType 108 here; for any other account type the earlier
        // writeType is kept and sent on to the auth check.
        sellerModeDialog.findViewById(R.id.other).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (accountType == 100) {
                    writeType = 108;
                }
                checkMemberAuth();
                sellerModeDialog.dismiss();
            }
        });
        // Hides the "other" button and its divider for accountType 101.
        if (accountType == 101) {
            // 개인일경우 기타물품 분양 숨김
            sellerModeDialog.findViewById(R.id.otherLine).setVisibility(View.GONE);
            sellerModeDialog.findViewById(R.id.other).setVisibility(View.GONE);
        }

        // 검색어 입력창
        searchDialog = new Dialog(this, R.style.PopupDialog);
        searchDialog.setContentView(R.layout.dialog_search);
        keywordInput = (EditText) searchDialog.findViewById(R.id.keyword);
        // The hint says an empty keyword searches everything; the empty string is passed on
        // unchanged.
        keywordInput.setHint("검색할 단어를 입력해 주세요.\n(미입력시 전체를 검색합니다.)");
        searchDialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchDialog.dismiss();
            }
        });
        // Passes the typed text to the current tab's fragment; search() closes the dialog.
        searchDialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String keyword = keywordInput.getText().toString();
                search(keyword);
            }
        });
    }

    private void search(String keyword) {
        // instantiateItem returns the fragment the adapter already holds for that position, or
        // creates one, so the keyword reaches the visible list.
        BoastFragment fragment = ((BoastFragment) pagerAdapter.instantiateItem(mViewPager, mViewPager.getCurrentItem()));
        fragment.setSearch(keyword);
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
        // With offscreen page limit 7, every page (six tabs) is kept alive at once, so switching
        // tabs does not recreate the lists.
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.setOffscreenPageLimit(7);
        mTabLayout.setupWithViewPager(mViewPager);
        // Must follow setupWithViewPager, since the tabs that setupTabViews customises are created
        // from the adapter's titles.
        setupTabViews();
    }

    /**
     * Gives each tab a bold custom view titled from tabTitles, by the same index as the tab.
     */
    private void setupTabViews() {
        if (inflater == null) {
            inflater = getLayoutInflater();
        }
        int i = 0;
        while (i < tabTitles.size()) {
            View view = inflater.inflate(R.layout.tab_layout_bold, null);
            ((TextView) view.findViewById(R.id.title)).setText(tabTitles.get(i));
            // getTabAt(i) assumes the TabLayout holds at least tabTitles.size() tabs, which
            // setupWithViewPager provides through getCount.
            mTabLayout.getTabAt(i).setCustomView(view);
            i ++;
        }
    }

    /**
     * Used when a guest taps a members-only action; it shows a toast and then opens the login
     * dialog.
     */
    private void showMemberOnlyMessage() {
        Utils.showToast(getApplicationContext(), "회원분만 사용이 가능합니다.");
        loginDialog.show();
    }

    /**
     * 푸쉬가 모두 확인되었으면 빨간점 제거
     * */
    public void loadCredit() {
        // 알림정보 갱신
        RequestParams params = new RequestParams();
        // Sends the member credentials with the app version code, read from the package manager.
        params.put("mb_no", AppApplication.getMemberNo());
        params.put("mb_token", AppApplication.getMemberToken());
        PackageInfo pi = null;
        try {
            pi = getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        params.put("vs", pi.versionCode);
        HttpHandler.request(
                getApplicationContext(),
                "https://service.example:40398/members/getCredit",
                params,
                new CustomJsonHttpResponse(
                        getApplicationContext(),
                        "https://service.example:40398/members/getCredit",
                        params
                ) {
                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                        super.onFailure(statusCode, headers, throwable, errorResponse);
                        Utils.showToast(getApplicationContext(), getString(R.string.serverConnectFail));
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject errorResponse) {
                        super.onSuccess(statusCode, headers, errorResponse);
                        // The "bNew", "cNew" and "mNew" counts default to 0 when missing; any
                        // value above 0 shows the dot. For example, 0, 2 and 0 show the dot, and
                        // 0, 0 and 0 hide it.
                        int boast = errorResponse.optInt("bNew", 0);
                        int qnsdid = errorResponse.optInt("cNew", 0);
                        int msg = errorResponse.optInt("mNew", 0);
                        // The bound view may already be released when the response arrives, so it
                        // is checked before use.
                        if (mBottomNewsNewIV != null) {
                            if (boast > 0 || qnsdid > 0 || msg > 0) {
                                mBottomNewsNewIV.setVisibility(View.VISIBLE);
                            } else {
                                mBottomNewsNewIV.setVisibility(View.GONE);
                            }
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        super.onFailure(statusCode, headers, responseString, throwable);
                        AppApplication.handleServerError(getApplicationContext());
                    }
                }
        );
    }

    /**
     * Sets up the window, views, tabs, dialogs and ad, then handles the optional "position" and
     * "write" extras.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Resources res = getResources();
        // requestFeature has to come before setContentView, or Android throws.
        this.getWindow().requestFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
        setContentView(R.layout.activity_new_board);
        // Binding after setContentView lets the @BindView fields resolve against the inflated
        // layout.
        ButterKnife.bind(this);
        Utils.setStatusBarColor(this, getResources().getColor(R.color.blackBrown));

        Intent data = getIntent();
        writeType = data.getIntExtra("type", 0);

        // Six titles in adapter order: all, boast, free board, question, local group and My.
        // getCount and the "My" button (last tab) depend on this order and count.
        tabTitles.add(res.getString(R.string.all));
        tabTitles.add(res.getString(R.string.boast));
        tabTitles.add(res.getString(R.string.freeBoard));
        tabTitles.add(res.getString(R.string.question));
        tabTitles.add("지역소모임");
        tabTitles.add("My");

        setupViewPager();
        // Dialogs come after the pager, because search() and the write menu read pagerAdapter.
        setupDialogs();

        // 구글 광고 설정
        Bundle extras = new Bundle();
        // The ad request is tagged as designed for families and for child-directed treatment
        // through the AdMob extras.
        extras.putBoolean("is_designed_for_families", true);
        AdView adView = (AdView) findViewById(R.id.adView);
        adView.setVisibility(View.VISIBLE);
        AdRequest adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .tagForChildDirectedTreatment(true).build();
        adView.loadAd(adRequest);

        // 탭 이동
        int tabPosition = data.getIntExtra("position", -1);
        // The default of -1 means no tab is requested; an index with no tab makes getTabAt return
        // null, and the NullPointerException that follows is caught.
        if (tabPosition > -1) {
            try {
                mTabLayout.getTabAt(tabPosition).select();
            } catch (NullPointerException ex) {
                // 로딩 안됨
            }
        }

        // 글쓰기
        int write = data.getIntExtra("write", 0);
        // A positive "write" extra simulates a tap on the write button, which goes through the
        // bottom_regi case of onClikc.
        if (write > 0) {
            mWriteLayout.performClick();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The login dialog is null only on the first resume, so credits are loaded and the dialog
        // is built once per activity instance.
        if (loginDialog == null) {
            // Credits are requested only when a member number is stored and is not empty.
            if (AppApplication.getMemberNo() != null && !AppApplication.getMemberNo().equals(""))
                loadCredit();
            loginDialog = new LoginDialog(BoardActivity.this, R.style.PopupDialog);
            loginDialog.setLoginListener(this);
        }
    }

    @Override
    public void onScrollUp() {
        // Slides the bottom bar back to its resting position with a decelerating curve.
        mBottomLayout.animate().translationY(0).setInterpolator(
                new DecelerateInterpolator(2)
        ).start();
    }

    @Override
    public void onScrollDown() {
        // Moves the bar down by its own height plus 50 px so that it is fully off screen; a 120 px
        // bar moves 170 px.
        mBottomLayout.animate().translationY(
                mBottomLayout.getHeight() + 50
        ).setInterpolator(
                new AccelerateInterpolator(2)
        ).start();
    }

    @Override
    public void onLoginSuccess() {
    }

    @Override
    public void onLoginError(String message) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 belongs to the three BoastNewActivity launches, and a result code of
        // 200 marks a new post.
        if (requestCode == 100) {
            if (resultCode == 200) {
                Utils.logDebug("게시글 등록 완료");
                // 글목록 갱신
                ((BoastFragment) pagerAdapter.instantiateItem(mViewPager, 0)).refresh();
                // Tab 0 (all posts) is always refreshed; the tab that matches regiType is
                // refreshed only if its first page has already loaded. For example, a free-board
                // post refreshes tab 2.
                BoastFragment fragment = (BoastFragment) pagerAdapter.instantiateItem(mViewPager, regiType);
                if (fragment.firstPageLoaded) {
                    fragment.refresh();
                }
            }
        }
    }

    /**
     * Handles every tap on the bottom bar, the write menu and the dim overlay.
     */
    @OnClick({
            R.id.arrowLayout, R.id.bottom_search, R.id.bottom_home, R.id.bottom_noti, R.id.bottom_my, R.id.bottom_regi,
            R.id.dimLayout, R.id.regiBoast, R.id.regiFree, R.id.regiQuestion, R.id.regiRequest
    }) protected void onClikc(View view) {
        switch (view.getId()) {
            case R.id.bottom_home:
                finish();
                break;
            case R.id.bottom_noti:
                // Notices need a login; guests get the login dialog.
                if (Utils.isLoggedIn()) {
                    startActivity(new Intent(this, NewsActivity.class));
                } else {
                    loginDialog.show();
                }
                break;
            case R.id.bottom_my:
                // Selects the last tab, which is "My" in the current title order.
                mTabLayout.getTabAt(mTabLayout.getTabCount() - 1).select();
                break;
            case R.id.bottom_regi:
                if (Utils.isLoggedIn()) {
                    // Toggles the write menu and the dim overlay together, and always hides the
                    // arrow panel and resets the arrow icon.
                    if (mRegiUpLayout.getVisibility() == View.VISIBLE) {
                        mDimLayout.setVisibility(View.GONE);
                        mRegiUpLayout.setVisibility(View.GONE);
                    } else {
                        mDimLayout.setVisibility(View.VISIBLE);
                        mRegiUpLayout.setVisibility(View.VISIBLE);
                    }
                    mArrowUpLayout.setVisibility(View.GONE);
                    mArrowIV.setBackgroundDrawable(getResources().getDrawable(R.drawable.bottom_up));
                } else {
                    showMemberOnlyMessage();
                }
                break;
            case R.id.bottom_search:
                // Builds the dialogs if needed and clears the previous keyword before showing the
                // search box.
                if (searchDialog == null) setupDialogs();
                keywordInput.setText("");
                searchDialog.show();
                break;
            case R.id.dimLayout:
                // Tapping the overlay closes it along with the arrow panel and the write menu.
                if (mDimLayout.getVisibility() == View.VISIBLE) mDimLayout.setVisibility(View.GONE);
                if (mArrowUpLayout != null) {
                    mArrowUpLayout.setVisibility(View.GONE);
                    mArrowIV.setBackgroundDrawable(getResources().getDrawable(R.drawable.bottom_up));
                    mDimLayout.setVisibility(View.GONE);
                }
                if (mRegiUpLayout != null)
                    mRegiUpLayout.setVisibility(View.GONE);
                break;
            case R.id.arrowLayout:
                if (mTabLayout != null) {
                    // Moves to the next tab unless the last one is selected; with six tabs and tab
                    // 5 selected, 5 is not less than 5, so nothing changes.
                    if ((mTabLayout.getTabCount() - 1) > mTabLayout.getSelectedTabPosition()) {
                        mTabLayout.getTabAt(mTabLayout.getSelectedTabPosition() + 1).select();
                    }
                }
                break;
            case R.id.regiBoast:
                // Each write option stores the tab index to refresh, launches the editor with a
                // board type and title, and closes the menu.
                regiType = 1;
                startActivityForResult(
                        new Intent(this, BoastNewActivity.class)
                                .putExtra("type", 0)
                                .putExtra("title", "자랑/입양후기"),
                        100
                );
                mDimLayout.setVisibility(View.GONE);
                mRegiUpLayout.setVisibility(View.GONE);
                break;
            case R.id.regiFree:
                regiType = 2;
                startActivityForResult(
                        new Intent(this, BoastNewActivity.class)
                                .putExtra("type", 1)
                                .putExtra("title", "자유게시판"),
                        100
                );
                mDimLayout.setVisibility(View.GONE);
                mRegiUpLayout.setVisibility(View.GONE);
                break;
            case R.id.regiQuestion:
                regiType = 3;
                startActivityForResult(
                        new Intent(this, BoastNewActivity.class)
                                .putExtra("type", 2)
                                .putExtra("title", "질문하기"),
                        100
                );
                mDimLayout.setVisibility(View.GONE);
                mRegiUpLayout.setVisibility(View.GONE);
                break;
            case R.id.regiRequest:
                regiType = 4;
                // This option opens the local-group screen with plain startActivity, so no result
                // comes back to onActivityResult.
                startActivity(new Intent(this, LocationTalkActivity.class));
                mDimLayout.setVisibility(View.GONE);
                mRegiUpLayout.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Viewpager Adapter
     * */
    protected class ViewPagerAdpater extends FragmentStatePagerAdapter {
        /**
         * Being a FragmentStatePagerAdapter, it may destroy and rebuild page fragments, saving
         * their state; instantiateItem is how the activity reaches the current instance.
         */
        public ViewPagerAdpater(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Each position gets a BoastFragment with its own pair of numeric arguments, and the
            // activity serves as both the scroll listener and the loading listener.
            switch (position) {
                case 0:
                    return BoastFragment.newInstanceWithScroll(inflater, 100, 0, BoardActivity.this, BoardActivity.this);
                case 1:
                    return BoastFragment.newInstanceWithScroll(inflater, 0, 0, BoardActivity.this, BoardActivity.this);
                case 2:
                    return BoastFragment.newInstanceWithScroll(inflater, 1, 0, BoardActivity.this, BoardActivity.this);
                case 3:
                    return BoastFragment.newInstanceWithScroll(inflater, 2, 0, BoardActivity.this, BoardActivity.this);
                case 4:
                    return BoastFragment.newInstanceWithScroll(inflater, 101, 0, BoardActivity.this, BoardActivity.this);
                case 5:
                    return BoastFragment.newInstanceWithScroll(inflater, 100, 2, BoardActivity.this, BoardActivity.this);
            }
            // Positions past 5 fall back to arguments 0 and the position itself.
            return BoastFragment.newInstanceWithScroll(inflater, 0, position, BoardActivity.this, BoardActivity.this);
        }

        @Override
        public int getCount() {
            // The page count follows tabTitles, so a new tab needs a title and a matching getItem
            // case.
            return tabTitles.size();
        }
    }

    @Override
    public void onLoadingStateChanged(boolean refreshing, int pushTransactionCount) {
    }

}
