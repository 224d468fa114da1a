/*
 * Shows a tabbed trade board whose tabs depend on the "type" extra: six tabs when tradeMode is
 * 100, and three when it is 101 or 200. The pager adapter builds the list fragments and gives them
 * this activity as scroll and loading listener. Scroll callbacks slide the bottom panel in and
 * out, and loading callbacks enable or disable the dog, cat and other check boxes. Check box
 * changes and the filter dialog push criteria into list fragments fetched through instantiateItem.
 * Registering goes from the seller-mode dialog to requestAuthCheck, then to the agreement dialog
 * or straight to the write screen with request code 200, and a result of 200 refreshes the lists.
 */
package mc.activity.trade;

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
import android.widget.CompoundButton;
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
import mc.activity.TradeFilterDialog;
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
import org.json.JSONObject;

/**
 * Serves as login listener for its own LoginDialog and as scroll and loading listener for its
 * TradeMenuFragment pages; the two login callbacks do nothing here.
 */
public class TradeActivity extends BaseActivity implements OnLoginListener, OnRecyclerViewScrollListener, OnHttpLoading {
    @Override
    public void onLoginSuccess() {

    }

    @Override
    public void onLoginError(String msg) {

    }

    @BindView(R.id.title) protected TextView mTitleTV;
    @BindView(R.id.tabs) protected TabLayout mTabLayout;
    @BindView(R.id.pager) protected ViewPager mViewPager;
    /**
     * Built once in initViewPager; every instantiateItem call in this class goes through it, so it
     * must exist before any check box or filter callback runs.
     */
    private ViewPagerAdpater pagerAdapter;

    @BindView(R.id.arrowLayout) protected LinearLayout mArrowLayout;

    @BindView(R.id.dogCheck) protected CheckBox mDogCB;
    @BindView(R.id.catCheck) protected CheckBox mCatCB;
    @BindView(R.id.otherCheck) protected CheckBox mOtherCB;
    @BindView(R.id.otherCheckLayout) protected LinearLayout mOtherCBLayout;

    @BindView(R.id.bottomPanel) protected LinearLayout mBottomLayout;
    @BindView(R.id.bottom_search) protected FrameLayout mBottomSearchLayout;
    @BindView(R.id.searchText) protected TextView mBottomSearchTV;
    @BindView(R.id.bottom_arrow) protected LinearLayout mBottomArrowLayout;
    @BindView(R.id.arrowText) protected TextView mBottomArrowTV;
    @BindView(R.id.bottomNoticeNew) protected ImageView mBottomNewsNewIV;

    @BindView(R.id.guide2Layout) protected LinearLayout mGuide2Layout;

    @BindView(R.id.dimLayout) protected FrameLayout mDimLayout;

    @BindView(R.id.arrowUpLayout) protected LinearLayout mArrowUpLayout;
    @BindView(R.id.arrowImage) protected ImageView mArrowIV;

    private LoginDialog loginDialog;
    private Dialog loadingDialog;
    private Dialog phoneAuthDialog;
    private TradeFilterDialog filterDialog;
    private Dialog buyAskDialog;
    private Dialog sellerModeDialog;
    private CheckBox agreeCheck;
    private TextView descText;

    private LayoutInflater inflater;

    /**
     * Tab labels in page order. Its size is the adapter's page count, and setupTabViews makes one
     * custom tab view per entry, so it must be filled before initViewPager runs.
     */
    private ArrayList<String> tabTitles = new ArrayList<>();
    /**
     * Starts from the "type" extra, or 0 when the extra is missing, and decides tradeMode in
     * onCreate. The seller-mode buttons later overwrite it with the kind to register, and the
     * write screen receives a value derived from it.
     */
    private int tradeType = 0;
    /**
     * 100 gives the six-tab board, and 101 or 200 give the three-tab board. The value 200 also
     * switches requestAuthCheck to the other endpoint.
     */
    private int tradeMode = 0;
    /**
     * Loading state of each tracked list page in tradeMode 100; the check boxes stay disabled
     * while any of these is true.
     */
    private boolean loadingFirst = false, loadingSecond = false, loadingThird = false, loadingFourth = false;

    @Override
    public void onScrollUp() {
        Utils.logDebug("리사이클 쇼");
        // Returns the bottom panel to its resting place, easing out as it arrives.
        mBottomLayout.animate().translationY(0).setInterpolator(new DecelerateInterpolator(2)).start();
    }

    @Override
    public void onScrollDown() {
        Utils.logDebug("리사이클 하이드");
        // Moves the panel down by its own height plus 50 pixels so none of it stays visible; for
        // example, a 150 px panel moves 200 px.
        mBottomLayout.animate().translationY(mBottomLayout.getHeight()+50).setInterpolator(new AccelerateInterpolator(2)).start();
    }

    /**
     * A list page the system restores (as after the screen turns) is made without getItem, so it
     * gets its listeners here.
     */
    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        // Only TradeMenuFragment pages take listeners, so TradeMenuFragment2 and favorites pages
        // rebuilt this way get none, just as in getItem.
        if (fragment instanceof TradeMenuFragment)
            ((TradeMenuFragment) fragment).setListeners(this, this);
    }

    /**
     * Makes pages on demand through getItem. A state pager adapter may destroy pages outside the
     * offscreen limit and later rebuild them through getItem.
     */
    protected class ViewPagerAdpater extends FragmentStatePagerAdapter {
        public ViewPagerAdpater(FragmentManager fm)  {
            super(fm);
        }

        @Override
        public int getCount() {
            // Follows tabTitles, giving 6 pages in tradeMode 100 and 3 in the other modes.
            return tabTitles.size();
        }

        @Override
        public Fragment getItem(int position) {

            // In tradeMode 100, pages 0 to 3 are TradeMenuFragment lists, page 4 is
            // TradeMenuFragment2 and page 5 is the favorites list. The casts elsewhere in this
            // class depend on pages 0 to 3 being TradeMenuFragment.
            if(tradeMode == 100) {
                switch (position) {
                    case 0: return TradeMenuFragment.newInstanceWithListeners(inflater, tradeMode, position, TradeActivity.this, TradeActivity.this);

                    case 1:
                        // Page 1 passes 100 as the third argument instead of its position. Pages 2
                        // and 3 pass position minus one, which is 1 and 2.
                        return TradeMenuFragment.newInstanceWithListeners(inflater, tradeMode, 100, TradeActivity.this, TradeActivity.this);
                    case 2: case 3:
                        return TradeMenuFragment.newInstanceWithListeners(inflater, tradeMode, position-1, TradeActivity.this, TradeActivity.this);
                    // Page 4 passes position minus one, which is 3.
                    case 4: return TradeMenuFragment2.newInstance(inflater, tradeMode, position-1);
                    case 5: return TradeMyFavoriteFragment.newInstance(inflater, -1, -1);

                    default: return TradeMyFavoriteFragment.newInstance(inflater, -1, -1);
                }
            }
            else {
                // In the three-tab modes, only page 0 is a TradeMenuFragment, so only page 0 gets
                // this activity as listener.
                switch (position) {
                    case 0: return TradeMenuFragment.newInstanceWithListeners(inflater, tradeMode, position, TradeActivity.this, TradeActivity.this);

                    case 1: return TradeMenuFragment2.newInstance(inflater, tradeMode, position);
                    case 2: return TradeMyFavoriteFragment.newInstance(inflater, -1, -1);

                    default: return TradeMyFavoriteFragment.newInstance(inflater, -1, -1);
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Both write-screen launches use request code 200, and the write screen must also return
        // 200 before the lists reload.
        if(requestCode == 200 && resultCode == 200) {
            if(mBottomArrowTV != null) {
                try {
                    // 등록 프래그먼트
                    if(tradeMode == 100) {
                        // instantiateItem returns the page the adapter already holds at that
                        // index, or makes one through getItem, so refresh reaches the page objects
                        // the pager shows.
                        TradeMenuFragment allFragment = (TradeMenuFragment) pagerAdapter.instantiateItem(mViewPager, 0);
                        TradeMenuFragment noneFragment = (TradeMenuFragment) pagerAdapter.instantiateItem(mViewPager, 1);
                        TradeMenuFragment personalFragment = (TradeMenuFragment) pagerAdapter.instantiateItem(mViewPager, 2);
                        TradeMenuFragment storeFragment = (TradeMenuFragment) pagerAdapter.instantiateItem(mViewPager, 3);

                        allFragment.refresh();
                        noneFragment.refresh();
                        personalFragment.refresh();
                        storeFragment.refresh();
                    }
                    else if(tradeMode == 101) {
                        TradeMenuFragment fragment = (TradeMenuFragment) pagerAdapter.instantiateItem(mViewPager, 0);
                        fragment.refresh();
                    }else if(tradeMode == 200) {
                        TradeMenuFragment fragment = (TradeMenuFragment) pagerAdapter.instantiateItem(mViewPager, 0);
                        fragment.refresh();
                    }
                }catch(Exception e){}
            }

        }
    }

    /**
     * One click handler for every bound clickable view, with each case keyed by view id.
     */
    @OnClick protected void onClikc(View v) {
        switch(v.getId()) {
            // 탭 화살표 레이아웃
            case R.id.arrowLayout:
                if(mTabLayout != null) {
                    // Moves to the next tab only when one exists. For example, with 6 tabs and tab
                    // 5 selected, 5 > 5 is false and nothing happens.
                    if(mTabLayout.getTabCount() - 1 > mTabLayout.getSelectedTabPosition())
                        mTabLayout.getTabAt(mTabLayout.getSelectedTabPosition()+1).select();
                }
                
                break;

            // 바텀 버튼
            case R.id.bottom_home:
                finish();
                break;
            case R.id.bottom_search:
                // The dialog is made once and kept, so its animal modes are copied from the check
                // boxes only here on first use; later box changes reach it through
                // onAnimalCheckChanged.
                if(filterDialog == null) {
                    filterDialog = new TradeFilterDialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);

                    // A ticked box gives mode 1 and an unticked one gives -1. When no box is
                    // ticked, all three modes become 1, so an empty selection behaves like a full
                    // one.
                    if(mDogCB.isChecked() || mCatCB.isChecked() || mOtherCB.isChecked())
                        filterDialog.setModes(mDogCB.isChecked() ? 1 : -1, mCatCB.isChecked() ? 1 : -1, mOtherCB.isChecked() ? 1 : -1);
                    else
                        filterDialog.setModes(1, 1, 1);

                    // Receives the applied criteria, logs them, and runs a search on the list
                    // pages of the current mode. The search runs only when sellerModeDialog
                    // exists, which initDialogs sets up in onCreate; otherwise an error toast
                    // shows.
                    filterDialog.setListener(new OnTradeFilterListener() {
                        @Override
                        public void onFilterApplied(String sido, String gugun, int priceStart, int priceEnd, int joaIndex, int neuteredIndex, int genderIndex, int ageStart, int ageEnd, ArrayList<FilterVO> joaList, int isDog, int isCat, int isOther) {
                            Utils.logDebug("=========== Filter ===========");
                            Utils.logDebug("Sido : " + sido);
                            Utils.logDebug("Gugun : " + gugun);
                            Utils.logDebug("StartPrice : " + priceStart);
                            Utils.logDebug("EndPrice : " + priceEnd);
                            Utils.logDebug("Race : " + joaIndex);
                            Utils.logDebug("Neuter : " + neuteredIndex);
                            Utils.logDebug("Gender : " + genderIndex);
                            Utils.logDebug("startAge : " + ageStart);
                            Utils.logDebug("endAge : " + ageEnd);
                            Utils.logDebug("Type : " + tradeType);
                            Utils.logDebug("raceList Size : " + joaList.size());
                            Utils.logDebug("raceList : " + joaList.toString());

                            Utils.logDebug("Dog : " + isDog);
                            Utils.logDebug("Cat : " + isCat);
                            Utils.logDebug("Other : " + isOther);

                            // 등록 프래그먼트
                            if(sellerModeDialog != null) {
                                // Only each chosen item's code goes into the array. A null or
                                // empty list gives an empty array, which is still passed to
                                // search.
                                JSONArray ja = new JSONArray();
                                if(joaList != null && joaList.size() > 0) {
                                    for(FilterVO vo : joaList) {
                                        ja.put(vo.code);
                                    }
                                }
                                Utils.logDebug("Select Joa = " + ja.toString());
                                // Targets the same pages as onActivityResult: the four lists in
                                // tradeMode 100, and page 0 in modes 101 and 200.
                                if(tradeMode == 100) {
                                    TradeMenuFragment allFragment = (TradeMenuFragment) pagerAdapter.instantiateItem(mViewPager, 0);
                                    TradeMenuFragment noneFragment = (TradeMenuFragment) pagerAdapter.instantiateItem(mViewPager, 1);
                                    TradeMenuFragment personalFragment = (TradeMenuFragment) pagerAdapter.instantiateItem(mViewPager, 2);
                                    TradeMenuFragment storeFragment = (TradeMenuFragment) pagerAdapter.instantiateItem(mViewPager, 3);

                                    allFragment.search(sido, gugun, priceStart, priceEnd, joaIndex, neuteredIndex, genderIndex, ageStart, ageEnd, ja);
                                    noneFragment.search(sido, gugun, priceStart, priceEnd, joaIndex, neuteredIndex, genderIndex, ageStart, ageEnd, ja);
                                    personalFragment.search(sido, gugun, priceStart, priceEnd, joaIndex, neuteredIndex, genderIndex, ageStart, ageEnd, ja);
                                    storeFragment.search(sido, gugun, priceStart, priceEnd, joaIndex, neuteredIndex, genderIndex, ageStart, ageEnd, ja);
                                }
                                else if(tradeMode == 101) {
                                    TradeMenuFragment fragment = (TradeMenuFragment) pagerAdapter.instantiateItem(mViewPager, 0);
                                    fragment.search(sido, gugun, priceStart, priceEnd, joaIndex, neuteredIndex, genderIndex, ageStart, ageEnd, ja);
                                }
                                else if(tradeMode == 200) {
                                    TradeMenuFragment fragment = (TradeMenuFragment) pagerAdapter.instantiateItem(mViewPager, 0);
                                    fragment.search(sido, gugun, priceStart, priceEnd, joaIndex, neuteredIndex, genderIndex, ageStart, ageEnd, ja);
                                }
                            }
                            else {
                                Utils.showToast(getApplicationContext(), "오류가 발생했습니다.\n게시판을 다시 켜주세요.");
                            }
                        }
                    });
                }

                // Shown on every opening while the other box is ticked, in addition to the toast
                // from the box's own listener.
                if(mOtherCB.isChecked())
                    Utils.showToast(getApplicationContext(), "'소동물' 선택시 나이가 적용되지 않습니다.");

                filterDialog.show();

                break;
            case R.id.bottom_regi:
                // Registration needs a login. initDialogs is called again only when the seller
                // dialog was never made.
                if(Utils.isLoggedIn()) {
                    if(sellerModeDialog == null)
                        initDialogs();

                    sellerModeDialog.show();
                }
                else
                    showLoginRequired();
                break;
            case R.id.bottom_noti:
                // Relies on loginDialog, which is created only in onResume.
                if(Utils.isLoggedIn())
                    startActivity(new Intent(this, NewsActivity.class));
                else
                    loginDialog.show();
                break;
            case R.id.bottom_arrow:
                // The arrow shows or hides the up layout and the dim overlay together and swaps
                // the arrow image to match the new state.
                if(mArrowUpLayout.getVisibility() == View.GONE) {
                    mArrowUpLayout.setVisibility(View.VISIBLE);
                    mArrowIV.setBackgroundDrawable(getResources().getDrawable(R.drawable.bottom_down));
                    mDimLayout.setVisibility(View.VISIBLE);
                }
                else {
                    mArrowUpLayout.setVisibility(View.GONE);
                    mArrowIV.setBackgroundDrawable(getResources().getDrawable(R.drawable.bottom_up));
                    mDimLayout.setVisibility(View.GONE);
                }
                break;
            //바텀화살표 레이아웃 끝

            case R.id.dimLayout:
                // Touching the dim overlay closes the same pair the arrow opened and restores the
                // up image.
                mArrowUpLayout.setVisibility(View.GONE);
                mArrowIV.setBackgroundDrawable(getResources().getDrawable(R.drawable.bottom_up));
                mDimLayout.setVisibility(View.GONE);
                break;

            case R.id.guide2Layout:
                // While the guide overlay is shown, taps on it only show a hint; the guide2Ok
                // button is the one that closes it.
                Utils.showToast(getApplicationContext(), "설명을 다 읽으신 후 아래 완료 버튼을 눌러주세요~");
                break;

            case R.id.guide2Ok:
                if(mGuide2Layout != null) {
                    mGuide2Layout.setVisibility(View.GONE);
                    // Saving 1 keeps the guide hidden on later launches, because onCreate shows it
                    // only when getTradeGuide returns 0.
                    AppApplication.saveInt("tradeGuide", 1);
                }

                break;

            case R.id.dogCheckLayout:
                // The row layouts pass taps on to their check boxes, so the change listeners set
                // in onCreate fire just as for a direct tap.
                mDogCB.performClick();
                break;

            case R.id.catCheckLayout:
                mCatCB.performClick();
                break;

            case R.id.otherCheckLayout:
                mOtherCB.performClick();
                break;
        }
    }

    /**
     * Pages report their loading state by position. While a load runs, the animal check boxes are
     * disabled so the filter can't change in the middle of it.
     */
    @Override
    public void onLoadingStateChanged(boolean isLoading, int position)
    {
        if (this.tradeMode == 100)
        {
            // Positions 0, 2, 3 and 4 each own a flag. A report from any other position changes no
            // flag, but its isLoading still counts below.
            if (position == 0) {
                loadingFirst = isLoading;
            }
            else if (position == 2) {
                loadingSecond = isLoading;
            }
            else if (position == 3) {
                loadingThird = isLoading;
            }
            else if (position == 4) {
                loadingFourth = isLoading;
            }


            if (this.mDogCB != null) {
                // True only when this report is not loading and no tracked page is. For example,
                // page 0 finishing while page 2 still loads keeps the boxes disabled.
                boolean enabled = (!isLoading) && (!loadingFirst) && (!loadingSecond) && (!loadingThird) && (!loadingFourth);

                if (enabled)
                {
                    this.mDogCB.setEnabled(enabled);
                    this.mCatCB.setEnabled(enabled);
                    this.mOtherCB.setEnabled(enabled);
                }
                else
                {
                    this.mDogCB.setEnabled(enabled);
                    this.mCatCB.setEnabled(enabled);
                    this.mOtherCB.setEnabled(enabled);
                }
            }
        }
        else if ((this.tradeMode == 101) || (this.tradeMode == 200)) {
            // Modes 101 and 200 keep no flags, so the latest report alone decides whether the
            // boxes are enabled.
            if (this.mDogCB != null) {
                if (!isLoading) {
                    this.mDogCB.setEnabled(true);
                    this.mCatCB.setEnabled(true);
                    this.mOtherCB.setEnabled(true);
                }
                else {
                    this.mDogCB.setEnabled(false);
                    this.mCatCB.setEnabled(false);
                    this.mOtherCB.setEnabled(false);
                }
            }
        }
    }

    /**
     * Sets up the window, binds the views, picks the tab set from the "type" extra, builds the
     * pager, dialogs and ad, and attaches the check-box listeners last.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window 설정
        getWindow().requestFeature(Window.FEATURE_ACTION_BAR_OVERLAY);

        // The overlay feature requested just above has to come before this call, because the
        // platform throws if window features are requested after content is set.
        setContentView(R.layout.activity_new_boast);

        // Fills every @BindView field, so none of them can be used before this line.
        ButterKnife.bind(this);

        Utils.setStatusBarColor(this, getResources().getColor(R.color.blackBrown));

        // A missing extra gives 0, which takes the six-tab branch below.
        tradeType = getIntent().getIntExtra("type", 0);

        if(AppApplication.getTradeGuide() == 0)
            mGuide2Layout.setVisibility(View.VISIBLE);

        // Types 100, 102, 108 and 0 give tradeMode 100 with six tabs, 200 gives tradeMode 200, and
        // any other value gives tradeMode 101; both of the last two have three tabs.
        if(tradeType == 100 || tradeType == 102 || tradeType == 108) {
            tradeMode = 100;

            tabTitles.add("전체");
            tabTitles.add("무료");
            tabTitles.add("개인");
            tabTitles.add("상점");
            tabTitles.add("My");
            tabTitles.add("찜목록");

            mArrowLayout.setVisibility(View.VISIBLE);
            // 0 is TabLayout.MODE_SCROLLABLE, so the six tabs scroll sideways instead of being
            // squeezed to fit.
            mTabLayout.setTabMode(0);
            mTabLayout.setTabGravity(TabLayout.GRAVITY_CENTER);
        }
        else if(tradeType == 200) {
            tradeMode = 200;
            tabTitles.add("분양");
            tabTitles.add("My");
            tabTitles.add("찜목록");
            // The three-tab modes hide the row with the other-animal check box.
            mOtherCBLayout.setVisibility(View.GONE);
        }
        else if(tradeType == 0) {
            tradeMode = 100;

            tabTitles.add("전체");
            tabTitles.add("무료");
            tabTitles.add("개인");
            tabTitles.add("상점");
            tabTitles.add("My");
            tabTitles.add("찜목록");

            mArrowLayout.setVisibility(View.VISIBLE);
            mTabLayout.setTabMode(0);
            mTabLayout.setTabGravity(TabLayout.GRAVITY_CENTER);
        }
        else {
            tradeMode = 101;
            tabTitles.add("분양");
            tabTitles.add("My");
            tabTitles.add("찜목록");
            mOtherCBLayout.setVisibility(View.GONE);
        }

        // Must come after the tab list is filled, because the page count and the tab views come
        // from tabTitles.
        initViewPager();

        // Made here so sellerModeDialog exists for the filter listener's check and for the
        // register button.
        initDialogs();

        /* Admob 광고 */
        Bundle extras = new Bundle();
        // Asks for family-designed and child-directed ad handling, through the AdMob adapter
        // extras bundle and the builder flag.
        extras.putBoolean("is_designed_for_families", true);

        AdView mAdView = (AdView) findViewById(R.id.adView);
        mAdView.setVisibility(View.VISIBLE);
        AdRequest.Builder adRequest = new AdRequest.Builder();
        adRequest.addNetworkExtrasBundle(AdMobAdapter.class, extras);
        adRequest.tagForChildDirectedTreatment(true);
        mAdView.loadAd(adRequest.build());
        /* Admob 광고 끝 */

        mDogCB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The dog box passes 0 to onAnimalCheckChanged; the cat and other boxes pass 1 and
                // 2.
                onAnimalCheckChanged(0, isChecked);
            }
        });


        mCatCB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                onAnimalCheckChanged(1, isChecked);

            }
        });

        mOtherCB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Shows on both ticking and unticking, before the pages are updated.
                Utils.showToast(getApplicationContext(), "'소동물' 선택시 나이가 적용되지 않습니다.");

                onAnimalCheckChanged(2, isChecked);

            }
        });

    }

    /**
     * Stores the changed box as a 1 or 0 count on each list page of the current mode, then
     * reloads. When the filter dialog exists, it gets the new modes and is resubmitted; otherwise
     * each page's loading flag is cleared and the page refreshes directly.
     */
    private void onAnimalCheckChanged(int type, boolean isChecked) {
        // 전체, 무료, 개인, 상점, my, 찜목록
        if(tradeMode == 100) {
            // Order of the six pages in tradeMode 100: all, free, personal, store, My and
            // favorites. Only the first four are lists that take counts.
            TradeMenuFragment allFragment = (TradeMenuFragment) pagerAdapter.instantiateItem(mViewPager, 0);
            TradeMenuFragment noneFragment = (TradeMenuFragment) pagerAdapter.instantiateItem(mViewPager, 1);
            TradeMenuFragment personalFragment = (TradeMenuFragment) pagerAdapter.instantiateItem(mViewPager, 2);
            TradeMenuFragment storeFragment = (TradeMenuFragment) pagerAdapter.instantiateItem(mViewPager, 3);

            if(isChecked) {
                if(type == 0) {
                    allFragment.dogCount = 1;
                    noneFragment.dogCount = 1;
                    personalFragment.dogCount = 1;
                    storeFragment.dogCount = 1;
                }
                else if(type == 1) {
                    allFragment.catCount = 1;
                    noneFragment.catCount = 1;
                    personalFragment.catCount = 1;
                    storeFragment.catCount = 1;
                }
                else if(type == 2) {
                    allFragment.otherCount = 1;
                    noneFragment.otherCount = 1;
                    personalFragment.otherCount = 1;
                    storeFragment.otherCount = 1;
                }
            }
            else {
                if(type == 0) {
                    allFragment.dogCount = 0;
                    noneFragment.dogCount = 0;
                    personalFragment.dogCount = 0;
                    storeFragment.dogCount = 0;
                }
                else if(type == 1) {
                    allFragment.catCount = 0;
                    noneFragment.catCount = 0;
                    personalFragment.catCount = 0;
                    storeFragment.catCount = 0;
                }
                else if(type == 2) {
                    allFragment.otherCount = 0;
                    noneFragment.otherCount = 0;
                    personalFragment.otherCount = 0;
                    storeFragment.otherCount = 0;
                }
            }

            if(filterDialog != null) {
                // As when the dialog is first made, ticking no box gives mode 1 for all three.
                if(mDogCB.isChecked() || mCatCB.isChecked() || mOtherCB.isChecked()) {
                    filterDialog.setDogMode(mDogCB.isChecked() ? 1 : -1);
                    filterDialog.setCatMode(mCatCB.isChecked() ? 1 : -1);
                    filterDialog.setOtherMode(mOtherCB.isChecked() ? 1 : -1);

                    filterDialog.submitFilter();
                }
                else {
                    filterDialog.setDogMode(1);
                    filterDialog.setCatMode(1);
                    filterDialog.setOtherMode(1);

                    filterDialog.submitFilter();
                }
            } else {
                // With no filter dialog yet, each page's loading flag is set false before it
                // refreshes with the new counts.
                allFragment.setLoading(false);
                noneFragment.setLoading(false);
                personalFragment.setLoading(false);
                storeFragment.setLoading(false);

                allFragment.refresh();
                noneFragment.refresh();
                personalFragment.refresh();
                storeFragment.refresh();
            }
        }
        else if(tradeMode == 101 || tradeMode == 200) {
            // Only page 0 is a list in modes 101 and 200.
            TradeMenuFragment fragment = (TradeMenuFragment) pagerAdapter.instantiateItem(mViewPager, 0);

            if(isChecked) {
                if(type == 0) {
                    fragment.dogCount = 1;
                }
                else if(type == 1) {
                    fragment.catCount = 1;
                }
                else if(type == 2) {
                    fragment.otherCount = 1;
                }
            }
            else {
                if(type == 0) {
                    fragment.dogCount = 0;
                }
                else if(type == 1) {
                    fragment.catCount = 0;
                }
                else if(type == 2) {
                    fragment.otherCount = 0;
                }
            }

            if(filterDialog != null) {
                if(mDogCB.isChecked() || mCatCB.isChecked() || mOtherCB.isChecked()) {
                    filterDialog.setDogMode(mDogCB.isChecked() ? 1 : -1);
                    filterDialog.setCatMode(mCatCB.isChecked() ? 1 : -1);
                    filterDialog.setOtherMode(mOtherCB.isChecked() ? 1 : -1);

                    filterDialog.submitFilter();
                }
                else {
                    filterDialog.setDogMode(1);
                    filterDialog.setCatMode(1);
                    filterDialog.setOtherMode(1);

                    filterDialog.submitFilter();
                }
            }
            else {
                fragment.setLoading(false);

                fragment.refresh();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The null check makes this block run only on the first resume of this instance. Credit is
        // requested when a user number is stored, then the login dialog is made with this activity
        // as its listener.
        if(loginDialog == null) {
            // Both a null and an empty user number skip the request.
            if(AppApplication.getUserNo() != null && !AppApplication.getUserNo().equals(""))
                requestCredit();

            loginDialog = new LoginDialog(this, R.style.PopupDialog);
            loginDialog.setLoginListener(this);
        }
    }

    /**
     * Relies on loginDialog having been made in onResume.
     */
    private void showLoginRequired() {
        Utils.showToast(getApplicationContext(), "회원분만 사용이 가능합니다.");
        loginDialog.show();
    }

    // 분양 등록 관련 다이얼로그 초기화
    private void initDialogs() {
        // Each call makes new dialogs and replaces the fields, including agreeCheck and descText,
        // which the agreement dialog's ok handler reads.
        loadingDialog = Utils.createCancelableLoadingDialog(this);

        phoneAuthDialog = Utils.createAuthPhoneDialog(this, "분양등록은 휴대폰 인증이 필요합니다.");
        phoneAuthDialog.findViewById(R.id.clear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                phoneAuthDialog.dismiss();
            }
        });
        // Confirming the phone prompt closes it and opens the user info screen.
        phoneAuthDialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                phoneAuthDialog.dismiss();
                startActivity(new Intent(TradeActivity.this, MyInfoActivity.class));
            }
        });

        //판매안내 다이얼로그
        buyAskDialog = new Dialog(this, R.style.PopupDialog);
        buyAskDialog.setContentView(R.layout.dialog_buy_ask);
        // Not cancelable, so only the close and ok buttons dismiss it.
        buyAskDialog.setCancelable(false);

        agreeCheck = (CheckBox)buyAskDialog.findViewById(R.id.accessCheck);
        descText = (TextView)buyAskDialog.findViewById(R.id.desc);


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
                // Registration stays blocked until the agreement box is ticked; requestAuthCheck
                // unticks it before each showing.
                if(!agreeCheck.isChecked()) {
                    Toast.makeText(getApplicationContext(), "위 내용을 읽으시고 동의하셔야 분양 등록이 가능합니다.", Toast.LENGTH_LONG).show();
                    return;
                }

                int type = 0;

                // Maps tradeType pairwise onto the even value of each pair: 101 gives 100, 103
                // gives 102, 105 gives 104 and 107 gives 106. 108 stays as it is, and any other
                // value sends 0.
                if(tradeType == 100 || tradeType == 101)
                    type = 100;
                else if(tradeType == 102 || tradeType == 103)
                    type = 102;
                else if(tradeType == 104 || tradeType == 105)
                    type = 104;
                else if(tradeType == 106 || tradeType == 107)
                    type = 106;
                else if(tradeType == 108)
                    type = tradeType;

                buyAskDialog.dismiss();

                // Request code 200 links the write screen to the list refresh in onActivityResult.
                startActivityForResult(new Intent(TradeActivity.this, QnsdidWriteActivity.class)
                        .putExtra("type", type)
                        .putExtra("detail", 0), 200);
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

        // 개
        sellerModeDialog.findViewById(R.id.dog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The mode picks between two codes for the same button. For example, dog sets 102
                // in modes 100 and 200, and 106 in mode 101.
                if(tradeMode == 100 || tradeMode == 200)
                    tradeType = 102;
                else
                    tradeType = 106;

                requestAuthCheck();

                sellerModeDialog.dismiss();

            }
        });
        // 고양이
        sellerModeDialog.findViewById(R.id.cat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(tradeMode == 100 || tradeMode == 200)
                    tradeType = 100;
                else
                    tradeType = 104;

                requestAuthCheck();

                sellerModeDialog.dismiss();
            }
        });
        // 소동물
        sellerModeDialog.findViewById(R.id.other).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In mode 101 tradeType is left unchanged, and the other button is hidden in modes
                // 101 and 200 further below.
                if(tradeMode == 100 || tradeMode == 200)
                    tradeType = 108;

                requestAuthCheck();

                sellerModeDialog.dismiss();
            }
        });

        // Only tradeMode 100 keeps the other-animal button and its divider.
        if(tradeMode == 101 || tradeMode == 200) {
            sellerModeDialog.findViewById(R.id.otherLine).setVisibility(View.GONE);
            sellerModeDialog.findViewById(R.id.other).setVisibility(View.GONE);
        }
    }

    /**
     * True while an auth check request is pending. Repeated taps return early until one of the
     * callbacks sets it back to false.
     */
    private boolean authInProgress = false;

    private void requestAuthCheck() {
        // 분양 등록을 위해 인증이 되었는지 유무를 체크
        if(authInProgress) return;
        authInProgress = true;

        loadingDialog.show();

        RequestParams rp = new RequestParams();
        // Mode 200 posts to one check endpoint and opens the write screen right away with
        // tradeType on result 100. The other modes post to the member check and show the agreement
        // dialog on 100, or the phone auth prompt otherwise.
        if(tradeMode == 200) {
            rp.put("no", AppApplication.getUserNo());
            rp.put("token", AppApplication.getToken());

            HttpHandler.sendPost(getApplicationContext(),
                    "https://api.service.example:40398/td/memberSocietyAuthCheck", rp,
                    new CustomJsonHttpResponse(getApplicationContext(), "https://api.service.example:40398/td/memberAuthCheck", rp) {
                        @Override
                        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                            super.onFailure(statusCode, headers, responseString, throwable);
                            authInProgress = false;
                            loadingDialog.dismiss();
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                            super.onFailure(statusCode, headers, throwable, errorResponse);
                            authInProgress = false;
                            loadingDialog.dismiss();
                        }

                        @Override
                        public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                            super.onSuccess(statusCode, headers, response);

                            // All success handling, including clearing the flag and closing the
                            // loading dialog, runs only when phoneAuthDialog exists.
                            if(phoneAuthDialog != null) {
                                authInProgress = false;
                                loadingDialog.dismiss();

                                // A missing result reads as 0, which takes the else branch and
                                // shows the sanitized message.
                                int result = response.optInt("result", 0);
                                String resultMsg = Utils.sanitizeStringValue(response.optString("resultMsg", ""));

                                if(result == 100) {
                                    Utils.logDebug("보호단체가 맞습니다.");

                                    int type = tradeType;

                                    startActivityForResult(new Intent(TradeActivity.this, QnsdidWriteActivity.class)
                                            .putExtra("type", type)
                                            .putExtra("detail", 0), 200);
                                }
                                else {
                                    Utils.showToast(getApplicationContext(), resultMsg);
                                }
                            }
                        }
                    });
        }
        else {
            rp.put("no", AppApplication.getUserNo());
            rp.put("token", AppApplication.getToken());

            HttpHandler.sendPost(getApplicationContext(),
                    "https://api.service.example:40398/td/memberAuthCheck", rp,
                    new CustomJsonHttpResponse(getApplicationContext(), "https://api.service.example:40398/td/memberAuthCheck", rp) {
                        @Override
                        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                            super.onFailure(statusCode, headers, responseString, throwable);
                            // A failure with a plain-text body goes to the app's auth error
                            // handling before the flag is cleared.
                            AppApplication.onAuthError(getApplicationContext());
                            authInProgress = false;
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                            super.onFailure(statusCode, headers, throwable, errorResponse);
                            authInProgress = false;
                            Utils.showToast(getApplicationContext(), getString(R.string.serverConnectFail));
                        }

                        @Override
                        public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                            super.onSuccess(statusCode, headers, response);

                            if(phoneAuthDialog != null) {
                                authInProgress = false;
                                loadingDialog.dismiss();

                                int result = response.optInt("result", 0);

                                // On result 100 the agreement box is unticked first, so every
                                // registration asks for agreement again.
                                if(result == 100) {
                                    agreeCheck.setChecked(false);
                                    buyAskDialog.show();
                                }
                                else {
                                    phoneAuthDialog.show();
                                }
                            }
                        }
                    });
        }
    }

    /**
     * Posts the stored user number, the token and the app's version code. The news badge shows
     * when any of bNew, cNew or mNew in the response is above 0, and a missing count reads as 0.
     */
    public void requestCredit() {
        RequestParams pp = new RequestParams();
        pp.put("mb_no", AppApplication.getUserNo());
        pp.put("mb_token", AppApplication.getToken());
        PackageInfo pi = null;

        try {
            pi = getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        pp.put("vs", pi.versionCode);

        HttpHandler.sendPost(getApplicationContext(),
                "https://api.service.example:40398/members/getCredit", pp,
                new CustomJsonHttpResponse(getApplicationContext(), "https://api.service.example:40398/members/getCredit", pp) {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                        super.onSuccess(statusCode, headers, response);

                        int bNew = response.optInt("bNew", 0);
                        int cNew = response.optInt("cNew", 0);
                        int mNew = response.optInt("mNew", 0);

                        if(mBottomNewsNewIV != null) {
                            if(bNew > 0 || cNew > 0 || mNew > 0) {
                                mBottomNewsNewIV.setVisibility(View.VISIBLE);
                            }
                            else {
                                mBottomNewsNewIV.setVisibility(View.GONE);
                            }
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        super.onFailure(statusCode, headers, responseString, throwable);
                        AppApplication.onAuthError(getApplicationContext());
                    }

                    @Override
                    public void onFailure(int statusCode // 상태 코드
                            , Header[] headers // 응답 헤더
                            , Throwable throwable // 예외객체
                            , JSONObject errorResponse // 응답 바디
                    ) {
                        super.onFailure(statusCode, headers, throwable, errorResponse);
                        // A failure with a JSON body shows the server connection message, while a
                        // failure with a plain-text body goes to the auth error handling instead.
                        Utils.showToast(getApplicationContext(), getString(R.string.serverConnectFail));
                    }
                });
    }

    /* 뷰페이저 관련 */

    private void initViewPager() {
        // Pages are held by the activity's support fragment manager, which is why restored pages
        // reach onAttachFragment.
        pagerAdapter = new ViewPagerAdpater(getSupportFragmentManager());

        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // 페이지가 변경되면 다 닫아줌
                if(mArrowUpLayout != null && mArrowUpLayout.getVisibility() == View.VISIBLE) {
                    // Switching pages closes the arrow layout if it is open and resets the arrow
                    // image.
                    mArrowUpLayout.setVisibility(View.GONE);
                    mArrowIV.setBackgroundDrawable(getResources().getDrawable(R.drawable.bottom_up));
                }

                // Pages 4 and 5 disable and grey out the search and arrow buttons. The three-tab
                // layouts have no page at these indexes, so their buttons stay enabled.
                if(i == 4 || i == 5) {
                    mBottomArrowLayout.setEnabled(false);
                    mBottomSearchLayout.setEnabled(false);
                    mBottomSearchTV.setTextColor(getResources().getColor(R.color.blackBrownDisable));
                    mBottomArrowTV.setTextColor(getResources().getColor(R.color.blackBrownDisable));
                }
                else {
                    mBottomArrowLayout.setEnabled(true);
                    mBottomSearchLayout.setEnabled(true);
                    mBottomSearchTV.setTextColor(getResources().getColor(R.color.blackBrown));
                    mBottomArrowTV.setTextColor(getResources().getColor(R.color.blackBrown));
                }

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        mViewPager.setAdapter(pagerAdapter);
        // A limit of 5 keeps up to five pages on each side of the current one, so all six tabs
        // stay alive and the instantiateItem calls elsewhere get pages that already exist.
        mViewPager.setOffscreenPageLimit(5);

        // Creates one tab per adapter page, so getTabAt in setupTabViews finds a tab for every
        // title.
        mTabLayout.setupWithViewPager(mViewPager);

        setupTabViews();
    }

    private void setupTabViews() {
        // The same inflater is later handed to every page through getItem.
        if(inflater == null)
            inflater = getLayoutInflater();

        for (int i = 0; i < tabTitles.size(); i++)
        {
            // Inflated without a parent, so each tab gets its own view whose title is set from
            // tabTitles.
            View tabView = inflater.inflate(R.layout.tab_layout_bold, null);

            TextView tv = (TextView)tabView.findViewById(R.id.title);
            tv.setText(tabTitles.get(i));
            mTabLayout.getTabAt(i).setCustomView(tabView);
        }
    }

}
