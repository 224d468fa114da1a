/*
 * Shows one in-progress trade and lets the user contact the other party, mark the trade done or
 * stopped, toggle a favorite and send a join request. onCreate reads the trade id from the intent
 * and builds the tab titles, then loadInfo posts to the server. Its success callback fills the
 * header views, stores the counterpart's member number and phone, builds the content array and two
 * TradeVO objects, and posts setupPager, whose adapter hands that data to the three tab fragments.
 * One contract dialog is reused by both bottom buttons with different rows visible. Separate flags
 * drop repeat completion and favorite taps while a request is open.
 */
package mc.activity.trade;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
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

import com.google.android.material.tabs.TabLayout;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;

import cz.msebera.android.httpclient.Header;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import mc.activity.BaseFragmentActivity;
import mc.activity.chat.ChatActivity;
import mc.dogcat.AppApplication;
import mc.dogcat.HttpHandler;
import mc.dogcat.R;
import mc.fragment.trade.TradeCDInfoFragment;
import mc.fragment.trade.TradeContentFragment;
import mc.fragment.trade.TradeSellerInfoFragment;
import mc.module.CustomJsonHttpResponse;
import mc.utils.Utils;
import mc.view.ReportDialog;
import mc.vo.TradeVO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TradeDoingActivity extends BaseFragmentActivity {

    @BindView(R.id.setting) protected ImageButton mSettingIB;

    @BindView(R.id.pager) protected ViewPager mViewPager;
    @BindView(R.id.tabs) protected TabLayout mTabLayout;

    @BindView(R.id.safeLayout) protected LinearLayout mSafeLayout;
    @BindView(R.id.safeText) protected TextView mSafeTextTV;
    @BindView(R.id.bottomLayout) protected LinearLayout mBottomLayout;

    @BindView(R.id.mainPrice) protected TextView mMainPriceTV;

    @BindView(R.id.title) protected TextView mTitleTV;
    @BindView(R.id.favorite_p) protected ImageButton mFavoriteP;
    @BindView(R.id.favorite_n) protected ImageButton mFavoriteN;
    @BindView(R.id.mainImage) protected ImageView mMainIV;
    @BindView(R.id.mainName) protected TextView mMainNameTV;
    @BindView(R.id.mainRace) protected TextView mMainRaceTV;
    @BindView(R.id.mainAge) protected TextView mMainAgeTV;
    @BindView(R.id.mainSex) protected TextView mMainSexTV;
    private LayoutInflater inflater;
    /**
     * Created in setupPager; it reads contentArray, cdInfoVo and sellerInfoVo when it builds a
     * page, so those must be set before the pager is attached.
     */
    private ViewPagerAdpater pagerAdapter;
    /**
     * Filled in onCreate before any request is sent; its size sets the page count and the number
     * of tabs given custom views.
     */
    private ArrayList<String> tabTitles = new ArrayList<>();
    /**
     * Stays null until a response carries a non-empty content array; an empty or missing array
     * leaves the previous value.
     */
    private JSONArray contentArray;
    private TradeVO cdInfoVo;
    private TradeVO sellerInfoVo;
    /**
     * Comes from the "trade" intent extra. It is reset to 0 when parsing the info response fails,
     * and requestJoin refuses to send while it is 0.
     */
    private int tradeId = 0;
    /**
     * After loadInfo this holds the other party's member number, which is passed to the chat
     * screen and decides whether the bottom bar is shown.
     */
    private int targetMemberNo = 0;
    /**
     * Only the value 2 is checked: the complete button then shows an ended toast instead of
     * opening the dialog.
     */
    private int tradeState = 0;
    /**
     * Empty until loadInfo picks the buyer or seller phone, so the dial and SMS rows before that
     * open with no number.
     */
    private String partnerPhone = "";
    private Dialog loadingDialog;
    /**
     * Lives inside askDialog; the ok button sends the join request only while it is checked.
     */
    private CheckBox agreeCheck;
    private Dialog askDialog;
    /**
     * The next five rows are held so onClick can switch between the contact view (chat, phone,
     * SMS) and the completion view (done, clear) of the same contractDialog.
     */
    private LinearLayout chatLayout;
    private LinearLayout phoneLayout;
    private LinearLayout smsLayout;
    private LinearLayout doneLayout;
    private LinearLayout clearLayout;
    private Dialog contractDialog;
    /**
     * Separate from favoriteRequesting, so a pending favorite toggle never blocks a completion
     * request and the other way round.
     */
    private boolean requesting = false;
    private boolean favoriteRequesting = false;

    /**
     * Type 0 is sent from the done row and 1 from the clear row. The requesting flag drops taps
     * while a request is open. It is cleared on success and on both failure callbacks.
     */
    private void requestCompleteChange(final int type) {
        if (!requesting) {
            setRequesting(true);
            RequestParams params = new RequestParams();
            params.put("no", AppApplication.getUserNo());
            params.put("token", AppApplication.getToken());
            params.put("td", tradeId);
            // The "t" parameter carries the caller's type. The reply is branched on the "type" the
            // server returns, not on this argument.
            params.put("t", type);
            HttpHandler.sendPost(getApplicationContext(), "https://trade.example:40398/td/completeChange", params, new CustomJsonHttpResponse(getApplicationContext(), "https://trade.example:40398/td/completeChange", params) {
                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject response) {
                    // Both failure overloads must clear the flag; otherwise every later done or
                    // clear tap would be dropped.
                    super.onFailure(statusCode, headers, throwable, response);
                    setRequesting(false);
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    super.onSuccess(statusCode, headers, response);
                    setRequesting(false);
                    // Guard around all UI work in the callback: with mFavoriteN null, nothing is
                    // shown.
                    if (mFavoriteN != null) {
                        int result = response.optInt("result", 0);
                        int responseType = response.optInt("type", 0);
                        Utils.logDebug("TradeDoing  = " + response.toString());
                        // Result 1000 is checked first, so an ended trade shows the same toast for
                        // either type.
                        if (result == 1000) {
                            Toast.makeText(getApplicationContext(), "종료된 분양입니다.", Toast.LENGTH_LONG).show();
                        } else if (responseType == 0) {
                            // For each type, 100 means accepted and closes the contract dialog.
                            // Any other code, for example 0 when "result" is missing, shows the
                            // token-failure toast.
                            if (result == 100) {
                                Toast.makeText(getApplicationContext(), "분,입양 완료를 선택하셨습니다.\n분양자와 입양자 둘 다 선택하면 분양이 종료됩니다.", Toast.LENGTH_LONG).show();
                                if (contractDialog != null && contractDialog.isShowing())
                                    contractDialog.dismiss();
                            } else {
                                Utils.showTokenFailToast(getApplicationContext());
                            }
                        } else {
                            if (result == 100) {
                                Toast.makeText(getApplicationContext(), "분,입양 중단을 선택하셨습니다.\n분양자와 입양자 둘 다 중단을 하면 분양이 종료됩니다.", Toast.LENGTH_LONG).show();
                                if (contractDialog != null && contractDialog.isShowing())
                                    contractDialog.dismiss();
                            } else {
                                Utils.showTokenFailToast(getApplicationContext());
                            }
                        }
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    super.onFailure(statusCode, headers, responseString, throwable);
                    setRequesting(false);
                    // Only the string-body failure also calls onAuthError; the JSON failure
                    // overload just clears the flag.
                    AppApplication.onAuthError(getApplicationContext());
                }
            });
        }
    }

    private void initDialogs() {
        // Shown by requestJoin just before its post and dismissed in all three of its callbacks.
        loadingDialog = Utils.createLoadingDialog(this);

        askDialog = new Dialog(this, R.style.PopupDialog);
        askDialog.setContentView(R.layout.dialog_buy_ask);
        // Not cancelable, so back or an outside tap does not close it; only the close button or a
        // successful join dismisses it.
        askDialog.setCancelable(false);
        agreeCheck = askDialog.findViewById(R.id.accessCheck);
        askDialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                askDialog.dismiss();
            }
        });
        askDialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The join request is sent only while the consent box is checked; otherwise a
                // toast asks the user to agree and the dialog stays open.
                if (!agreeCheck.isChecked()) {
                    Toast.makeText(getApplicationContext(), "위 내용을 읽으시고 동의하셔야 입양 신청이 가능합니다.", Toast.LENGTH_LONG).show();
                } else {
                    requestJoin();
                }
            }
        });

        contractDialog = new Dialog(this, R.style.PopupDialog);
        contractDialog.setContentView(R.layout.dialog_contract);
        chatLayout = contractDialog.findViewById(R.id.chatLayout);
        phoneLayout = contractDialog.findViewById(R.id.phoneLayout);
        smsLayout = contractDialog.findViewById(R.id.smsLayout);
        doneLayout = contractDialog.findViewById(R.id.doneLayout);
        clearLayout = contractDialog.findViewById(R.id.clearLayout);
        contractDialog.findViewById(R.id.chatLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each contact row first dismisses the dialog, so returning from the launched
                // screen does not show it again.
                contractDialog.dismiss();
                Intent intent = new Intent(TradeDoingActivity.this, ChatActivity.class);
                // Chat needs the trade id, the counterpart number from loadInfo, first set to 0
                // and the title currently on screen.
                intent.putExtra("trade", tradeId);
                intent.putExtra("targetMb", targetMemberNo);
                Utils.logDebug("TargetMb = " + targetMemberNo);
                intent.putExtra("first", 0);
                intent.putExtra("title", mTitleTV.getText().toString());
                startActivity(intent);
            }
        });
        contractDialog.findViewById(R.id.phoneLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                contractDialog.dismiss();
                // ACTION_DIAL only opens the dialer with the number filled in; nothing is dialed
                // until the user confirms.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + partnerPhone));
                startActivity(intent);
            }
        });
        contractDialog.findViewById(R.id.smsLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                contractDialog.dismiss();
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.putExtra("address", partnerPhone);
                intent.putExtra("sms_body", "");
                // Opens the messaging app through the mms-sms MIME type, with the partner phone as
                // recipient and an empty body.
                intent.setType("vnd.android-dir/mms-sms");
                startActivity(intent);
            }
        });
        contractDialog.findViewById(R.id.doneLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is not dismissed here; it closes only when the server answers 100 in
                // requestCompleteChange.
                requestCompleteChange(0);
            }
        });
        contractDialog.findViewById(R.id.clearLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestCompleteChange(1);
            }
        });
        contractDialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                contractDialog.dismiss();
            }
        });
    }

    /**
     * Loads the trade details once per screen. Two try blocks parse independently, so a bad
     * "content" field does not stop the info part, and setupPager is posted even when parsing
     * fails.
     */
    private void loadInfo() {
        RequestParams params = new RequestParams();
        params.put("no", AppApplication.getUserNo());
        params.put("token", AppApplication.getToken());
        params.put("td", tradeId);
        HttpHandler.sendPost(getApplicationContext(), "https://trade.example:40398/td/getInfoDoing", params, new CustomJsonHttpResponse(getApplicationContext(), "https://trade.example:40398/td/getInfoDoing", params) {
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject response) {
                super.onFailure(statusCode, headers, throwable, response);
                Utils.showToast(getApplicationContext(), getString(R.string.serverConnectFail));
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                Utils.logDebug("Info Response = " + response.toString());
                // All view and field updates are skipped when the bound setting button is null.
                if (mSettingIB != null) {

                    try {
                        // getJSONArray throws when "content" is missing; the catch then leaves
                        // contentArray as it was and goes on to the info block.
                        JSONArray content = response.getJSONArray("content");
                        if (content != null && content.length() > 0)
                            contentArray = content;
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    try {
                        // A missing "info" or "updateDate" object jumps to the catch, which resets
                        // tradeId. Fields assigned before the failing read keep their new values;
                        // the rest keep their previous ones.
                        JSONObject info = response.getJSONObject("info");
                        targetMemberNo = info.optInt("tm", 0);
                        int tm = info.optInt("tm", 0);
                        int bm = info.optInt("bm", 0);
                        // 내가 분양자 일때
                        if (Integer.toString(tm).equals(AppApplication.getUserNo())) {
                            targetMemberNo = bm;
                            partnerPhone = info.optString("buyPhone", "");
                            // 내가 입양자일때
                        } else {
                            targetMemberNo = tm;
                            partnerPhone = info.optString("sellPhone", "");
                        }

                        String image = Utils.sanitizeString(info.optString("image", ""));
                        String other = Utils.sanitizeString(info.optString("other", ""));
                        JSONObject joUpdate = info.getJSONObject("updateDate");
                        // A missing "time" gives 0, which is still formatted as that instant and
                        // not left blank.
                        long dt = joUpdate.optLong("time", 0);
                        SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd");
                        Date nd = new Date();
                        String nds = format.format(nd);
                        String ds = format.format(new Date(dt));

                        String updateDate = "";
                        // Both dates use the device's default zone. An update made earlier today
                        // shows only hour and minute; any other day shows the year.month.day
                        // pattern.
                        if (nds.equals(ds)) {
                            SimpleDateFormat format2 = new SimpleDateFormat("HH:mm");
                            updateDate = format2.format(dt);
                        } else {
                            updateDate = format.format(dt);
                        }

                        String race = Utils.sanitizeString(info.optString("race", ""));
                        int sex = info.optInt("sex", 0);
                        String weight = Utils.sanitizeString(info.optString("weight", ""));
                        int state = info.optInt("state", 0);
                        tradeState = state;
                        String title = Utils.sanitizeString(info.optString("title", ""));
                        String feature = Utils.sanitizeString(info.optString("feature", ""));
                        int price = info.optInt("price", 0);
                        String bName = Utils.sanitizeString(info.optString("name", ""));
                        String vac = Utils.sanitizeString(info.optString("vac", ""));
                        String location = Utils.sanitizeString(info.optString("location", ""));
                        String age = Utils.sanitizeString(info.optString("age", ""));
                        int ageNum = info.optInt("ageNum", 0);

                        mTitleTV.setText(title);

                        // The image is sized to a square of 40% of the screen width, e.g. a 1080
                        // px wide screen gives (int)(1080 / 2.5) = 432 px per side.
                        int imageSize = (int) (Utils.getScreenWidth(getApplicationContext()) / 2.5);

                        mMainIV.getLayoutParams().width = imageSize;
                        mMainIV.getLayoutParams().height = imageSize;
                        ImageLoader.getInstance().displayImage(image, mMainIV, AppApplication.customRoundOptions);
                        mMainNameTV.setText(bName);
                        mMainRaceTV.setText(race);
                        mMainAgeTV.setText(age);
                        // Positive month counts and the value -1 go through
                        // formatMonthsAsYearsMonths. An ageNum of 0 or any other negative number
                        // keeps the raw "age" text from the response.
                        if(ageNum > 0 || ageNum == -1)
                        {
                            mMainAgeTV.setText(Utils.formatMonthsAsYearsMonths(ageNum));
                        }else{
                            mMainAgeTV.setText(age);
                        }
                        mMainSexTV.setText(Utils.getGenderText(sex));
                        // The price goes through formatIntWithCommas and gets the won character
                        // appended; a missing price shows as 0.
                        mMainPriceTV.setText(Utils.formatIntWithCommas(price) + "원");
                        mSafeLayout.setVisibility(View.GONE);

                        // tab2
                        cdInfoVo = new TradeVO();
                        cdInfoVo.image = image;
                        cdInfoVo.other = other;
                        cdInfoVo.updateDate = updateDate;
                        cdInfoVo.race = race;
                        cdInfoVo.sex = sex;
                        cdInfoVo.weight = weight;
                        cdInfoVo.state = state;
                        cdInfoVo.title = title;
                        cdInfoVo.feature = feature;
                        cdInfoVo.price = price;
                        cdInfoVo.vac = vac;
                        cdInfoVo.location = location;
                        cdInfoVo.age = age;
                        cdInfoVo.ageNum = ageNum;
                        cdInfoVo.name = bName;

                        // tab3
                        JSONObject infoO = info;
                        String condi = Utils.sanitizeString(infoO.optString("condi", ""));
                        String nick = Utils.sanitizeString(infoO.optString("nick", ""));
                        String mbImage = Utils.sanitizeString(infoO.optString("mbImage", ""));

                        String safeDate = Utils.sanitizeString(infoO.optString("safeDate", ""));
                        String safeMethod = Utils.sanitizeString(infoO.optString("safeMethod", ""));

                        // The third tab's data: member image, nick, condition, location, price and
                        // the two safe-trade values, all read from the same info object.
                        sellerInfoVo = new TradeVO();
                        sellerInfoVo.memberImage = mbImage;
                        sellerInfoVo.nick = nick;
                        sellerInfoVo.condi = condi;
                        sellerInfoVo.location = location;
                        sellerInfoVo.price = price;
                        sellerInfoVo.safeDate = safeDate;
                        sellerInfoVo.safeMethod = safeMethod;
                    } catch (JSONException e) {
                        e.printStackTrace();
                        tradeId = 0;
                    }

                    // setupPager is posted to the main looper, so the adapter and tabs are built
                    // on the UI thread after this callback returns.
                    Handler mainHandler = new Handler(getMainLooper());

                    Runnable myRunnable = new Runnable() {
                        @Override
                        public void run() {
                            setupPager();
                        }
                    };

                    mainHandler.post(myRunnable);

                    // The bottom action bar is shown only when the counterpart number differs from
                    // the logged-in user's number.
                    if (!Integer.toString(targetMemberNo).equals(AppApplication.getUserNo()))
                        mBottomLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                AppApplication.onAuthError(getApplicationContext());
            }
        });
    }

    private void requestJoin() {
        // A 0 id means either no "trade" extra was given or the info response failed to parse, so
        // the user is told to leave and reopen the screen.
        if (tradeId == 0) {
            Toast.makeText(getApplicationContext(), "오류가 발생했습니다.\n이전 화면으로 나갔다가 다시 들어와서 신청해 주세요.", Toast.LENGTH_LONG).show();
        } else {
            RequestParams params = new RequestParams();
            params.put("no", AppApplication.getUserNo());
            params.put("token", AppApplication.getToken());
            params.put("td", tradeId);
            // Shown before the post; each of the three callbacks dismisses it.
            loadingDialog.show();
            HttpHandler.sendPost(getApplicationContext(), "https://trade.example:40398/td/requestJoin", params, new CustomJsonHttpResponse(getApplicationContext(), "https://trade.example:40398/td/requestJoin", params) {
                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject response) {
                    super.onFailure(statusCode, headers, throwable, response);
                    loadingDialog.dismiss();
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    super.onSuccess(statusCode, headers, response);
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    int result = response.optInt("result", 0);
                    // 100 means the request was accepted and closes the consent dialog, 102 means
                    // the user already applied, and any other code shows a generic retry toast
                    // with the dialog left open.
                    if (result == 100) {
                        Toast.makeText(getApplicationContext(), "입양 신청이 완료되었습니다.\n분양자가 수락하면 바로 분양이 시작됩니다.", Toast.LENGTH_LONG).show();
                        if (askDialog != null && askDialog.isShowing())
                            askDialog.dismiss();
                    } else {
                        if (result == 102) {
                            Toast.makeText(getApplicationContext(), "이미 입양 신청을 했습니다.", Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(getApplicationContext(), "에러가 발생했습니다.\n잠시 후 다시 시도해 주세요.", Toast.LENGTH_LONG).show();
                        }
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    super.onFailure(statusCode, headers, responseString, throwable);
                    loadingDialog.dismiss();
                    AppApplication.onAuthError(getApplicationContext());
                }
            });
        }
    }

    /**
     * Must run after loadInfo has filled the data fields, because the adapter builds fragments
     * from them.
     */
    private void setupPager() {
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
        mViewPager.setAdapter(pagerAdapter);
        // A limit of 3 covers all three pages, so no page is destroyed and rebuilt while swiping.
        mViewPager.setOffscreenPageLimit(3);
        // setupWithViewPager creates the tabs; setupTabs relies on them existing, so it must come
        // after this call.
        mTabLayout.setupWithViewPager(mViewPager);
        setupTabs();
    }

    /**
     * The argument 1 adds a favorite and 0 removes it. The icons are then set from the server's
     * result, not from the value that was sent.
     */
    private void setFavorite(final int on) {
        if (!favoriteRequesting) {
            favoriteRequesting = true;
            RequestParams params = new RequestParams();
            params.put("no", AppApplication.getUserNo());
            params.put("token", AppApplication.getToken());
            params.put("favorite", on);
            params.put("td", tradeId);
            HttpHandler.sendPost(getApplicationContext(), "https://trade.example:40398/td/favorite", params, new CustomJsonHttpResponse(getApplicationContext(), "https://trade.example:40398/td/favorite", params) {
                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject response) {
                    super.onFailure(statusCode, headers, throwable, response);
                    favoriteRequesting = false;
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    super.onSuccess(statusCode, headers, response);
                    favoriteRequesting = false;
                    if (mFavoriteN != null) {
                        int result = response.optInt("result", 0);
                        // Only result 1 shows the filled icon. Any other value, including a failed
                        // add, shows the empty icon and the removal toast.
                        if (result == 1) {
                            mFavoriteN.setVisibility(View.GONE);
                            mFavoriteP.setVisibility(View.VISIBLE);
                            Toast.makeText(getApplicationContext(), "찜추가!", Toast.LENGTH_LONG).show();
                        } else {
                            mFavoriteN.setVisibility(View.VISIBLE);
                            mFavoriteP.setVisibility(View.GONE);
                            Toast.makeText(getApplicationContext(), "찜해제!", Toast.LENGTH_LONG).show();
                        }
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    super.onFailure(statusCode, headers, responseString, throwable);
                    favoriteRequesting = false;
                    // As in the other requests, only the string-body failure triggers onAuthError.
                    AppApplication.onAuthError(getApplicationContext());
                }
            });
        }
    }

    private void setupTabs() {
        // Created on first use and kept in the field that the adapter also passes to the
        // fragments.
        if (inflater == null)
            inflater = getLayoutInflater();

        for (int i = 0; i < tabTitles.size(); i++) {
            View v = inflater.inflate(R.layout.tab_layout, null);
            TextView title = v.findViewById(R.id.title);
            title.setText(tabTitles.get(i));
            // getTabAt(i) returns null for an index without a tab, so this loop assumes one tab
            // per title, which setupWithViewPager gives for this adapter's count.
            mTabLayout.getTabAt(i).setCustomView(v);
        }
    }

    private void setRequesting(boolean requesting) {
        this.requesting = requesting;
    }

    /**
     * ButterKnife routes the clicks for this activity's layout here, and the switch picks the
     * action by view id.
     */
    @OnClick
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.favorite_n:
                // favorite_n is the icon shown when the trade is not a favorite, so tapping it
                // sends 1.
                setFavorite(1);
                break;
            case R.id.favorite_p:
                setFavorite(0);
                break;
            case R.id.setting:
                Utils.showToast(getApplicationContext(), "셋팅");
                break;
            case R.id.reportLayout:
                Intent rIntent = new Intent(this, ReportDialog.class);
                rIntent.putExtra("td", tradeId);
                // The report screen gets the trade id and a type of 1.
                rIntent.putExtra("tp", 1);
                startActivity(rIntent);
                break;
            case R.id.bottom_call_layout:
                // Contact mode: the chat, phone and SMS rows are visible and the done and clear
                // rows are hidden before the shared dialog is shown.
                chatLayout.setVisibility(View.VISIBLE);
                phoneLayout.setVisibility(View.VISIBLE);
                smsLayout.setVisibility(View.VISIBLE);
                doneLayout.setVisibility(View.GONE);
                clearLayout.setVisibility(View.GONE);
                contractDialog.show();
                break;
            case R.id.bottom_complete_layout:
                // State 2 is treated as ended; any other state opens the dialog with only the done
                // and clear rows.
                if (tradeState == 2) {
                    Toast.makeText(getApplicationContext(), "종료된 분양입니다.", Toast.LENGTH_LONG).show();
                } else {
                    chatLayout.setVisibility(View.GONE);
                    phoneLayout.setVisibility(View.GONE);
                    smsLayout.setVisibility(View.GONE);
                    doneLayout.setVisibility(View.VISIBLE);
                    clearLayout.setVisibility(View.VISIBLE);
                    contractDialog.show();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.setStatusBarColor(this, getResources().getColor(R.color.blackBrown));
        setContentView(R.layout.activity_trade_info_doing);

        // Views must be bound before loadInfo, because its success callback writes to them.
        ButterKnife.bind(this);

        Intent i = getIntent();
        // 0 when the extra is absent; requestJoin then refuses to send.
        tradeId = i.getIntExtra("trade", 0);
        tabTitles.add("소개글");
        int type = i.getIntExtra("type", 0);
        if (type == 101 || type == 100 || type == 105 || type == 104) {
            tabTitles.add("프로필");
        }else{
            tabTitles.add("프로필");
        }

        tabTitles.add("분양정보");

        loadInfo();
        initDialogs();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * The adapter reads the activity's fields each time a fragment is built, so pages recreated
     * later get the latest loaded data.
     */
    protected class ViewPagerAdpater extends FragmentStatePagerAdapter {
        public ViewPagerAdpater(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // Three in practice, since onCreate always adds three titles.
            return tabTitles.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Position 0 gets the content array, 1 gets cdInfoVo and every other position gets
            // sellerInfoVo; the fragments receive null if loadInfo never set these.
            if (position == 0)
                return TradeContentFragment.newInstance(inflater, contentArray);
            else if (position == 1)
                return TradeCDInfoFragment.newInstance(inflater, cdInfoVo);
            else
                return TradeSellerInfoFragment.newInstance(inflater, sellerInfoVo);
        }
    }
}
