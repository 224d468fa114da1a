/*
 * Process-wide setup and shared static state. onCreate runs once at startup: it configures the
 * image loader and builds the DisplayImageOptions presets, starts Firebase, opens the "SC_SP_NAME"
 * preferences into prefs, and initializes the activity tracker, Kakao and Mobile Ads. The static
 * helpers then read and write login data, guide counters, the first-run flag and the
 * hide-for-today dates in those preferences. They also track open activities through
 * CustomActivity and send the user to the server notice screen on errors. Many helpers exist under
 * several names that forward to one implementation.
 */
package mc.dogcat;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Bitmap.Config;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.google.android.gms.ads.MobileAds;
import com.google.firebase.FirebaseApp;
import com.kakao.auth.KakaoSDK;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import mc.activity.ServerNoticeActivity;
import mc.kakao.KakaoSDKAdapter;
import mc.utils.CustomActivity;
import mc.utils.CustomRoundDrawableDisplayer;
import mc.utils.DigimonUtils;
import mc.utils.Utils;
import mc.vo.UserInfoVO;

@SuppressLint({ "NewApi", "SimpleDateFormat" })
public class AppApplication extends MultiDexApplication {
    // Activity tracker from CustomActivity.getInstance(); attachActivity, resetActivity, logout
    // and showNotice all go through it.
    public static CustomActivity currentActivity;
    // Assigned in onCreate. The getters return their defaults while it is null, whereas
    // setFirstRun, saveNoticeDay, saveVersionDay and saveInt open the same file through
    // getInstance() instead.
    public static SharedPreferences prefs;
    // Second name some screens use for prefs.
    public static SharedPreferences preferences;
    // clearRecentItems does nothing while this is null.
    public static ArrayList<String> recentItems;

        //선택된
	public static int selectedIndex = -1;

    //Image Loader 초기화
    public static DisplayImageOptions plainImageOptions;
    // Built with the same settings as plainImageOptions, but as a separate object.
    public static DisplayImageOptions plainImageOptions2;
    public static DisplayImageOptions profileImageOptions;
    public static DisplayImageOptions noDiskCacheImageOptions;

    //프로필 이미지 라운드처리
    public static DisplayImageOptions roundedProfileOptions;
    public static DisplayImageOptions noScaleImageOptions;
    public static DisplayImageOptions customRoundOptions;
    // Second names some screens use for the options above.
    public static DisplayImageOptions imageOptions, defaultOptions, defaultImageOptions,
            commentImageOptions, displayOptions, minimumOptions, fullImageOptions, profileOptions,
            originalImageOptions, profileDialogImageOptions, options, mainImageOptions,
            displayImageOptions;

    // volatile, so any thread calling getInstance() sees the value stored at the end of onCreate;
    // it is null before then.
    private static volatile AppApplication instance = null;

    public static boolean guideShown = false;
    public static boolean loginFlag;

    @Override
    public void onCreate() {
        super.onCreate();
        MultiDex.install(this);

        initImageLoader();
        FirebaseApp.initializeApp(this);
        //프리퍼런스 초기화
        preferences = prefs = getSharedPreferences("SC_SP_NAME",
                Context.MODE_PRIVATE);
        // The tracker is fetched here, so the static helpers normally find it non-null.
        currentActivity = CustomActivity.getInstance();
        try {
            new DigimonUtils("0000000000000000");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // instance is stored after prefs is assigned, so a thread that sees a non-null instance
        // also sees prefs.
        instance = this;
        KakaoSDK.init(new KakaoSDKAdapter());
        MobileAds.initialize(getApplicationContext(), "ca-app-pub-0000000000000000~0000000000");
    }

    // Fetches the tracker lazily if it is still null; both branches then register the activity
    // with it.
    public static void attachActivity(Activity activity) {
        if (currentActivity == null) {
            currentActivity = CustomActivity.getInstance();
            currentActivity.addActivity(activity);
        } else {
            currentActivity.addActivity(activity);
        }
    }

    // When the tracker is null it is only fetched and the activity is not removed; otherwise the
    // activity is removed from the tracker.
    public static void resetActivity(Activity activity) {
        if (currentActivity == null) {
            currentActivity = CustomActivity.getInstance();
        } else {
            currentActivity.removeActivity(activity);
        }
    }

    // Synchronously removes only the id and token keys, leaving no, nick and the other keys in
    // place, and then hands off to the tracker. It needs prefs and currentActivity to be set.
    public static void logout(Context context) {
        prefs.edit().remove("id").remove("token").commit();
        currentActivity.logout(context);
    }

    public static void clearRecentItems() {
        if (recentItems != null) recentItems.clear();
    }

    public static void showBlankNotice(Context context) {
        showNotice("", context);
    }

    //서버공지
    public static void showNotice(String message, Context context) {
        // Closes every tracked activity before the notice screen is started.
        currentActivity.finishAll();
        final Intent intent = new Intent(context, ServerNoticeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        // FLAG_ACTIVITY_NEW_TASK allows starting the screen from an application or other
        // non-activity context.
        intent.setFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK
        );
        intent.putExtra("notice", message);
        context.startActivity(intent);
    }

    // Logs the error, then closes the tracked screens and opens a blank server notice. With a null
    // context it only logs.
    public static void onAuthError(Context context) {
        Utils.logDebug("AuthError");

        if (context != null)
            showBlankNotice(context);
    }

    // Second names some screens use for onAuthError.
    public static void showConnectError(Context context) { onAuthError(context); }
    public static void showConnectionError(Context context) { onAuthError(context); }
    public static void showNetworkError(Context context) { onAuthError(context); }
    public static void handleConnectionError(Context context) { onAuthError(context); }
    public static void handleConnectionFail(Context context) { onAuthError(context); }
    public static void handleConnectionFailure(Context context) { onAuthError(context); }
    public static void handleRequestError(Context context) { onAuthError(context); }
    public static void handleRequestFailure(Context context) { onAuthError(context); }
    public static void handleServerError(Context context) { onAuthError(context); }

    //프리퍼런스 로그인 정보 저장
    public static void saveLogin(String id, String token, String no,
                                 String nick) {
        // Writes all four keys in one commit, which blocks until the write finishes. It needs
        // onCreate to have assigned prefs.
        Editor editor = prefs.edit();
        editor.putString("id", id);
        editor.putString("token", token);
        editor.putString("no", no);
        editor.putString("nick", nick);
        editor.commit();
    }

    public static void saveLoginInfo(String id, String token, String no, String nick) {
        saveLogin(id, token, no, nick);
    }

    // Only the token field of the returned object is filled, with the default when prefs is null.
    public static UserInfoVO getUserInfo() {
        UserInfoVO vo = new UserInfoVO();
        if (prefs != null) {
            prefs.getString("id", "");
        }
        vo.token = prefs != null ? prefs.getString("token", "")
                : "";
        if (prefs != null) {
            prefs.getString("no", "");
        }
        return vo;
    }

    public static void setFirstRun(boolean result) {
        // Uses prefs when it is set; otherwise it opens the same file through the application
        // instance, which must already exist.
        Editor editor = prefs == null ? getInstance()
                .getSharedPreferences("SC_SP_NAME",
                        Context.MODE_PRIVATE).edit() : prefs.edit();
        editor.putBoolean("isFirstRun", result);
        editor.commit();
    }

    // Each guide counter reads 0 when prefs or its key is missing.
    public static int getMainGuide() {
        return prefs != null ? prefs.getInt("mainGuide", 0) : 0;
    }

    public static int getCenterGuide() {
        return prefs != null ? prefs.getInt("centerGuide", 0) : 0;
    }

    public static int getTradeGuide() {
        return prefs != null ? prefs.getInt("tradeGuide", 0) : 0;
    }

    // Defaults to true both when prefs is null and when the key was never written, so a fresh
    // install counts as a first run until setFirstRun(false) is called.
    public static boolean isFirstRun() {
        return prefs != null ? prefs.getBoolean("isFirstRun", true)
                : true;
    }
    public static String getChocoId() {
        return prefs != null ? prefs.getString("CHOCO_ID", "")
                : "";
    }
    public static String getChocoPwd() {
        return prefs != null ? prefs.getString("CHOCO_PWD", "")
                : "";
    }

    /**
     * 서버공지 게시판 날짜 정보 저장
     */
    public static void saveNoticeDay() {

        Editor editor = prefs == null ? getInstance()
                .getSharedPreferences("SC_SP_NAME",
                        Context.MODE_PRIVATE).edit() : prefs.edit();
        // Stores only the local calendar day in yyyy-MM-dd form; the time of day is dropped, so
        // every call on the same day writes the same string.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date();
        String today = sdf.format(date);

        editor.putString("noticeDay", today);
        editor.commit();
    }

    /**
     * 버전 정보 저장
     */
    public static void saveVersionDay() {

        Editor editor = prefs == null ? getInstance()
                .getSharedPreferences("SC_SP_NAME",
                        Context.MODE_PRIVATE).edit() : prefs.edit();
        // Same date format as saveNoticeDay, stored under versionDay.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date();
        String today = sdf.format(date);

        editor.putString("versionDay", today);
        editor.commit();
    }

    /**
     * 서버공지 게시판 날짜 정보 얻어오기
     */
    public static String getNoticeDay() {
        // Returns the string written by saveNoticeDay, or the default when prefs or the key is
        // missing.
        return prefs != null ? prefs.getString("noticeDay",
                "") : "";
    }

    /**
     * 버전 정보 얻어오기
     */
    public static String getVersionDay() {
        return prefs != null ? prefs.getString("versionDay",
                "") : "";
    }

    // Second names the main menu uses: hide the notice or version popup for today, and the day
    // it was hidden.
    public static void hideNoticeToday() { saveNoticeDay(); }
    public static void hideVersionToday() { saveVersionDay(); }
    public static String getNoticeHideDate() { return getNoticeDay(); }
    public static String getVersionHideDate() { return getVersionDay(); }

    // HttpHandler adds this value as the "token" parameter to every request that has non-null
    // params.
    public static String getToken() {
        return prefs != null ? prefs.getString("token", "")
                : "";
    }

    public static String getMemberToken() { return getToken(); }
    public static String getUserToken() { return getToken(); }

    public static String getUserNo() {
        return prefs != null ? prefs.getString("no", "")
                : "";
    }

    // The member number: the login response's "id" is stored as "no" (see saveLoginInfo).
    public static String getMemberNo() { return getUserNo(); }
    public static String getMemberId() { return getUserNo(); }
    public static int getMType() {
        return prefs != null ? prefs.getInt("mType", 0)
                : 0;
    }
    public static String getNick() {
        return prefs != null ? prefs.getString("nick", "")
                : "";
    }
    // Configures the global ImageLoader: thread priority 3, one cached size per image in memory,
    // MD5-named disk files, a 50 MB disk cache, and the newest request first. It then wipes both
    // caches, so each launch starts with them empty. The presets follow; where several static
    // fields are assigned in one chain, they all point to the same built object.
    protected void initImageLoader() {

        // 이미지로더 백그라운드 캐시작업 스레드 설정
        ImageLoaderConfiguration.Builder configBuilder = new ImageLoaderConfiguration.Builder(
                this.getApplicationContext());
        configBuilder.threadPriority(3);
        configBuilder.denyCacheImageMultipleSizesInMemory();
        configBuilder.diskCacheFileNameGenerator(new Md5FileNameGenerator());
        // 50 * 1024 * 1024 = 52,428,800 bytes.
        configBuilder.diskCacheSize(50 * 1024 * 1024);
        // LIFO runs the most recently queued load first.
        configBuilder.tasksProcessingOrder(QueueProcessingType.LIFO);
        configBuilder.writeDebugLogs();
        ImageLoader.getInstance().init(configBuilder.build());
        ImageLoader.getInstance().clearDiskCache();
        ImageLoader.getInstance().clearMemoryCache();
        DisplayImageOptions.Builder builder1 = new DisplayImageOptions.Builder();
        builder1.cacheInMemory(true);
        builder1.cacheOnDisk(true);
        builder1.considerExifParams(true);
        builder1.resetViewBeforeLoading(true);
        // Fades each loaded image in over 300 ms.
        builder1.displayer(new FadeInBitmapDisplayer(300));
        builder1.imageScaleType(ImageScaleType.EXACTLY);
        // RGB_565 uses 2 bytes per pixel instead of the 4 used by ARGB_8888, halving bitmap memory
        // at the cost of the alpha channel.
        builder1.bitmapConfig(Config.RGB_565);
        plainImageOptions = imageOptions = defaultOptions = defaultImageOptions = commentImageOptions =
                displayOptions = minimumOptions = builder1.build();

        DisplayImageOptions.Builder builder2 = new DisplayImageOptions.Builder();
        builder2.cacheInMemory(true);
        builder2.cacheOnDisk(true);
        builder2.considerExifParams(true);
        builder2.resetViewBeforeLoading(true);
        builder2.displayer(new FadeInBitmapDisplayer(300));
        builder2.imageScaleType(ImageScaleType.EXACTLY);
        builder2.bitmapConfig(Config.RGB_565);
        plainImageOptions2 = builder2.build();


        DisplayImageOptions.Builder builder5 = new DisplayImageOptions.Builder();
        builder5.cacheInMemory(true);
        builder5.cacheOnDisk(true);
        builder5.considerExifParams(true);
        builder5.resetViewBeforeLoading(true);
        builder5.displayer(new FadeInBitmapDisplayer(300));
        // The same placeholder drawable covers loading, failure and an empty URI.
        builder5.showImageOnFail(R.drawable.profile_loading);
        builder5.showImageOnLoading(R.drawable.profile_loading);
        builder5.showImageForEmptyUri(R.drawable.profile_loading);
        builder5.imageScaleType(ImageScaleType.EXACTLY);
        builder5.bitmapConfig(Config.RGB_565);
        profileImageOptions = profileOptions = builder5.build();

        DisplayImageOptions.Builder builder6 = new DisplayImageOptions.Builder();
        builder6.cacheInMemory(true);
        builder6.cacheOnDisk(true);
        // EXIF orientation is ignored here, unlike builders 1, 2, 5, 7 and 8.
        builder6.considerExifParams(false);
        builder6.resetViewBeforeLoading(true);
        builder6.displayer(new FadeInBitmapDisplayer(300));
        builder6.imageScaleType(ImageScaleType.EXACTLY);
        builder6.bitmapConfig(Config.RGB_565);
        noDiskCacheImageOptions = fullImageOptions = builder6.build();
        DisplayImageOptions.Builder builder7 = new DisplayImageOptions.Builder();
        builder7.cacheInMemory(true);
        builder7.cacheOnDisk(true);
        builder7.considerExifParams(true);
        builder7.resetViewBeforeLoading(true);
        // A 1000 px corner radius exceeds half of most image sides, so the corners round fully.
        builder7.displayer(new RoundedBitmapDisplayer(1000));
        builder7.showImageOnFail(R.drawable.profile_loading);
        builder7.showImageOnLoading(R.drawable.profile_loading);
        builder7.showImageForEmptyUri(R.drawable.profile_loading);
        builder7.imageScaleType(ImageScaleType.EXACTLY);
        builder7.bitmapConfig(Config.RGB_565);
        roundedProfileOptions = builder7.build();
        DisplayImageOptions.Builder builder8 = new DisplayImageOptions.Builder();
        builder8.cacheInMemory(true);
        builder8.cacheOnDisk(true);
        builder8.considerExifParams(true);
        builder8.resetViewBeforeLoading(true);
        builder8.showImageOnFail(R.drawable.profile_loading);
        builder8.showImageOnLoading(R.drawable.profile_loading);
        builder8.showImageForEmptyUri(R.drawable.profile_loading);
        // NONE keeps the decoded image at its original size with no scaling.
        builder8.imageScaleType(ImageScaleType.NONE);
        builder8.bitmapConfig(Config.RGB_565);
        noScaleImageOptions = originalImageOptions = profileDialogImageOptions = options =
                builder8.build();

        DisplayImageOptions.Builder builder9 = new DisplayImageOptions.Builder();
        // No considerExifParams(...) call here, so this builder keeps the library default for that setting.
        builder9.cacheInMemory(true);
        builder9.cacheOnDisk(true);
        builder9.resetViewBeforeLoading(true);
        // Same 1000 radius as builder7, but applied through CustomRoundDrawableDisplayer.
        builder9.displayer(new CustomRoundDrawableDisplayer(1000));
        builder9.showImageOnFail(R.drawable.profile_loading);
        builder9.showImageOnLoading(R.drawable.profile_loading);
        builder9.showImageForEmptyUri(R.drawable.profile_loading);
        builder9.imageScaleType(ImageScaleType.EXACTLY);
        builder9.bitmapConfig(Config.RGB_565);
        customRoundOptions = mainImageOptions = displayImageOptions = builder9.build();
    }
    public static int getFirstSetting() {
        return prefs != null ? prefs.getInt("firstSetting", 0)
                : 0;
    }
    // Commits one int under any key. When prefs is null, it opens the file through getInstance(),
    // which requires onCreate to have set instance.
    public static void saveInt(String key, int value) {
        Editor editor = prefs == null ? getInstance()
                .getSharedPreferences("SC_SP_NAME",
                        Context.MODE_PRIVATE).edit() : prefs.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    public static void savePreference(String key, int value) { saveInt(key, value); }
    public static AppApplication getInstance(){
        return instance;
    }
}
