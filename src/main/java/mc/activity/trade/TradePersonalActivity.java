/*
 * Shows the pet-trade listing screen: a tabbed ViewPager of list fragments, a navigation drawer
 * with the member's nickname, credit and new-message dot, dog/cat/other checkboxes that narrow the
 * lists, a collapsible bottom bar and an ad banner. onCreate reads the "type" extra into tradeType
 * and derives pageMode (100 for four tabs, 101 for three), and it must fill tabTitles before
 * setupViewPager and initDialogs run, because both depend on them. Checkbox changes and the filter
 * dialog push state into the TradeMenuFragment pages, which it fetches through
 * pagerAdapter.instantiateItem. Those pages report back through onLoadingStateChanged and the
 * scroll callbacks. Registering a listing runs clickRegi → sellerModeDialog → requestAuthCheck →
 * buyAskDialog → QnsdidWriteActivity, and onActivityResult then refreshes the list pages.
 */
package mc.activity.trade;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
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
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.drawerlayout.widget.DrawerLayout;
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
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

import mc.activity.BaseActivity;
import mc.activity.MyInfoActivity;
import mc.activity.NewsActivity;
import mc.activity.SignUpActivity;
import mc.activity.TradeFilterDialog;
import mc.activity.message.MessageActivity;
import mc.activity.qnsdid.QnsdidWriteActivity;
import mc.dogcat.AppApplication;
import mc.dogcat.HttpHandler;
import mc.dogcat.R;
import mc.fragment.trade.TradeMenuFragment;
import mc.fragment.trade.TradeMenuFragment2;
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
import org.json.JSONException;
import org.json.JSONObject;

public class  TradePersonalActivity extends BaseActivity implements OnLoginListener, OnRecyclerViewScrollListener, OnHttpLoading, NavigationView.OnNavigationItemSelectedListener  {
    /**
     * Created lazily in setupTabViews and handed to every fragment factory in
     * ViewPagerAdpater.getItem.
     */
    private LayoutInflater inflater;
    /**
     * Filled once in onCreate; its size is the adapter's page count and the number of custom tab
     * views.
     */
    private ArrayList<String> tabTitles = new ArrayList<String>();
    /**
     * Built on the first search tap and kept afterwards; once it exists, applyCategoryCheck
     * resubmits the filter instead of refreshing pages directly.
     */
    private TradeFilterDialog filterDialog;
    private ViewPagerAdpater pagerAdapter;
    /**
     * All four are built in initDialogs; loadingDialog covers the auth-check request.
     */
    private Dialog loadingDialog, authDialog, buyAskDialog, sellerModeDialog;

    @BindView(R.id.mTabLayout)protected TabLayout mTabLayout;
    @BindView(R.id.mViewPager)protected ViewPager mViewPager;

    /**
     * Dim overlay shown together with the expanded arrow panel; tapping it closes both (clickDim).
     */
    @BindView(R.id.dimLayout)protected FrameLayout mDimLayout;
    @BindView(R.id.mBottomLayout)protected LinearLayout mBottomLayout;
    @BindView(R.id.bottom_search)protected FrameLayout mBottomSearchLayout;
    @BindView(R.id.bottom_search_tv)protected TextView mBottomSearchTV;

    @BindView(R.id.guide2Layout)protected LinearLayout mGuide2Layout;

    /**
     * Category checkboxes; each change goes through applyCategoryCheck with category 0 (dog), 1
     * (cat) or 2 (other).
     */
    @BindView(R.id.dogCheck)protected CheckBox mDogCB;
    @BindView(R.id.catCheck)protected CheckBox mCatCB;
    @BindView(R.id.otherCheckLayout)protected LinearLayout mOtherCBLayout;
    @BindView(R.id.otherCheck)protected CheckBox mOtherCB;

    @BindView(R.id.bottom_arrow)protected LinearLayout mBottomArrowLayout;
    @BindView(R.id.bottom_news_new)protected ImageView mBottomNewsNewIV;
    @BindView(R.id.bottom_arrow_tv)protected TextView mBottomArrowTV;
    @BindView(R.id.arrow_iv)protected ImageView mArrowIV;

    /**
     * Expanded panel under the bottom bar, toggled by clickUpDown and collapsed again on any page
     * change.
     */
    @BindView(R.id.arrowUpLayout)
    protected LinearLayout mArrowUpLayout;
    @BindView(R.id.arrowLayout)protected LinearLayout mArrowLayout;

    /**
     * Starts as the "type" intent extra (default 0) and is overwritten by the seller-mode dialog
     * buttons before the write type is derived from it.
     */
    private int tradeType = 0;
    /**
     * 100 selects the four-tab layout with four list pages; 101 selects the three-tab layout with
     * one list page and no "other" category.
     */
    private int pageMode = 0;

    /**
     * Per-page loading flags used only in pageMode 100; the checkboxes stay disabled while any of
     * them is set.
     */
    private boolean loadingSlot0 = false;
    private boolean loadingSlot2 = false;
    private boolean loadingSlot3 = false;
    private boolean loadingSlot4 = false;

    private TextView nickText,  sellDescText;
    /**
     * Bound to the drawer header in onCreate and rewritten by loadUserInfo with the member's point
     * total.
     */
    public static TextView creditText;
    private ImageView messageNewImage, memberImage, memberLevelImage;
    private CheckBox accessCheck;
    private LinearLayout dataLayout, noDataLayout;

    private LoginDialog loginDialog;
    /**
     * Image value the server's profile image is compared with; when they match, neither the
     * profile image nor the level badge is loaded.
     */
    private String defaultImage = "sf53sdf135sdf4s5d3f45";
    protected DrawerLayout drawerLayout;

    /**
     * Keeps a second auth check from being sent while one is pending; the callbacks clear it.
     */
    private boolean requestInProgress = false;
    /**
     * Asks the server whether the member may register a listing, sending the user number and
     * token. A JSON result of 100 clears the agreement checkbox and opens buyAskDialog; any other
     * result, including a missing one (optInt falls back to 0), opens the phone-auth prompt. A
     * JSON failure shows a connection toast, and a failure with a plain-text body hands off to
     * AppApplication.onAuthError.
     */
    private void requestAuthCheck(){
        if(!requestInProgress) {
            requestInProgress = true;
            loadingDialog.show();

            RequestParams params = new RequestParams();
            params.put("no", AppApplication.getUserNo());
            params.put("token", AppApplication.getToken());

            HttpHandler.sendPost(getApplicationContext(), "https://app.example:40398/td/memberAuthCheck", params, new CustomJsonHttpResponse(getApplicationContext(), "https://app.example:40398/td/memberAuthCheck", params) {
                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject response) {
                    super.onFailure(statusCode, headers, throwable, response);
                    requestInProgress = false;
                    loadingDialog.dismiss();
                    Utils.showToast(getApplicationContext(), getString(R.string.serverConnectFail));
                }
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    super.onSuccess(statusCode, headers, response);
                    // The success branch only acts once initDialogs has built authDialog; the flag
                    // and loading dialog are released inside it.
                    if(authDialog != null) {
                        requestInProgress = false;
                        loadingDialog.dismiss();
                        int result = response.optInt("result", 0);
                        if (result == 100) {
                            accessCheck.setChecked(false);
                            buyAskDialog.show();
                        } else {
                            authDialog.show();
                        }
                    }
                }
                // This overload fires when the failure body is not JSON, so it is treated as an
                // auth problem rather than a connection problem.
                @Override
                public void onFailure(int statusCode, Header[] headers, String s, Throwable throwable) {
                    super.onFailure(statusCode, headers, s, throwable);
                    requestInProgress = false;
                    loadingDialog.dismiss();
                    AppApplication.onAuthError(getApplicationContext());
                }
            });
        }
    }

    /**
     * Builds the loading, auth, agreement and seller-mode dialogs. pageMode must already be set,
     * since it decides which trade types the seller buttons assign and whether the "other" option
     * is hidden.
     */
    private void initDialogs(){
        loadingDialog = Utils.createCancelableLoadingDialog(this);

        authDialog = Utils.createAuthPhoneDialog(this, "분양등록은 휴대폰 인증이 필요합니다.");
        authDialog.findViewById(R.id.clear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                authDialog.dismiss();
            }
        });
        // Confirming the auth prompt sends the member to MyInfoActivity.
        authDialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                authDialog.dismiss();
                startActivity(new Intent(TradePersonalActivity.this, MyInfoActivity.class));
            }
        });

        // Non-cancelable, so the user can only leave it through close or ok.
        buyAskDialog = new Dialog(this, R.style.PopupDialog);
        buyAskDialog.setContentView(R.layout.dialog_buy_ask);
        buyAskDialog.setCancelable(false);

        // The agreement checkbox; requestAuthCheck unchecks it before each display, so the user
        // must tick it again every time.
        accessCheck = (CheckBox) buyAskDialog.findViewById(R.id.accessCheck);
        sellDescText = (TextView) buyAskDialog.findViewById(R.id.desc);
        sellDescText.setText(getResources().getString(R.string.sellDesc));

        buyAskDialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buyAskDialog.dismiss();
            }
        });
        buyAskDialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!accessCheck.isChecked()){
                    Toast.makeText(getApplicationContext(), "위 내용을 읽으시고 동의하셔야 분양 등록이 가능합니다.", Toast.LENGTH_LONG).show();
                }else{
                    // Each pair of trade types shares the lower one as its write type
                    int writeType;
                    // For example, tradeType 103 gives writeType 102 and 108 maps to itself;
                    // anything outside 100–108, such as the intent default 0, gives 0.
                    if(tradeType == 100 || tradeType == 101){
                        writeType = 100;
                    }else if(tradeType == 102 || tradeType == 103) {
                        writeType = 102;
                    }else if(tradeType == 104 || tradeType == 105) {
                        writeType = 104;
                    }else if(tradeType == 106 || tradeType == 107) {
                        writeType = 106;
                    }else if(tradeType == 108) {
                        writeType = 108;
                    }else{
                        writeType = 0;
                    }

                    buyAskDialog.dismiss();
                    // Request code 200 is what onActivityResult waits for; the pages refresh only
                    // when the write screen also returns result code 200.
                    startActivityForResult(new Intent(TradePersonalActivity.this, QnsdidWriteActivity.class).putExtra("type", writeType).putExtra("detail", 0), 200);
                }
            }
        });

        // Each animal button sets tradeType from pageMode and then starts the auth check. In mode
        // 100, dog gives 102, cat gives 100 and other gives 108; in mode 101, dog gives 106 and
        // cat gives 104. Through the ok handler these become write types 102, 100, 108, 106 and
        // 104.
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
                if(pageMode == 100){
                    tradeType = 102;
                }else{
                    tradeType = 106;
                }
                requestAuthCheck();
                sellerModeDialog.dismiss();
            }
        });
        sellerModeDialog.findViewById(R.id.cat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(pageMode == 100){
                    tradeType = 100;
                }else{
                    tradeType = 104;
                }
                requestAuthCheck();
                sellerModeDialog.dismiss();
            }
        });
        sellerModeDialog.findViewById(R.id.other).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In mode 101 this button leaves tradeType unchanged, but the block below hides it
                // in that mode.
                if(pageMode == 100){
                    tradeType = 108;
                }
                requestAuthCheck();
                sellerModeDialog.dismiss();
            }
        });

        // Hides the "other" option in the three-tab mode, matching the "other" checkbox that
        // onCreate hides there.
        if(pageMode == 101){
            sellerModeDialog.findViewById(R.id.otherLine).setVisibility(View.GONE);
            sellerModeDialog.findViewById(R.id.other).setVisibility(View.GONE);
        }
    }

    /**
     * Wires the adapter and page listener, then builds the tabs. Every page change collapses the
     * arrow panel and resets its icon. On positions 4 and 5 it disables and greys out the search
     * and arrow buttons; other positions re-enable them.
     */
    private void setupViewPager(){
        pagerAdapter = new ViewPagerAdpater(getSupportFragmentManager());
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {}

            @Override
            public void onPageSelected(int i) {
                if(mArrowUpLayout != null){
                    if(mArrowUpLayout.getVisibility() == View.VISIBLE){
                        mArrowUpLayout.setVisibility(View.GONE);
                        mArrowIV.setBackgroundDrawable(getResources().getDrawable(R.drawable.bottom_up));
                    }
                }

                if((i == 4) || (i == 5)){
                    mBottomArrowLayout.setEnabled(false);
                    mBottomSearchLayout.setEnabled(false);
                    mBottomSearchTV.setTextColor(getResources().getColor(R.color.blackBrownDisable));
                    mBottomArrowTV.setTextColor(getResources().getColor(R.color.blackBrownDisable));
                }else{
                    mBottomArrowLayout.setEnabled(true);
                    mBottomSearchLayout.setEnabled(true);
                    mBottomSearchTV.setTextColor(getResources().getColor(R.color.blackBrown));
                    mBottomArrowTV.setTextColor(getResources().getColor(R.color.blackBrown));
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {}
        });

        mViewPager.setAdapter(pagerAdapter);
        // Keeps up to five pages on each side alive, which covers every page here. instantiateItem
        // elsewhere in this class therefore returns the live fragment for a position.
        mViewPager.setOffscreenPageLimit(5);
        // Creates one tab per adapter page; setupTabViews must come after this because it calls
        // getTabAt for each title.
        mTabLayout.setupWithViewPager(mViewPager);

        setupTabViews();
    }

    /**
     * Records one checkbox change on the list pages by setting their dogCount, catCount or
     * otherCount to 1 (checked) or 0 (unchecked). Pages 0–3 are updated in mode 100 and page 0 in
     * mode 101. If a filter dialog exists, the current checkbox states are converted into its
     * modes and submitted; otherwise each page's loading flag is cleared and the page refreshed.
     */
    private void applyCategoryCheck(int category, boolean isChecked) {
        if(pageMode == 100) {
            TradeMenuFragment allPage = (TradeMenuFragment) pagerAdapter.instantiateItem(mViewPager, 0);
            TradeMenuFragment freePage = (TradeMenuFragment) pagerAdapter.instantiateItem(mViewPager, 1);
            TradeMenuFragment personalPage = (TradeMenuFragment) pagerAdapter.instantiateItem(mViewPager, 2);
            TradeMenuFragment storePage = (TradeMenuFragment) pagerAdapter.instantiateItem(mViewPager, 3);

            if(isChecked) {
                if (category == 0) {
                    allPage.dogCount = 1;
                    freePage.dogCount = 1;
                    personalPage.dogCount = 1;
                    storePage.dogCount = 1;
                } else if (category == 1) {
                    allPage.catCount = 1;
                    freePage.catCount = 1;
                    personalPage.catCount = 1;
                    storePage.catCount = 1;
                } else if (category == 2) {
                    allPage.otherCount = 1;
                    freePage.otherCount = 1;
                    personalPage.otherCount = 1;
                    storePage.otherCount = 1;
                }
            }else{
                if (category == 0) {
                    allPage.dogCount = 0;
                    freePage.dogCount = 0;
                    personalPage.dogCount = 0;
                    storePage.dogCount = 0;
                } else if (category == 1) {
                    allPage.catCount = 0;
                    freePage.catCount = 0;
                    personalPage.catCount = 0;
                    storePage.catCount = 0;
                } else if (category == 2) {
                    allPage.otherCount = 0;
                    freePage.otherCount = 0;
                    personalPage.otherCount = 0;
                    storePage.otherCount = 0;
                }
            }

            // Mode mapping: checked gives 1 and unchecked gives -1, except that nothing checked
            // gives 1 for all three. So dog alone gives (1, -1, -1), while none or all give (1, 1,
            // 1).
            if (filterDialog != null) {
                if (!mDogCB.isChecked() && !mCatCB.isChecked() && !mOtherCB.isChecked()) {
                    filterDialog.setDogMode(1);
                    filterDialog.setCatMode(1);
                    filterDialog.setOtherMode(1);

                    filterDialog.submitFilter();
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
                allPage.setLoading(false);
                freePage.setLoading(false);
                personalPage.setLoading(false);
                storePage.setLoading(false);

                allPage.refresh();
                freePage.refresh();
                personalPage.refresh();
                storePage.refresh();
            }
        }else if(pageMode == 101) {
            // The three-tab mode has one list page, at position 0; the other positions are not
            // TradeMenuFragment pages.
            TradeMenuFragment listPage = (TradeMenuFragment) pagerAdapter.instantiateItem(mViewPager, 0);

            if(isChecked) {
                if (category == 0) {
                    listPage.dogCount = 1;
                } else if (category == 1) {
                    listPage.catCount = 1;
                } else if (category == 2) {
                    listPage.otherCount = 1;
                }
            }else{
                if (category == 0) {
                    listPage.dogCount = 0;
                } else if (category == 1) {
                    listPage.catCount = 0;
                } else if (category == 2) {
                    listPage.otherCount = 0;
                }
            }

            if (filterDialog != null) {
                if (!mDogCB.isChecked() && !mCatCB.isChecked() && !mOtherCB.isChecked()) {
                    filterDialog.setDogMode(1);
                    filterDialog.setCatMode(1);
                    filterDialog.setOtherMode(1);

                    filterDialog.submitFilter();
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
                listPage.setLoading(false);
                listPage.refresh();
            }
        }
    }

    /**
     * Replaces each tab's default view with the bold layout showing its title. Indices line up
     * because the adapter's count is tabTitles.size().
     */
    private void setupTabViews() {
        if(inflater == null){
            inflater = getLayoutInflater();
        }

        for (int i = 0; i < tabTitles.size(); i++) {
            View view = inflater.inflate(R.layout.tab_layout_bold, null);
            TextView title = (TextView) view.findViewById(R.id.title);

            title.setText(tabTitles.get(i));
            mTabLayout.getTabAt(i).setCustomView(view);
        }
    }

    /**
     * Reuses one LoginDialog with this activity as its listener, so a successful login lands in
     * onLoginSuccess.
     */
    private void showLoginRequired(){
        Utils.showToast(getApplicationContext(), "회원분만 사용이 가능합니다.");
        if(loginDialog == null){
            loginDialog = new LoginDialog(this, R.style.PopupDialog);
            loginDialog.setLoginListener(this);
        }
        loginDialog.show();
    }


    /**
     * Posts the member number, token and the app's versionCode, then updates the drawer and bottom
     * bar from the reply. Any positive bNew, cNew or mNew shows the news dot, and mNew alone
     * drives the drawer's message dot. Called from onResume and onLoginSuccess, so the numbers are
     * refreshed each time the screen returns or a login succeeds.
     */
    public void loadUserInfo(){
        RequestParams params = new RequestParams();
        params.put("mb_no", AppApplication.getUserNo());
        params.put("mb_token", AppApplication.getToken());

        PackageInfo packageInfo = null;
        try {
            packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        params.put("vs", packageInfo.versionCode);

        // The JSON failure overload shows a connection toast; the plain-text failure overload
        // below treats the reply as an auth error.
        HttpHandler.sendPost(getApplicationContext(), "https://app.example:40398/members/getCredit", params, new CustomJsonHttpResponse(getApplicationContext(), "https://app.example:40398/members/getCredit", params){
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                Utils.showToast(getApplicationContext(), getString(R.string.serverConnectFail));
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);

                int bnew = response.optInt("bNew", 0);
                int cnew = response.optInt("cNew", 0);
                int mnew = response.optInt("mNew", 0);

                if(mBottomNewsNewIV != null) {
                    if ((bnew > 0) || (cnew > 0) || (mnew > 0)) {
                        mBottomNewsNewIV.setVisibility(View.VISIBLE);
                    } else {
                        mBottomNewsNewIV.setVisibility(View.GONE);
                    }
                }

                // getJSONObject throws when "info" is absent; the catch keeps the message-dot
                // update below running in that case.
                try {
                    JSONObject info = response.getJSONObject("info");
                    if(info != null){
                        if(memberImage != null) {
                            int credit = info.optInt("point", 0);
                            String image = info.optString("image", "");

                            // Stores the credit where onCreate reads it, so the next screen shows
                            // the last known value before its own request returns; onCreate treats
                            // -1 as none.
                            AppApplication.selectedIndex = credit;
                            creditText.setText(Utils.formatIntWithCommas(credit));
                            // Only a non-default image is loaded, and the level badge (from
                            // lvIcon, default 0) is drawn only in that case.
                            if(!defaultImage.equals(image)){
                                ImageLoader.getInstance().displayImage(image, memberImage, AppApplication.noScaleImageOptions);
                                Utils.displayLevelBadge(info.optInt("lvIcon", 0), memberLevelImage);
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if(mnew > 0){
                    if(messageNewImage != null){
                        messageNewImage.setVisibility(View.VISIBLE);
                    }
                }else{
                    if(messageNewImage != null){
                        messageNewImage.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String s, Throwable throwable) {
                super.onFailure(statusCode, headers, s, throwable);
                AppApplication.onAuthError(getApplicationContext());
            }
        });
    }

    /**
     * Sets up the layout, chooses pageMode and tab titles from the "type" extra, fills the drawer
     * header, builds the pager and dialogs, loads the banner ad and attaches the checkbox
     * listeners.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestFeature has to run before setContentView, and ButterKnife.bind after it, so that
        // the bound views exist.
        getWindow().requestFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
        setContentView(R.layout.activity_trade_list_personal);
        ButterKnife.bind(this);

        Utils.setStatusBarColor(this, getResources().getColor(R.color.blackBrown));

        final Intent intent = getIntent();
        tradeType = intent.getIntExtra("type", 0);

        // The guide overlay appears while the stored trade-guide value is 0; guideOk2 stores 1.
        if(AppApplication.getTradeGuide() == 0){
            mGuide2Layout.setVisibility(View.VISIBLE);
        }

        // Types 100, 102, 108 and 0 give the four-tab mode; any other type gives the three-tab
        // mode. For example, type 104 gives mode 101 with the "other" checkbox row hidden.
        if((tradeType == 100) || (tradeType == 102) || (tradeType == 108)){
            pageMode = 100;

            tabTitles.add("전체");
            tabTitles.add("무료");
            tabTitles.add("개인");
            tabTitles.add("상점");
        }else{
            if(tradeType == 0){
                pageMode = 100;

                tabTitles.add("전체");
                tabTitles.add("무료");
                tabTitles.add("개인");
                tabTitles.add("상점");
            }else {
                pageMode = 101;

                tabTitles.add("분양");
                tabTitles.add("My");
                tabTitles.add("찜목록");

                mOtherCBLayout.setVisibility(View.GONE);
            }
        }

        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        View hView =  navigationView.inflateHeaderView(R.layout.nav_header_main);
        creditText = (TextView) hView.findViewById(R.id.myCredit);

        int point = AppApplication.selectedIndex;
        // -1 means no credit is known yet; otherwise the stored point total is shown unformatted
        // until loadUserInfo replaces it.
        if(point != -1) {
            creditText.setText(Integer.toString(point));
        }

        nickText = (TextView) hView.findViewById(R.id.myId);
        nickText.setText(AppApplication.prefs.getString("nick", "") + "님" );

        memberImage = (ImageView) hView.findViewById(R.id.memberImage);
        memberLevelImage = (ImageView) hView.findViewById(R.id.memberLevel);

        dataLayout = (LinearLayout) hView.findViewById(R.id.dataLayout);
        noDataLayout = (LinearLayout) hView.findViewById(R.id.noDataLayout);

        hView.findViewById(R.id.signUp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent subIntent = new Intent(TradePersonalActivity.this, SignUpActivity.class);
                startActivity(subIntent);
            }
        });
        // Same lazy creation as showLoginRequired, so either path leaves one dialog whose listener
        // is this activity.
        hView.findViewById(R.id.login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(loginDialog == null) {
                    loginDialog = new LoginDialog(TradePersonalActivity.this, R.style.PopupDialog);
                    loginDialog.setLoginListener(TradePersonalActivity.this);
                }
                loginDialog.show();
            }
        });
        // Messages need a login; guests only get a toast and no login dialog here.
        hView.findViewById(R.id.messageLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(Utils.isLoggedIn()) {
                    startActivity(new Intent(TradePersonalActivity.this, MessageActivity.class));
                }else{
                    Utils.showToast(getApplicationContext(), "회원분만 사용이 가능합니다.");
                }
            }
        });
        hView.findViewById(R.id.appModeChange).setVisibility(View.GONE);

        messageNewImage = (ImageView) hView.findViewById(R.id.messageNew);

        // Pager before dialogs before checkbox listeners: applyCategoryCheck uses pagerAdapter,
        // and clickRegi expects the dialogs.
        setupViewPager();
        initDialogs();

        // The families flag in the AdMob extras and the child-directed tag both go into the one ad
        // request.
        Bundle extras = new Bundle();
        extras.putBoolean("is_designed_for_families", true);

        AdView mAdView = (AdView) findViewById(R.id.adView);
        mAdView.setVisibility(View.VISIBLE);

        AdRequest.Builder builder = new AdRequest.Builder();
        builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
        builder.tagForChildDirectedTreatment(true);

        mAdView.loadAd(builder.build());

        mDogCB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                applyCategoryCheck(0, isChecked);
            }
        });

        mCatCB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                applyCategoryCheck(1, isChecked);
            }
        });

        // This toast appears on every toggle of the third box, whether it becomes checked or
        // unchecked, before the change is applied.
        mOtherCB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Utils.showToast(getApplicationContext(), "'소동물' 선택시 나이가 적용되지 않습니다.");
                applyCategoryCheck(2, isChecked);
            }
        });
    }

    /**
     * Switches the drawer header between the guest and member layouts based on the stored user
     * number. For a member it refreshes the nickname, reloads credit and badges from the server
     * and recreates the login dialog.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if (AppApplication.getUserNo() == null || AppApplication.getUserNo().equals("")) {
            dataLayout.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.VISIBLE);
        }else{
            nickText.setText(AppApplication.prefs.getString("nick", "") + "님" );
            dataLayout.setVisibility(View.VISIBLE);
            noDataLayout.setVisibility(View.GONE);

            if(AppApplication.getUserNo() != null){
                if(!AppApplication.getUserNo().equals("")) {
                    loadUserInfo();

                }
            }
            loginDialog = new LoginDialog(TradePersonalActivity.this, R.style.PopupDialog);
            loginDialog.setLoginListener(TradePersonalActivity.this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a registration started from the agreement dialog (request 200) that the write
        // screen confirmed (result 200) triggers a refresh. It refreshes all four list pages in
        // mode 100 or the single one in mode 101; any exception while doing so is swallowed.
        if(requestCode == 200){
            if(resultCode == 200) {
                Utils.logDebug("등록 완료!");
                if(mBottomArrowTV != null){
                    try {
                        if (pageMode == 100) {
                            TradeMenuFragment allPage = (TradeMenuFragment) pagerAdapter.instantiateItem(mViewPager, 0);
                            TradeMenuFragment freePage = (TradeMenuFragment) pagerAdapter.instantiateItem(mViewPager, 1);
                            TradeMenuFragment personalPage = (TradeMenuFragment) pagerAdapter.instantiateItem(mViewPager, 2);
                            TradeMenuFragment storePage = (TradeMenuFragment) pagerAdapter.instantiateItem(mViewPager, 3);

                            allPage.refresh();
                            freePage.refresh();
                            personalPage.refresh();
                            storePage.refresh();
                        } else if (pageMode == 101) {
                            TradeMenuFragment listPage = (TradeMenuFragment) pagerAdapter.instantiateItem(mViewPager, 0);
                            listPage.refresh();
                        }
                    }catch (Exception e){
                    }
                }
            }
        }
    }

    /**
     * News requires a login; guests get the login dialog.
     */
    @OnClick(R.id.bottom_noti)void clickNoti(){
        if(Utils.isLoggedIn()) {
            startActivity(new Intent(this, NewsActivity.class));
        }else{
            showLoginRequired();
        }
    }

    @OnClick(R.id.topMenu)void clickMenu(){
        drawerLayout.openDrawer(Gravity.START);
    }

    /**
     * The row taps forward to the checkbox so that its change listener runs as if the box itself
     * was tapped.
     */
    @OnClick(R.id.catCheckLayout)void clickCatCheckLayout(){
        mCatCB.performClick();
    }

    @OnClick(R.id.dogCheckLayout)void clickDogCheckLayout(){
        mDogCB.performClick();
    }

    @OnClick(R.id.otherCheckLayout)void clickOtherCheckLayout(){
        mOtherCB.performClick();
    }

    @OnClick(R.id.bottom_home)void clickHome(){
        finish();
    }

    /**
     * Moves to the next tab unless the last one is selected. With four tabs and position 1
     * selected it selects 2; at position 3 it does nothing.
     */
    @OnClick(R.id.arrowLayout)void clickArrow(){
        if(mTabLayout != null){
            if((mTabLayout.getTabCount() - 1) > mTabLayout.getSelectedTabPosition()) {
                mTabLayout.getTabAt(mTabLayout.getSelectedTabPosition() + 1).select();
            }
        }
    }

    /**
     * Opens or closes the arrow panel, flipping the arrow icon and showing or hiding the dim
     * overlay in the same step.
     */
    @OnClick(R.id.bottom_arrow)void clickUpDown(){
        if(mArrowUpLayout.getVisibility() == View.GONE){
            mArrowUpLayout.setVisibility(View.VISIBLE);
            mArrowIV.setBackgroundDrawable(getResources().getDrawable(R.drawable.bottom_down));

            mDimLayout.setVisibility(View.VISIBLE);
        }else{
            mArrowUpLayout.setVisibility(View.GONE);
            mArrowIV.setBackgroundDrawable(getResources().getDrawable(R.drawable.bottom_up));

            mDimLayout.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.dimLayout)void clickDim(){
        mArrowUpLayout.setVisibility(View.GONE);
        mArrowIV.setBackgroundDrawable(getResources().getDrawable(R.drawable.bottom_up));

        mDimLayout.setVisibility(View.GONE);
    }

    /**
     * Hides the guide and persists tradeGuide = 1 so onCreate stops showing it.
     */
    @OnClick(R.id.guide2Ok)void guideOk2(){
        if(mGuide2Layout != null){
            mGuide2Layout.setVisibility(View.GONE);
            AppApplication.saveInt("tradeGuide", 1);
        }
    }

    /**
     * Taps on the guide body only show a reminder toast; closing happens through guide2Ok.
     */
    @OnClick(R.id.guide2Layout)void guideClick2(){
        Utils.showToast(getApplicationContext(), "설명을 다 읽으신 후 아래 완료 버튼을 눌러주세요~");
    }

    /**
     * Registration needs a login. The seller-mode dialog is normally built in onCreate; the null
     * check rebuilds the dialogs if it is missing.
     */
    @OnClick(R.id.bottom_regi)void clickRegi(){
        if(Utils.isLoggedIn()) {
            if (sellerModeDialog == null) {
                initDialogs();
            }
            sellerModeDialog.show();
        }else{
            showLoginRequired();
        }
    }

    /**
     * Builds the filter dialog on first use, seeding its modes from the checkboxes with the same
     * 1/-1 mapping as applyCategoryCheck. Later checkbox changes update it through
     * applyCategoryCheck. The same dialog is shown on every tap.
     */
    @OnClick(R.id.bottom_search)void clickSearch(){
        if(filterDialog == null){

            filterDialog = new TradeFilterDialog(TradePersonalActivity.this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);

            if (!mDogCB.isChecked() && !mCatCB.isChecked() && !mOtherCB.isChecked()) {
                filterDialog.setModes(1, 1, 1);
            } else {

                int dogMode, catMode, otherMode;

                if (mDogCB.isChecked())
                    dogMode = 1;
                else
                    dogMode = -1;

                if (mCatCB.isChecked())
                    catMode = 1;
                else
                    catMode = -1;

                if (mOtherCB.isChecked())
                    otherMode = 1;
                else
                    otherMode = -1;

                filterDialog.setModes(dogMode, catMode, otherMode);
            }

            // Applies a filter result to the list pages. The selected races are reduced to a
            // JSONArray of their joa values, and search gets the same arguments on every list page
            // for the current mode. The dog, cat and other values are logged but not passed on.
            filterDialog.setListener(new OnTradeFilterListener() {
                @Override
                public void onFilterApplied(String sido, String gugun, int priceFrom, int priceTo, int race, int neuter, int gender, int ageFrom, int ageTo, ArrayList<FilterVO> raceList, int dog, int cat, int other) {
                    Utils.logDebug("=========== Filter ===========");
                    Utils.logDebug("Sido : " + sido);
                    Utils.logDebug("Gugun : " + gugun);
                    Utils.logDebug("StartPrice : " + priceFrom);
                    Utils.logDebug("EndPrice : " + priceTo);
                    Utils.logDebug("Race : " + race);
                    Utils.logDebug("Neuter : " + neuter);
                    Utils.logDebug("Gender : " + gender);
                    Utils.logDebug("startAge : " + ageFrom);
                    Utils.logDebug("endAge : " + ageTo);
                    Utils.logDebug("Type : " + tradeType);
                    Utils.logDebug("raceList Size : " + raceList.size());
                    Utils.logDebug("raceList : " + raceList.toString());
                    Utils.logDebug("Dog : " + dog);
                    Utils.logDebug("Cat : " + cat);
                    Utils.logDebug("Other : " + other);

                    // sellerModeDialog being set marks that initDialogs has run; if it has not,
                    // the filter is dropped with an error toast.
                    if (sellerModeDialog != null) {
                        JSONArray joaJsonArr = new JSONArray();
                        if (raceList != null) {
                            if (raceList.size() > 0) {
                                for (FilterVO vo : raceList) {
                                    joaJsonArr.put(vo.joa);
                                }
                            }
                        }

                        Utils.logDebug("Select Joa = " + joaJsonArr.toString());

                        if(pageMode == 100) {
                            TradeMenuFragment allPage = (TradeMenuFragment) pagerAdapter.instantiateItem(mViewPager, 0);
                            TradeMenuFragment freePage = (TradeMenuFragment) pagerAdapter.instantiateItem(mViewPager, 1);
                            TradeMenuFragment personalPage = (TradeMenuFragment) pagerAdapter.instantiateItem(mViewPager, 2);
                            TradeMenuFragment storePage = (TradeMenuFragment) pagerAdapter.instantiateItem(mViewPager, 3);

                            allPage.search(sido, gugun, priceFrom, priceTo, race, neuter, gender, ageFrom, ageTo, joaJsonArr);
                            freePage.search(sido, gugun, priceFrom, priceTo, race, neuter, gender, ageFrom, ageTo, joaJsonArr);
                            personalPage.search(sido, gugun, priceFrom, priceTo, race, neuter, gender, ageFrom, ageTo, joaJsonArr);
                            storePage.search(sido, gugun, priceFrom, priceTo, race, neuter, gender, ageFrom, ageTo, joaJsonArr);
                        }else if(pageMode == 101){
                            TradeMenuFragment listPage = (TradeMenuFragment) pagerAdapter.instantiateItem(mViewPager, 0);
                            listPage.search(sido, gugun, priceFrom, priceTo, race, neuter, gender, ageFrom, ageTo, joaJsonArr);
                        }
                    } else {
                        Utils.showToast(getApplicationContext(), "오류가 발생했습니다.\n게시판을 다시 켜주세요.");
                    }
                }
            });
        }

        // Repeats the "other" warning toast on each opening while that box is checked.
        if(mOtherCB.isChecked()){
            Utils.showToast(getApplicationContext(), "'소동물' 선택시 나이가 적용되지 않습니다.");
        }
        filterDialog.show();
    }

    /**
     * Enables the category checkboxes only when no list page is loading, so a category change
     * cannot overlap a running load. In mode 100 it records the flag for indices 0, 2, 3 and 4,
     * and it enables the boxes only if this report is not loading and all recorded flags are
     * clear. For example, after index 0 reports true and index 2 reports false, the boxes stay
     * disabled. Mode 101 uses just the current report.
     */
    @Override
    public void onLoadingStateChanged(boolean loading, int index) {
        if(pageMode == 100) {
            if (index == 0)
                loadingSlot0 = loading;
            else if (index == 2)
                loadingSlot2 = loading;
            else if (index == 3)
                loadingSlot3 = loading;
            else if (index == 4)
                loadingSlot4 = loading;

            if (mDogCB != null) {
                if ((!loading) && (!loadingSlot0) && (!loadingSlot2) && (!loadingSlot3) && (!loadingSlot4)) {
                    mDogCB.setEnabled(true);
                    mCatCB.setEnabled(true);
                    mOtherCB.setEnabled(true);
                } else {
                    mDogCB.setEnabled(false);
                    mCatCB.setEnabled(false);
                    mOtherCB.setEnabled(false);
                }
            }
        }else if(pageMode == 101){
            if (mDogCB != null) {
                if (!loading) {
                    mDogCB.setEnabled(true);
                    mCatCB.setEnabled(true);
                    mOtherCB.setEnabled(true);
                } else {
                    mDogCB.setEnabled(false);
                    mCatCB.setEnabled(false);
                    mOtherCB.setEnabled(false);
                }
            }
        }
    }

    /**
     * Slides the bottom bar back into place when a list scrolls up.
     */
    @Override
    public void onScrollUp() {
        Utils.logDebug("리사이클 쇼");
        mBottomLayout.animate().translationY(0).setInterpolator(new DecelerateInterpolator(2)).start();
    }

    /**
     * Pushes the bar down by its own height plus 50 px, which moves it fully below its resting
     * position.
     */
    @Override
    public void onScrollDown() {
        Utils.logDebug("리사이클 하이드");
        mBottomLayout.animate().translationY(mBottomLayout.getHeight()+ 50).setInterpolator(new AccelerateInterpolator(2)).start();
    }

    /**
     * A list page the system restores (as after the screen turns) is made without getItem, so it
     * gets its listeners here.
     */
    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        if (fragment instanceof TradeMenuFragment)
            ((TradeMenuFragment) fragment).setListeners(this, this);
    }

    /**
     * Same drawer refresh as onResume, run right after LoginDialog reports success so the header
     * updates without leaving the screen. Exceptions are printed and ignored.
     */
    @Override
    public void onLoginSuccess() {
        try {
            if(AppApplication.getUserNo() == null || AppApplication.getUserNo().equals("")){
                dataLayout.setVisibility(View.GONE);
                noDataLayout.setVisibility(View.VISIBLE);
            }else{
                nickText.setText(AppApplication.prefs.getString("nick", "") + "님" );

                dataLayout.setVisibility(View.VISIBLE);
                noDataLayout.setVisibility(View.GONE);

                if (AppApplication.getUserNo() != null) {
                    if (!AppApplication.getUserNo().equals("")) {
                        loadUserInfo();

                    }
                }
                loginDialog = new LoginDialog(TradePersonalActivity.this, R.style.PopupDialog);
                loginDialog.setLoginListener(TradePersonalActivity.this);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onLoginError(String reason) {}

    /**
     * Builds pages on demand; getCount is tabTitles.size(), so mode 100 asks for positions 0–3 and
     * mode 101 for 0–2. Only TradeMenuFragment pages get this activity as their loading and scroll
     * listener.
     */
    protected class ViewPagerAdpater extends FragmentStatePagerAdapter {
        public ViewPagerAdpater(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment frag = null;
            if(pageMode == 100) {
                if (position == 0) {
                    // Position 0 passes index 0, position 1 passes 100, and positions 2 and 3 pass
                    // position - 1, that is 1 and 2.
                    frag = TradeMenuFragment.newInstanceWithListeners(inflater, pageMode, position, TradePersonalActivity.this, TradePersonalActivity.this);
                } else if (position == 1) {
                    frag = TradeMenuFragment.newInstanceWithListeners(inflater, pageMode, 100, TradePersonalActivity.this, TradePersonalActivity.this);
                } else if (position == 2) {
                    frag = TradeMenuFragment.newInstanceWithListeners(inflater, pageMode, position - 1, TradePersonalActivity.this, TradePersonalActivity.this);
                }else if (position == 3) {
                    frag = TradeMenuFragment.newInstanceWithListeners(inflater, pageMode, position - 1, TradePersonalActivity.this, TradePersonalActivity.this);
                }else if (position == 4) {
                    frag = TradeMenuFragment2.newInstance(inflater, pageMode, position - 1);
                }else if (position == 5) {
                    frag = TradeMyFavoriteFragment.newInstance(inflater, -1, -1);
                }else{
                    frag = TradeMyFavoriteFragment.newInstance(inflater, -1, -1);
                }

            }else {
                // Mode 101: position 0 is the list page, position 1 a TradeMenuFragment2 with
                // index 1, and position 2 the favorites page.
                if (position == 0) {
                    frag = TradeMenuFragment.newInstanceWithListeners(inflater, pageMode, position, TradePersonalActivity.this, TradePersonalActivity.this);
                } else if (position == 1) {
                    frag = TradeMenuFragment2.newInstance(inflater, pageMode, position);
                }else if (position == 2) {
                    frag = TradeMyFavoriteFragment.newInstance(inflater, -1, -1);
                }else{
                    frag = TradeMyFavoriteFragment.newInstance(inflater, -1, -1);
                }
            }
            return frag;
        }

        @Override
        public int getCount() {
            return tabTitles.size();
        }
    }

    /**
     * Each of the three items needs a login; guests get a toast instead. Returning false leaves
     * the item unselected in the drawer.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()){
            case R.id.trade:
                if(Utils.isLoggedIn()) {
                    startActivity(new Intent(this, TradeMyInfoActivity.class));
                }else{
                    Utils.showToast(getApplicationContext(), "회원분만 이용이 가능합니다.");
                }
                break;
            case R.id.favorite:
                if(Utils.isLoggedIn()) {
                    startActivity(new Intent(this, TradeFavoriteActivity.class));
                }else{
                    Utils.showToast(getApplicationContext(), "회원분만 이용이 가능합니다.");
                }
                break;
            case R.id.adver:
                if(Utils.isLoggedIn()) {
                    startActivity(new Intent(this, TradeAdverActivity.class));
                }else{
                    Utils.showToast(getApplicationContext(), "회원분만 이용이 가능합니다.");
                }
                break;
        }
        return false;
    }
}
