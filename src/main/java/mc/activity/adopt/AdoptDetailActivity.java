/*
 * Shows one adoption fundraising campaign, chosen by the "adopt" int extra, and lets a logged-in
 * user donate points or check attendance for it. onCreate builds a four-tab ViewPager and calls
 * loadSocietyInfo, which fills in the title, the image slider, the counters and the goal progress
 * panel, and stores nowPoint and maxPoint. Tapping the donation area first fetches the user's
 * balance into myPoint, then shows a reused point dialog. Its buttons check the input against
 * myPoint, nowPoint and maxPoint before donate runs, or start charging, or run checkAttendance.
 * One loadingDialog is shown before most requests and dismissed in their callbacks.
 */
package mc.activity.adopt;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.Transformers.BaseTransformer;
import com.google.android.material.tabs.TabLayout;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Random;

import mc.activity.BaseFragmentActivity;
import mc.activity.bottom.ChargeActivity;
import mc.dogcat.AppApplication;
import mc.dogcat.HttpHandler;
import mc.dogcat.R;
import mc.fragment.donation.DonationAnimalFragment;
import mc.fragment.donation.DonationContentFragment;
import mc.fragment.donation.DonationHistoryListFargment;
import mc.fragment.donation.DonationListFargment;
import mc.module.CustomJsonHttpResponse;
import mc.module.OnLoginListener;
import mc.utils.Utils;
import mc.view.LoginDialog;
import mc.view.SliderImageView;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnLoginListener, but its own two callbacks are empty. The login started from the
 * donation button uses a separate anonymous listener instead.
 */
public class AdoptDetailActivity extends BaseFragmentActivity implements OnLoginListener {

    /**
     * Doubles as the campaign name: OnClick passes its current text as the "title" extra to the
     * cheer screen, so it holds whatever loadSocietyInfo last set.
     */
    @BindView(R.id.title) protected TextView mTitleTV;
    @BindView(R.id.sliderLayout) protected SliderLayout mSliderLayout;
    /**
     * Shows the cheerCnt value from the society info response as a plain integer.
     */
    @BindView(R.id.cheerText) protected TextView mCheerTextTV;
    /**
     * Visible only when the server's sentCheck value is greater than zero, and gone otherwise.
     */
    @BindView(R.id.newImage) protected ImageView mNewImageIV;
    @BindView(R.id.view_pager) protected ViewPager mViewPager;
    @BindView(R.id.tabs) protected TabLayout mTabLayout;
    /**
     * These three bound views get the cumulative, sent and participation totals, each formatted
     * with thousands separators.
     */
    @BindView(R.id.totalPoint) protected TextView mTotalPointTV;
    @BindView(R.id.sentPoint) protected TextView mSentPointTV;
    @BindView(R.id.donationCount) protected TextView mDonationCountTV;
    @BindView(R.id.cheerLayout) protected LinearLayout mCheerLayout;

    /**
     * These views form the goal progress panel. Both loadSocietyInfo and loadDonationPoint rewrite
     * all of them from the same response fields.
     */
    @BindView(R.id.target) protected TextView mTargeTV;
    @BindView(R.id.percent_text) protected TextView mPercentTV;
    @BindView(R.id.percent_bar) protected MaterialProgressBar mPercentPB;
    @BindView(R.id.now) protected TextView mNowTV;
    @BindView(R.id.max) protected TextView mMaxTV;

    /**
     * Belongs to pointDialog, not to the activity layout. It is looked up once, when that dialog
     * is first built, and is cleared after a donation is accepted.
     */
    private EditText pointInput;
    /**
     * Also belongs to pointDialog. It is rewritten with the freshly fetched balance each time the
     * dialog is about to be shown.
     */
    private TextView myPointTV;

    /**
     * Kept as a field so checkAttendance can ask it for the fragment at position 0 and reload that
     * list.
     */
    private ViewPagerAdpater pagerAdapter;
    /**
     * Assigned lazily in setupTabs and handed to every fragment that getItem creates, so it has to
     * be set before the pager asks for pages.
     */
    private LayoutInflater inflater;

    /**
     * Shared by every request in this activity. Each request shows it and each callback dismisses
     * it, so overlapping requests share one spinner.
     */
    private Dialog loadingDialog;
    /**
     * Built once, on the first showDonationDialog call, and reused after that. Its button
     * listeners are therefore attached only once.
     */
    private Dialog pointDialog;

    /**
     * Fills with four titles in onCreate. Its size is the adapter's page count and the number of
     * custom tab views.
     */
    private ArrayList<String> tabTitles = new ArrayList<>();

    /**
     * Zero means the intent had no usable campaign id, and onCreate finishes the activity in that
     * case.
     */
    private int adoptId = 0;
    /**
     * Set by onPause and by the delayed slider start. It is never cleared, so once set, every
     * later onResume restarts auto-cycling.
     */
    private boolean paused = false;

    /**
     * The user's balance from the last credit fetch. The donation button rejects amounts above it.
     */
    private int myPoint = 0;
    /**
     * nowPoint and maxPoint are the campaign's raised and goal totals from the last info or point
     * response. The donation button keeps nowPoint plus the amount at or below maxPoint.
     */
    private int nowPoint = 0;
    private int maxPoint = 0;

    /**
     * Guards checkAttendance against a second request while one is in flight. Every attendance
     * callback resets it.
     */
    private boolean attending = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The status bar color is set before the content view is inflated, and ButterKnife binds
        // every @BindView field right after setContentView.
        super.onCreate(savedInstanceState);
        Utils.setStatusBarColor(this, getResources().getColor(R.color.blackBrown));
        setContentView(R.layout.activity_adopt_detail);
        ButterKnife.bind(this);

        // A missing extra also yields 0, so opening the screen without "adopt" closes it at once,
        // before any views are set up or requests are made.
        adoptId = getIntent().getIntExtra("adopt", 0);
        if(adoptId == 0) {
            finish();
        } else {
            // The order of these titles must match the position checks in
            // ViewPagerAdpater.getItem: 0 is the list, 1 the content, 2 the history and 3 the
            // animals.
            tabTitles.add("기부&후원");
            tabTitles.add("소개");
            tabTitles.add("스토리");
            tabTitles.add("보호중");
            setupViewPager();
            loadSocietyInfo();

            // Created after loadSocietyInfo is called. That is fine because loadSocietyInfo's
            // callbacks never touch the dialog, and every later request checks for null or relies
            // on this instance.
            loadingDialog = Utils.createCancelableLoadingDialog(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the image slider while the activity is hidden. onResume restarts it only after
        // this flag has been set.
        if(mSliderLayout != null) {
            mSliderLayout.stopAutoCycle();
        }
        paused = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On the very first resume paused is still false, so auto-cycling is left to the delayed
        // start posted in loadSocietyInfo.
        if(mSliderLayout != null && paused) {
            mSliderLayout.startAutoCycle();
        }
    }

    /**
     * Supplies one page per tab title. Because it extends FragmentStatePagerAdapter, the pages are
     * kept as fragment state.
     */
    protected class ViewPagerAdpater extends FragmentStatePagerAdapter {

        public ViewPagerAdpater(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // With the four titles added in onCreate this is 4, which also limits getItem to
            // positions 0 through 3.
            return tabTitles.size();
        }

        @Override
        public Fragment getItem(int position) {

            // Positions 0 to 2 each map to their own fragment, and any other position falls
            // through to DonationAnimalFragment. With a count of 4, that is only position 3.
            if(position == 0) {
                return DonationListFargment.newInstance(inflater, adoptId);
            } else if(position == 1) {
                // Only this fragment also gets the position, which is always 1 here.
                return DonationContentFragment.newInstance(inflater, position, adoptId);
            } else if(position == 2) {
                return DonationHistoryListFargment.newInstance(inflater, adoptId);
            }

            return DonationAnimalFragment.newInstance(inflater, adoptId);
        }
    }

    private void setupViewPager() {
        // Uses the support fragment manager, so the pages live in this activity's fragment state.
        pagerAdapter = new ViewPagerAdpater(getSupportFragmentManager());

        // Every callback in this listener is empty, so page changes trigger no extra work here.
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
        // With four pages and a limit of 3, every page stays alive once created. That keeps the
        // position-0 list fragment in place for the reload in checkAttendance.
        mViewPager.setOffscreenPageLimit(3);
        // Linking the tabs to the pager creates one tab per adapter page. setupTabs must run after
        // this, or getTabAt would return null.
        mTabLayout.setupWithViewPager(mViewPager);
        setupTabs();
    }

    private void setupTabs() {

        if(inflater == null) {
            // The same inflater is later passed to the fragments in getItem.
            inflater = getLayoutInflater();
        }
        // Swaps each auto-created tab for tab_layout, with its title text taken from tabTitles at
        // the same index.
        for(int e=0; e<tabTitles.size(); e++) {

            View v = inflater.inflate(R.layout.tab_layout, null);
            TextView tv = (TextView) v.findViewById(R.id.title);
            tv.setText(tabTitles.get(e));

            mTabLayout.getTabAt(e).setCustomView(v);
        }
    }

    /**
     * Handles the back button and the three bottom actions: cheer, sent history and donation.
     */
    @OnClick({R.id.back, R.id.bottom_cheer_layout, R.id.bottom_sent_layout, R.id.bottom_donation_layout})
    protected void OnClick(View v) {

        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.bottom_cheer_layout:
                //나눔응원
                Intent cheer = new Intent(AdoptDetailActivity.this, AdoptCheerActivity.class);
                // The cheer screen takes the campaign id under "cheer", while the sent-list screen
                // below takes it under "adopt".
                cheer.putExtra("cheer", adoptId);
                cheer.putExtra("title", mTitleTV.getText().toString());
                startActivity(cheer);
                break;
            case R.id.bottom_sent_layout:
                //전달할 내역
                Intent sent = new Intent(AdoptDetailActivity.this, AdoptSentListActivity.class);
                sent.putExtra("adopt", adoptId);
                startActivity(sent);
                break;
            case R.id.bottom_donation_layout:
                // 모금함 확인 클릭
                Utils.logDebug("여기입니다요");
                // Logged-in users go straight to the balance fetch and the point dialog. Otherwise
                // only a login dialog is shown, and after a successful login this shows a toast,
                // so the user has to tap again to donate.
                if(Utils.isLoggedIn()) {
                    showDonationDialog();
                } else {
                    LoginDialog dialog = new LoginDialog(AdoptDetailActivity.this, R.style.PopupDialog);
                    dialog.setLoginListener(new OnLoginListener() {
                        @Override
                        public void onLoginSuccess() {
                            Utils.showToast(getApplicationContext(), "환영합니다!");
                        }

                        @Override
                        public void onLoginError(String error){

                        }
                    });
                    dialog.show();
                }
                break;
        }
    }

    /**
     * The dialog is built and wired only once, but every call fetches the current credit first.
     * The dialog appears only when that request succeeds, and a failed request leaves it hidden.
     */
    private void showDonationDialog() {

        if(pointDialog == null) {

            pointDialog = new Dialog(AdoptDetailActivity.this, R.style.PopupDialog);

            pointDialog.setContentView(R.layout.dialog_donation_point);

            myPointTV = (TextView) pointDialog.findViewById(R.id.myPoint);
            pointInput = (EditText) pointDialog.findViewById(R.id.point);
            pointDialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pointDialog.dismiss();
                }
            });

            pointDialog.findViewById(R.id.charge).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Charging opens ChargeActivity with donation=1 only when both account and
                    // phone-state permissions are granted. Otherwise, on API 23 and up, both are
                    // requested with code 100, and this click does nothing more.
                    if(hasRequiredPermissions()) {
                        // 전화번호나 계정을 얻어올 수 있는 권한이 있으므로 충전 진행
                        Intent intent = new Intent(AdoptDetailActivity.this, ChargeActivity.class);
                        intent.putExtra("donation", 1);
                        startActivity(intent);

                    } else {
                        // 해당 권한이 없음 권한 요청하기

                        if (Build.VERSION.SDK_INT >= 23) {
                            String permissions[] = {
                                    Manifest.permission.GET_ACCOUNTS,
                                    Manifest.permission.READ_PHONE_STATE
                            };

                            requestPermissions(permissions, 100);
                        }
                    }

                    // Runs on both branches, so the point dialog closes whether charging starts or
                    // a permission request is shown.
                    pointDialog.dismiss();
                }
            });

            pointDialog.findViewById(R.id.attendance).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // On API 23 and up, attendance needs READ_PHONE_STATE. Without it a toast
                    // explains why and the permission is requested, and attendance is not checked
                    // on this click. Older versions call checkAttendance directly.
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) { //마쉬멜로우 이상은
                        if (ContextCompat.checkSelfPermission(AdoptDetailActivity.this,
                                android.Manifest.permission.READ_PHONE_STATE)
                                != PackageManager.PERMISSION_GRANTED) {
                            //권한이 없으므로 권한신청 다이얼로그 띄우기
                            Toast.makeText(AdoptDetailActivity.this, "중복 참여를 방지하기 위해 해당 권한이 필요합니다.", Toast.LENGTH_LONG).show();
                            requestPermissions(new String[]{android.Manifest.permission.READ_PHONE_STATE}, 100);
                        } else {
                            //이미 권한이 있을 때

                            checkAttendance();
                        }
                    } else {
                        checkAttendance();
                    }
                }
            });

            pointDialog.findViewById(R.id.donation).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Stays 0 if the text is empty or not an integer, so bad input falls into the
                    // minimum-amount message below.
                    int donPoint = 0;

                    try {
                        donPoint = Integer.parseInt(pointInput.getText().toString());
                    } catch (Exception e) {
                        // 오류 발생시
                    }
                    // Checks run in order: at least 10, then no more than myPoint, then no higher
                    // than maxPoint when added to nowPoint. For example, with myPoint 500,
                    // nowPoint 9,900, maxPoint 10,000 and input 200, the first two pass and the
                    // toast says at most 100 can be given.
                    if(donPoint < 10) {
                        Utils.showToast(getApplicationContext(), "후원은 최소 10포인트 이상하실 수 있습니다.");
                    } else if(donPoint > myPoint) {
                        Utils.showToast(getApplicationContext(), "내가 가진 포인트가 부족합니다.");
                    } else if(nowPoint + donPoint > maxPoint) {
                        Utils.showToast(getApplicationContext(), "목표 금액에 가까운 금액이 되었습니다.\n최대 " + (maxPoint - nowPoint) + "포인트까지 후원이 가능합니다.");
                    } else {
                        // 등록하자요
                        donate(donPoint);
                        pointInput.setText("");
                        pointDialog.dismiss();
                    }
                }
            });
        }

        // Recreated only if missing. The same spinner covers the credit fetch, and the success
        // callback dismisses it before showing the point dialog.
        if(loadingDialog == null) {
            loadingDialog = Utils.createCancelableLoadingDialog(this);
        }
        loadingDialog.show();

        RequestParams params = new RequestParams();
        // The credit request sends the user number and token as mb_no and mb_token, while the
        // other requests here use no and token.
        params.put("mb_no", AppApplication.getUserNo());
        params.put("mb_token", AppApplication.getToken());

        PackageInfo pInfo = null;
        try {
            pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // The app's versionCode from PackageManager is sent as vs.
        params.put("vs", pInfo.versionCode);

        HttpHandler.request(getApplicationContext(), "https://server.example:40398/members/getOnlyCredit", params, new CustomJsonHttpResponse(
                getApplicationContext(), "https://server.example:40398/members/getOnlyCredit",
                params) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);

                Utils.logDebug("getUserCredit = " + response.toString());

                // The balance is applied and the point dialog shown only while loadingDialog is
                // set, which is always true after the creation above.
                if (loadingDialog != null) {
                    loadingDialog.dismiss();

                    // A missing "point" field counts as 0, which makes every donation attempt fail
                    // the balance check.
                    int myPoint = response.optInt("point", 0);
                    AdoptDetailActivity.this.myPoint = myPoint;
                    myPointTV.setText("내 포인트 : " + Utils.formatIntWithCommas(myPoint) + "P");
                    pointDialog.show();
                }
            }

            // In every request here, the overload that gets a raw String body hands control to
            // AppApplication.onAuthError. The overload with a JSON error body shows a
            // connection-failure toast instead.
            @Override
            public void onFailure(int statusCode, Header[] headers, String response, Throwable throwable) {
                super.onFailure(statusCode, headers, response, throwable);
                AppApplication.onAuthError(getApplicationContext());
                if(loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                Utils.showToast(getApplicationContext(), getString(R.string.serverConnectFail));
                if(loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }
        });
    }

    /**
     * Below API 23 permissions are granted at install, so this returns true. From 23 it is true
     * only when both GET_ACCOUNTS and READ_PHONE_STATE are granted.
     */
    protected boolean hasRequiredPermissions() {
        if (Build.VERSION.SDK_INT >= 23) {

            if (checkSelfPermission(Manifest.permission.GET_ACCOUNTS) == PackageManager.PERMISSION_GRANTED &&
                    checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                return true;
            }
            else {
                return false;
            }
        } else {
            return true;
        }
    }

    protected void checkAttendance() {

        // A second call while a request is in flight is ignored, because each callback resets
        // attending.
        if(!attending) {
            attending = true;
            // Uses loadingDialog without a null check. It relies on the instance created in
            // onCreate, which always exists once adoptId is non-zero.
            loadingDialog.show();

            RequestParams params = new RequestParams();
            params.put("no", AppApplication.getUserNo());
            params.put("token", AppApplication.getToken());
            // dv is a fresh random value from 0 to 9,999,998 for each request.
            params.put("dv", new Random().nextInt(9999999));
            params.put("adopt", adoptId);

            HttpHandler.request(getApplicationContext(), "https://server.example:40398/attendance/check", params, new CustomJsonHttpResponse(
                    getApplicationContext(), "https://server.example:40398/attendance/check",
                    params) {
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    super.onSuccess(statusCode, headers, response);

                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }

                    try {
                        // A response without an int "result" throws JSONException, which skips the
                        // toasts. attending is still cleared after the catch.
                        int result = response.getInt("result");

                        // 103 means already attended today and 404 means the user is unknown.
                        // Neither refreshes anything. 100, 104 and 107 are success variants that
                        // close the point dialog, reload the first tab and refresh the progress
                        // panel. 150 means attendance is suspended.
                        if(result == 103) {
                            Toast.makeText(getApplicationContext(), "오늘은 이미 출석하셨습니다.", Toast.LENGTH_LONG).show();
                        } else if(result == 100) {
                            Toast.makeText(getApplicationContext(), "출석 완료!", Toast.LENGTH_LONG).show();
                            if(pointDialog != null) {
                                pointDialog.dismiss();
                                ((DonationListFargment)pagerAdapter.instantiateItem(mViewPager, 0)).reload();
                                // Refreshes nowPoint and maxPoint, so later donation checks use
                                // the totals after attendance.
                                loadDonationPoint();
                            }
                        } else if(result == 104) {
                            Toast.makeText(getApplicationContext(), "출석 보너스 포인트가 적립되었습니다.", Toast.LENGTH_LONG).show();
                            if(pointDialog != null) {
                                pointDialog.dismiss();
                                ((DonationListFargment)pagerAdapter.instantiateItem(mViewPager, 0)).reload();
                                loadDonationPoint();
                            }
                        } else if(result == 107) {
                            Toast.makeText(getApplicationContext(), "출석 포인트로 후원 완료!\n따뜻한 마음 잘 전달하겠습니다♥", Toast.LENGTH_LONG).show();
                            if(pointDialog != null) {
                                pointDialog.dismiss();
                                ((DonationListFargment)pagerAdapter.instantiateItem(mViewPager, 0)).reload();
                                loadDonationPoint();
                            }
                        } else if(result == 404) {
                            Utils.showToast(getApplicationContext(), getString(R.string.loginNoUser));
                        } else if(result == 150) {
                            Toast.makeText(getApplicationContext(), "현재 출석 체크가 중단된 상태입니다.", Toast.LENGTH_LONG).show();
                        }

                        attending = false;

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    attending = false;
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String response, Throwable throwable) {
                    super.onFailure(statusCode, headers, response, throwable);
                    // Both failure paths clear attending, so a failed check does not block later
                    // taps.
                    attending = false;
                    if(loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    AppApplication.onAuthError(getApplicationContext());
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                    super.onFailure(statusCode, headers, throwable, errorResponse);
                    attending = false;
                    if(loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                }
            });
        }
    }

    /**
     * Sends the amount already checked by the dialog, with the user credentials, app versionCode,
     * package name and campaign id. The result message is shown whatever the outcome.
     */
    private void donate(int donPoint) {

        if(loadingDialog == null) {
            loadingDialog = Utils.createCancelableLoadingDialog(this);
        }
        loadingDialog.show();

        RequestParams params = new RequestParams();
        params.put("no", AppApplication.getUserNo());
        params.put("token", AppApplication.getToken());

        PackageInfo pInfo = null;
        try {
            pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Here too the app's versionCode is sent as vs, along with the package name.
        params.put("vs", pInfo.versionCode);
        params.put("package", this.getPackageName());
        params.put("donation", donPoint);
        params.put("adopt", adoptId);

        HttpHandler.request(getApplicationContext(), "https://server.example:40398/adopt/societyDonation", params, new CustomJsonHttpResponse(
                getApplicationContext(), "https://server.example:40398/adopt/societyDonation",
                params) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);

                if (loadingDialog != null) {
                    loadingDialog.dismiss();

                    // Missing fields default to 0 or an empty string. Only resultCode 100 with a
                    // positive donation value leads to the follow-up dialog.
                    int resultCode = response.optInt("resultCode", 0);
                    String resultMsg = Utils.sanitizeStringValue(response.optString("resultMsg", ""));
                    Utils.showToast(AdoptDetailActivity.this, resultMsg);
                    if(resultCode == 100) {
                        int donation = response.optInt("donation", 0);
                        if(donation > 0) {
                            final Dialog donationDialog = new Dialog(AdoptDetailActivity.this, R.style.PopupDialog);
                            donationDialog.setContentView(R.layout.dialog_donation_show);
                            donationDialog.findViewById(R.id.no).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    donationDialog.dismiss();
                                }
                            });
                            // The button's tag holds the donation value from the response, and the
                            // click handler unboxes it with the int cast before passing it to
                            // notifyDonationShown.
                            donationDialog.findViewById(R.id.ok).setTag(donation);
                            donationDialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Choosing ok closes the dialog and reports the donation value
                                    // back to the server. Choosing no only closes it.
                                    donationDialog.dismiss();
                                    int showDonation = (int) v.getTag();
                                    notifyDonationShown(showDonation);
                                }
                            });
                            donationDialog.show();
                        }
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String response, Throwable throwable) {
                super.onFailure(statusCode, headers, response, throwable);
                AppApplication.onAuthError(getApplicationContext());
                if(loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                Utils.showToast(getApplicationContext(), getString(R.string.serverConnectFail));
                if(loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }
        });
    }

    /**
     * Empty, like onLoginError below. Logins started from this screen go through the anonymous
     * listener in OnClick.
     */
    @Override
    public void onLoginSuccess() {

    }

    @Override
    public void onLoginError(String msg) {
    }

    /**
     * Sends the donation value taken from the confirmation dialog, and toasts the server's
     * sanitized resultMsg. resultCode is read but has no effect.
     */
    private void notifyDonationShown(int showDonation) {

        if(loadingDialog == null) {
            loadingDialog = Utils.createCancelableLoadingDialog(this);
        }
        loadingDialog.show();

        RequestParams params = new RequestParams();
        params.put("no", AppApplication.getUserNo());
        params.put("token", AppApplication.getToken());
        params.put("donation", showDonation);

        HttpHandler.request(getApplicationContext(), "https://server.example:40398/adopt/societyDonationShown", params, new CustomJsonHttpResponse(
                getApplicationContext(), "https://server.example:40398/adopt/societyDonationShown",
                params) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);

                if (loadingDialog != null) {
                    loadingDialog.dismiss();

                    int resultCode = response.optInt("resultCode", 0);
                    String resultMsg = Utils.sanitizeStringValue(response.optString("resultMsg", ""));
                    Utils.showToast(AdoptDetailActivity.this, resultMsg);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String response, Throwable throwable) {
                super.onFailure(statusCode, headers, response, throwable);
                AppApplication.onAuthError(getApplicationContext());
                if(loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                Utils.showToast(getApplicationContext(), getString(R.string.serverConnectFail));
                if(loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }
        });
    }

    /**
     * Fetches only the goal and progress figures for the campaign and rewrites the same panel as
     * loadSocietyInfo. It never shows loadingDialog, but it dismisses it, which also closes one
     * left open by another request.
     */
    private void loadDonationPoint() {

        RequestParams params = new RequestParams();
        params.put("adopt", adoptId);

        HttpHandler.request(getApplicationContext(), "https://server.example:40398/adopt/donationPoint", params, new CustomJsonHttpResponse(
                getApplicationContext(), "https://server.example:40398/adopt/donationPoint",
                params) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);

                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }

                // Views are updated only while the bound title view is non-null. A response
                // without a "data" object throws JSONException, which is caught and leaves the
                // views as they were.
                if (mTitleTV != null) {
                    try {

                        JSONObject dataObj = response.getJSONObject("data");

                        int target = dataObj.optInt("num", 0);
                        mTargeTV.setText(target + "차 목표 : ");

                        // The foundCnt value is read and then discarded.
                        dataObj.optInt("foundCnt", 0);
                        //총모금액
                        int totalDonation = dataObj.optInt("totalPoint", 0);
                        int supportDonation = dataObj.optInt("sentPoint", 0);
                        Utils.logDebug("SentPOint = " + supportDonation);
                        //모금참여회
                        int numOfParty = dataObj.optInt("donationCnt", 0);

                        mTotalPointTV.setText("누적모금 : " + Utils.formatIntWithCommas(totalDonation) + "P");
                        mSentPointTV.setText("전달된 모금 : " + Utils.formatIntWithCommas(supportDonation) + "P");
                        mDonationCountTV.setText("모금참여 : " + Utils.formatIntWithCommas(numOfParty) + "회");

                        int point = dataObj.optInt("nowPoint", 0);
                        int maxPoint = dataObj.optInt("maxPoint", 0);

                        AdoptDetailActivity.this.nowPoint = point;
                        AdoptDetailActivity.this.maxPoint = maxPoint;
                        // maxPoint is divided by 100 with integer division first. For example,
                        // maxPoint 50,000 gives a unit of 500, and nowPoint 12,345 then gives
                        // 24.69, shown as "24.69%" with the bar at 24.
                        int percentUnit = (maxPoint / 100);
                        double percentNow = point / (double) percentUnit;

                        mPercentTV.setText(String.format("%.2f", percentNow) + "%");
                        mPercentPB.setProgress((int) percentNow);
                        mNowTV.setText(Utils.formatIntWithCommas(point) + "P");
                        mMaxTV.setText(Utils.formatIntWithCommas(maxPoint) + "P");

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String response, Throwable throwable) {
                super.onFailure(statusCode, headers, response, throwable);
                if(loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                AppApplication.onAuthError(getApplicationContext());
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                // Clears attending as well, although that flag is also reset by every
                // checkAttendance callback.
                attending = false;
                if(loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }
        });
    }

    /**
     * Loads the campaign description once from onCreate. Besides the title, images and counters,
     * it sets nowPoint and maxPoint, which the donation checks use until loadDonationPoint
     * refreshes them.
     */
    private void loadSocietyInfo() {

        RequestParams params = new RequestParams();
        params.put("no", AppApplication.getUserNo());
        params.put("token", AppApplication.getToken());
        params.put("adopt", adoptId);

        HttpHandler.request(getApplicationContext(), "https://server.example:40398/adopt/getSocietyInfo", params, new CustomJsonHttpResponse(
                getApplicationContext(), "https://server.example:40398/adopt/getSocietyInfo",
                params) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);

                Utils.logDebug("SocietyInfo = " + response.toString());

                // The bound tab layout is non-null, which is used as the sign that views can still
                // be written.
                if(mTabLayout != null) {
                    try {

                        JSONObject dataObj = response.getJSONObject("data");
                        if(dataObj == null) {
                            return;
                        }

                        String title = Utils.sanitizeStringValue(dataObj.optString("title", ""));
                        mTitleTV.setText(title);
                        String image1 = Utils.sanitizeStringValue(dataObj.optString("image1", ""));
                        String image2 = Utils.sanitizeStringValue(dataObj.optString("image2", ""));
                        String image3 = Utils.sanitizeStringValue(dataObj.optString("image3", ""));
                        String image4 = Utils.sanitizeStringValue(dataObj.optString("image4", ""));
                        String image5 = Utils.sanitizeStringValue(dataObj.optString("image5", ""));

                        // Auto-cycling is stopped while slides are added, and restarted only after
                        // the delayed post below.
                        mSliderLayout.stopAutoCycle();

                        ViewGroup.LayoutParams layoutParams = mSliderLayout.getLayoutParams();
                        int screenWidth = Utils.getScreenWidth(getApplicationContext());
                        // Sets the slider to half the screen width in height. For example, a width
                        // of 1080 gives a 540-pixel slider.
                        int height = (int)( (double)screenWidth / 2 );
                        layoutParams.height = height;

                        SliderImageView imageView;
                        int normalCount = 0;
                        // Each of the five image fields that is non-empty after sanitizing adds
                        // one slide, and normalCount counts how many were added.
                        if(!image1.equals("")) {
                            imageView = new SliderImageView(getApplicationContext(), image1);
                            mSliderLayout.addSlider(imageView);
                            normalCount++;
                        }
                        if(!image2.equals("")) {
                            imageView = new SliderImageView(getApplicationContext(), image2);
                            mSliderLayout.addSlider(imageView);
                            normalCount++;
                        }
                        if(!image3.equals("")) {
                            imageView = new SliderImageView(getApplicationContext(), image3);
                            mSliderLayout.addSlider(imageView);
                            normalCount++;
                        }
                        if(!image4.equals("")) {
                            imageView = new SliderImageView(getApplicationContext(), image4);
                            mSliderLayout.addSlider(imageView);
                            normalCount++;
                        }
                        if(!image5.equals("")) {
                            imageView = new SliderImageView(getApplicationContext(), image5);
                            mSliderLayout.addSlider(imageView);
                            normalCount++;
                        }

                        if(normalCount == 0 || normalCount == 1) {
                            // 이미지가 하나 이하면 인디케이터와 전환 효과 없이 표시
                            mSliderLayout.setIndicatorVisibility(PagerIndicator.IndicatorVisibility.Invisible);
                            mSliderLayout.setPagerTransformer(false, new BaseTransformer() {
                                @Override
                                protected void onTransform(View page, float position) {
                                }
                            });
                        } else {
                            mSliderLayout.setPresetTransformer(SliderLayout.Transformer.ZoomOutSlide);
                            mSliderLayout.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
                            // With two or more images, slides switch every 3000 ms using
                            // ZoomOutSlide, with a centered bottom indicator, starting from the
                            // first slide.
                            mSliderLayout.setDuration(3000);
                            mSliderLayout.setCurrentPosition(0);

                            // Auto-cycling starts 3000 ms later on the main looper. Setting paused
                            // here also lets every later onResume restart cycling.
                            final Handler mSliderHandler = new Handler(getMainLooper());
                            mSliderHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    paused = true;
                                    if(mSliderLayout != null) {
                                        mSliderLayout.startAutoCycle();
                                    }
                                }
                            }, 3000);

                        }
                        // The slider is shown however many images were added.
                        mSliderLayout.setVisibility(View.VISIBLE);


                        int cheerCnt = dataObj.optInt("cheerCnt", 0);
                        mCheerTextTV.setText(Integer.toString(cheerCnt));
                        int check = dataObj.optInt("sentCheck", 0);
                        if(check > 0) {
                            mNewImageIV.setVisibility(View.VISIBLE);
                        } else {
                            mNewImageIV.setVisibility(View.GONE);
                        }

                        // The goal number and the totals repeat the parsing in loadDonationPoint,
                        // so changes to the panel must be made in both places.
                        int target = dataObj.optInt("num", 0);
                        mTargeTV.setText(target + "차 목표 : ");

                        dataObj.optInt("foundCnt", 0);
                        //총모금액
                        int totalDonation = dataObj.optInt("totalPoint", 0);
                        int supportDonation = dataObj.optInt("sentPoint", 0);
                        Utils.logDebug("SentPOint = " + supportDonation);
                        //모금참여회
                        int numOfParty = dataObj.optInt("donationCnt", 0);

                        mTotalPointTV.setText("누적모금 : " + Utils.formatIntWithCommas(totalDonation) + "P");
                        mSentPointTV.setText("전달된 모금 : " + Utils.formatIntWithCommas(supportDonation) + "P");
                        mDonationCountTV.setText("모금참여 : " + Utils.formatIntWithCommas(numOfParty) + "회");

                        int point = dataObj.optInt("nowPoint", 0);
                        int maxPoint = dataObj.optInt("maxPoint", 0);

                        AdoptDetailActivity.this.nowPoint = point;
                        AdoptDetailActivity.this.maxPoint = maxPoint;
                        // This is the same percent calculation as in loadDonationPoint. For
                        // example, maxPoint 12,345 gives a unit of 123, and nowPoint 6,000 then
                        // shows 48.78%.
                        int percentUnit = (maxPoint / 100);
                        double percentNow = point / (double) percentUnit;

                        mPercentTV.setText(String.format("%.2f", percentNow) + "%");
                        mPercentPB.setProgress((int) percentNow);
                        mNowTV.setText(Utils.formatIntWithCommas(point) + "P");
                        mMaxTV.setText(Utils.formatIntWithCommas(maxPoint) + "P");

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String response, Throwable throwable) {
                super.onFailure(statusCode, headers, response, throwable);
                // Neither failure path touches loadingDialog, because this request never shows it.
                AppApplication.onAuthError(getApplicationContext());
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                Utils.showToast(getApplicationContext(), getString(R.string.serverConnectFail));
            }
        });
    }
}
