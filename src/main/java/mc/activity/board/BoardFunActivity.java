/*
 * Runs a four-tab board screen. onCreate fills the tab titles, builds a ViewPager whose adapter
 * creates a BoastFragment at position 3 and a FunFragment at every other position, then builds the
 * dialogs and loads a banner ad. onClikc routes the bottom bar and the write menu. Each write
 * screen opens with request code 100, and writeTabIndex records which page onActivityResult
 * refreshes when the writer returns 200. The fragments report scrolling back through the listener
 * interface to slide the bottom bar. The first onResume creates the login dialog and, for a user
 * with a number, asks the server whether there is news.
 */
package mc.activity.board;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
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
import mc.activity.qnsdid.QnsdidWriteActivity;
import mc.dogcat.AppApplication;
import mc.dogcat.HttpHandler;
import mc.dogcat.R;
import mc.fragment.boast.BoastFragment;
import mc.fragment.boast.FunFragment;
import mc.module.CustomJsonHttpResponse;
import mc.module.OnHttpLoading;
import mc.module.OnLoginListener;
import mc.module.OnRecyclerViewScrollListener;
import mc.utils.Utils;
import mc.view.LoginDialog;

import org.json.JSONObject;

/**
 * Serves as the listener for login, fragment scrolling and HTTP loading. Each fragment receives
 * this activity twice in getItem.
 */
public class BoardFunActivity extends BaseActivity implements OnLoginListener, OnRecyclerViewScrollListener, OnHttpLoading {

    @BindView(R.id.allCheck)    protected CheckBox mAllCB;
    @BindView(R.id.myCheck)     protected CheckBox mMyCB;//my

    @BindView(R.id.tab)         protected TabLayout mTabLayout;
    @BindView(R.id.pager)       protected ViewPager mViewPager;
    @BindView(R.id.arrowIV)     protected ImageView mArrowIV;//꼭지화살표

    @BindView(R.id.titleTV)     protected TextView mTitleTV;//title
    @BindView(R.id.dimLayout)   protected FrameLayout mDimLayout;
    @BindView(R.id.allCheckLayout) protected LinearLayout mAllCheckLayout;//전체 텝레이아웃
    @BindView(R.id.arrowLayout) protected LinearLayout mArrowLayout;//꼭지 텝레이아웃
    @BindView(R.id.arrowUpLayout) protected LinearLayout mArrowUpLayout;//꼭지 위로모이는 레이아웃
    @BindView(R.id.myCheckLayout) protected LinearLayout mMyCheckLayout;//내 정보 텝레이아웃
    @BindView(R.id.RegiUpLayout) protected LinearLayout mRegiUpLayout;
    @BindView(R.id.bottom_home) protected LinearLayout mBottomLayout;
    @BindView(R.id.bottom_news_new_iv) protected ImageView mBottomNewsNewIV;//새소식이 있으면
    @BindView(R.id.bottom_search) protected TextView mBottomSearchTV;//검색
    @BindView(R.id.bottom_arrow) protected TextView mBottomArrowTV;

    /**
     * Created in initDialogs. requestMemberAuth shows it and dismisses it in each of its
     * callbacks.
     */
    private Dialog loadingDialog;
    /**
     * Stays null until the first onResume. onClikc and showMemberOnlyNotice call show on it, so
     * those paths expect onResume to have run.
     */
    private LoginDialog loginDialog;
    private Dialog authDialog;
    private Dialog searchDialog;
    private Dialog sellerDialog;
    private Dialog buyAskDialog;

    /**
     * Its size is the adapter's page count and the number of custom tab views. The order fixes
     * positions, so index 3 ("My") is the page built as a BoastFragment.
     */
    private ArrayList<String> tabTitles = new ArrayList<>();
    /**
     * Read from the launching intent in onCreate and passed to each fragment in getItem. The
     * seller dialog buttons overwrite it before calling requestMemberAuth.
     */
    private int boardType = 0;

    private LayoutInflater inflater;
    private ViewPagerAdpater pagerAdapter;
    private EditText keywordEdit;
    /**
     * Grade 100 picks different board types in the seller dialog. Grade 101 hides the seller
     * dialog's "other" option when initDialogs runs.
     */
    private int userGrade = 0;
    /**
     * Set before the auth request is sent, so a second tap while it is true does nothing.
     */
    private boolean requesting = false;

    /**
     * One click handler for the bound views, dispatched on the view id.
     */
    @OnClick protected void onClikc(View view) {
        switch (view.getId()) {
            case R.id.arrowLayout:
                if (mTabLayout != null) {
                    // Advances only when a later tab exists. With 4 tabs and tab 2 selected it
                    // selects 3, and with tab 3 selected nothing happens.
                    if (mTabLayout.getTabCount() - 1 > mTabLayout.getSelectedTabPosition()) {
                        mTabLayout.getTabAt(mTabLayout.getSelectedTabPosition() + 1).select();
                    }
                }
                break;
            // The dim backdrop closes both popup menus, the arrow one and the register one,
            // whichever is open.
            case R.id.dimLayout://어두운 배경 누르면 화살표아래 레이아웃 없어짐
                if (mDimLayout.getVisibility() == View.VISIBLE) {
                    mDimLayout.setVisibility(View.GONE);
                }
                //레이아웃 닫기
                if(mArrowUpLayout != null){
                    mArrowUpLayout.setVisibility(View.GONE);
                    // Switches the arrow icon back to its upward drawable to match the collapsed
                    // menu.
                    mArrowIV.setBackgroundDrawable(getResources().getDrawable(R.drawable.bottom_up));
                    mDimLayout.setVisibility(View.GONE);
                }
                if(mRegiUpLayout != null){
                    mRegiUpLayout.setVisibility(View.GONE);
                }
                break;
            case R.id.bottom_home://홈으로 가기
                finish();
                break;
            case R.id.bottom_regi://유머 글 등록
                if (Utils.isLoggedIn()) {
                    // Leaves writeTabIndex unchanged, so onActivityResult refreshes tab 0 plus
                    // whatever page the previous write chose (0 if none).
                    startActivityForResult(new Intent(this, BoastNewActivity.class).putExtra("type", 102).putExtra("title", "유머"), 100);
                }else{
                    showMemberOnlyNotice();
                }
                break;
            case R.id.regiFree://등록하기 자유게시판
                // Remembered so onActivityResult knows which page besides tab 0 to refresh after a
                // successful post. Each register button below does the same with its own index.
                writeTabIndex = 3;
                startActivityForResult(new Intent(this, BoastNewActivity.class).putExtra("type", 1).putExtra("title", "자유게시판"), 100);
                mDimLayout.setVisibility(View.GONE);
                mRegiUpLayout.setVisibility(View.GONE);
                break;
            case R.id.regiRequest://등록하기 입양희망
                writeTabIndex = 2;
                startActivityForResult(new Intent(this, BoastNewActivity.class).putExtra("type", 30).putExtra("title", "입양 희망"), 100);
                mDimLayout.setVisibility(View.GONE);
                mRegiUpLayout.setVisibility(View.GONE);
                break;
            case R.id.regiBoast://등록하기 자랑/입양후기
                writeTabIndex = 1;
                startActivityForResult(new Intent(this, BoastNewActivity.class).putExtra("type", 0).putExtra("title", "자랑/입양후기"), 100);
                mDimLayout.setVisibility(View.GONE);
                mRegiUpLayout.setVisibility(View.GONE);
                break;
            case R.id.regiQuestion://등록하기 질문하기
                writeTabIndex = 4;
                startActivityForResult(new Intent(this, BoastNewActivity.class).putExtra("type", 2).putExtra("title", "질문하기"), 100);
                mDimLayout.setVisibility(View.GONE);
                mRegiUpLayout.setVisibility(View.GONE);
                break;
            // News needs a logged-in user; otherwise the login dialog is offered instead.
            case R.id.bottom_noti://새소식
                if (Utils.isLoggedIn()) {
                    startActivity(new Intent(this, NewsActivity.class));
                } else {
                    loginDialog.show();
                }
                break;
            case R.id.bottom_my:
                // The last tab is "My", so this jumps straight to it whatever the tab count.
                mTabLayout.getTabAt(mTabLayout.getTabCount() - 1).select();
                break;
            case R.id.bottom_search:
                // initDialogs rebuilds every dialog, not only the search one, when this branch
                // runs.
                if (searchDialog==null) {
                    initDialogs();
                }
                // Clears the previous keyword. Per the hint, an empty keyword searches everything.
                keywordEdit.setText("");
                searchDialog.show();
                break;
            default:
                break;
        }
    }

    /**
     * Posts the user number and token. A success with result 100 shows the sale agreement dialog;
     * any other result shows the phone-auth dialog. A JSON failure shows a connection toast, and a
     * string failure is passed to AppApplication.onAuthError.
     */
    private void requestMemberAuth() {
        if (!requesting) {
            requesting = true;
            loadingDialog.show();
            RequestParams params = new RequestParams();
            params.put("no", AppApplication.getUserNo());
            params.put("token", AppApplication.getToken());
            HttpHandler.sendPost(getApplicationContext(), "https://board.example:40398/td/memberAuthCheck", params,  new CustomJsonHttpResponse(getApplicationContext(), "https://board.example:40398/td/memberAuthCheck", params) {
                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                    super.onFailure(statusCode, headers, throwable, errorResponse);
                    requesting = false;
                    loadingDialog.dismiss();
                    Utils.showToast(getApplicationContext(), getString(R.string.serverConnectFail));
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    super.onSuccess(statusCode, headers, response);
                    if (authDialog!=null) {
                        requesting = false;
                        loadingDialog.dismiss();

                        // optInt defaults to 0, so a missing result field is treated as "not
                        // authenticated" and opens authDialog.
                        int result = response.optInt("result", 0);
                        if (result==100) {
                            // Unticks the agreement each time, so the user must agree again before
                            // every sale post.
                            agreeCheck.setChecked(false);
                            buyAskDialog.show();
                        } else {
                            authDialog.show();
                        }
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    super.onFailure(statusCode, headers, responseString, throwable);
                    requesting = false;
                    loadingDialog.dismiss();
                    AppApplication.onAuthError(getApplicationContext());
                }
            });
        }
    }

    /**
     * Set in initDialogs from the buy-ask dialog's layout. They are read by requestMemberAuth and
     * the OK handler.
     */
    private CheckBox agreeCheck;
    private TextView descTV;

    /**
     * Builds the loading, auth, buy-ask, seller and search dialogs and wires their buttons. It
     * must run before search or requestMemberAuth, which dereference these fields. The chain is
     * seller choice, then requestMemberAuth, then buyAskDialog, then the write screen.
     */
    private void initDialogs() {
        loadingDialog = Utils.createCancelableLoadingDialog(this);
        authDialog = Utils.createAuthPhoneDialog(this, "분양등록은 휴대폰 인증이 필요합니다.");
        authDialog.findViewById(R.id.clear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                authDialog.dismiss();
            }
        });
        authDialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                authDialog.dismiss();
                // OK sends the user to their info screen, where the phone authentication is done.
                startActivity(new Intent(BoardFunActivity.this, MyInfoActivity.class));
            }
        });

        buyAskDialog = new Dialog(this, R.style.PopupDialog);
        buyAskDialog.setContentView(R.layout.dialog_buy_ask);
        // Not cancelable, so only the close or OK buttons can dismiss it.
        buyAskDialog.setCancelable(false);
        agreeCheck = buyAskDialog.findViewById(R.id.accessCheck);
        descTV = buyAskDialog.findViewById(R.id.desc);
        descTV.setText(getResources().getString(R.string.sellDesc));
        buyAskDialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buyAskDialog.dismiss();
            }
        });
        buyAskDialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The write screen opens only when the agreement box is ticked; otherwise a long
                // toast explains why.
                if (agreeCheck.isChecked()) {
                    buyAskDialog.dismiss();
                    // Uses request code 200, which onActivityResult does not handle, so no page is
                    // refreshed after this write.
                    startActivityForResult(new Intent(BoardFunActivity.this, QnsdidWriteActivity.class).putExtra("type", 109).putExtra("detail", 0), 200);
                } else {
                    Toast.makeText(getApplicationContext(), "위 내용을 읽으시고 동의하셔야 분양 등록이 가능합니다.", Toast.LENGTH_LONG).show();
                }
            }
        });

        sellerDialog = new Dialog(this, R.style.PopupDialog);
        sellerDialog.setContentView(R.layout.dialog_store_seller_mode);
        sellerDialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sellerDialog.dismiss();
            }
        });
        sellerDialog.findViewById(R.id.dog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Grade 100 maps dog to board type 102; any other grade maps it to 106.
                if (userGrade==100) {
                    boardType = 102;
                } else {
                    boardType = 106;
                }
                requestMemberAuth();
                sellerDialog.dismiss();
            }
        });
        sellerDialog.findViewById(R.id.cat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Grade 100 maps cat to board type 100; any other grade maps it to 104.
                if (userGrade==100) {
                    boardType = 100;
                } else {
                    boardType = 104;
                }
                requestMemberAuth();
                sellerDialog.dismiss();
            }
        });
        sellerDialog.findViewById(R.id.other).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only grade 100 changes boardType here. For other grades the value already held
                // is sent on.
                if (userGrade==100) {
                    boardType = 108;
                }
                requestMemberAuth();
                sellerDialog.dismiss();
            }
        });

        // Runs once when the dialog is built, so later changes to userGrade do not restore the
        // hidden option.
        if (userGrade == 101) {
            sellerDialog.findViewById(R.id.otherLine).setVisibility(View.GONE);
            sellerDialog.findViewById(R.id.other).setVisibility(View.GONE);
        }

        searchDialog = new Dialog(BoardFunActivity.this, R.style.PopupDialog);
        searchDialog.setContentView(R.layout.dialog_search);
        keywordEdit = searchDialog.findViewById(R.id.keyword);
        keywordEdit.setHint("검색할 단어를 입력해 주세요.\n(미입력시 전체를 검색합니다.)");
        searchDialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchDialog.dismiss();
            }
        });
        searchDialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The raw text is passed on, so an empty field searches with "".
                String keyword = keywordEdit.getText().toString();
                search(keyword);
            }
        });
    }

    /**
     * Position 3 is the BoastFragment, matching getItem. instantiateItem returns the fragment the
     * adapter already holds for that position instead of making a new one.
     */
    private void search(String keyword) {
        if (mViewPager.getCurrentItem()==3) {
            ((BoastFragment)pagerAdapter.instantiateItem(mViewPager, mViewPager.getCurrentItem())).setSearch(keyword);
        } else {
            ((FunFragment) pagerAdapter.instantiateItem(mViewPager, mViewPager.getCurrentItem())).setSearch(keyword);
        }
        searchDialog.dismiss();
    }

    private void initViewPager() {
        pagerAdapter = new ViewPagerAdpater(getSupportFragmentManager());
        // All three callbacks are empty; page changes need no extra handling here.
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
        // A limit of 7 exceeds the four pages, so every page stays alive. search and
        // onActivityResult depend on reaching live fragments through instantiateItem.
        mViewPager.setOffscreenPageLimit(7);
        // setupWithViewPager creates one tab per adapter page. initTabs must come after it, or
        // getTabAt(i) would have no tab to return.
        mTabLayout.setupWithViewPager(mViewPager);
        initTabs();
    }

    /**
     * Replaces each tab's default view with a bold layout showing the matching title. The inflater
     * is also handed to each fragment in getItem.
     */
    private void initTabs() {
        if (inflater == null) {
            inflater = getLayoutInflater();
        }
        for (int i = 0; i < tabTitles.size(); i++) {
            View tabview = inflater.inflate(R.layout.tab_layout_bold, null);
            TextView nameTV = tabview.findViewById(R.id.title);
            nameTV.setText(tabTitles.get(i));
            mTabLayout.getTabAt(i).setCustomView(tabview);
        }
    }

    /**
     * Creates pages on demand from tabTitles. Fragments are rebuilt through getItem whenever the
     * pager needs them.
     */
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
            Fragment fragment;
            if (position==3) {
                // boardType is passed as an int, so a fragment keeps the value it was built with;
                // later writes to boardType do not reach it.
                fragment = BoastFragment.newInstanceWithScroll(inflater, boardType, position, BoardFunActivity.this, BoardFunActivity.this);
            } else {
                fragment = FunFragment.newInstance(inflater, boardType, position, BoardFunActivity.this, BoardFunActivity.this);
            }
            return fragment;
        }

    }

    /**
     * Shows a members-only toast and then the login dialog.
     */
    private void showMemberOnlyNotice() {
        Utils.showToast(getApplicationContext(), "회원분만 사용이 가능합니다.");
        loginDialog.show();
    }

    /**
     * Posts the user number, the token and the app versionCode. On success the news badge is shown
     * when any of bNew, cNew or mNew is above 0 and hidden otherwise. A missing field counts as 0.
     */
    public void loadCredit() {
        RequestParams param = new RequestParams();
        param.put("mb_no", AppApplication.getUserNo());
        param.put("mb_token", AppApplication.getToken());

        PackageInfo pInfo = null;
        try {
            pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        param.put("vs", pInfo.versionCode);
        HttpHandler.sendPost(getApplicationContext(), "https://board.example:40398/members/getCredit", param, new CustomJsonHttpResponse(getApplicationContext(), "https://board.example:40398/members/getCredit", param) {
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                Utils.showToast(getApplicationContext(), getString(R.string.serverConnectFail));
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                int bNew = response.optInt("bNew", 0);
                int cNew = response.optInt("cNew", 0);
                int mNew = response.optInt("mNew", 0);
                // The badge view is checked for null before use, since the response can arrive at
                // any time.
                if (mBottomNewsNewIV != null) {
                    if (bNew > 0 || cNew > 0 || mNew > 0) {
                        mBottomNewsNewIV.setVisibility(View.VISIBLE);
                    } else {
                        mBottomNewsNewIV.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // A non-JSON failure is treated as an auth problem rather than a connection
                // problem.
                super.onFailure(statusCode, headers, responseString, throwable);
                AppApplication.onAuthError(getApplicationContext());
            }
        });
    }

    /**
     * No extra work on login success or error; the login dialog handles its own flow.
     */
    @Override
    public void onLoginSuccess() {

    }

    @Override
    public void onLoginError(String err) {

    }

    /**
     * Loading progress from the fragments is not shown by this activity.
     */
    @Override
    public void onLoadingStateChanged(boolean loading, int remains) {

    }

    @Override
    public void onScrollUp() {
        // Slides the bottom bar back to its resting position, slowing as it arrives.
        mBottomLayout.animate().translationY(0).setInterpolator(new DecelerateInterpolator(2)).start();
    }

    @Override
    public void onScrollDown() {
        // Moves the bar down by its height plus 50 px, so it ends fully off screen. For example, a
        // 150 px bar moves 200 px.
        mBottomLayout.animate().translationY(mBottomLayout.getHeight()+50).setInterpolator(new AccelerateInterpolator(2)).start();
    }

    /**
     * Page index refreshed after a write. It starts at 0 and is set by the register buttons.
     */
    private int writeTabIndex = 0;

    /**
     * Only request 100 with result code 200 counts as a finished post. Tab 0 is always refreshed,
     * then the page at writeTabIndex.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {
            if (resultCode == 200) {
                Utils.logDebug("게시글 등록 완료");
                //전체
                ((FunFragment) pagerAdapter.instantiateItem(mViewPager, 0)).refresh();
                //writetabindex
                Object written = pagerAdapter.instantiateItem(mViewPager, writeTabIndex);
                // The page's class decides the cast, because position 3 holds a BoastFragment and
                // the others hold FunFragments.
                if (written instanceof BoastFragment) {
                    ((BoastFragment) written).refresh();
                } else {
                    ((FunFragment) written).refresh();
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // requestFeature must precede setContentView, or the framework throws.
        getWindow().requestFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
        setContentView(R.layout.activity_new_board);
        // Binding needs the content view set first, because the fields are looked up inside it.
        ButterKnife.bind(this);
        Utils.setStatusBarColor(this, getResources().getColor(R.color.blackBrown));
        // Read before initViewPager so the first fragments receive it.
        boardType = getIntent().getIntExtra("type", 0);

        // This order fixes the tab positions used elsewhere: 0 all, 1 best, 2 friends, 3 My.
        tabTitles.add("전체");
        tabTitles.add("베스트");
        tabTitles.add("친구");
        tabTitles.add("My");

        // Hides the next-tab arrow, and fixed mode spreads the four tabs across the width.
        mArrowLayout.setVisibility(View.GONE);
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        initViewPager();
        initDialogs();

        Bundle extras = new Bundle();
        // Builds an ad request flagged as family-oriented and child-directed, both via the AdMob
        // extras bundle and the builder.
        extras.putBoolean("is_designed_for_families", true);

        AdView mAdView =  this.findViewById(R.id.adView);
        mAdView.setVisibility(View.VISIBLE);

        AdRequest.Builder builder = new AdRequest.Builder();
        builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
        builder.tagForChildDirectedTreatment(true);
        mAdView.loadAd(builder.build());
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // loginDialog is null only on the first resume. The news check and the dialog setup
        // therefore run once per activity instance.
        if (loginDialog==null) {
            //새소식
            if (AppApplication.getUserNo() != null && !AppApplication.getUserNo().equals("")) {
                loadCredit();//아래 새소식
            }
            loginDialog = new LoginDialog(this, R.style.PopupDialog);
            loginDialog.setLoginListener(this);
        }
    }
}
