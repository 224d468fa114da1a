/*
 * Process-wide singleton that ties the offerwall's user to saved preferences and to state kept for
 * this run. start stores the user ID, age and sex in PreferenceStore and loads the saved
 * advertising ID. saveAdvertisingId updates both the field and the store. The point balance and
 * the list of completed packages live only in memory and start empty in each process.
 */
package kr.mibemex.offerwall_sdk.ad;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import kr.mibemex.offerwall_sdk.IveOfferwall;
import kr.mibemex.offerwall_sdk.util.PreferenceStore;
import kr.mibemex.offerwall_sdk.util.ResourceStrings;

/**
 * The offerwall's current user (kept in the SDK's preferences), the device's advertising ID, the
 * last known point balance and the packages the service reported complete in this run.
 */
public class AppSession {
    private static AppSession instance;

    private String deviceId = "";
    private long point = 0L;
    private final List<String> rewardedPackages = new ArrayList<>();

    /**
     * synchronized so two threads calling at the same time cannot each create an instance.
     */
    public static synchronized AppSession getInstance() {
        if (instance == null) {
            instance = new AppSession();
        }
        return instance;
    }

    public void start(Context context, IveOfferwall.UserData userData) {
        setUser(context, userData.getUserId());
        PreferenceStore.getEditor(context)
                .putString("pref_key_age", String.valueOf(userData.getAge()))
                .putString("pref_key_sex", userData.getSex().name())
                .apply();
        String saved = PreferenceStore.getString(context, "pref_key_advertising_id");
        // An absent saved ID becomes "", and saveAdvertisingId maps null the same way, so
        // getDeviceId never returns null.
        deviceId = saved != null ? saved : "";
    }

    public void setUser(Context context, String userId) {
        PreferenceStore.getEditor(context).putString("pref_key_user_id", userId).apply();
    }

    public String getUid(Context context) {
        return PreferenceStore.getString(context, "pref_key_user_id");
    }

    /** The host app's code at the ad service, its string resource "ive_sdk_appcode". */
    public String getAppCode(Context context) {
        return ResourceStrings.getString(context, "ive_sdk_appcode");
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void saveAdvertisingId(Context context, String id) {
        deviceId = id != null ? id : "";
        PreferenceStore.getEditor(context).putString("pref_key_advertising_id", deviceId).apply();
    }

    /** 0 when not given. */
    public int getAge(Context context) {
        String age = PreferenceStore.getString(context, "pref_key_age");
        // Expects the decimal string that start writes; parseInt throws on any other text.
        return age != null ? Integer.parseInt(age) : 0;
    }

    /** "M", "F", or "" when not given. */
    public String getSex(Context context) {
        String sex = PreferenceStore.getString(context, "pref_key_sex");
        if (IveOfferwall.Sex.MALE.name().equals(sex)) return "M";
        if (IveOfferwall.Sex.FEMALE.name().equals(sex)) return "F";
        return "";
    }

    public String getCountry(Context context) {
        // Country of the configuration's primary locale, for example "KR", or "" when the locale
        // has no region.
        return context.getResources().getConfiguration().locale.getCountry();
    }

    public String getUserAgent() {
        return "IveOfferwall";
    }

    public long getPoint() {
        return point;
    }

    public void setPoint(long point) {
        this.point = point;
    }

    public List<String> getRewardedPackages() {
        return rewardedPackages;
    }

    public void markCompleted(String packageName) {
        // The linear check keeps each package once; marking the same package twice leaves one
        // entry.
        if (!rewardedPackages.contains(packageName)) {
            rewardedPackages.add(packageName);
        }
    }
}
