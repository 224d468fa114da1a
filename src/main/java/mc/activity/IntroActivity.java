/*
 * Runs the launch screen: it checks the app version, asks for permissions on first run, then signs
 * in with a stored token or loads a guest home feed, and opens one of two main menus. onCreate
 * records launch extras and deep-link query values, starts a thread that animates five loading
 * images, and schedules checkVersion one second later. checkVersion leads to showUpdateDialog or
 * checkPermissions, and the permission paths lead to autoLogin, which picks tokenLogin or
 * requestHomeList. Both handlers turn the JSON response into lists, pass them as extras to the
 * screen chosen by the stored appMode, and finish this activity.
 */
package mc.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.extras.Base64;

import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import mc.dogcat.AppApplication;
import mc.dogcat.HttpHandler;
import mc.dogcat.R;
import mc.module.CustomJsonHttpResponse;
import mc.utils.Utils;
import mc.vo.BannerAnimalVO;
import mc.vo.BannerVO;
import mc.vo.TradeVO;
import mc.vo.boast.BoastVO;
import mc.vo.bottom.ContestVO;
import mc.vo.temp.TempVO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Launch activity built on BaseActivity. Its state is the bound views, the launch and deep-link
 * values captured in onCreate, and two flags that stop the loading animation thread. Every network
 * callback reads these fields, so they must be filled before checkVersion runs.
 */
public class IntroActivity extends BaseActivity {

    @BindView(R.id.version) protected TextView mVersionTV;
    /**
     * Hidden container that checkPermissions makes visible on first run. Its confirm button is
     * wired to btnYes, which continues the flow.
     */
    @BindView(R.id.popupLayout) protected LinearLayout mPopupLayout;
    /**
     * The five images form the loading animation driven by LoadingThread. mLoadingIV1 also serves
     * as the thread's stop signal: each path that leaves this screen sets it to null, which ends
     * the loop and turns any frame already posted into a no-op.
     */
    @BindView(R.id.loading1) protected ImageView mLoadingIV1;
    @BindView(R.id.loading2) protected ImageView mLoadingIV2;
    @BindView(R.id.loading3) protected ImageView mLoadingIV3;
    @BindView(R.id.loading4) protected ImageView mLoadingIV4;
    @BindView(R.id.loading5) protected ImageView mLoadingIV5;
    protected Dialog loadingDialog;

    /**
     * Read from the launching intent's type and typeDetail extras, default 0. They are forwarded
     * unchanged under the same extra names to whichever main menu opens.
     */
    private int menuType = 0;
    private int menuDetailType = 0;
    /**
     * Deep-link values taken from the launch URI. linkType keeps whatever the query held.
     * linkTradeNo and linkDetailType are set only for linkType 0, 1 or 2. All three reach the next
     * screen as the linkType, linkNo and linkDetailType extras.
     */
    private String linkType = "";
    private String linkTradeNo = "";
    private String linkDetailType = "";

    /**
     * Second stop condition for LoadingThread, cleared in onPause and onDestroy. Nothing in this
     * class sets it back to true, so after a pause the animation stays stopped for this instance.
     */
    private boolean running = true;

    /**
     * Handler for the popup's confirm button, which checkPermissions shows on first run. It either
     * asks for the four permissions, or goes straight to autoLogin when they are all held or the
     * platform has no runtime permissions.
     */
    @OnClick(R.id.btnYes)
    protected void btnYes() {
        // Runtime permission checks exist only from Android 6.0 (API 23, VERSION_CODES.M). Older
        // versions grant manifest permissions at install, so the else branch proceeds at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // One missing permission out of the four is enough to trigger a request for all of
            // them together.
            if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED
                    || checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                    || checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                    || checkSelfPermission(Manifest.permission.GET_ACCOUNTS) != PackageManager.PERMISSION_GRANTED) {
                String[] permissions = new String[] {
                        Manifest.permission.GET_ACCOUNTS,
                        Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                };
                // Request code 100 is the value onRequestPermissionsResult matches. If the two
                // were changed apart, the result callback would do nothing and the flow would not
                // reach autoLogin.
                requestPermissions(permissions, 100);
            } else {
                // Clears the first-run flag that checkPermissions reads through isFirstRun, then
                // continues to token or guest login.
                AppApplication.setFirstRun(false);
                autoLogin();
            }
        } else {
            AppApplication.setFirstRun(false);
            autoLogin();
        }
    }

    /**
     * Opens LoginActivity and finishes this screen. tokenLogin uses it when the server rejects the
     * token, reports code 407 or 408, or the success response fails to parse.
     */
    protected void goToLogin() {
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
        // Nulling the first loading image ends LoadingThread's loop before the activity finishes.
        if (mLoadingIV1 != null) {
            mLoadingIV1 = null;
        }
        finish();
    }

    /**
     * Order matters here. The layout must be set before ButterKnife.bind, and the bound views must
     * exist before LoadingThread starts, because the thread exits at once if mLoadingIV1 is null.
     * The version check is deferred by one second through a main-thread Handler, so every field
     * set later in onCreate, the link fields included, is in place before any network callback
     * reads it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 해시 키 로그 출력
        printHashKey();

        // 초기 레이아웃 설정
        setContentView(R.layout.activity_intro);

        // appMode 초기화
        AppApplication.prefs.edit().putInt("appMode", 0).commit();

        // Fills every @BindView field and wires btnYes to R.id.btnYes. It needs the view tree from
        // setContentView to be in place.
        ButterKnife.bind(this);

        // The version label is drawn only when the layout provides it. It shows the installed
        // versionName after a fixed prefix.
        if (mVersionTV != null) {
            PackageInfo pInfo = null;
            try {
                // Flags 0 asks only for basic package data, which is enough for versionName here
                // and versionCode in checkVersion.
                pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            mVersionTV.setText("현재 버전 : " + pInfo.versionName);
        }

        // 로딩 쓰레드 시작
        new LoadingThread().start();

        // 로딩 다이얼로그 생성
        loadingDialog = Utils.createLoadingDialogCancelable(this);
        // 상태표시줄 색상 변경
        Utils.setStatusBarColor(this, getResources().getColor(R.color.blackBrown));

        Intent intent = getIntent();
        if (intent != null) {
            // Absent extras default to 0. Both values are only stored here and passed on when the
            // main menu opens.
            menuType = intent.getIntExtra("type", 0);
            menuDetailType = intent.getIntExtra("typeDetail", 0);

            // A launch URI carries deep-link data as query parameters. An intent without one
            // leaves all three link fields at their empty defaults.
            Uri data = getIntent().getData();
            if (data != null) {
                String linkType = data.getQueryParameter("linkType");
                Utils.logDebug("LinkType = " + linkType);
                if (linkType != null) {
                    this.linkType = linkType;
                    // Only link types 0, 1 and 2 carry a trade number (t) and an optional detail
                    // type (dt). Any other non-null linkType is still stored and forwarded, but
                    // with empty trade and detail values.
                    if (linkType.equals("0") || linkType.equals("1") || linkType.equals("2")) {
                        String linkNo = data.getQueryParameter("t");
                        Utils.logDebug("Trade= " + linkNo);
                        // getQueryParameter returns null when t is absent, so linkTradeNo can
                        // become null here. It is then passed on as a null linkNo extra.
                        linkTradeNo = linkNo;
                        String dt = data.getQueryParameter("dt");
                        // An empty dt is ignored and linkDetailType keeps its empty default, so a
                        // blank dt and a missing dt behave the same.
                        if (dt != null && !dt.equals("")) {
                            linkDetailType = dt;
                        }
                    }
                }
            }
        }

        // Created on the main thread, this Handler posts to the main looper, so checkVersion runs
        // there about one second after onCreate returns.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                checkVersion();
            }
        }, 1000);
    }

    /**
     * Clearing running ends LoadingThread's loop at its next condition check, at most about one
     * 300 ms tick later.
     */
    @Override
    protected void onDestroy() {

        running = false;

        super.onDestroy();
    }

    /**
     * Only forwards to the superclass. The type, link and detail fields are read in onCreate
     * alone, so an intent delivered to a running instance leaves them unchanged.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    /**
     * Stops the animation loop. No code in this class restarts LoadingThread, so once paused the
     * loading images stay in the frame they last showed.
     */
    @Override
    protected void onPause() {

        running = false;

        super.onPause();
    }

    /**
     * Receives the result of btnYes's request. grantResults is not inspected: for code 100 the
     * flow clears the first-run flag and continues to autoLogin whether the user granted or
     * denied. Other request codes fall through the switch and do nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 100:
                AppApplication.setFirstRun(false);
                autoLogin();
                break;
        }
    }

    /**
     * Guest path, taken by autoLogin when no id or token is stored. It posts the current appMode
     * as t. On success it parses the home feed into lists, opens the main menu for that mode and
     * finishes. Its parsing follows the same per-section rules as tokenLogin's success path, but
     * it does not read animalBanner.
     */
    protected void requestHomeList() {
        RequestParams params = new RequestParams();
        // t carries the stored appMode. onCreate writes 0 to that key at launch, and nothing in
        // this class writes any other value.
        params.put("t", AppApplication.prefs.getInt("appMode", 0));
        HttpHandler.sendPost(getApplicationContext(), "https://api.example:40398/noti/getHomeList", params, new CustomJsonHttpResponse(getApplicationContext(), "https://api.example:40398/noti/getHomeList", params) {

            // Only the superclass handling runs. This class neither navigates nor stops the
            // animation here, so the intro screen stays shown after a failed request.
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);

            }

            // Each list is parsed inside its own try block, so a missing or malformed section
            // leaves only that list at its initial value (null or empty) and the others still
            // load. appMode picks the screen: 0 opens MainMenuActivity2, 1 opens
            // MainMenuAdoptActivity, and any other value opens nothing but still finishes this
            // activity.
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);

                // The welcome toast appears before any parsing, so it shows even when every
                // section of the response is missing.
                Utils.showToast(getApplicationContext(), getString(R.string.welcome));

                Utils.logDebug("GetIntro Banner = " + response.toString());

                // Read with default 0, which matches the value onCreate stores at launch.
                int appMode = AppApplication.prefs.getInt("appMode", 0);
                Intent intent = null;
                if (appMode == 0) {
                    // boasts stays null, not empty, when boastList is missing or has no items. The
                    // receiving screen then gets a null boastList extra.
                    ArrayList<BoastVO> boasts = null;
                    try {
                        // org.json's getJSONArray throws JSONException for a missing or non-array
                        // key rather than returning null, so an absent section ends up in the
                        // catch below.
                        JSONArray boastList = response.getJSONArray("boastList");
                        if (boastList != null && boastList.length() > 0) {
                            boasts = new ArrayList<>();
                            for (int i = 0; i < boastList.length(); ++i) {
                                // Each entry keeps bst, title and image. A missing bst becomes 0
                                // and a missing title an empty string. getJSONObject throws only
                                // when the element is not an object.
                                JSONObject listItem = boastList.getJSONObject(i);
                                int bst = listItem.optInt("bst", 0);
                                String title = listItem.optString("title", "");
                                String image = listItem.optString("image");
                                boasts.add(new BoastVO(bst, title, image));
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // Unlike boasts, contests starts as an empty list, so the next screen always
                    // receives a non-null contestList.
                    ArrayList<ContestVO> contests = new ArrayList<>();
                    try {
                        JSONArray contestList = response.getJSONArray("contest");
                        if (contestList != null) {
                            Date now = new Date();
                            for (int i = 0; i < contestList.length(); ++i) {
                                JSONObject listItem = contestList.getJSONObject(i);
                                // Every one of the eleven contest fields has a default, so an
                                // entry lacking some keys still produces a ContestVO. Only a
                                // non-object element throws, and that ends the loop with earlier
                                // entries kept.
                                int contest = listItem.optInt("contest", 0);
                                int ori = listItem.optInt("ori", 0);
                                String title = listItem.optString("title", "");
                                String subject = listItem.optString("subject", "");
                                String image = listItem.optString("image", "");
                                String nick = listItem.optString("nick", "");
                                String writer = listItem.optString("writer", "");
                                int isOpen = listItem.optInt("isOpen", 0);
                                String video = listItem.optString("video", "");
                                int eventType = listItem.optInt("eventType", 0);
                                int commentCnt = listItem.optInt("commentCnt", 0);
                                contests.add(new ContestVO(contest, ori, title, subject, image, nick, writer, isOpen, video, eventType, commentCnt));
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // animalAdopts is always non-null. The catch sits outside the loop, so an
                    // entry without t_regi ends the loop at that point: entries before it are kept
                    // and the ones after it are dropped.
                    ArrayList<TradeVO> animalAdopts = new ArrayList<>();
                    try {
                        JSONArray tradeList = response.getJSONArray("animalAdopt");
                        if (tradeList != null) {
                            Date now = new Date();
                            for (int i = 0; i < tradeList.length(); ++i) {
                                JSONObject listItem = tradeList.getJSONObject(i);
                                // t_regi is the only required key per trade entry. getJSONObject
                                // throws when it is missing, while every other field falls back to
                                // a default.
                                JSONObject regi = listItem.getJSONObject("t_regi");
                                long time = regi.optLong("time", 0);
                                String regiTime;
                                // regiTime shows a same-day registration as a clock time and
                                // anything else as a date. Two instants count as the same day when
                                // their yy.MM.dd. strings match in the device's default time zone.
                                // Example: an entry registered today at 14:05 shows as 14:05; one
                                // from an earlier day shows its two-digit year, month and day,
                                // each followed by a dot. A missing time defaults to 0, the epoch,
                                // and is formatted as a date.
                                if (new SimpleDateFormat("yy.MM.dd.").format(now).equals(new SimpleDateFormat("yy.MM.dd.").format(new Date(time)))) {
                                    regiTime = new SimpleDateFormat("HH:mm").format(time);
                                } else {
                                    regiTime = new SimpleDateFormat("yy.MM.dd.").format(time);
                                }
                                int trade = listItem.optInt("trade", 0);
                                int state = listItem.optInt("state", 0);
                                int sellerType = listItem.optInt("sellerType", 0);
                                String image = listItem.optString("image", "");
                                String title = listItem.optString("title", "");
                                String age = listItem.optString("age", "");
                                int ageNum = listItem.optInt("ageNum", 0);
                                int sex = listItem.optInt("sex", 0);
                                String location = listItem.optString("location", "");
                                int price = listItem.optInt("price", 0);
                                // race has no default argument. org.json's optString(name) then
                                // yields an empty string for a missing key, the same as the fields
                                // with an explicit default.
                                String race = listItem.optString("race");
                                animalAdopts.add(new TradeVO(trade, state, sellerType, image, title, age, ageNum, sex, location, price, race, regiTime));
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // adoptDogs uses the same entry layout as animalAdopts, read from adoptDog. It
                    // is always non-null and keeps the entries parsed before any failing one.
                    ArrayList<TradeVO> adoptDogs = new ArrayList<>();
                    try {
                        JSONArray adoptList = response.getJSONArray("adoptDog");
                        if (adoptList != null) {
                            Date now = new Date();
                            for (int i = 0; i < adoptList.length(); ++i) {
                                JSONObject listItem = adoptList.getJSONObject(i);
                                JSONObject regi = listItem.getJSONObject("t_regi");
                                long time = regi.optLong("time", 0);
                                String regiTime;
                                // Same-day test as in animalAdopt: matching yy.MM.dd. strings
                                // select the HH:mm form, otherwise the date form is used.
                                if (new SimpleDateFormat("yy.MM.dd.").format(now).equals(new SimpleDateFormat("yy.MM.dd.").format(new Date(time)))) {
                                    regiTime = new SimpleDateFormat("HH:mm").format(time);
                                } else {
                                    regiTime = new SimpleDateFormat("yy.MM.dd.").format(time);
                                }
                                int trade = listItem.optInt("trade", 0);
                                int state = listItem.optInt("state", 0);
                                int sellerType = listItem.optInt("sellerType", 0);
                                String image = listItem.optString("image", "");
                                String title = listItem.optString("title", "");
                                String age = listItem.optString("age", "");
                                int ageNum = listItem.optInt("ageNum", 0);
                                int sex = listItem.optInt("sex", 0);
                                String location = listItem.optString("location", "");
                                int price = listItem.optInt("price", 0);
                                String race = listItem.optString("race");
                                adoptDogs.add(new TradeVO(trade, state, sellerType, image, title, age, ageNum, sex, location, price, race, regiTime));
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // adoptCats is parsed from adoptCat with the same rules, so an absent adoptCat
                    // section gives an empty list, not null.
                    ArrayList<TradeVO> adoptCats = new ArrayList<>();
                    try {
                        JSONArray adoptList = response.getJSONArray("adoptCat");
                        if (adoptList != null) {
                            Date now = new Date();
                            for (int i = 0; i < adoptList.length(); ++i) {
                                JSONObject listItem = adoptList.getJSONObject(i);
                                JSONObject regi = listItem.getJSONObject("t_regi");
                                long time = regi.optLong("time", 0);
                                String regiTime;
                                if (new SimpleDateFormat("yy.MM.dd.").format(now).equals(new SimpleDateFormat("yy.MM.dd.").format(new Date(time)))) {
                                    regiTime = new SimpleDateFormat("HH:mm").format(time);
                                } else {
                                    regiTime = new SimpleDateFormat("yy.MM.dd.").format(time);
                                }
                                int trade = listItem.optInt("trade", 0);
                                int state = listItem.optInt("state", 0);
                                int sellerType = listItem.optInt("sellerType", 0);
                                String image = listItem.optString("image", "");
                                String title = listItem.optString("title", "");
                                String age = listItem.optString("age", "");
                                int ageNum = listItem.optInt("ageNum", 0);
                                int sex = listItem.optInt("sex", 0);
                                String location = listItem.optString("location", "");
                                int price = listItem.optInt("price", 0);
                                String race = listItem.optString("race");
                                adoptCats.add(new TradeVO(trade, state, sellerType, image, title, age, ageNum, sex, location, price, race, regiTime));
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // temps stays null unless tempSendList or tempReceiveList has at least one
                    // item. Send entries are added first.
                    ArrayList<TempVO> temps = null;
                    try {
                        JSONArray tempList = response.getJSONArray("tempSendList");
                        if (tempList != null && tempList.length() > 0) {
                            temps = new ArrayList<>();
                            for (int i = 0; i < tempList.length(); ++i) {
                                JSONObject listItem = tempList.getJSONObject(i);
                                // temp, type, amtp and status default to 0. title, location and
                                // image default to empty strings.
                                int temp = listItem.optInt("temp", 0);
                                int type = listItem.optInt("type", 0);
                                int amtp = listItem.optInt("amtp", 0);
                                int status = listItem.optInt("status", 0);
                                String title = listItem.optString("title", "");
                                String location = listItem.optString("location", "");
                                String image = listItem.optString("image", "");
                                temps.add(new TempVO(temp, type, amtp, status, title, location, image));
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // Receive entries are appended after the send entries in the same list, which
                    // is created here only if the send section added nothing. Example: two sent
                    // and three received items give five entries, with the sent ones at indexes 0
                    // and 1.
                    try {
                        JSONArray tempList = response.getJSONArray("tempReceiveList");
                        if (tempList != null && tempList.length() > 0) {
                            if (temps == null) {
                                temps = new ArrayList<>();
                            }
                            for (int i = 0; i < tempList.length(); ++i) {
                                JSONObject listItem = tempList.getJSONObject(i);
                                int temp = listItem.optInt("temp", 0);
                                int type = listItem.optInt("type", 0);
                                int amtp = listItem.optInt("amtp", 0);
                                int status = listItem.optInt("status", 0);
                                String title = listItem.optString("title", "");
                                String location = listItem.optString("location", "");
                                String image = listItem.optString("image", "");
                                temps.add(new TempVO(temp, type, amtp, status, title, location, image));
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // questions reuses BoastVO through the four-argument constructor that adds
                    // commentCnt. Like boasts, it is null when the section is missing or empty.
                    ArrayList<BoastVO> questions = null;
                    try {
                        JSONArray questionList = response.getJSONArray("questionList");
                        if (questionList != null && questionList.length() > 0) {
                            questions = new ArrayList<>();
                            for (int i = 0; i < questionList.length(); ++i) {
                                JSONObject listItem = questionList.getJSONObject(i);
                                int bst = listItem.optInt("bst", 0);
                                String title = listItem.optString("title", "");
                                String image = listItem.optString("image");
                                // optInt without a default returns 0 for a missing or non-numeric
                                // commentCnt.
                                int commentCnt = listItem.optInt("commentCnt");
                                questions.add(new BoastVO(bst, title, image, commentCnt));
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // newContest defaults to 0. getInt throws when the key is missing or its value
                    // is neither a number nor a numeric string, and both cases land in this catch.
                    int newContest = 0;
                    try {
                        newContest = response.getInt("newContest");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // animals collects animalDog, animalCat and animalOther into one list, in that
                    // order. A failure in one section does not stop the next, because each section
                    // has its own try block.
                    ArrayList<TradeVO> animals = new ArrayList<>();
                    try {
                        JSONArray tradeList = response.getJSONArray("animalDog");
                        if (tradeList != null) {
                            Date now = new Date();
                            for (int i = 0; i < tradeList.length(); ++i) {
                                JSONObject listItem = tradeList.getJSONObject(i);
                                JSONObject regi = listItem.getJSONObject("t_regi");
                                long time = regi.optLong("time", 0);
                                String regiTime;
                                if (new SimpleDateFormat("yy.MM.dd.").format(now).equals(new SimpleDateFormat("yy.MM.dd.").format(new Date(time)))) {
                                    regiTime = new SimpleDateFormat("HH:mm").format(time);
                                } else {
                                    regiTime = new SimpleDateFormat("yy.MM.dd.").format(time);
                                }
                                int trade = listItem.optInt("trade", 0);
                                int state = listItem.optInt("state", 0);
                                int sellerType = listItem.optInt("sellerType", 0);
                                String image = listItem.optString("image", "");
                                String title = listItem.optString("title", "");
                                String age = listItem.optString("age", "");
                                int ageNum = listItem.optInt("ageNum", 0);
                                int sex = listItem.optInt("sex", 0);
                                String location = listItem.optString("location", "");
                                int price = listItem.optInt("price", 0);
                                String race = listItem.optString("race");
                                animals.add(new TradeVO(trade, state, sellerType, image, title, age, ageNum, sex, location, price, race, regiTime));
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // Cat entries go into the same animals list, after all dog entries that
                    // parsed.
                    try {
                        JSONArray tradeList = response.getJSONArray("animalCat");
                        if (tradeList != null) {
                            Date now = new Date();
                            for (int i = 0; i < tradeList.length(); ++i) {
                                JSONObject listItem = tradeList.getJSONObject(i);
                                JSONObject regi = listItem.getJSONObject("t_regi");
                                long time = regi.optLong("time", 0);
                                String regiTime;
                                if (new SimpleDateFormat("yy.MM.dd.").format(now).equals(new SimpleDateFormat("yy.MM.dd.").format(new Date(time)))) {
                                    regiTime = new SimpleDateFormat("HH:mm").format(time);
                                } else {
                                    regiTime = new SimpleDateFormat("yy.MM.dd.").format(time);
                                }
                                int trade = listItem.optInt("trade", 0);
                                int state = listItem.optInt("state", 0);
                                int sellerType = listItem.optInt("sellerType", 0);
                                String image = listItem.optString("image", "");
                                String title = listItem.optString("title", "");
                                String age = listItem.optString("age", "");
                                int ageNum = listItem.optInt("ageNum", 0);
                                int sex = listItem.optInt("sex", 0);
                                String location = listItem.optString("location", "");
                                int price = listItem.optInt("price", 0);
                                String race = listItem.optString("race");
                                animals.add(new TradeVO(trade, state, sellerType, image, title, age, ageNum, sex, location, price, race, regiTime));
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // Other animals are appended last. Example: two dog, one cat and three other
                    // entries give six items, with the other ones at indexes 3 to 5.
                    try {
                        JSONArray tradeList = response.getJSONArray("animalOther");
                        if (tradeList != null) {
                            Date now = new Date();
                            for (int i = 0; i < tradeList.length(); ++i) {
                                JSONObject listItem = tradeList.getJSONObject(i);
                                JSONObject regi = listItem.getJSONObject("t_regi");
                                long time = regi.optLong("time", 0);
                                String regiTime;
                                if (new SimpleDateFormat("yy.MM.dd.").format(now).equals(new SimpleDateFormat("yy.MM.dd.").format(new Date(time)))) {
                                    regiTime = new SimpleDateFormat("HH:mm").format(time);
                                } else {
                                    regiTime = new SimpleDateFormat("yy.MM.dd.").format(time);
                                }
                                int trade = listItem.optInt("trade", 0);
                                int state = listItem.optInt("state", 0);
                                int sellerType = listItem.optInt("sellerType", 0);
                                String image = listItem.optString("image", "");
                                String title = listItem.optString("title", "");
                                String age = listItem.optString("age", "");
                                int ageNum = listItem.optInt("ageNum", 0);
                                int sex = listItem.optInt("sex", 0);
                                String location = listItem.optString("location", "");
                                int price = listItem.optInt("price", 0);
                                String race = listItem.optString("race");
                                animals.add(new TradeVO(trade, state, sellerType, image, title, age, ageNum, sex, location, price, race, regiTime));
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // topBanners is always non-null. Each banner carries tp, dtp, image and url,
                    // defaulting to 0 or an empty string.
                    ArrayList<BannerVO> topBanners = new ArrayList<>();
                    try {
                        JSONArray bannerList = response.getJSONArray("topBanner");
                        if (bannerList != null && bannerList.length() > 0) {
                            for (int i = 0; i < bannerList.length(); ++i) {
                                JSONObject listItem = bannerList.getJSONObject(i);
                                int tp = listItem.optInt("tp", 0);
                                int dtp = listItem.optInt("dtp", 0);
                                String image = listItem.optString("image", "");
                                String url = listItem.optString("url", "");
                                topBanners.add(new BannerVO(tp, dtp, image, url));
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // Each ArrayList goes in through putExtra's Serializable overload, so its
                    // elements must be serializable for the intent to be delivered. Lists that
                    // stayed null (boasts, temps, questions) are passed as null values.
                    intent = new Intent(IntroActivity.this, MainMenuActivity2.class);
                    intent.putExtra("type", menuType);
                    intent.putExtra("typeDetail", menuDetailType);
                    intent.putExtra("boastList", boasts);
                    intent.putExtra("contestList", contests);
                    intent.putExtra("animalAdopt", animalAdopts);
                    intent.putExtra("adoptDog", adoptDogs);
                    intent.putExtra("adoptCat", adoptCats);
                    intent.putExtra("tempList", temps);
                    intent.putExtra("questionList", questions);
                    intent.putExtra("linkType", linkType);
                    intent.putExtra("linkNo", linkTradeNo);
                    intent.putExtra("linkDetailType", linkDetailType);
                    intent.putExtra("newContest", newContest);
                    intent.putExtra("topBanner", topBanners);

                    // startActivity only queues the launch. The animation stop and finish below
                    // run in the same callback.
                    startActivity(intent);
                } else if (appMode == 1) {
                    // Null when boastList is absent or empty, exactly as in the mode-0 branch.
                    ArrayList<BoastVO> boasts = null;
                    try {
                        JSONArray boastList = response.getJSONArray("boastList");
                        if (boastList != null && boastList.length() > 0) {
                            boasts = new ArrayList<>();
                            for (int i = 0; i < boastList.length(); ++i) {
                                JSONObject listItem = boastList.getJSONObject(i);
                                int bst = listItem.optInt("bst", 0);
                                String title = listItem.optString("title", "");
                                String image = listItem.optString("image");
                                boasts.add(new BoastVO(bst, title, image));
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // Starts empty and is never null, whatever the contest section holds.
                    ArrayList<ContestVO> contests = new ArrayList<>();
                    try {
                        JSONArray contestList = response.getJSONArray("contest");
                        if (contestList != null) {
                            Date now = new Date();
                            for (int i = 0; i < contestList.length(); ++i) {
                                JSONObject listItem = contestList.getJSONObject(i);
                                int contest = listItem.optInt("contest", 0);
                                int ori = listItem.optInt("ori", 0);
                                String title = listItem.optString("title", "");
                                String subject = listItem.optString("subject", "");
                                String image = listItem.optString("image", "");
                                String nick = listItem.optString("nick", "");
                                String writer = listItem.optString("writer", "");
                                int isOpen = listItem.optInt("isOpen", 0);
                                String video = listItem.optString("video", "");
                                int eventType = listItem.optInt("eventType", 0);
                                int commentCnt = listItem.optInt("commentCnt", 0);
                                contests.add(new ContestVO(contest, ori, title, subject, image, nick, writer, isOpen, video, eventType, commentCnt));
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // Each animalAdopt entry still needs t_regi. One entry without it cuts off the
                    // rest of this section only.
                    ArrayList<TradeVO> animalAdopts = new ArrayList<>();
                    try {
                        JSONArray tradeList = response.getJSONArray("animalAdopt");
                        if (tradeList != null) {
                            Date now = new Date();
                            for (int i = 0; i < tradeList.length(); ++i) {
                                JSONObject listItem = tradeList.getJSONObject(i);
                                JSONObject regi = listItem.getJSONObject("t_regi");
                                long time = regi.optLong("time", 0);
                                String regiTime;
                                if (new SimpleDateFormat("yy.MM.dd.").format(now).equals(new SimpleDateFormat("yy.MM.dd.").format(new Date(time)))) {
                                    regiTime = new SimpleDateFormat("HH:mm").format(time);
                                } else {
                                    regiTime = new SimpleDateFormat("yy.MM.dd.").format(time);
                                }
                                int trade = listItem.optInt("trade", 0);
                                int state = listItem.optInt("state", 0);
                                int sellerType = listItem.optInt("sellerType", 0);
                                String image = listItem.optString("image", "");
                                String title = listItem.optString("title", "");
                                String age = listItem.optString("age", "");
                                int ageNum = listItem.optInt("ageNum", 0);
                                int sex = listItem.optInt("sex", 0);
                                String location = listItem.optString("location", "");
                                int price = listItem.optInt("price", 0);
                                String race = listItem.optString("race");
                                animalAdopts.add(new TradeVO(trade, state, sellerType, image, title, age, ageNum, sex, location, price, race, regiTime));
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // adoptDog section, mapped to TradeVO field by field as above, including the
                    // same-day regiTime rule.
                    ArrayList<TradeVO> adoptDogs = new ArrayList<>();
                    try {
                        JSONArray adoptList = response.getJSONArray("adoptDog");
                        if (adoptList != null) {
                            Date now = new Date();
                            for (int i = 0; i < adoptList.length(); ++i) {
                                JSONObject listItem = adoptList.getJSONObject(i);
                                JSONObject regi = listItem.getJSONObject("t_regi");
                                long time = regi.optLong("time", 0);
                                String regiTime;
                                if (new SimpleDateFormat("yy.MM.dd.").format(now).equals(new SimpleDateFormat("yy.MM.dd.").format(new Date(time)))) {
                                    regiTime = new SimpleDateFormat("HH:mm").format(time);
                                } else {
                                    regiTime = new SimpleDateFormat("yy.MM.dd.").format(time);
                                }
                                int trade = listItem.optInt("trade", 0);
                                int state = listItem.optInt("state", 0);
                                int sellerType = listItem.optInt("sellerType", 0);
                                String image = listItem.optString("image", "");
                                String title = listItem.optString("title", "");
                                String age = listItem.optString("age", "");
                                int ageNum = listItem.optInt("ageNum", 0);
                                int sex = listItem.optInt("sex", 0);
                                String location = listItem.optString("location", "");
                                int price = listItem.optInt("price", 0);
                                String race = listItem.optString("race");
                                adoptDogs.add(new TradeVO(trade, state, sellerType, image, title, age, ageNum, sex, location, price, race, regiTime));
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // adoptCat section. An absent section leaves an empty list.
                    ArrayList<TradeVO> adoptCats = new ArrayList<>();
                    try {
                        JSONArray adoptList = response.getJSONArray("adoptCat");
                        if (adoptList != null) {
                            Date now = new Date();
                            for (int i = 0; i < adoptList.length(); ++i) {
                                JSONObject listItem = adoptList.getJSONObject(i);
                                JSONObject regi = listItem.getJSONObject("t_regi");
                                long time = regi.optLong("time", 0);
                                String regiTime;
                                if (new SimpleDateFormat("yy.MM.dd.").format(now).equals(new SimpleDateFormat("yy.MM.dd.").format(new Date(time)))) {
                                    regiTime = new SimpleDateFormat("HH:mm").format(time);
                                } else {
                                    regiTime = new SimpleDateFormat("yy.MM.dd.").format(time);
                                }
                                int trade = listItem.optInt("trade", 0);
                                int state = listItem.optInt("state", 0);
                                int sellerType = listItem.optInt("sellerType", 0);
                                String image = listItem.optString("image", "");
                                String title = listItem.optString("title", "");
                                String age = listItem.optString("age", "");
                                int ageNum = listItem.optInt("ageNum", 0);
                                int sex = listItem.optInt("sex", 0);
                                String location = listItem.optString("location", "");
                                int price = listItem.optInt("price", 0);
                                String race = listItem.optString("race");
                                adoptCats.add(new TradeVO(trade, state, sellerType, image, title, age, ageNum, sex, location, price, race, regiTime));
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // Send and receive entries merge into temps in that order. temps stays null if
                    // both sections are empty or missing.
                    ArrayList<TempVO> temps = null;
                    try {
                        JSONArray tempList = response.getJSONArray("tempSendList");
                        if (tempList != null && tempList.length() > 0) {
                            temps = new ArrayList<>();
                            for (int i = 0; i < tempList.length(); ++i) {
                                JSONObject listItem = tempList.getJSONObject(i);
                                int temp = listItem.optInt("temp", 0);
                                int type = listItem.optInt("type", 0);
                                int amtp = listItem.optInt("amtp", 0);
                                int status = listItem.optInt("status", 0);
                                String title = listItem.optString("title", "");
                                String location = listItem.optString("location", "");
                                String image = listItem.optString("image", "");
                                temps.add(new TempVO(temp, type, amtp, status, title, location, image));
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // Adds received items after the sent ones, creating the list only when no sent
                    // item was added.
                    try {
                        JSONArray tempList = response.getJSONArray("tempReceiveList");
                        if (tempList != null && tempList.length() > 0) {
                            if (temps == null) {
                                temps = new ArrayList<>();
                            }
                            for (int i = 0; i < tempList.length(); ++i) {
                                JSONObject listItem = tempList.getJSONObject(i);
                                int temp = listItem.optInt("temp", 0);
                                int type = listItem.optInt("type", 0);
                                int amtp = listItem.optInt("amtp", 0);
                                int status = listItem.optInt("status", 0);
                                String title = listItem.optString("title", "");
                                String location = listItem.optString("location", "");
                                String image = listItem.optString("image", "");
                                temps.add(new TempVO(temp, type, amtp, status, title, location, image));
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // questionList entries carry commentCnt, which falls back to 0.
                    ArrayList<BoastVO> questions = null;
                    try {
                        JSONArray questionList = response.getJSONArray("questionList");
                        if (questionList != null && questionList.length() > 0) {
                            questions = new ArrayList<>();
                            for (int i = 0; i < questionList.length(); ++i) {
                                JSONObject listItem = questionList.getJSONObject(i);
                                int bst = listItem.optInt("bst", 0);
                                String title = listItem.optString("title", "");
                                String image = listItem.optString("image");
                                int commentCnt = listItem.optInt("commentCnt");
                                questions.add(new BoastVO(bst, title, image, commentCnt));
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // Missing or non-numeric newContest keeps the default 0.
                    int newContest = 0;
                    try {
                        newContest = response.getInt("newContest");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // Dog, cat and other sections fill one animals list, each section in its own
                    // try block.
                    ArrayList<TradeVO> animals = new ArrayList<>();
                    try {
                        JSONArray tradeList = response.getJSONArray("animalDog");
                        if (tradeList != null) {
                            Date now = new Date();
                            for (int i = 0; i < tradeList.length(); ++i) {
                                JSONObject listItem = tradeList.getJSONObject(i);
                                JSONObject regi = listItem.getJSONObject("t_regi");
                                long time = regi.optLong("time", 0);
                                String regiTime;
                                if (new SimpleDateFormat("yy.MM.dd.").format(now).equals(new SimpleDateFormat("yy.MM.dd.").format(new Date(time)))) {
                                    regiTime = new SimpleDateFormat("HH:mm").format(time);
                                } else {
                                    regiTime = new SimpleDateFormat("yy.MM.dd.").format(time);
                                }
                                int trade = listItem.optInt("trade", 0);
                                int state = listItem.optInt("state", 0);
                                int sellerType = listItem.optInt("sellerType", 0);
                                String image = listItem.optString("image", "");
                                String title = listItem.optString("title", "");
                                String age = listItem.optString("age", "");
                                int ageNum = listItem.optInt("ageNum", 0);
                                int sex = listItem.optInt("sex", 0);
                                String location = listItem.optString("location", "");
                                int price = listItem.optInt("price", 0);
                                String race = listItem.optString("race");
                                animals.add(new TradeVO(trade, state, sellerType, image, title, age, ageNum, sex, location, price, race, regiTime));
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // Cat entries follow the dog entries in animals.
                    try {
                        JSONArray tradeList = response.getJSONArray("animalCat");
                        if (tradeList != null) {
                            Date now = new Date();
                            for (int i = 0; i < tradeList.length(); ++i) {
                                JSONObject listItem = tradeList.getJSONObject(i);
                                JSONObject regi = listItem.getJSONObject("t_regi");
                                long time = regi.optLong("time", 0);
                                String regiTime;
                                if (new SimpleDateFormat("yy.MM.dd.").format(now).equals(new SimpleDateFormat("yy.MM.dd.").format(new Date(time)))) {
                                    regiTime = new SimpleDateFormat("HH:mm").format(time);
                                } else {
                                    regiTime = new SimpleDateFormat("yy.MM.dd.").format(time);
                                }
                                int trade = listItem.optInt("trade", 0);
                                int state = listItem.optInt("state", 0);
                                int sellerType = listItem.optInt("sellerType", 0);
                                String image = listItem.optString("image", "");
                                String title = listItem.optString("title", "");
                                String age = listItem.optString("age", "");
                                int ageNum = listItem.optInt("ageNum", 0);
                                int sex = listItem.optInt("sex", 0);
                                String location = listItem.optString("location", "");
                                int price = listItem.optInt("price", 0);
                                String race = listItem.optString("race");
                                animals.add(new TradeVO(trade, state, sellerType, image, title, age, ageNum, sex, location, price, race, regiTime));
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // Other animals are appended after cats.
                    try {
                        JSONArray tradeList = response.getJSONArray("animalOther");
                        if (tradeList != null) {
                            Date now = new Date();
                            for (int i = 0; i < tradeList.length(); ++i) {
                                JSONObject listItem = tradeList.getJSONObject(i);
                                JSONObject regi = listItem.getJSONObject("t_regi");
                                long time = regi.optLong("time", 0);
                                String regiTime;
                                if (new SimpleDateFormat("yy.MM.dd.").format(now).equals(new SimpleDateFormat("yy.MM.dd.").format(new Date(time)))) {
                                    regiTime = new SimpleDateFormat("HH:mm").format(time);
                                } else {
                                    regiTime = new SimpleDateFormat("yy.MM.dd.").format(time);
                                }
                                int trade = listItem.optInt("trade", 0);
                                int state = listItem.optInt("state", 0);
                                int sellerType = listItem.optInt("sellerType", 0);
                                String image = listItem.optString("image", "");
                                String title = listItem.optString("title", "");
                                String age = listItem.optString("age", "");
                                int ageNum = listItem.optInt("ageNum", 0);
                                int sex = listItem.optInt("sex", 0);
                                String location = listItem.optString("location", "");
                                int price = listItem.optInt("price", 0);
                                String race = listItem.optString("race");
                                animals.add(new TradeVO(trade, state, sellerType, image, title, age, ageNum, sex, location, price, race, regiTime));
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // Banners default tp and dtp to 0 and image and url to empty strings. The list
                    // is never null.
                    ArrayList<BannerVO> topBanners = new ArrayList<>();
                    try {
                        JSONArray bannerList = response.getJSONArray("topBanner");
                        if (bannerList != null && bannerList.length() > 0) {
                            for (int i = 0; i < bannerList.length(); ++i) {
                                JSONObject listItem = bannerList.getJSONObject(i);
                                int tp = listItem.optInt("tp", 0);
                                int dtp = listItem.optInt("dtp", 0);
                                String image = listItem.optString("image", "");
                                String url = listItem.optString("url", "");
                                topBanners.add(new BannerVO(tp, dtp, image, url));
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // Same extras and extra names as the mode-0 launch, addressed to
                    // MainMenuAdoptActivity instead.
                    intent = new Intent(IntroActivity.this, MainMenuAdoptActivity.class);
                    intent.putExtra("type", menuType);
                    intent.putExtra("typeDetail", menuDetailType);
                    intent.putExtra("boastList", boasts);
                    intent.putExtra("contestList", contests);
                    intent.putExtra("animalAdopt", animalAdopts);
                    intent.putExtra("adoptDog", adoptDogs);
                    intent.putExtra("adoptCat", adoptCats);
                    intent.putExtra("tempList", temps);
                    intent.putExtra("questionList", questions);
                    intent.putExtra("linkType", linkType);
                    intent.putExtra("linkNo", linkTradeNo);
                    intent.putExtra("linkDetailType", linkDetailType);
                    intent.putExtra("newContest", newContest);
                    intent.putExtra("topBanner", topBanners);

                    startActivity(intent);
                }

                // Reached for any appMode. With a value other than 0 or 1 no activity is started,
                // but the animation still stops and this screen still finishes.
                if (mLoadingIV1 != null) {
                    mLoadingIV1 = null;
                }

                finish();
            }

            // Raw-text failures also go only to the superclass. As with the JSON failure above,
            // nothing here moves on from the intro screen.
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);

            }
        });
    }

    /**
     * Chooses between token sign-in and the guest feed. Both values are read with an empty
     * default, and both must be non-empty. If either is missing, the user goes to requestHomeList
     * as a guest.
     */
    protected void autoLogin() {
        final String id = AppApplication.prefs.getString("id", "");
        final String token = AppApplication.prefs.getString("token", "");
        if (!id.equals("") && !token.equals("")) {
            tokenLogin(id, token);
        } else {
            requestHomeList();
        }
    }

    /**
     * Signs in with the stored id and token. The server reply both authenticates and carries the
     * home feed. A success parses the same sections as requestHomeList plus animalBanner, and puts
     * banner and animal extras on the intent as well. Rejections and parse failures go to
     * LoginActivity.
     */
    protected void tokenLogin(String id, String token) {
        RequestParams params = new RequestParams();
        params.put("mb_id", id);
        params.put("mb_token", token);
        // t is the stored appMode, m the device model and o the Android release string, sent
        // alongside the credentials.
        params.put("t", AppApplication.prefs.getInt("appMode", 0));
        params.put("m", Build.MODEL);
        params.put("o", Build.VERSION.RELEASE);
        HttpHandler.sendPost(getApplicationContext(), "https://api.example:40398/members/tokenLogin", params, new CustomJsonHttpResponse(getApplicationContext(), "https://api.example:40398/members/tokenLogin", params) {

            // A failure with a JSON body wipes the SC_SP_NAME preference file, resets
            // selectedIndex to -1 and sends the user to LoginActivity with a connection-failure
            // toast.
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                // clear followed by commit writes synchronously, so the emptied file is stored
                // before LoginActivity starts.
                SharedPreferences pref = getSharedPreferences("SC_SP_NAME", MODE_PRIVATE);
                SharedPreferences.Editor editor = pref.edit();
                // 기존 SharedPreference 초기화
                editor.clear();
                editor.commit();
                // -1 means no value has been set. The success path sets it from mb_credit instead.
                AppApplication.selectedIndex = -1;

                if (mLoadingIV1 != null) {
                    mLoadingIV1 = null;
                }

                // FLAG_ACTIVITY_NO_ANIMATION suppresses the transition. The loading image was
                // nulled just before, so the animation thread ends.
                startActivity(new Intent(IntroActivity.this, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION));
                finish();
                // The toast uses the application context, so it still shows after finish has been
                // called on this activity.
                Utils.showToast(getApplicationContext(), getString(R.string.serverConnectFail));
            }

            // All required reads sit inside one outer try: result, the login fields, res and
            // mb_credit. The optional feed sections have their own inner try blocks, so their
            // failures are logged and skipped instead of reaching the outer catch.
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);

                try {
                    // getInt throws when result is missing. The outer catch then logs it and opens
                    // login.
                    int result = response.getInt("result");
                    // Result 0 means the token was not accepted: the user is sent to login and
                    // shown the token-failure message.
                    if (result == 0) {
                        if (mLoadingIV1 != null) {
                            mLoadingIV1 = null;
                        }

                        // goToLogin starts LoginActivity and finishes. The toast that follows uses
                        // the application context, so it still appears.
                        goToLogin();
                        Utils.showToast(getApplicationContext(), getString(R.string.tokenFail));
                        return;
                    } else if (result == 407) {
                        Toast.makeText(getApplicationContext(), "탈퇴 대기 중인 유저입니다.", Toast.LENGTH_LONG).show();
                        goToLogin();
                        return;
                    } else if (result == 408) {
                        Toast.makeText(getApplicationContext(), "활동 정지 중인 유저입니다.", Toast.LENGTH_LONG).show();
                        goToLogin();
                        return;
                    }

                    // Credentials are saved before res is read. A response with res missing or
                    // empty therefore keeps the new token stored but goes to login through the
                    // outer catch. mb_id, token and mb_no are required; nick defaults to an empty
                    // string.
                    AppApplication.saveLogin(response.getString("mb_id"), response.getString("token"), response.getString("mb_no"), response.optString("nick", ""));

                    JSONArray resList = response.getJSONArray("res");
                    JSONObject resObject = resList.getJSONObject(0);
                    // selectedIndex takes mb_credit from the first res object. getInt throws if
                    // that key is missing or not numeric, which also ends in the outer catch and
                    // goToLogin.
                    AppApplication.selectedIndex = resObject.getInt("mb_credit");

                    // The welcome toast is shown only after the login fields and res have been
                    // read successfully.
                    Utils.showToast(getApplicationContext(), getString(R.string.welcome));

                    // Same appMode routing as requestHomeList: 0 selects MainMenuActivity2, 1
                    // selects MainMenuAdoptActivity.
                    int appMode = AppApplication.prefs.getInt("appMode", 0);
                    // intent stays null unless appMode is 0 or 1. The null check before
                    // startActivity relies on this.
                    Intent intent = null;
                    if (appMode == 0) {
                        // From here on the feed sections follow the guest parsing rules. boasts is
                        // again null when its section is empty or missing.
                        ArrayList<BoastVO> boasts = null;
                        try {
                            JSONArray boastList = response.getJSONArray("boastList");
                            if (boastList != null && boastList.length() > 0) {
                                boasts = new ArrayList<>();
                                for (int i = 0; i < boastList.length(); ++i) {
                                    JSONObject listItem = boastList.getJSONObject(i);
                                    int bst = listItem.optInt("bst", 0);
                                    String title = listItem.optString("title", "");
                                    String image = listItem.optString("image");
                                    boasts.add(new BoastVO(bst, title, image));
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // contests is never null. Each field has a default, so partial entries
                        // still load.
                        ArrayList<ContestVO> contests = new ArrayList<>();
                        try {
                            JSONArray contestList = response.getJSONArray("contest");
                            if (contestList != null) {
                                Date now = new Date();
                                for (int i = 0; i < contestList.length(); ++i) {
                                    JSONObject listItem = contestList.getJSONObject(i);
                                    int contest = listItem.optInt("contest", 0);
                                    int ori = listItem.optInt("ori", 0);
                                    String title = listItem.optString("title", "");
                                    String subject = listItem.optString("subject", "");
                                    String image = listItem.optString("image", "");
                                    String nick = listItem.optString("nick", "");
                                    String writer = listItem.optString("writer", "");
                                    int isOpen = listItem.optInt("isOpen", 0);
                                    String video = listItem.optString("video", "");
                                    int eventType = listItem.optInt("eventType", 0);
                                    int commentCnt = listItem.optInt("commentCnt", 0);
                                    contests.add(new ContestVO(contest, ori, title, subject, image, nick, writer, isOpen, video, eventType, commentCnt));
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // animalAdopt entries become TradeVO objects with the formatted
                        // registration time.
                        ArrayList<TradeVO> animalAdopts = new ArrayList<>();
                        try {
                            JSONArray tradeList = response.getJSONArray("animalAdopt");
                            if (tradeList != null) {
                                Date now = new Date();
                                for (int i = 0; i < tradeList.length(); ++i) {
                                    JSONObject listItem = tradeList.getJSONObject(i);
                                    // Required nested object. Without it, the JSONException thrown
                                    // here skips the remaining animalAdopt entries but keeps the
                                    // earlier ones.
                                    JSONObject regi = listItem.getJSONObject("t_regi");
                                    long time = regi.optLong("time", 0);
                                    String regiTime;
                                    // Clock time for today, date otherwise. Each call builds fresh
                                    // SimpleDateFormat instances, so no formatter is shared
                                    // between threads.
                                    if (new SimpleDateFormat("yy.MM.dd.").format(now).equals(new SimpleDateFormat("yy.MM.dd.").format(new Date(time)))) {
                                        regiTime = new SimpleDateFormat("HH:mm").format(time);
                                    } else {
                                        regiTime = new SimpleDateFormat("yy.MM.dd.").format(time);
                                    }
                                    int trade = listItem.optInt("trade", 0);
                                    int state = listItem.optInt("state", 0);
                                    int sellerType = listItem.optInt("sellerType", 0);
                                    String image = listItem.optString("image", "");
                                    String title = listItem.optString("title", "");
                                    String age = listItem.optString("age", "");
                                    int ageNum = listItem.optInt("ageNum", 0);
                                    int sex = listItem.optInt("sex", 0);
                                    String location = listItem.optString("location", "");
                                    int price = listItem.optInt("price", 0);
                                    String race = listItem.optString("race");
                                    animalAdopts.add(new TradeVO(trade, state, sellerType, image, title, age, ageNum, sex, location, price, race, regiTime));
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // adoptDog entries, with the same required t_regi and defaults as
                        // animalAdopt.
                        ArrayList<TradeVO> adoptDogs = new ArrayList<>();
                        try {
                            JSONArray adoptList = response.getJSONArray("adoptDog");
                            if (adoptList != null) {
                                Date now = new Date();
                                for (int i = 0; i < adoptList.length(); ++i) {
                                    JSONObject listItem = adoptList.getJSONObject(i);
                                    JSONObject regi = listItem.getJSONObject("t_regi");
                                    long time = regi.optLong("time", 0);
                                    String regiTime;
                                    if (new SimpleDateFormat("yy.MM.dd.").format(now).equals(new SimpleDateFormat("yy.MM.dd.").format(new Date(time)))) {
                                        regiTime = new SimpleDateFormat("HH:mm").format(time);
                                    } else {
                                        regiTime = new SimpleDateFormat("yy.MM.dd.").format(time);
                                    }
                                    int trade = listItem.optInt("trade", 0);
                                    int state = listItem.optInt("state", 0);
                                    int sellerType = listItem.optInt("sellerType", 0);
                                    String image = listItem.optString("image", "");
                                    String title = listItem.optString("title", "");
                                    String age = listItem.optString("age", "");
                                    int ageNum = listItem.optInt("ageNum", 0);
                                    int sex = listItem.optInt("sex", 0);
                                    String location = listItem.optString("location", "");
                                    int price = listItem.optInt("price", 0);
                                    String race = listItem.optString("race");
                                    adoptDogs.add(new TradeVO(trade, state, sellerType, image, title, age, ageNum, sex, location, price, race, regiTime));
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // adoptCat entries. A missing section leaves this list empty.
                        ArrayList<TradeVO> adoptCats = new ArrayList<>();
                        try {
                            JSONArray adoptList = response.getJSONArray("adoptCat");
                            if (adoptList != null) {
                                Date now = new Date();
                                for (int i = 0; i < adoptList.length(); ++i) {
                                    JSONObject listItem = adoptList.getJSONObject(i);
                                    JSONObject regi = listItem.getJSONObject("t_regi");
                                    long time = regi.optLong("time", 0);
                                    String regiTime;
                                    if (new SimpleDateFormat("yy.MM.dd.").format(now).equals(new SimpleDateFormat("yy.MM.dd.").format(new Date(time)))) {
                                        regiTime = new SimpleDateFormat("HH:mm").format(time);
                                    } else {
                                        regiTime = new SimpleDateFormat("yy.MM.dd.").format(time);
                                    }
                                    int trade = listItem.optInt("trade", 0);
                                    int state = listItem.optInt("state", 0);
                                    int sellerType = listItem.optInt("sellerType", 0);
                                    String image = listItem.optString("image", "");
                                    String title = listItem.optString("title", "");
                                    String age = listItem.optString("age", "");
                                    int ageNum = listItem.optInt("ageNum", 0);
                                    int sex = listItem.optInt("sex", 0);
                                    String location = listItem.optString("location", "");
                                    int price = listItem.optInt("price", 0);
                                    String race = listItem.optString("race");
                                    adoptCats.add(new TradeVO(trade, state, sellerType, image, title, age, ageNum, sex, location, price, race, regiTime));
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // Sent items first, and null if there are none and no received items
                        // follow.
                        ArrayList<TempVO> temps = null;
                        try {
                            JSONArray tempList = response.getJSONArray("tempSendList");
                            if (tempList != null && tempList.length() > 0) {
                                temps = new ArrayList<>();
                                for (int i = 0; i < tempList.length(); ++i) {
                                    JSONObject listItem = tempList.getJSONObject(i);
                                    int temp = listItem.optInt("temp", 0);
                                    int type = listItem.optInt("type", 0);
                                    int amtp = listItem.optInt("amtp", 0);
                                    int status = listItem.optInt("status", 0);
                                    String title = listItem.optString("title", "");
                                    String location = listItem.optString("location", "");
                                    String image = listItem.optString("image", "");
                                    temps.add(new TempVO(temp, type, amtp, status, title, location, image));
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // Received items extend the same temps list after the sent ones.
                        try {
                            JSONArray tempList = response.getJSONArray("tempReceiveList");
                            if (tempList != null && tempList.length() > 0) {
                                if (temps == null) {
                                    temps = new ArrayList<>();
                                }
                                for (int i = 0; i < tempList.length(); ++i) {
                                    JSONObject listItem = tempList.getJSONObject(i);
                                    int temp = listItem.optInt("temp", 0);
                                    int type = listItem.optInt("type", 0);
                                    int amtp = listItem.optInt("amtp", 0);
                                    int status = listItem.optInt("status", 0);
                                    String title = listItem.optString("title", "");
                                    String location = listItem.optString("location", "");
                                    String image = listItem.optString("image", "");
                                    temps.add(new TempVO(temp, type, amtp, status, title, location, image));
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // questions stays null when questionList is absent or empty.
                        ArrayList<BoastVO> questions = null;
                        try {
                            JSONArray questionList = response.getJSONArray("questionList");
                            if (questionList != null && questionList.length() > 0) {
                                questions = new ArrayList<>();
                                for (int i = 0; i < questionList.length(); ++i) {
                                    JSONObject listItem = questionList.getJSONObject(i);
                                    int bst = listItem.optInt("bst", 0);
                                    String title = listItem.optString("title", "");
                                    String image = listItem.optString("image");
                                    // Explicit default 0, which gives the same result as the guest
                                    // path's optInt without a default.
                                    int commentCnt = listItem.optInt("commentCnt", 0);
                                    questions.add(new BoastVO(bst, title, image, commentCnt));
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // animalBanner exists only on this login path. banners starts empty and is
                        // never null, so the banner extra is always present.
                        ArrayList<BannerAnimalVO> banners = new ArrayList<>();
                        try {
                            JSONArray animalBanners = response.getJSONArray("animalBanner");
                            if (animalBanners != null) {
                                Date now = new Date();
                                for (int i = 0; i < animalBanners.length(); ++i) {
                                    JSONObject listItem = animalBanners.getJSONObject(i);
                                    // Banner entries also need t_regi and get the same same-day
                                    // time formatting as the trade lists.
                                    JSONObject regi = listItem.getJSONObject("t_regi");
                                    long time = regi.optLong("time", 0);
                                    String regiTime;
                                    if (new SimpleDateFormat("yy.MM.dd.").format(now).equals(new SimpleDateFormat("yy.MM.dd.").format(new Date(time)))) {
                                        regiTime = new SimpleDateFormat("HH:mm").format(time);
                                    } else {
                                        regiTime = new SimpleDateFormat("yy.MM.dd.").format(time);
                                    }
                                    int trade = listItem.optInt("trade", 0);
                                    int state = listItem.optInt("state", 0);
                                    int sellerType = listItem.optInt("sellerType", 0);
                                    // sType is read only for banners. Like the other integers, it
                                    // defaults to 0.
                                    int sType = listItem.optInt("sType", 0);
                                    int price = listItem.optInt("price", 0);
                                    String image = listItem.optString("image", "");
                                    String title = listItem.optString("title", "");
                                    String race = listItem.optString("race", "");
                                    String age = listItem.optString("age", "");
                                    int ageNum = listItem.optInt("ageNum", 0);
                                    int sex = listItem.optInt("sex", 0);
                                    String location = listItem.optString("location", "");
                                    // BannerAnimalVO takes its arguments in a different order from
                                    // TradeVO: sType and price come right after sellerType, and
                                    // race precedes age. Keep this order when editing the call.
                                    banners.add(new BannerAnimalVO(trade, state, sellerType, sType, price, image, title, race, age, ageNum, sex, location, regiTime));
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // animals merges the dog, cat and other sections in that order.
                        ArrayList<TradeVO> animals = new ArrayList<>();
                        try {
                            JSONArray tradeList = response.getJSONArray("animalDog");
                            if (tradeList != null) {
                                Date now = new Date();
                                for (int i = 0; i < tradeList.length(); ++i) {
                                    JSONObject listItem = tradeList.getJSONObject(i);
                                    JSONObject regi = listItem.getJSONObject("t_regi");
                                    long time = regi.optLong("time", 0);
                                    String regiTime;
                                    if (new SimpleDateFormat("yy.MM.dd.").format(now).equals(new SimpleDateFormat("yy.MM.dd.").format(new Date(time)))) {
                                        regiTime = new SimpleDateFormat("HH:mm").format(time);
                                    } else {
                                        regiTime = new SimpleDateFormat("yy.MM.dd.").format(time);
                                    }
                                    int trade = listItem.optInt("trade", 0);
                                    int state = listItem.optInt("state", 0);
                                    int sellerType = listItem.optInt("sellerType", 0);
                                    String image = listItem.optString("image", "");
                                    String title = listItem.optString("title", "");
                                    String age = listItem.optString("age", "");
                                    int ageNum = listItem.optInt("ageNum", 0);
                                    int sex = listItem.optInt("sex", 0);
                                    String location = listItem.optString("location", "");
                                    int price = listItem.optInt("price", 0);
                                    String race = listItem.optString("race");
                                    animals.add(new TradeVO(trade, state, sellerType, image, title, age, ageNum, sex, location, price, race, regiTime));
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // Cat entries are appended to animals after the dog entries.
                        try {
                            JSONArray tradeList = response.getJSONArray("animalCat");
                            if (tradeList != null) {
                                Date now = new Date();
                                for (int i = 0; i < tradeList.length(); ++i) {
                                    JSONObject listItem = tradeList.getJSONObject(i);
                                    JSONObject regi = listItem.getJSONObject("t_regi");
                                    long time = regi.optLong("time", 0);
                                    String regiTime;
                                    if (new SimpleDateFormat("yy.MM.dd.").format(now).equals(new SimpleDateFormat("yy.MM.dd.").format(new Date(time)))) {
                                        regiTime = new SimpleDateFormat("HH:mm").format(time);
                                    } else {
                                        regiTime = new SimpleDateFormat("yy.MM.dd.").format(time);
                                    }
                                    int trade = listItem.optInt("trade", 0);
                                    int state = listItem.optInt("state", 0);
                                    int sellerType = listItem.optInt("sellerType", 0);
                                    String image = listItem.optString("image", "");
                                    String title = listItem.optString("title", "");
                                    String age = listItem.optString("age", "");
                                    int ageNum = listItem.optInt("ageNum", 0);
                                    int sex = listItem.optInt("sex", 0);
                                    String location = listItem.optString("location", "");
                                    int price = listItem.optInt("price", 0);
                                    String race = listItem.optString("race");
                                    animals.add(new TradeVO(trade, state, sellerType, image, title, age, ageNum, sex, location, price, race, regiTime));
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // Other animals come last in animals.
                        try {
                            JSONArray tradeList = response.getJSONArray("animalOther");
                            if (tradeList != null) {
                                Date now = new Date();
                                for (int i = 0; i < tradeList.length(); ++i) {
                                    JSONObject listItem = tradeList.getJSONObject(i);
                                    JSONObject regi = listItem.getJSONObject("t_regi");
                                    long time = regi.optLong("time", 0);
                                    String regiTime;
                                    if (new SimpleDateFormat("yy.MM.dd.").format(now).equals(new SimpleDateFormat("yy.MM.dd.").format(new Date(time)))) {
                                        regiTime = new SimpleDateFormat("HH:mm").format(time);
                                    } else {
                                        regiTime = new SimpleDateFormat("yy.MM.dd.").format(time);
                                    }
                                    int trade = listItem.optInt("trade", 0);
                                    int state = listItem.optInt("state", 0);
                                    int sellerType = listItem.optInt("sellerType", 0);
                                    String image = listItem.optString("image", "");
                                    String title = listItem.optString("title", "");
                                    String age = listItem.optString("age", "");
                                    int ageNum = listItem.optInt("ageNum", 0);
                                    int sex = listItem.optInt("sex", 0);
                                    String location = listItem.optString("location", "");
                                    int price = listItem.optInt("price", 0);
                                    String race = listItem.optString("race");
                                    animals.add(new TradeVO(trade, state, sellerType, image, title, age, ageNum, sex, location, price, race, regiTime));
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // topBanners is never null. Each item defaults to 0 or empty strings.
                        ArrayList<BannerVO> topBanners = new ArrayList<>();
                        try {
                            JSONArray bannerList = response.getJSONArray("topBanner");
                            if (bannerList != null && bannerList.length() > 0) {
                                for (int i = 0; i < bannerList.length(); ++i) {
                                    JSONObject listItem = bannerList.getJSONObject(i);
                                    int tp = listItem.optInt("tp", 0);
                                    int dtp = listItem.optInt("dtp", 0);
                                    String image = listItem.optString("image", "");
                                    String url = listItem.optString("url", "");
                                    topBanners.add(new BannerVO(tp, dtp, image, url));
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // Parsed after the lists here, but still defaults to 0 when newContest is
                        // missing.
                        int newContest = 0;
                        try {
                            newContest = response.getInt("newContest");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // Builds the mode-0 intent but does not start it. The launch happens after
                        // the branch, together with the mode-1 case.
                        intent = new Intent(IntroActivity.this, MainMenuActivity2.class);
                        intent.putExtra("type", menuType);
                        intent.putExtra("typeDetail", menuDetailType);
                        intent.putExtra("boastList", boasts);
                        intent.putExtra("contestList", contests);
                        intent.putExtra("animalAdopt", animalAdopts);
                        intent.putExtra("adoptDog", adoptDogs);
                        intent.putExtra("adoptCat", adoptCats);
                        intent.putExtra("tempList", temps);
                        intent.putExtra("questionList", questions);
                        intent.putExtra("newContest", newContest);
                        // banner and animal are extras that only this login path sends.
                        intent.putExtra("banner", banners);
                        intent.putExtra("animal", animals);
                        intent.putExtra("topBanner", topBanners);
                        intent.putExtra("linkType", linkType);
                        intent.putExtra("linkNo", linkTradeNo);
                        intent.putExtra("linkDetailType", linkDetailType);
                    } else if (appMode == 1) {
                        // Null when the boast section is missing or empty.
                        ArrayList<BoastVO> boasts = null;
                        try {
                            JSONArray boastList = response.getJSONArray("boastList");
                            if (boastList != null && boastList.length() > 0) {
                                boasts = new ArrayList<>();
                                for (int i = 0; i < boastList.length(); ++i) {
                                    JSONObject listItem = boastList.getJSONObject(i);
                                    int bst = listItem.optInt("bst", 0);
                                    String title = listItem.optString("title", "");
                                    String image = listItem.optString("image");
                                    boasts.add(new BoastVO(bst, title, image));
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // Contest list, never null.
                        ArrayList<ContestVO> contests = new ArrayList<>();
                        try {
                            JSONArray contestList = response.getJSONArray("contest");
                            if (contestList != null) {
                                Date now = new Date();
                                for (int i = 0; i < contestList.length(); ++i) {
                                    JSONObject listItem = contestList.getJSONObject(i);
                                    int contest = listItem.optInt("contest", 0);
                                    int ori = listItem.optInt("ori", 0);
                                    String title = listItem.optString("title", "");
                                    String subject = listItem.optString("subject", "");
                                    String image = listItem.optString("image", "");
                                    String nick = listItem.optString("nick", "");
                                    String writer = listItem.optString("writer", "");
                                    int isOpen = listItem.optInt("isOpen", 0);
                                    String video = listItem.optString("video", "");
                                    int eventType = listItem.optInt("eventType", 0);
                                    int commentCnt = listItem.optInt("commentCnt", 0);
                                    contests.add(new ContestVO(contest, ori, title, subject, image, nick, writer, isOpen, video, eventType, commentCnt));
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // animalAdopt section, cut short at the first entry without t_regi.
                        ArrayList<TradeVO> animalAdopts = new ArrayList<>();
                        try {
                            JSONArray tradeList = response.getJSONArray("animalAdopt");
                            if (tradeList != null) {
                                Date now = new Date();
                                for (int i = 0; i < tradeList.length(); ++i) {
                                    JSONObject listItem = tradeList.getJSONObject(i);
                                    JSONObject regi = listItem.getJSONObject("t_regi");
                                    long time = regi.optLong("time", 0);
                                    String regiTime;
                                    if (new SimpleDateFormat("yy.MM.dd.").format(now).equals(new SimpleDateFormat("yy.MM.dd.").format(new Date(time)))) {
                                        regiTime = new SimpleDateFormat("HH:mm").format(time);
                                    } else {
                                        regiTime = new SimpleDateFormat("yy.MM.dd.").format(time);
                                    }
                                    int trade = listItem.optInt("trade", 0);
                                    int state = listItem.optInt("state", 0);
                                    int sellerType = listItem.optInt("sellerType", 0);
                                    String image = listItem.optString("image", "");
                                    String title = listItem.optString("title", "");
                                    String age = listItem.optString("age", "");
                                    int ageNum = listItem.optInt("ageNum", 0);
                                    int sex = listItem.optInt("sex", 0);
                                    String location = listItem.optString("location", "");
                                    int price = listItem.optInt("price", 0);
                                    String race = listItem.optString("race");
                                    animalAdopts.add(new TradeVO(trade, state, sellerType, image, title, age, ageNum, sex, location, price, race, regiTime));
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // adoptDog section, same mapping and time formatting as above.
                        ArrayList<TradeVO> adoptDogs = new ArrayList<>();
                        try {
                            JSONArray adoptList = response.getJSONArray("adoptDog");
                            if (adoptList != null) {
                                Date now = new Date();
                                for (int i = 0; i < adoptList.length(); ++i) {
                                    JSONObject listItem = adoptList.getJSONObject(i);
                                    JSONObject regi = listItem.getJSONObject("t_regi");
                                    long time = regi.optLong("time", 0);
                                    String regiTime;
                                    if (new SimpleDateFormat("yy.MM.dd.").format(now).equals(new SimpleDateFormat("yy.MM.dd.").format(new Date(time)))) {
                                        regiTime = new SimpleDateFormat("HH:mm").format(time);
                                    } else {
                                        regiTime = new SimpleDateFormat("yy.MM.dd.").format(time);
                                    }
                                    int trade = listItem.optInt("trade", 0);
                                    int state = listItem.optInt("state", 0);
                                    int sellerType = listItem.optInt("sellerType", 0);
                                    String image = listItem.optString("image", "");
                                    String title = listItem.optString("title", "");
                                    String age = listItem.optString("age", "");
                                    int ageNum = listItem.optInt("ageNum", 0);
                                    int sex = listItem.optInt("sex", 0);
                                    String location = listItem.optString("location", "");
                                    int price = listItem.optInt("price", 0);
                                    String race = listItem.optString("race");
                                    adoptDogs.add(new TradeVO(trade, state, sellerType, image, title, age, ageNum, sex, location, price, race, regiTime));
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // adoptCat section, empty when absent.
                        ArrayList<TradeVO> adoptCats = new ArrayList<>();
                        try {
                            JSONArray adoptList = response.getJSONArray("adoptCat");
                            if (adoptList != null) {
                                Date now = new Date();
                                for (int i = 0; i < adoptList.length(); ++i) {
                                    JSONObject listItem = adoptList.getJSONObject(i);
                                    JSONObject regi = listItem.getJSONObject("t_regi");
                                    long time = regi.optLong("time", 0);
                                    String regiTime;
                                    if (new SimpleDateFormat("yy.MM.dd.").format(now).equals(new SimpleDateFormat("yy.MM.dd.").format(new Date(time)))) {
                                        regiTime = new SimpleDateFormat("HH:mm").format(time);
                                    } else {
                                        regiTime = new SimpleDateFormat("yy.MM.dd.").format(time);
                                    }
                                    int trade = listItem.optInt("trade", 0);
                                    int state = listItem.optInt("state", 0);
                                    int sellerType = listItem.optInt("sellerType", 0);
                                    String image = listItem.optString("image", "");
                                    String title = listItem.optString("title", "");
                                    String age = listItem.optString("age", "");
                                    int ageNum = listItem.optInt("ageNum", 0);
                                    int sex = listItem.optInt("sex", 0);
                                    String location = listItem.optString("location", "");
                                    int price = listItem.optInt("price", 0);
                                    String race = listItem.optString("race");
                                    adoptCats.add(new TradeVO(trade, state, sellerType, image, title, age, ageNum, sex, location, price, race, regiTime));
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // Sent temp items first. The list stays null if both temp sections add
                        // nothing.
                        ArrayList<TempVO> temps = null;
                        try {
                            JSONArray tempList = response.getJSONArray("tempSendList");
                            if (tempList != null && tempList.length() > 0) {
                                temps = new ArrayList<>();
                                for (int i = 0; i < tempList.length(); ++i) {
                                    JSONObject listItem = tempList.getJSONObject(i);
                                    int temp = listItem.optInt("temp", 0);
                                    int type = listItem.optInt("type", 0);
                                    int amtp = listItem.optInt("amtp", 0);
                                    int status = listItem.optInt("status", 0);
                                    String title = listItem.optString("title", "");
                                    String location = listItem.optString("location", "");
                                    String image = listItem.optString("image", "");
                                    temps.add(new TempVO(temp, type, amtp, status, title, location, image));
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // Received temp items are appended after the sent ones.
                        try {
                            JSONArray tempList = response.getJSONArray("tempReceiveList");
                            if (tempList != null && tempList.length() > 0) {
                                if (temps == null) {
                                    temps = new ArrayList<>();
                                }
                                for (int i = 0; i < tempList.length(); ++i) {
                                    JSONObject listItem = tempList.getJSONObject(i);
                                    int temp = listItem.optInt("temp", 0);
                                    int type = listItem.optInt("type", 0);
                                    int amtp = listItem.optInt("amtp", 0);
                                    int status = listItem.optInt("status", 0);
                                    String title = listItem.optString("title", "");
                                    String location = listItem.optString("location", "");
                                    String image = listItem.optString("image", "");
                                    temps.add(new TempVO(temp, type, amtp, status, title, location, image));
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // Questions with commentCnt defaulting to 0, and null when the section is
                        // empty.
                        ArrayList<BoastVO> questions = null;
                        try {
                            JSONArray questionList = response.getJSONArray("questionList");
                            if (questionList != null && questionList.length() > 0) {
                                questions = new ArrayList<>();
                                for (int i = 0; i < questionList.length(); ++i) {
                                    JSONObject listItem = questionList.getJSONObject(i);
                                    int bst = listItem.optInt("bst", 0);
                                    String title = listItem.optString("title", "");
                                    String image = listItem.optString("image");
                                    int commentCnt = listItem.optInt("commentCnt", 0);
                                    questions.add(new BoastVO(bst, title, image, commentCnt));
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // Animal banners for the adopt menu, with the same constructor order as
                        // the mode-0 branch.
                        ArrayList<BannerAnimalVO> banners = new ArrayList<>();
                        try {
                            JSONArray animalBanners = response.getJSONArray("animalBanner");
                            if (animalBanners != null) {
                                Date now = new Date();
                                for (int i = 0; i < animalBanners.length(); ++i) {
                                    JSONObject listItem = animalBanners.getJSONObject(i);
                                    JSONObject regi = listItem.getJSONObject("t_regi");
                                    long time = regi.optLong("time", 0);
                                    String regiTime;
                                    if (new SimpleDateFormat("yy.MM.dd.").format(now).equals(new SimpleDateFormat("yy.MM.dd.").format(new Date(time)))) {
                                        regiTime = new SimpleDateFormat("HH:mm").format(time);
                                    } else {
                                        regiTime = new SimpleDateFormat("yy.MM.dd.").format(time);
                                    }
                                    // Trade, state, seller and sType integers all default to 0.
                                    int trade = listItem.optInt("trade", 0);
                                    int state = listItem.optInt("state", 0);
                                    int sellerType = listItem.optInt("sellerType", 0);
                                    int sType = listItem.optInt("sType", 0);
                                    int price = listItem.optInt("price", 0);
                                    String image = listItem.optString("image", "");
                                    String title = listItem.optString("title", "");
                                    String race = listItem.optString("race", "");
                                    String age = listItem.optString("age", "");
                                    int ageNum = listItem.optInt("ageNum", 0);
                                    int sex = listItem.optInt("sex", 0);
                                    String location = listItem.optString("location", "");
                                    banners.add(new BannerAnimalVO(trade, state, sellerType, sType, price, image, title, race, age, ageNum, sex, location, regiTime));
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // Dog entries start the combined animals list.
                        ArrayList<TradeVO> animals = new ArrayList<>();
                        try {
                            JSONArray tradeList = response.getJSONArray("animalDog");
                            if (tradeList != null) {
                                Date now = new Date();
                                for (int i = 0; i < tradeList.length(); ++i) {
                                    JSONObject listItem = tradeList.getJSONObject(i);
                                    JSONObject regi = listItem.getJSONObject("t_regi");
                                    long time = regi.optLong("time", 0);
                                    String regiTime;
                                    if (new SimpleDateFormat("yy.MM.dd.").format(now).equals(new SimpleDateFormat("yy.MM.dd.").format(new Date(time)))) {
                                        regiTime = new SimpleDateFormat("HH:mm").format(time);
                                    } else {
                                        regiTime = new SimpleDateFormat("yy.MM.dd.").format(time);
                                    }
                                    int trade = listItem.optInt("trade", 0);
                                    int state = listItem.optInt("state", 0);
                                    int sellerType = listItem.optInt("sellerType", 0);
                                    String image = listItem.optString("image", "");
                                    String title = listItem.optString("title", "");
                                    String age = listItem.optString("age", "");
                                    int ageNum = listItem.optInt("ageNum", 0);
                                    int sex = listItem.optInt("sex", 0);
                                    String location = listItem.optString("location", "");
                                    int price = listItem.optInt("price", 0);
                                    String race = listItem.optString("race");
                                    animals.add(new TradeVO(trade, state, sellerType, image, title, age, ageNum, sex, location, price, race, regiTime));
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // Cat entries follow the dogs.
                        try {
                            JSONArray tradeList = response.getJSONArray("animalCat");
                            if (tradeList != null) {
                                Date now = new Date();
                                for (int i = 0; i < tradeList.length(); ++i) {
                                    JSONObject listItem = tradeList.getJSONObject(i);
                                    JSONObject regi = listItem.getJSONObject("t_regi");
                                    long time = regi.optLong("time", 0);
                                    String regiTime;
                                    if (new SimpleDateFormat("yy.MM.dd.").format(now).equals(new SimpleDateFormat("yy.MM.dd.").format(new Date(time)))) {
                                        regiTime = new SimpleDateFormat("HH:mm").format(time);
                                    } else {
                                        regiTime = new SimpleDateFormat("yy.MM.dd.").format(time);
                                    }
                                    int trade = listItem.optInt("trade", 0);
                                    int state = listItem.optInt("state", 0);
                                    int sellerType = listItem.optInt("sellerType", 0);
                                    String image = listItem.optString("image", "");
                                    String title = listItem.optString("title", "");
                                    String age = listItem.optString("age", "");
                                    int ageNum = listItem.optInt("ageNum", 0);
                                    int sex = listItem.optInt("sex", 0);
                                    String location = listItem.optString("location", "");
                                    int price = listItem.optInt("price", 0);
                                    String race = listItem.optString("race");
                                    animals.add(new TradeVO(trade, state, sellerType, image, title, age, ageNum, sex, location, price, race, regiTime));
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // Other animals close the list.
                        try {
                            JSONArray tradeList = response.getJSONArray("animalOther");
                            if (tradeList != null) {
                                Date now = new Date();
                                for (int i = 0; i < tradeList.length(); ++i) {
                                    JSONObject listItem = tradeList.getJSONObject(i);
                                    JSONObject regi = listItem.getJSONObject("t_regi");
                                    long time = regi.optLong("time", 0);
                                    String regiTime;
                                    if (new SimpleDateFormat("yy.MM.dd.").format(now).equals(new SimpleDateFormat("yy.MM.dd.").format(new Date(time)))) {
                                        regiTime = new SimpleDateFormat("HH:mm").format(time);
                                    } else {
                                        regiTime = new SimpleDateFormat("yy.MM.dd.").format(time);
                                    }
                                    int trade = listItem.optInt("trade", 0);
                                    int state = listItem.optInt("state", 0);
                                    int sellerType = listItem.optInt("sellerType", 0);
                                    String image = listItem.optString("image", "");
                                    String title = listItem.optString("title", "");
                                    String age = listItem.optString("age", "");
                                    int ageNum = listItem.optInt("ageNum", 0);
                                    int sex = listItem.optInt("sex", 0);
                                    String location = listItem.optString("location", "");
                                    int price = listItem.optInt("price", 0);
                                    String race = listItem.optString("race");
                                    animals.add(new TradeVO(trade, state, sellerType, image, title, age, ageNum, sex, location, price, race, regiTime));
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // topBanners for the adopt menu, never null.
                        ArrayList<BannerVO> topBanners = new ArrayList<>();
                        try {
                            JSONArray bannerList = response.getJSONArray("topBanner");
                            if (bannerList != null && bannerList.length() > 0) {
                                for (int i = 0; i < bannerList.length(); ++i) {
                                    JSONObject listItem = bannerList.getJSONObject(i);
                                    int tp = listItem.optInt("tp", 0);
                                    int dtp = listItem.optInt("dtp", 0);
                                    String image = listItem.optString("image", "");
                                    String url = listItem.optString("url", "");
                                    topBanners.add(new BannerVO(tp, dtp, image, url));
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // newContest falls back to 0.
                        int newContest = 0;
                        try {
                            newContest = response.getInt("newContest");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // Same extra names as the mode-0 intent, targeting MainMenuAdoptActivity.
                        intent = new Intent(IntroActivity.this, MainMenuAdoptActivity.class);
                        intent.putExtra("type", menuType);
                        intent.putExtra("typeDetail", menuDetailType);
                        intent.putExtra("boastList", boasts);
                        intent.putExtra("contestList", contests);
                        intent.putExtra("animalAdopt", animalAdopts);
                        intent.putExtra("adoptDog", adoptDogs);
                        intent.putExtra("adoptCat", adoptCats);
                        intent.putExtra("tempList", temps);
                        intent.putExtra("questionList", questions);
                        intent.putExtra("newContest", newContest);
                        intent.putExtra("banner", banners);
                        intent.putExtra("animal", animals);
                        intent.putExtra("topBanner", topBanners);
                        intent.putExtra("linkType", linkType);
                        intent.putExtra("linkNo", linkTradeNo);
                        intent.putExtra("linkDetailType", linkDetailType);
                    }

                    // Stops the animation for every appMode, whether or not an intent was built.
                    if (mLoadingIV1 != null) {
                        mLoadingIV1 = null;
                    }

                    // Skips the launch when appMode was neither 0 nor 1.
                    if (intent != null) {
                        startActivity(intent);
                    }

                    // Finishes in all cases that reach this point, so an unmatched appMode leaves
                    // no screen from this activity.
                    finish();

                } catch (JSONException e) {
                    // Any required-field failure ends here, after saveLogin may already have
                    // stored new credentials.
                    e.printStackTrace();
                    goToLogin();
                }
            }

            // Plain-text failures of the token request go to AppApplication.onAuthError. Unlike
            // the JSON-body failure, the preferences are not cleared here.
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                AppApplication.onAuthError(getApplicationContext());
            }

            // Failures with a JSON array body only reach the superclass. No navigation happens
            // from this handler.
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);

            }
        });
    }

    /**
     * Shown by checkVersion when the server version is newer than the installed one. Both buttons
     * stop the animation and finish the activity, so the user can only leave or open the store
     * page.
     */
    protected void showUpdateDialog() {
        final Dialog d = new Dialog(this, R.style.PopupDialog);
        // requestWindowFeature must be called before setContentView, or the dialog throws.
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.setContentView(R.layout.dialog_version);
        // Close just dismisses the dialog and finishes without reaching login.
        Button btn = (Button) d.findViewById(R.id.close);
        btn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                d.dismiss();
                if (mLoadingIV1 != null) {
                    mLoadingIV1 = null;
                }
                finish();
            }
        });
        // Download opens the store details page for this package through an ACTION_VIEW intent,
        // then finishes.
        Button download = (Button) d.findViewById(R.id.download);
        download.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse("market://details?id=mc.dogcat"));
                startActivity(i);
                if (mLoadingIV1 != null) {
                    mLoadingIV1 = null;
                }
                finish();
            }

        });
        // The dialog's own cancel paths are not handled here. Only the two buttons end the intro
        // screen.
        d.show();
    }

    /**
     * Routes to autoLogin either directly or through the permission popup. Only on first run can
     * the popup appear.
     */
    protected void checkPermissions() {
        if (AppApplication.isFirstRun()) {
            // On API 23 and above the four permissions are checked. If all are already granted,
            // the popup is skipped and first-run is cleared.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED
                        || checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                        || checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                        || checkSelfPermission(Manifest.permission.GET_ACCOUNTS) != PackageManager.PERMISSION_GRANTED) {
                    // Waits for the user to press the popup's button, handled in btnYes.
                    mPopupLayout.setVisibility(View.VISIBLE);
                } else {
                    AppApplication.setFirstRun(false);
                    autoLogin();
                }
            } else {
                // Below API 23 the popup is still shown on first run, even though no runtime
                // request follows. btnYes then goes straight to autoLogin.
                mPopupLayout.setVisibility(View.VISIBLE);
            }
        } else {
            // Later runs skip the permission step entirely.
            autoLogin();
        }
    }

    /**
     * First network step, scheduled from onCreate. It compares the server's version number with
     * the installed versionCode and decides between the update dialog and the permission and login
     * flow.
     */
    protected void checkVersion() {
        // Sends no parameters and uses a plain JsonHttpResponseHandler rather than
        // CustomJsonHttpResponse.
        HttpHandler.sendPost(getApplicationContext(), "https://api.example:40398/init/version", null, new JsonHttpResponseHandler() {

            // Any failure of the version request, JSON or plain-text, goes to
            // AppApplication.onAuthError. The intro flow does not continue to permissions or login
            // from these handlers.
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                AppApplication.onAuthError(getApplicationContext());
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);

                // A response without ver leaves it at 0, which passes the check for any installed
                // versionCode of 0 or more.
                int ver = 0;
                try {
                    ver = response.getInt("ver");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Package data is read again here, because only the label text from onCreate was
                // kept.
                PackageInfo pInfo = null;
                try {
                    pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                // Equal or older server versions continue. Example: server ver 12 with installed
                // versionCode 12 goes to checkPermissions, while ver 13 opens the update dialog.
                if (ver <= pInfo.versionCode) {
                    // appMode is read with default -1 only for this branch. Both branches call
                    // checkPermissions; the second one logs the stored mode first.
                    int appMode = AppApplication.prefs.getInt("appMode", -1);
                    if (appMode == -1) {
                        checkPermissions();
                    } else {
                        Utils.logDebug("App모드가 설정되어있습니다. 현재 설정 모드 = " + appMode);

                        checkPermissions();
                    }
                } else {
                    showUpdateDialog();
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
     * Logs a Base64 form of a SHA digest of each certificate the installed package is signed with.
     * MessageDigest "SHA" is the standard Java alias for SHA-1. Any exception, including a missing
     * package or algorithm, is only logged, so onCreate carries on.
     */
    private void printHashKey() {
        try {
            // GET_SIGNATURES makes PackageInfo include the signing certificates. The loop below
            // runs once per entry.
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                // A fresh digest is made for each signature, so each logged value covers exactly
                // one certificate.
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                Utils.logDebug("Hash key : " + new String(Base64.encode(md.digest(), 0)));
            }
        } catch (Exception e) {
            // The catch covers every exception type, so nothing thrown here can stop onCreate.
            Log.e("name not found", e.toString());
        }
    }

    /**
     * Background loop that drives the five-image loading animation. It only sleeps and posts;
     * every view change runs on the main thread through a Handler bound to the main looper.
     */
    private class LoadingThread extends Thread {
        @Override
        public void run() {
            super.run();

            // Runs until mLoadingIV1 becomes null, which each path that leaves this screen does,
            // or until onPause or onDestroy clears running. The condition is checked once per 300
            // ms tick.
            while (mLoadingIV1 != null && running) {
                try {
                    // An interrupt ends only the current sleep. The catch logs it and the loop
                    // rechecks its condition, so an interrupt alone does not stop the thread.
                    sleep(300);
                    // A new Handler is created on each tick, and each one posts to the main
                    // looper.
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Rechecked on the main thread, because the field may have been nulled
                            // after this frame was posted. In that case the frame does nothing.
                            if (mLoadingIV1 != null) {
                                // Frame rule: if all five images are visible, hide them all;
                                // otherwise reveal the first hidden one in order. Starting from
                                // all hidden, ticks reveal images 1 through 5 and the sixth tick
                                // hides them again, so one cycle takes six ticks, about 1800 ms.
                                // Images set to GONE rather than INVISIBLE match no branch.
                                if (mLoadingIV1.getVisibility() == View.VISIBLE && mLoadingIV2.getVisibility() == View.VISIBLE && mLoadingIV3.getVisibility() == View.VISIBLE && mLoadingIV4.getVisibility() == View.VISIBLE && mLoadingIV5.getVisibility() == View.VISIBLE) {
                                    mLoadingIV1.setVisibility(View.INVISIBLE);
                                    mLoadingIV2.setVisibility(View.INVISIBLE);
                                    mLoadingIV3.setVisibility(View.INVISIBLE);
                                    mLoadingIV4.setVisibility(View.INVISIBLE);
                                    mLoadingIV5.setVisibility(View.INVISIBLE);
                                } else if (mLoadingIV1.getVisibility() == View.INVISIBLE) {
                                    mLoadingIV1.setVisibility(View.VISIBLE);
                                } else if (mLoadingIV2.getVisibility() == View.INVISIBLE) {
                                    mLoadingIV2.setVisibility(View.VISIBLE);
                                } else if (mLoadingIV3.getVisibility() == View.INVISIBLE) {
                                    mLoadingIV3.setVisibility(View.VISIBLE);
                                } else if (mLoadingIV4.getVisibility() == View.INVISIBLE) {
                                    mLoadingIV4.setVisibility(View.VISIBLE);
                                } else if (mLoadingIV5.getVisibility() == View.INVISIBLE) {
                                    mLoadingIV5.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    });
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
