/*
 * Shows one board as three tabs, each a BoastFragment page in a ViewPager, with a bottom panel for
 * home, register, news, "my" and search actions. onCreate binds the views with ButterKnife, builds
 * the pager and tabs, builds every dialog once and loads a child-directed banner ad. The first
 * onResume creates the login dialog and, for a stored user number, asks the server for counts that
 * toggle the news badge. A seller flow runs from the seller-mode dialog, which sets boardType,
 * through the server auth check to either the phone-auth dialog or the agreement dialog, which
 * opens QnsdidWriteActivity. Search text from the search dialog is handed to the fragment of the
 * page currently shown.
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
import mc.module.CustomJsonHttpResponse;
import mc.module.OnHttpLoading;
import mc.module.OnLoginListener;
import mc.module.OnRecyclerViewScrollListener;
import mc.utils.Utils;
import mc.view.LoginDialog;

import org.json.JSONObject;

/**
 * Implements the listener interfaces so each BoastFragment page can call back into the activity:
 * scroll direction slides the bottom panel, while loading-state and login callbacks have empty
 * bodies here.
 */
public class BoardOneActivity extends BaseActivity implements OnLoginListener, OnRecyclerViewScrollListener, OnHttpLoading {
    /**
     * Stays null until the first onResume, so it is created only once per activity instance;
     * showMemberOnlyNotice and the news button call show() on it and so rely on onResume having
     * run first.
     */
    private LoginDialog loginDialog;

    /**
     * Its size is the page count and its order is the tab order; bottom_my selects the last
     * entry's tab, the third of the three added in onCreate.
     */
    private ArrayList<String> tabTitles = new ArrayList<String>();
    private ViewPagerAdpater pagerAdapter;
    /**
     * Builds a fresh BoastFragment for a position when the pager asks for one, passing this
     * activity as both the scroll and the loading listener together with the current boardType and
     * the inflater.
     */
    protected class ViewPagerAdpater extends FragmentStatePagerAdapter {
        public ViewPagerAdpater(FragmentManager fm) { super(fm); }

        @Override
        public int getCount() { return tabTitles.size(); }

        @Override
        public Fragment getItem(int position) { return BoastFragment.newInstanceWithScroll(layoutInflater, boardType, position, BoardOneActivity.this, BoardOneActivity.this); }
    }

    /**
     * Assigned lazily in setupTabs; each page gets whatever value the field holds when getItem
     * creates it.
     */
    private LayoutInflater layoutInflater;

    /**
     * Read from the "type" extra, defaulting to 0, but the seller-mode buttons overwrite it, and
     * that value persists for the rest of the activity and is then seen by the agreement mapping,
     * by bottom_regi and by pages created later.
     */
    private int boardType = 0;

    @BindView(R.id.dimLayout) protected FrameLayout mDimLayout;
    @BindView(R.id.arrowUpLayout) protected LinearLayout mArrowUpLayout;
    @BindView(R.id.regiUpLayout) protected LinearLayout mRegiUpLayout;
    @BindView(R.id.bottomPanel) protected LinearLayout mBottomLayout;
    @BindView(R.id.arrowLayout) protected LinearLayout mArrowLayout;
    @BindView(R.id.arrowImage) protected ImageView mArrowIV;
    @BindView(R.id.bottomNoticeNew) protected ImageView mBottomNewsNewIV;
    @BindView(R.id.allCheckLayout) protected LinearLayout mAllCheckLayout;
    @BindView(R.id.allCheck) protected CheckBox mAllCB;
    @BindView(R.id.myCheckLayout) protected LinearLayout mMyCheckLayout;
    @BindView(R.id.myCheck) protected CheckBox mMyCB;
    @BindView(R.id.tabs) protected TabLayout mTabLayout;
    @BindView(R.id.pager) protected ViewPager mViewPager;
    @BindView(R.id.title) protected TextView mTitleTV;
    @BindView(R.id.arrowText) protected TextView mBottomArrowTV;
    @BindView(R.id.searchText) protected TextView mBottomSearchTV;

    private Dialog authLoadingDialog;
    /**
     * Guards requestAuthCheck so a second tap is ignored while a request is in flight; every
     * callback resets it.
     */
    private boolean requesting = false;

    private Dialog phoneAuthDialog;
    private CheckBox accessCheck;
    private TextView descText;
    private Dialog buyAskDialog;
    /**
     * A value of 100 selects one set of board types in the seller-mode buttons, and 101 hides the
     * "other" option, but only as it stands when setupDialogs runs.
     */
    private int userLevel = 0;

    private Dialog sellerModeDialog;

    private Dialog searchDialog;
    private EditText keywordEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window features must be requested before setContentView, otherwise Android throws an
        // AndroidRuntimeException.
        getWindow().requestFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
        setContentView(R.layout.activity_new_board);
        // Binding must follow setContentView so the @BindView fields are filled before
        // setupViewPager and the other setup steps use them.
        ButterKnife.bind(this);

        Utils.setStatusBarColor(this, getResources().getColor(R.color.blackBrown));

        Intent intent = getIntent();
        boardType = intent.getIntExtra("type", 0);

        tabTitles.add("전체");
        tabTitles.add("친구");
        tabTitles.add("My");
        // The "next tab" arrow starts hidden; its click handler still advances tabs if it is
        // shown.
        mArrowLayout.setVisibility(View.GONE);

        // Fixed mode spreads the three tabs across the full width instead of scrolling.
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        setupViewPager();

        setupDialogs();

        Bundle extras = new Bundle();
        // The family extra and the child-directed tag are both attached to the same ad request
        // before it is built and loaded.
        extras.putBoolean("is_designed_for_families", true);

        AdView adView = (AdView) findViewById(R.id.adView);
        adView.setVisibility(View.VISIBLE);

        AdRequest.Builder builder = new AdRequest.Builder();
        builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
        builder.tagForChildDirectedTreatment(true);
        adView.loadAd(builder.build());

        // The "position" extra picks the initial tab, and -1 means none; getTabAt returns null for
        // an out-of-range index, so, for example, position 5 with three tabs throws a caught
        // NullPointerException and leaves the first tab selected.
        int item = intent.getIntExtra("position", -1);
        if (item > -1) {
            try {
                mTabLayout.getTabAt(item).select();
            } catch (NullPointerException e) {}
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The null check makes this block run only on the first resume, not on every return to the
        // activity.
        if (loginDialog == null) {
            // A null or empty user number means nobody is logged in, so the credit and badge
            // request is skipped.
            if (AppApplication.getUserNo() != null && !AppApplication.getUserNo().equals(""))
                loadCreditStatus();

            loginDialog = new LoginDialog(this, R.style.PopupDialog);
            loginDialog.setLoginListener(this);
        }
    }

    private void setupDialogs() {
        // Shown while requestAuthCheck waits for the server and dismissed in each of its
        // callbacks.
        authLoadingDialog = Utils.createCancelableLoadingDialog(this);

        String text = "분양등록은 휴대폰 인증이 필요합니다.";
        phoneAuthDialog = Utils.createAuthPhoneDialog(this, text);
        phoneAuthDialog.findViewById(R.id.clear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                phoneAuthDialog.dismiss();
            }
        });
        // Confirming closes the dialog and opens MyInfoActivity, where the phone authentication is
        // expected to happen.
        phoneAuthDialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                phoneAuthDialog.dismiss();
                startActivity(new Intent(BoardOneActivity.this, MyInfoActivity.class));
            }
        });

        buyAskDialog = new Dialog(this, R.style.PopupDialog);
        buyAskDialog.setContentView(R.layout.dialog_buy_ask);
        // Not cancelable, so only the close and ok buttons can dismiss it.
        buyAskDialog.setCancelable(false);
        accessCheck = (CheckBox) buyAskDialog.findViewById(R.id.accessCheck);
        descText = (TextView) buyAskDialog.findViewById(R.id.desc);
        descText.setText(getResources().getString(R.string.sellDesc));
        buyAskDialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buyAskDialog.dismiss();
            }
        });
        buyAskDialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The write screen opens only when the agreement box is checked; otherwise a long
                // toast is shown and the dialog stays open.
                if (accessCheck.isChecked()) {
                    // Each pair of board types maps to the even type of the pair
                    int type = 0;
                    // For example boardType 103 gives type 102 and 108 gives 108; any value
                    // outside 100–108, such as 30, leaves type at 0.
                    if (boardType == 100 || boardType == 101)
                        type = 100;
                    else if (boardType == 102 || boardType == 103)
                        type = 102;
                    else if (boardType == 104 || boardType == 105)
                        type = 104;
                    else if (boardType == 106 || boardType == 107)
                        type = 106;
                    else if (boardType == 108)
                        type = 108;

                    buyAskDialog.dismiss();

                    // Request code 200; onActivityResult only passes results to super.
                    Intent intent = new Intent(BoardOneActivity.this, QnsdidWriteActivity.class).putExtra("type", type).putExtra("detail", 0);
                    startActivityForResult(intent, 200);
                } else
                    Toast.makeText(getApplicationContext(), "위 내용을 읽으시고 동의하셔야 분양 등록이 가능합니다.", Toast.LENGTH_LONG).show();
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
        sellerModeDialog.findViewById(R.id.dog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With userLevel 100 the dog button picks 102, otherwise 106, and the new
                // boardType is what the agreement dialog later maps into the write type.
                if (userLevel == 100)
                    boardType = 102;
                else
                    boardType = 106;

                requestAuthCheck();
                sellerModeDialog.dismiss();
            }
        });
        sellerModeDialog.findViewById(R.id.cat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same scheme as the dog button: 100 for userLevel 100, otherwise 104.
                if (userLevel == 100)
                    boardType = 100;
                else
                    boardType = 104;

                requestAuthCheck();
                sellerModeDialog.dismiss();
            }
        });
        sellerModeDialog.findViewById(R.id.other).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only userLevel 100 sets a type here; for any other level boardType keeps its
                // previous value before the auth check runs.
                if (userLevel == 100)
                    boardType = 108;

                requestAuthCheck();
                sellerModeDialog.dismiss();
            }
        });
        // Evaluated once while the dialogs are built, so a later change to userLevel does not show
        // or hide the option again.
        if (userLevel == 101) {
            sellerModeDialog.findViewById(R.id.otherLine).setVisibility(View.GONE);
            sellerModeDialog.findViewById(R.id.other).setVisibility(View.GONE);
        }

        searchDialog = new Dialog(this, R.style.PopupDialog);
        searchDialog.setContentView(R.layout.dialog_search);
        keywordEdit = (EditText) searchDialog.findViewById(R.id.keyword);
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
                // The text is passed on unchanged, and searchBoast dismisses the dialog after
                // applying it.
                String search = keywordEdit.getText().toString();
                searchBoast(search);
            }
        });
    }

    /**
     * Posts the user number and token to the auth-check endpoint; result 100 opens the agreement
     * dialog and any other result opens the phone-auth prompt.
     */
    private void requestAuthCheck() {
        if (!requesting) {
            requesting = true;
            authLoadingDialog.show();

            RequestParams params = new RequestParams();
            params.put("no", AppApplication.getUserNo());
            params.put("token", AppApplication.getToken());
            String url = "https://server.example:40398/td/memberAuthCheck";
            HttpHandler.sendPost(getApplicationContext(), url, params, new CustomJsonHttpResponse(getApplicationContext(), url, params) {
                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject object) {
                    super.onFailure(statusCode, headers, throwable, object);
                    requesting = false;
                    authLoadingDialog.dismiss();
                    Utils.showToast(getApplicationContext(), getString(R.string.serverConnectFail));
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject object) {
                    super.onSuccess(statusCode, headers, object);
                    // The dialogs are built in onCreate, so this check normally passes; requesting
                    // and the loading dialog are reset only inside it.
                    if (phoneAuthDialog != null) {
                        requesting = false;
                        authLoadingDialog.dismiss();
                        // A missing or non-integer "result" reads as 0 and therefore leads to the
                        // phone-auth dialog.
                        if (object.optInt("result", 0) == 100) {
                            // Unchecking the box makes the user agree again each time the dialog
                            // appears.
                            accessCheck.setChecked(false);
                            buyAskDialog.show();
                        } else
                            phoneAuthDialog.show();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    super.onFailure(statusCode, headers, responseString, throwable);
                    requesting = false;
                    authLoadingDialog.dismiss();
                    AppApplication.onAuthError(getApplicationContext());
                }
            });
        }
    }

    private void setupViewPager() {
        pagerAdapter = new ViewPagerAdpater(getSupportFragmentManager());
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }

            @Override
            public void onPageScrollStateChanged(int state) { }

            @Override
            public void onPageSelected(int position) { }
        });
        mViewPager.setAdapter(pagerAdapter);
        // With three pages and a limit of 7, every page stays alive once created, so searchBoast's
        // instantiateItem call gets the existing fragment for the current page.
        mViewPager.setOffscreenPageLimit(7);
        // This creates the tabs from the adapter's count, so it must follow setAdapter and precede
        // setupTabs, whose getTabAt(i) calls need those tabs.
        mTabLayout.setupWithViewPager(mViewPager);

        setupTabs();
    }

    private void setupTabs() {
        if (layoutInflater == null)
            layoutInflater = getLayoutInflater();

        for (int i = 0; i < tabTitles.size(); i++) {
            // Each tab gets its own inflated view holding that tab's title; the null parent means
            // layout params come from the tab itself.
            View rootView = layoutInflater.inflate(R.layout.tab_layout_bold, null);
            TextView title = (TextView) rootView.findViewById(R.id.title);
            title.setText(tabTitles.get(i));
            mTabLayout.getTabAt(i).setCustomView(rootView);
        }
    }

    @Override
    public void onScrollDown() {
        // Moves the panel its own height plus 50 px below its resting place, for example 170 px
        // for a 120 px panel, so it leaves the screen fully.
        mBottomLayout.animate().translationY(mBottomLayout.getHeight() + 50).setInterpolator(new AccelerateInterpolator(2)).start();
    }

    @Override
    public void onScrollUp() {
        // A translation of 0 returns the panel to its laid-out position.
        mBottomLayout.animate().translationY(0).setInterpolator(new DecelerateInterpolator(2)).start();
    }

    @Override
    public void onLoadingStateChanged(boolean isLoading, int direction) { }

    @Override
    public void onLoginSuccess() { }

    @Override
    public void onLoginError(String error) { }

    /**
     * Depends on loginDialog having been created in onResume.
     */
    private void showMemberOnlyNotice() {
        Utils.showToast(getApplicationContext(), "회원분만 사용이 가능합니다.");
        loginDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Posts the user number, token and app version code, and on success shows the news badge if
     * any of three counts is positive.
     */
    public void loadCreditStatus() {
        RequestParams params = new RequestParams();
        params.put("mb_no", AppApplication.getUserNo());
        params.put("mb_token", AppApplication.getToken());

        PackageManager manager = getPackageManager();
        PackageInfo info = null;
        try {
            // Looks up this app's own package to read its versionCode for the "vs" parameter.
            info = manager.getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        params.put("vs", info.versionCode);

        String url = "https://server.example:40398/members/getCredit";
        HttpHandler.sendPost(getApplicationContext(), url, params, new CustomJsonHttpResponse(getApplicationContext(), url, params) {
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject object) {
                super.onFailure(statusCode, headers, throwable, object);
                Utils.showToast(getApplicationContext(), getString(R.string.serverConnectFail));
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject object) {
                super.onSuccess(statusCode, headers, object);
                // Missing keys read as 0; for example bNew 0, cNew 2 and mNew 0 make the badge
                // visible.
                int bNew = object.optInt("bNew", 0);
                int cNew = object.optInt("cNew", 0);
                int mNew = object.optInt("mNew", 0);

                // The null check covers a response arriving when the view is no longer bound.
                if (mBottomNewsNewIV != null) {
                    if (bNew > 0 || cNew > 0 || mNew > 0)
                        mBottomNewsNewIV.setVisibility(View.VISIBLE);
                    else
                        mBottomNewsNewIV.setVisibility(View.GONE);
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
     * One handler for all bound clicks, dispatched by view id.
     */
    @OnClick(

            {R.id.bottom_home,
            R.id.bottom_regi,
            R.id.bottom_my,
            R.id.bottom_noti,
            R.id.bottom_search,
            R.id.regiFree,
            R.id.regiQuestion,
            R.id.regiBoast,
            R.id.regiRequest,
            R.id.arrowLayout, R.id.dimLayout})
    protected void onClikc (View view) {
        switch (view.getId()) {
            case R.id.bottom_home:
                finish();
                break;
            case R.id.bottom_regi:
                if (Utils.isLoggedIn()) {
                    Intent intent;
                    // Board type 30 opens the writer with type 30, every other board with type 3;
                    // request code 100 for both.
                    if (boardType == 30)
                        intent = new Intent(this, BoastNewActivity.class).putExtra("type", 30).putExtra("title", "입양희망");
                    else
                        intent = new Intent(this, BoastNewActivity.class).putExtra("type", 3).putExtra("title", "나눔게시판");

                    startActivityForResult(intent, 100);
                } else
                    showMemberOnlyNotice();
                break;
            case R.id.bottom_noti:
                if (Utils.isLoggedIn())
                    startActivity(new Intent(this, NewsActivity.class));
                else
                    loginDialog.show();
                break;
            case R.id.bottom_my:
                TabLayout tabLayout = mTabLayout;
                // Selects the last tab, which for the three titles is the "My" tab at index 2.
                tabLayout.getTabAt(tabLayout.getTabCount() - 1).select();
                break;
            case R.id.bottom_search:
                // Rebuilds every dialog if the search dialog is missing, and then clears the
                // previous keyword before each showing.
                if (searchDialog == null) setupDialogs();
                keywordEdit.setText("");
                searchDialog.show();
                break;
            case R.id.regiFree:
                // Each register option opens the writer with its own type (1, 2, 0 or 30) and
                // title, then hides the dim overlay and the register panel.
                startActivityForResult(new Intent(this, BoastNewActivity.class).putExtra("type", 1).putExtra("title", "자유게시판"), 100);
                mDimLayout.setVisibility(View.GONE);
                mRegiUpLayout.setVisibility(View.GONE);
                break;
            case R.id.regiQuestion:
                startActivityForResult(new Intent(this, BoastNewActivity.class).putExtra("type", 2).putExtra("title", "질문하기"), 100);
                mDimLayout.setVisibility(View.GONE);
                mRegiUpLayout.setVisibility(View.GONE);
                break;
            case R.id.regiBoast:
                startActivityForResult(new Intent(this, BoastNewActivity.class).putExtra("type", 0).putExtra("title", "자랑/입양후기"), 100);
                mDimLayout.setVisibility(View.GONE);
                mRegiUpLayout.setVisibility(View.GONE);
                break;
            case R.id.regiRequest:
                startActivityForResult(new Intent(this, BoastNewActivity.class).putExtra("type", 30).putExtra("title", "입양 희망"), 100);
                mDimLayout.setVisibility(View.GONE);
                mRegiUpLayout.setVisibility(View.GONE);
                break;
            case R.id.arrowLayout:
                TabLayout tab = mTabLayout;
                // Advances one tab unless the last is selected; for example with three tabs, index
                // 1 moves to 2, and at index 2 nothing happens.
                if (tab != null && tab.getTabCount() - 1 > tab.getSelectedTabPosition()) {
                    mTabLayout.getTabAt(mTabLayout.getSelectedTabPosition() + 1).select();
                }
                break;
            case R.id.dimLayout:
                // Tapping the overlay closes whatever it covers: the arrow-up panel, whose arrow
                // icon is reset to the up image, and the register panel.
                if (mDimLayout.getVisibility() == View.VISIBLE)
                    mDimLayout.setVisibility(View.GONE);
                if (mArrowUpLayout != null) {
                    mArrowUpLayout.setVisibility(View.GONE);
                    mArrowIV.setBackgroundDrawable(getResources().getDrawable(R.drawable.bottom_up));
                    mDimLayout.setVisibility(View.GONE);
                }
                if (mRegiUpLayout != null)
                    mRegiUpLayout.setVisibility(View.GONE);
                break;
        }
    }

    private void searchBoast(String search) {
        FragmentStatePagerAdapter pagerAdapter = this.pagerAdapter;
        // instantiateItem returns the pager's fragment for the current position, and the search
        // text is applied to that page only; the other tabs keep their own search.
        BoastFragment boast = (BoastFragment) pagerAdapter.instantiateItem(mViewPager, mViewPager.getCurrentItem());
        boast.setSearch(search);

        searchDialog.dismiss();
    }
}
