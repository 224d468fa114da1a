/*
 * Shows lost-pet listings in a five-page pager, each page a LostListFragment given a type code,
 * with a bottom panel that slides away on scroll, an expandable arrow menu with a dim overlay,
 * animal checkboxes, a filter dialog, and buttons for registration and news that need a login.
 * onCreate binds views, fills the five tab titles, sets up the pager and dialogs, loads an ad and
 * hooks the checkboxes. The first onResume creates the login dialog and, for a logged-in user,
 * requests the news badge. Every click goes through onClikc, keyed by view id, and selecting page
 * 4 disables the search and arrow buttons.
 */
package mc.activity.lost;

import android.app.Dialog;
import android.content.Context;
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
import java.util.Iterator;

import mc.activity.BaseActivity;
import mc.activity.MyInfoActivity;
import mc.activity.NewsActivity;
import mc.activity.TradeFilterDialog;
import mc.dogcat.AppApplication;
import mc.dogcat.HttpHandler;
import mc.dogcat.R;
import mc.fragment.lost.LostListFragment;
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

public class LostActivity2 extends BaseActivity implements OnRecyclerViewScrollListener, OnHttpLoading, OnLoginListener{


    private ViewPagerAdpater adapter;
    private LayoutInflater inflater;
    private ArrayList<String> tabTitles = new ArrayList<String>();

    /**
     * Created on the first onResume; click handlers that show it assume a resume has already
     * happened, and its null state marks the first resume.
     */
    private LoginDialog loginDialog;
    /**
     * Built on the first search tap and then reused, so only the checkbox state at that first tap
     * sets its modes.
     */
    private TradeFilterDialog filterDialog;

    @BindView(R.id.pager)
    protected ViewPager mViewPager;

    @BindView(R.id.tabs)
    protected TabLayout mTabLayout;

    @BindView(R.id.bottomPanel)
    protected LinearLayout mBottomLayout;

    @BindView(R.id.bottomNoticeNew)
    protected ImageView mBottomNewsNewIV;

    @BindView(R.id.arrowUpLayout)
    protected LinearLayout mArrowUpLayout;

    @BindView(R.id.bottom_search)
    protected FrameLayout mBottomSearchLayout;

    @BindView(R.id.bottom_arrow)
    protected LinearLayout mBottomArrowLayout;

    @BindView(R.id.arrowText)
    protected TextView mBottomArrowTV;

    @BindView(R.id.searchText)
    protected TextView mBottomSearchTV;

    @BindView(R.id.arrowImage)
    protected ImageView mArrowIV;

    @BindView(R.id.dimLayout)
    protected FrameLayout mDimLayout;

    @BindView(R.id.dogCheck)
    protected CheckBox mDogCB;

    @BindView(R.id.catCheck)
    protected CheckBox mCatCB;

    @BindView(R.id.otherCheck)
    protected CheckBox mOtherCB;

    @BindView(R.id.title)
    protected TextView mTitleTV;

    @BindView(R.id.guide2Layout)
    protected LinearLayout mGuide2Layout;

    @BindView(R.id.otherCheckLayout)
    protected LinearLayout mOtherCBLayout;

    @BindView(R.id.otherCheckLine)
    protected View mOtherCBLineView;

    private void setupViewPager(){
        adapter = new ViewPagerAdpater(getSupportFragmentManager());
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Changing page collapses an open arrow menu and restores the up-arrow icon.
                if(mArrowUpLayout!=null){
                    if(mArrowUpLayout.getVisibility()==View.VISIBLE){
                        mArrowUpLayout.setVisibility(View.GONE);
                        mArrowIV.setBackgroundDrawable(getResources().getDrawable(R.drawable.bottom_up));
                    }
                }
                // Page 4 is the last tab; there the arrow and search buttons are disabled and
                // greyed, and any other page enables them again, for example on a swipe from page
                // 4 back to page 3.
                if(position==4){
                    mBottomArrowLayout.setEnabled(false);
                    mBottomSearchLayout.setEnabled(false);
                    mBottomSearchTV.setTextColor(getResources().getColor(R.color.blackBrownDisable));
                    mBottomArrowTV.setTextColor(getResources().getColor(R.color.blackBrownDisable));
                } else {
                    mBottomArrowLayout.setEnabled(true);
                    mBottomSearchLayout.setEnabled(true);
                    mBottomSearchTV.setTextColor(getResources().getColor(R.color.blackBrown));
                    mBottomArrowTV.setTextColor(getResources().getColor(R.color.blackBrown));
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        mViewPager.setAdapter(adapter);
        // A limit of 5 with five pages keeps every list fragment in memory, so returning to a tab
        // does not reload it.
        mViewPager.setOffscreenPageLimit(5);
        // Tabs must exist before setTabViews calls getTabAt for each title index.
        mTabLayout.setupWithViewPager(mViewPager);

        setTabViews();
    }

    private void setTabViews() {
        if(inflater==null){
            inflater = getLayoutInflater();
        }

        for (int i = 0; i < tabTitles.size(); i++) {

            View tabLayout = inflater.inflate(R.layout.tab_layout_bold, null);
            TextView title = (TextView) tabLayout.findViewById(R.id.title);
            title.setText(tabTitles.get(i));
            mTabLayout.getTabAt(i).setCustomView(tabLayout);
        }

    }


    private void setupDialogs(){
        // progressDialog and authDialog are the fields declared further down. In authDialog, the
        // clear button only dismisses it, and the ok button dismisses it and opens MyInfoActivity.
        progressDialog = Utils.createLoadingDialogCancelable(this);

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
                Intent intent = new Intent(LostActivity2.this, MyInfoActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Shows a toast and then the login dialog; loginDialog is non-null only after the first
     * onResume.
     */
    private void showLoginRequired(){
        Utils.showToast(this.getApplicationContext(), "회원분만 사용이 가능합니다.");
        loginDialog.show();
    }

    @Override
    public void onScrollUp() {
        Utils.logDebug("리사이클 쇼");
        // Scrolling up returns the bottom panel to its laid-out position with a decelerating
        // animation.
        mBottomLayout.animate().translationY(0)
                .setInterpolator(new DecelerateInterpolator(2f)).start();
    }

    @Override
    public void onScrollDown() {
        Utils.logDebug("리사이클 하이드");
        // Scrolling down moves the panel its own height plus 50 pixels downward, for example 200
        // pixels for a 150-pixel panel, so it ends fully below its place.
        mBottomLayout.animate().translationY(mBottomLayout.getHeight() + 50)
                .setInterpolator(new AccelerateInterpolator(2f)).start();
    }

    /**
     * Posts the user number, token and app version code. A success shows the news badge when any
     * of the three counts is positive and hides it otherwise, and a missing key counts as 0.
     */
    public void loadNewsBadge(){
        RequestParams params = new RequestParams();
        params.put("mb_no", AppApplication.getUserNo());
        params.put("mb_token", AppApplication.getToken());

        PackageInfo      pinfo = null;
        try {
            pinfo = LostActivity2.this.getPackageManager().getPackageInfo(LostActivity2.this.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        int versionCode = pinfo.versionCode;

        params.put("vs",versionCode);

        String url = "https://service.example:40398/members/getCredit";
        Context context = getApplicationContext();
        CustomJsonHttpResponse response = new CustomJsonHttpResponse(context, url, params) {
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                Utils.showToast(getApplicationContext(), getString(R.string.serverConnectFail));

            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                // Example: bNew 0, cNew 2 and mNew absent give counts 0, 2 and 0, so the badge
                // becomes visible.
                int newsCount = response.optInt("bNew",0);
                int commentCount = response.optInt("cNew",0);
                int noticeCount = response.optInt("mNew",0);

                if (mBottomNewsNewIV != null){
                    if (newsCount > 0 || commentCount > 0 || noticeCount > 0){
                        mBottomNewsNewIV.setVisibility(View.VISIBLE);
                    } else {
                        mBottomNewsNewIV.setVisibility(View.GONE);
                    }
                }

            }
            @Override
            public void onFailure(int statusCode, Header[] headers, String res, Throwable t) {
                super.onFailure(statusCode, headers, res, t);
                AppApplication.onAuthError(getApplicationContext());
            }
        };
        HttpHandler.sendPost(context, url, params, response);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 200 is the one used when opening LostRegiActivity; a matching result code
        // 200 is only logged.
        if(requestCode == 200 && resultCode == 200){
            Utils.logDebug("등록 완료!");
        }
    }

    @OnClick
    protected void onClikc(View v) {
        Intent intent;
        // Dispatches on the clicked view's id; ids not listed fall to the default and do nothing.
        switch (v.getId()) {

            case R.id.bottom_arrow:
                // The arrow button toggles three things together: the menu's visibility, the arrow
                // icon, and the dim overlay; the dimLayout case closes all three.
                if (mArrowUpLayout.getVisibility() == View.GONE) {
                    mArrowUpLayout.setVisibility(View.VISIBLE);
                    mArrowIV.setBackgroundDrawable(getResources()
                            .getDrawable(R.drawable.bottom_down));
                    mDimLayout.setVisibility(View.VISIBLE);
                } else {
                    mArrowUpLayout.setVisibility(View.GONE);
                    mArrowIV.setBackgroundDrawable(getResources()
                            .getDrawable(R.drawable.bottom_up));
                    mDimLayout.setVisibility(View.GONE);
                }

                break;

            case R.id.bottom_regi:
                // Registration needs a login; otherwise the toast and login dialog are shown
                // instead.
                if(Utils.isLoggedIn()){
                    intent = new Intent(this, LostRegiActivity.class);
                    startActivityForResult(intent, 200);
                }else{
                    showLoginRequired();
                }
                break;

            case R.id.bottom_noti:
                if (Utils.isLoggedIn()) {
                    intent = new Intent(this, NewsActivity.class);
                    startActivity(intent);
                }else{
                    // Unlike registration, the news button shows the login dialog without the
                    // toast.
                    loginDialog.show();
                }
                break;
            case R.id.dogCheckLayout:
                // Tapping a checkbox row forwards the tap with performClick, so the box toggles
                // and its checked-change listener fires just as on a direct tap.
                mDogCB.performClick();
                break;
            case R.id.catCheckLayout:
                mCatCB.performClick();
                break;
            case R.id.otherCheckLayout:
                mOtherCB.performClick();
                break;
            case R.id.guide2Ok:
                if(mGuide2Layout!=null){
                    mGuide2Layout.setVisibility(View.GONE);
                    // Hides the guide and stores 1 under "tradeGuide".
                    AppApplication.saveInt("tradeGuide", 1);
                }
                break;
            case R.id.guide2Layout:
                // Taps on the guide body only show a toast, so the guide2Ok button is the only way
                // to close it.
                Utils.showToast(getApplicationContext(), "설명을 다 읽으신 후 아래 완료 버튼을 눌러주세요~");
                break;
            case R.id.bottom_home:
                finish();
                break;
            case R.id.bottom_search:
                // On first use the modes are 1 for each checked box and -1 for each unchecked one,
                // for example dog only gives (1, -1, -1); with no box checked, all three are set
                // to 1.
                if(filterDialog==null){
                    filterDialog = new TradeFilterDialog(LostActivity2.this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
                    if (!mDogCB.isChecked() && !mCatCB.isChecked() && !mOtherCB.isChecked()) {
                        filterDialog.setModes(1, 1, 1);
                    } else {
                        filterDialog.setModes(mDogCB.isChecked() ? 1 : -1, mCatCB.isChecked() ? 1
                                : -1, mOtherCB.isChecked() ? 1 : -1);
                    }

                    // The listener logs every filter value and, when the title view is bound,
                    // collects each selected race's code into a JSONArray and logs it; an unbound
                    // title view gives an error toast instead.
                    filterDialog.setListener(new OnTradeFilterListener() {
                        @Override
                        public void onFilterApplied(String mSido, String mGugun,
                                                    int mStartPrice, int mEndPrice,
                                                    int mRace, int mNeuter, int mGender,
                                                    int mStartAge, int mEndAge,
                                                    ArrayList<FilterVO> raceList ,
                                                    int dog, int cat, int other) {
                            Utils.logDebug("=========== Filter ===========");
                            Utils.logDebug("Sido : " + mSido);
                            Utils.logDebug("Gugun : " + mGugun);
                            Utils.logDebug("StartPrice : " + mStartPrice);
                            Utils.logDebug("EndPrice : " + mEndPrice);
                            Utils.logDebug("Race : " + mRace);
                            Utils.logDebug("Neuter : " + mNeuter);
                            Utils.logDebug("Gender : " + mGender);
                            Utils.logDebug("startAge : " + mStartAge);
                            Utils.logDebug("endAge : " + mEndAge);
                            Utils.logDebug("Type : " + listType);
                            Utils.logDebug("raceList Size : " + raceList.size());
                            Utils.logDebug("raceList : " + raceList.toString());
                            Utils.logDebug("Dog : " + dog);
                            Utils.logDebug("Cat : " + cat);
                            Utils.logDebug("Other : " + other);


                            if(mTitleTV!=null) {
                                JSONArray selectJoa = new JSONArray();
                                if (raceList != null) {
                                    if (raceList.size() > 0) {
                                        Iterator<FilterVO> iterator = raceList.iterator();
                                        while (iterator.hasNext()) {
                                            FilterVO vo = iterator.next();
                                            selectJoa.put(vo.code);
                                        }
                                    }
                                }
                                Utils.logDebug("Select Joa = " + selectJoa.toString());
                            } else {
                                Utils.showToast(getApplicationContext(),"오류가 발생했습니다.\n" +
                                        "게시판을 다시 켜주세요.");
                            }
                        }
                    });
                }

                // The toast runs on every search tap while the other-animal box is checked, not
                // only when the dialog is created.
                if (mOtherCB.isChecked()) {
                    Utils.showToast(getApplicationContext(), "'소동물' 선택시 나이가 적용되지 않습니다.");
                }
                filterDialog.show();
                break;
            case R.id.dimLayout:
                // Tapping the dim overlay closes the menu and restores the up icon, matching the
                // collapse branch of the arrow button.
                mArrowUpLayout.setVisibility(View.GONE);
                mArrowIV.setBackgroundDrawable(getResources()
                        .getDrawable(R.drawable.bottom_up));
                mDimLayout.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * listType is included in the filter log; onFilterChecked receives 0 for the dog box and 1 for
     * the cat box, and its body is empty.
     */
    private int listType = 0;
    private void onFilterChecked(int type, boolean isChecked) {
    }

    private Dialog progressDialog, authDialog;

    @Override
    public void onLoadingStateChanged(boolean isLoading, int position) {
    }

    protected class ViewPagerAdpater extends FragmentStatePagerAdapter {


        public ViewPagerAdpater(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return tabTitles.size();
        }

        @Override
        public Fragment getItem(int pos) {
            // Page positions map to type codes as 0 to -1, 1 to 0, 2 to 1, 3 to 2 and 4 to 3, so
            // each of pages 1 to 4 gets its position minus one; any other position gets -1. The
            // position itself is passed as well.
            switch(pos){
                case 0 :
                    return LostListFragment.newInstance(inflater, -1, pos);
                case 1 :
                    return LostListFragment.newInstance(inflater, 0, pos);
                case 2 :
                    return LostListFragment.newInstance(inflater, 1, pos);
                case 3 :
                    return LostListFragment.newInstance(inflater, 2, pos);
                case 4 :
                    return LostListFragment.newInstance(inflater, 3, pos);
                default:
                    return LostListFragment.newInstance(inflater, -1, pos);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before setContentView, since Android rejects feature requests once content has
        // been added.
        getWindow().requestFeature(Window.FEATURE_ACTION_BAR_OVERLAY);

        setContentView(R.layout.activity_new_boast);

        ButterKnife.bind(this);
        Utils.setStatusBarColor(this, getResources().getColor(R.color.blackBrown));
        getIntent();

        // The five titles are added before setupViewPager, which reads their count for the pages
        // and tabs.
        tabTitles.add("전체");
        tabTitles.add("실종");
        tabTitles.add("목격");
        tabTitles.add("보호");
        tabTitles.add("My");

        setupViewPager();
        setupDialogs();

        Bundle extras = new Bundle();
        extras.putBoolean("is_designed_for_families", true);

        AdView mAdView = (AdView) findViewById(R.id.adView);
        mAdView.setVisibility(View.VISIBLE);
        AdRequest.Builder builder = new AdRequest.Builder();
        builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
        builder.tagForChildDirectedTreatment(true);
        AdRequest adRequest = builder.build();
        mAdView.loadAd(adRequest);

        // Only the dog and cat boxes get change listeners; the other-animal row and its divider
        // are hidden below, and its box can still be reached from code.
        mDogCB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                onFilterChecked(0, isChecked);
            }
        });
        mCatCB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                onFilterChecked(1, isChecked);
            }
        });
        mOtherCBLayout.setVisibility(View.GONE);
        mOtherCBLineView.setVisibility(View.GONE);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs only while loginDialog is null, that is on the first resume. The badge request
        // needs a non-null, non-empty user number, and creating the dialog afterwards keeps later
        // resumes from repeating either step.
        if(loginDialog==null){
            if(AppApplication.getUserNo()!=null&&!AppApplication.getUserNo().equals("")){
                loadNewsBadge();
            }
            loginDialog = new LoginDialog(this, R.style.PopupDialog);
            loginDialog.setLoginListener(this);
        }

    }

    @Override
    public void onLoginSuccess() {

    }

    @Override
    public void onLoginError(String errmsg) {

    }
}
