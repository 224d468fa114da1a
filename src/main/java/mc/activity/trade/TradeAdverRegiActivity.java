/*
 * Lets the user buy an ad slot for one of their own trade posts using points. On creation the
 * views are bound and a loading dialog is built, then loadRegiInfo fetches the user's balance and
 * the four slot prices into fields. Tapping a slot layout copies its price into selectedPrice and
 * calls selectAdver, which sets adverPlan and adverPosition and highlights that slot. The add
 * button checks the slot and balance, then opens TradeMyListActivity; its result fills tradeId,
 * the title and the thumbnail. The regi button repeats the checks and calls registerAdver, which
 * closes the screen with result 100 when the server reports success.
 */
package mc.activity.trade;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.loopj.android.http.RequestParams;
import com.nextapps.naswall.NASWall;
import com.nostra13.universalimageloader.core.ImageLoader;

import cz.msebera.android.httpclient.Header;

import mc.activity.BaseActivity;
import mc.dogcat.AppApplication;
import mc.dogcat.HttpHandler;
import mc.dogcat.R;
import mc.module.CustomJsonHttpResponse;
import mc.utils.Utils;
import mc.view.ChargeDialog;

import org.json.JSONObject;

public class TradeAdverRegiActivity extends BaseActivity {
    @BindView(R.id.title)
    protected TextView      mTitleTV;
    @BindView(R.id.adverAllPrice)
    protected TextView      mAdverAllPriceTV;           // 광고 가격.
    @BindView(R.id.adverFreePrice)
    protected TextView      mAdverFreePriceTV;          // 광고 가격.
    @BindView(R.id.adverPersonalPrice)
    protected TextView      mAdverPersonalPriceTV;      // 광고 가격.
    @BindView(R.id.adverStorePrice)
    protected TextView      mAdverStorePriceTV;         // 광고 가격.
    @BindView(R.id.myPoint)
    protected TextView      mMyPointTV;                 // 내 포인트.
    @BindView(R.id.adverAllLayout)
    protected LinearLayout  mAdverAllLayout;            // 광고 위치 선택.
    @BindView(R.id.adverFreeLayout)
    protected LinearLayout  mAdverFreeLayout;           // 광고 위치 선택.
    @BindView(R.id.adverPersonalLayout)
    protected LinearLayout  mAdverPersonalLayout;       // 광고 위치 선택.
    @BindView(R.id.adverStoreLayout)
    protected LinearLayout  mAdverStoreLayout;          // 광고 위치 선택.
    @BindView(R.id.adverAllTitle)
    protected TextView      mAdverAllTitleTV;           // 텍스트 색상 때문에 ...
    @BindView(R.id.adverFreeTitle)
    protected TextView      mAdverFreeTitleTV;          // 텍스트 색상 때문에 ...
    @BindView(R.id.adverPersonalTitle)
    protected TextView      mAdverPersonalTitleTV;      // 텍스트 색상 때문에 ...
    @BindView(R.id.adverStoreTitle)
    protected TextView      mAdverStoreTitleTV;         // 텍스트 색상 때문에 ...
    @BindView(R.id.tradeImage)
    protected ImageView     mTradeIV;                   // 분양 글 섬네일.
    @BindView(R.id.tradeTitle)
    protected TextView      mTradeTV;                   // 분양 글 제목.

    /**
     * Shared by both requests: each shows it just before posting, and only the success callbacks
     * dismiss it.
     */
    private Dialog          progressDialog;

    /**
     * -1 means no slot has been chosen; selectAdver sets it to 2, 6, 10 or 14, and both the add
     * and regi handlers test for -1.
     */
    private int adverPosition = -1;
    /**
     * One-based slot number sent as "ap", set to plan + 1 in selectAdver; -1 until a slot is
     * tapped.
     */
    private int adverPlan = -1;
    /**
     * This and the next three fields hold slot prices from loadRegiInfo; they stay 0 until that
     * response arrives or when a key is absent.
     */
    private int allPoint = 0;
    private int freePoint = 0;
    private int personalPoint = 0;
    private int storePoint = 0;
    /**
     * The user's point balance, compared with selectedPrice before a post is picked and again
     * before registering.
     */
    private int creditPoint = 0;

    /**
     * Copied from one of the four price fields when a slot is tapped, so a later price reload has
     * no effect until a slot is tapped again; -1 before any tap.
     */
    private int selectedPrice = -1;
    /**
     * Id of the chosen trade post, sent as "td"; -1 until onActivityResult stores one.
     */
    private int tradeId = -1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adver_regi);
        ButterKnife.bind(this);

        // Must be built before loadRegiInfo, which shows it at once.
        progressDialog = Utils.createLoadingDialog(this);

        loadRegiInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Runtime permissions exist only from API 23 (M), so older devices always pass; newer ones
     * pass only if both account and phone-state access are granted.
     */
    protected boolean checkPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean accounts = checkSelfPermission(Manifest.permission.GET_ACCOUNTS) == PackageManager.PERMISSION_GRANTED;
            boolean phoneState = checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;

            return accounts && phoneState;
        } else {
            return true;
        }
    }

    // 정보 불러오기.
    private void loadRegiInfo() {
        // The user number is the only parameter; the response supplies the balance and all four
        // prices.
        RequestParams params = new RequestParams();
        params.put("no", AppApplication.getUserNo());

        progressDialog.show();
        HttpHandler.sendPost(getApplicationContext(), "https://app.example:40398/adver/regiInfo", params, new CustomJsonHttpResponse(getApplicationContext(), "https://app.example:40398/adver/regiInfo", params) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                Utils.logDebug("Res = " + response.toString());

                // The bound views are null after the bindings are cleared; the response is then
                // dropped before any view is touched.
                if (mMyPointTV == null) return;

                progressDialog.dismiss();

                // optInt falls back to 0, so a missing key shows "0P" and stores a price of 0.
                int credit = response.optInt("credit", 0);
                int all = response.optInt("all", 0);
                int free = response.optInt("free", 0);
                int personal = response.optInt("personal", 0);
                int store = response.optInt("store", 0);

                // Stored so the click handlers can compare prices with the balance without another
                // request.
                creditPoint = credit;
                allPoint = all;
                freePoint = free;
                personalPoint = personal;
                storePoint = store;

                mMyPointTV.setText("현재 내 포인트 : " + Utils.formatIntWithCommas(credit) + "P");
                mAdverAllPriceTV.setText(Utils.formatIntWithCommas(all) + "P");
                mAdverFreePriceTV.setText(Utils.formatIntWithCommas(free) + "P");
                mAdverPersonalPriceTV.setText(Utils.formatIntWithCommas(personal) + "P");
                mAdverStorePriceTV.setText(Utils.formatIntWithCommas(store) + "P");
            }
        });
    }

    // 광고 등록 신청.
    private void registerAdver() {
        RequestParams params = new RequestParams();
        params.put("no", AppApplication.getUserNo());
        // Sends the current selection state as is; the regi click handler checks the slot, post
        // and balance before calling this.
        params.put("td", tradeId);
        params.put("ap", adverPlan);
        params.put("ad", adverPosition);

        progressDialog.show();
        HttpHandler.sendPost(getApplicationContext(), "https://app.example:40398/adver/regiNew", params, new CustomJsonHttpResponse(getApplicationContext(), "https://app.example:40398/adver/regiNew", params) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                Utils.logDebug("Res = " + response.toString());

                if (mMyPointTV == null) return;

                progressDialog.dismiss();

                // 100 is the only result code treated as success; with any other code the toast
                // still shows resultMsg and the screen stays open.
                int result = response.optInt("result", 0);
                String resultMsg = Utils.sanitizeStringValue(response.optString("resultMsg", ""));

                Utils.showToast(TradeAdverRegiActivity.this.getApplicationContext(), resultMsg);

                if (result == 100) {
                    // Result code 100 tells the calling screen that an ad was registered.
                    setResult(100);
                    finish();
                }
            }
        });
    }

    /**
     * Turns a slot index 0–3 into request values and highlights that slot. For example, plan 2
     * gives adverPlan 3 and adverPosition 10, and the personal layout turns dark with light text
     * while the other three are reset.
     */
    private void selectAdver(int plan) {
        Resources resources = getResources();

        int colorBlackBrown = resources.getColor(R.color.blackBrown);
        int colorWhiteBg = resources.getColor(R.color.whiteBg);

        // Set before the switch, so it changes for any plan; an index outside 0–3 changes no
        // colors and leaves adverPosition as it was.
        adverPlan = plan + 1;

        // Each case also resets the other three layouts, so only the tapped slot stays highlighted
        // however often slots are switched.
        switch (plan) {
            case 0: {
                adverPosition = 2;
                mAdverAllLayout.setBackgroundColor(colorBlackBrown);
                mAdverAllTitleTV.setTextColor(colorWhiteBg);
                mAdverAllPriceTV.setTextColor(colorWhiteBg);

                mAdverFreeLayout.setBackgroundColor(colorWhiteBg);
                mAdverFreePriceTV.setTextColor(colorBlackBrown);
                mAdverFreeTitleTV.setTextColor(colorBlackBrown);

                mAdverPersonalLayout.setBackgroundColor(colorWhiteBg);
                mAdverPersonalPriceTV.setTextColor(colorBlackBrown);
                mAdverPersonalTitleTV.setTextColor(colorBlackBrown);

                mAdverStoreLayout.setBackgroundColor(colorWhiteBg);
                mAdverStorePriceTV.setTextColor(colorBlackBrown);
                mAdverStoreTitleTV.setTextColor(colorBlackBrown);
                break;
            }
            case 1: {
                adverPosition = 6;
                mAdverAllLayout.setBackgroundColor(colorWhiteBg);
                mAdverAllTitleTV.setTextColor(colorBlackBrown);
                mAdverAllPriceTV.setTextColor(colorBlackBrown);

                mAdverFreeLayout.setBackgroundColor(colorBlackBrown);
                mAdverFreePriceTV.setTextColor(colorWhiteBg);
                mAdverFreeTitleTV.setTextColor(colorWhiteBg);

                mAdverPersonalLayout.setBackgroundColor(colorWhiteBg);
                mAdverPersonalPriceTV.setTextColor(colorBlackBrown);
                mAdverPersonalTitleTV.setTextColor(colorBlackBrown);

                mAdverStoreLayout.setBackgroundColor(colorWhiteBg);
                mAdverStorePriceTV.setTextColor(colorBlackBrown);
                mAdverStoreTitleTV.setTextColor(colorBlackBrown);
                break;
            }
            case 2: {
                adverPosition = 10;
                mAdverAllLayout.setBackgroundColor(colorWhiteBg);
                mAdverAllTitleTV.setTextColor(colorBlackBrown);
                mAdverAllPriceTV.setTextColor(colorBlackBrown);

                mAdverFreeLayout.setBackgroundColor(colorWhiteBg);
                mAdverFreePriceTV.setTextColor(colorBlackBrown);
                mAdverFreeTitleTV.setTextColor(colorBlackBrown);

                mAdverPersonalLayout.setBackgroundColor(colorBlackBrown);
                mAdverPersonalPriceTV.setTextColor(colorWhiteBg);
                mAdverPersonalTitleTV.setTextColor(colorWhiteBg);

                mAdverStoreLayout.setBackgroundColor(colorWhiteBg);
                mAdverStorePriceTV.setTextColor(colorBlackBrown);
                mAdverStoreTitleTV.setTextColor(colorBlackBrown);
                break;
            }
            case 3: {
                adverPosition = 14;
                mAdverAllLayout.setBackgroundColor(colorWhiteBg);
                mAdverAllTitleTV.setTextColor(colorBlackBrown);
                mAdverAllPriceTV.setTextColor(colorBlackBrown);

                mAdverFreeLayout.setBackgroundColor(colorWhiteBg);
                mAdverFreePriceTV.setTextColor(colorBlackBrown);
                mAdverFreeTitleTV.setTextColor(colorBlackBrown);

                mAdverPersonalLayout.setBackgroundColor(colorWhiteBg);
                mAdverPersonalPriceTV.setTextColor(colorBlackBrown);
                mAdverPersonalTitleTV.setTextColor(colorBlackBrown);

                mAdverStoreLayout.setBackgroundColor(colorBlackBrown);
                mAdverStorePriceTV.setTextColor(colorWhiteBg);
                mAdverStoreTitleTV.setTextColor(colorWhiteBg);
                break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 100 matches the launch from the add button; result code 100 together with
        // non-null data means a post was chosen.
        if (requestCode == 100 && resultCode == 100 && data != null) {
            // getIntExtra returns 0 when the "trade" extra is absent.
            int idx = data.getIntExtra("trade", 0);
            String title = data.getStringExtra("title");
            String image = data.getStringExtra("image");

            tradeId = idx;
            mTradeTV.setText(title);
            // Loads the thumbnail URL into the image view with the app-wide plain image options.
            ImageLoader.getInstance().displayImage(image, mTradeIV, AppApplication.plainImageOptions);
        }
    }

    /**
     * The binding class routes clicks on every slot layout and button here, and the view id
     * selects the branch.
     */
    @OnClick
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.add: {
                // 광고할 분양 글 선택.
                if (adverPosition == -1) {
                    Utils.showToast(getApplicationContext(), "광고 위치를 선택해 주세요.");
                    return;
                }

                // This compares the balance against the price of the selected slot.
                int availableMax = selectedPrice;
                // For example, with 1,500 points and a selected price of 2,000 the user gets a
                // toast and the list does not open; equal amounts pass.
                if (creditPoint < availableMax) {
                    Utils.showToast(getApplicationContext(), "포인트가 부족합니다.");
                    return;
                }

                // The request code 100 is what onActivityResult checks before reading the chosen
                // post.
                startActivityForResult(new Intent(this, TradeMyListActivity.class), 100);
                break;
            }
            case R.id.adverAllLayout: {
                // The price is copied before selectAdver runs, so the balance checks use the price
                // of the slot shown as selected.
                selectedPrice = allPoint;
                selectAdver(0);
                break;
            }
            case R.id.adverFreeLayout: {
                selectedPrice = freePoint;
                selectAdver(1);
                break;
            }
            case R.id.adverPersonalLayout: {
                selectedPrice = personalPoint;
                selectAdver(2);
                break;
            }
            case R.id.adverStoreLayout: {
                selectedPrice = storePoint;
                selectAdver(3);
                break;
            }
            case R.id.charge: {
                // Opens the paid top-up dialog; the balance shown here does not change until
                // loadRegiInfo runs again.
                new ChargeDialog(this, R.style.PopupDialog).show();
                break;
            }
            case R.id.freeCharge: {
                // Opens the offer wall for the current user only when both permissions are
                // granted. Otherwise, on API 23+ it asks for them with request code 100, and the
                // wall does not open on this tap.
                if (checkPermissions()) {
                    NASWall.open(this, AppApplication.getUserNo());
                } else {
                    if (Build.VERSION.SDK_INT >= 23) {
                        requestPermissions(new String[]{
                                Manifest.permission.GET_ACCOUNTS, Manifest.permission.READ_PHONE_STATE
                        }, 100);
                    }
                }
                break;
            }
            // Checks run in this order: slot chosen with a nonzero price, then post chosen, then
            // enough points; each failure shows its toast and returns before any request.
            case R.id.regi: {
                // 등록.
                if (adverPosition == -1 || selectedPrice == 0) {
                    Utils.showToast(getApplicationContext(), "광고 위치를 선택해 주세요.");
                    return;
                } else if (tradeId == -1) {
                    Utils.showToast(getApplicationContext(), "광고하실 분양 글을 선택해 주세요.");
                    return;
                } else if (selectedPrice > creditPoint) {
                    Utils.showToast(getApplicationContext(), "포인트가 부족합니다.");
                    return;
                }
                Utils.logDebug("등록을 시작한다.");
                // Sends the registration; the screen closes only after the server replies with
                // result 100.
                registerAdver();
                break;
            }
        }
    }
}
