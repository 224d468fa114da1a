/*
 * Static entry point of an offerwall SDK. Opening the screens starts the shared AppSession with
 * the user data, writes style colors and a list type into SharedPreferences, and then either
 * returns an AdTabFragment or launches AdActivity. getPoint and usePoint send GET and POST
 * requests through ApiClient carrying app code, uid and device id, and report back to a listener.
 * Each call makes a transaction key and returns it at once; the callbacks hash user id, point and
 * that key so the caller can check the listener's hash with isValidTransaction. Both point paths
 * read and write the point cached in the AppSession singleton.
 */
package kr.mibemex.offerwall_sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.util.Base64;

import androidx.annotation.Keep;
import androidx.fragment.app.Fragment;

import java.util.Calendar;

import kr.mibemex.offerwall_sdk.ad.AppSession;
import kr.mibemex.offerwall_sdk.network.ApiCallbacks;
import kr.mibemex.offerwall_sdk.network.ApiClient;
import kr.mibemex.offerwall_sdk.network.ApiRequest;
import kr.mibemex.offerwall_sdk.network.ApiResponse;
import kr.mibemex.offerwall_sdk.screens.ads.AdActivity;
import kr.mibemex.offerwall_sdk.screens.ads.AdTabFragment;
import kr.mibemex.offerwall_sdk.util.HashUtil;
import kr.mibemex.offerwall_sdk.util.PreferenceStore;

/**
 * IVE Offerwall SDK 엔트리 클래스
 */
@Keep
public final class IveOfferwall {
    public static final String TAG = "IveOfferWall";

    /**
     * 오퍼월 Fragment를 반환합니다.
     *
     * @param context 컨텍스트
     * @return Fragment
     */
    public static Fragment createFragment(
            Context context,
            UserData userData
    ) {
        // Uses the default style built from the SDK's color resources, so every style key written
        // by setStyle has a value.
        return createFragment(
                context,
                userData,
                makeDefaultStyle(context)
        );
    }

    /**
     * 오퍼월 Fragment를 반환합니다.
     *
     * @param context 컨텍스트
     * @param style 스타일 설정
     * @return Fragment
     */
    public static Fragment createFragment(
            Context context,
            UserData userData,
            final IveOfferwallStyle style
    ) {
        // Starts the session and stores the style before the fragment is created; the fragment
        // itself gets only an empty string argument.
        AppSession.getInstance().start(context, userData);
        setStyle(context, style);
        return AdTabFragment.newInstance("");
    }

    /**
     * 사용자 보유 포인트를 요청한다.
     *
     * @param context 컨텍스트
     * @param userId  사용자 구분값
     * @param listener 보유 포인트 요청 결과를 받을 리스너
     * @return 트랜잭션 ID
     */
    public static String getPoint(
            Context context,
            final String userId,
            final GetPointListener listener
    ) {
        // The key is made before the request so the same value is returned to the caller and
        // captured by both callbacks. For a given user and op, the prefix differs only by the
        // millisecond clock.
        final String transactionKey = makeTransactionKey(userId, Op.GET_POINT);

        // The user is registered on the shared session before uid is read from it for the request
        // parameters.
        AppSession.getInstance().setUser(context, userId);
        ApiRequest.ApiRequestBuilder b = new ApiRequest.ApiRequestBuilder("/sdk/media_user/get_point", ApiRequest.HttpMethod.GET);
        b.addParam("appcode", AppSession.getInstance().getAppCode(context));
        b.addParam("uid", AppSession.getInstance().getUid(context));
        b.addParam("dvc", AppSession.getInstance().getDeviceId());

        ApiRequest request = b.build();
        ApiClient client = new ApiClient(context);
        client.execute(request, new ApiCallbacks.ApiCallback() {
            @Override
            public void onIveApiSuccess(ApiRequest request, ApiResponse response) {
                // The response's "point" field is parsed as a decimal long; a missing or
                // non-numeric value throws NumberFormatException instead of reaching the listener.
                long point = Long.parseLong(response.getString("point"));
                String hash = makeHash(userId, point, transactionKey);
                if (listener != null) {
                    listener.onGetPointComplete(true, point, "", hash);
                }
            }

            @Override
            public void onIveApiFail(ApiRequest request, ApiResponse response) {
                // On failure the cached session point is reset to 0 and the hash is built over 0.
                // The listener therefore gets point 0 and a hash that validates only against 0.
                AppSession.getInstance().setPoint(0L);
                String hash = makeHash(userId, 0L, transactionKey);

                if (listener != null) {
                    listener.onGetPointComplete(
                            false,
                            0L,
                            response.message,
                            hash
                    );
                }
            }
        });

        // Returned as soon as execute returns. The caller keeps it to pass to isValidTransaction
        // together with the point and hash delivered to the listener.
        return transactionKey;
    }

    /**
     * 주어진 사용자/포인트/트랜잭션ID로 만든 해시값을 리스너로 전달된 해시값과 비교합니다.
     * @param userId  사용자 구분값
     * @param point 포인트
     * @param transactionKey 트랜잭션 ID
     * @param hashToCompare 리스너로 전달된 해시값
     * @return 일치 여부
     */
    public static boolean isValidTransaction(
            String userId,
            long point,
            String transactionKey,
            String hashToCompare
    ) {
        // Recomputes the hash the callbacks produced. With user "u1", point 500 and key K, both
        // sides hash "u1500K". A null hashToCompare yields false because equals is called on the
        // computed hash.
        String hash = makeHash(userId, point, transactionKey);
        return hash.equals(hashToCompare);
    }

    /**
     * Uses the same resource colors that setStyle passes as defaults, so an unmodified default
     * style stores exactly these values.
     */
    private static IveOfferwallStyle makeDefaultStyle(Context context) {
        Resources resource = context.getResources();

        IveOfferwallStyle style = new IveOfferwallStyle();
        style.setColor(
                "kr.mibemex.offerwall_sdk.style.status_bar",
                resource.getColor(R.color.kr_mibemex_offerwall_sdk_colorPrimaryDark)
        );
        style.setColor(
                "kr.mibemex.offerwall_sdk.style.tool_bar_bg",
                resource.getColor(R.color.kr_mibemex_offerwall_sdk_colorPrimary)
        );
        style.setColor(
                "kr.mibemex.offerwall_sdk.style.tool_bar_text",
                resource.getColor(R.color.kr_mibemex_offerwall_sdk_colorIndex01)
        );
        style.setColor(
                "kr.mibemex.offerwall_sdk.style.button_bg",
                resource.getColor(R.color.kr_mibemex_offerwall_sdk_colorIndex03)
        );
        style.setColor(
                "kr.mibemex.offerwall_sdk.style.button_text",
                resource.getColor(R.color.kr_mibemex_offerwall_sdk_colorIndex01)
        );
        style.setColor(
                "kr.mibemex.offerwall_sdk.style.accent_text",
                resource.getColor(R.color.kr_mibemex_offerwall_sdk_colorIndex03)
        );
        style.setColor(
                "kr.mibemex.offerwall_sdk.style.tab_indicator",
                resource.getColor(R.color.kr_mibemex_offerwall_sdk_colorAccent)
        );

        return style;
    }

    private static String makeHash(
            String userId,
            long point,
            String transactionKey
    ) {
        // Plain concatenation with no separator, with the point in decimal. User "abc", point 1200
        // and key "k9" give "abc1200k9".
        String prefix = userId + point + transactionKey;
        String hash;
        try {
            // Any exception from HashUtil falls back to Base64 of the prefix in the platform
            // charset, and Base64.DEFAULT ends the result with a newline. isValidTransaction goes
            // through this same method, so both sides take the same branch only if HashUtil
            // behaves the same on each call.
            hash = HashUtil.hash(prefix);
        } catch (Exception e) {
            // In case of failure, just return Base64 encoded raw prefix.
            hash = Base64.encodeToString(prefix.getBytes(), Base64.DEFAULT);
        }
        return hash;
    }

    private static String makeTransactionKey(String userId, Op op) {
        // The enum's name is appended as text. User "u1" at clock 1234 with USE_POINT gives
        // "u11234USE_POINT", so renaming an Op constant changes every key it produces.
        String prefix = userId + Calendar.getInstance().getTimeInMillis() + op;
        String transactionKey;
        try {
            // On failure the key falls back to the same Base64 encoding that makeHash uses.
            transactionKey = HashUtil.hash(prefix);
        } catch (Exception e) {
            // In case of failure, just return Base64 encoded raw prefix.
            transactionKey = Base64.encodeToString(prefix.getBytes(), Base64.DEFAULT);
        }

        return transactionKey;
    }

    /**
     * 오퍼월 Activity 시작합니다.
     *
     * @param activity 부모 Activity
     */
    public static void openActivity(
            Activity activity,
            final UserData userData
    ) {
        // Builds the default style from the activity's resources and delegates.
        openActivity(
                activity,
                userData,
                makeDefaultStyle(activity)
        );
    }

    /**
     * 오퍼월 Activity 시작합니다.
     *
     * @param activity 부모 Activity
     * @param style 스타일 설정
     */
    public static void openActivity(
            final Activity activity,
            final UserData userData,
            final IveOfferwallStyle style
    ) {
        // Follows the same order as createFragment: start the session, store the style, then open
        // the screen. startActivity requests no result.
        AppSession.getInstance().start(activity, userData);
        setStyle(activity, style);

        Intent intent = new Intent(activity, AdActivity.class);
        activity.startActivity(intent);
    }

    /**
     * 오퍼월 Activity 시작합니다.
     *
     * @param activity 부모 Activity
     * @param requestCode 요청 코드
     */
    public static void openActivityForResult(
            Activity activity,
            final UserData userData,
            int requestCode
    ) {
        // Delegates with the default style built from the activity's resources.
        openActivityForResult(
                activity,
                userData,
                requestCode,
                makeDefaultStyle(activity));
    }

    /**
     * 오퍼월 Activity 시작합니다.
     *
     * @param activity 부모 Activity
     * @param requestCode 요청 코드
     * @param style 스타일 설정
     */
    public static void openActivityForResult(
            Activity activity,
            final UserData userData,
            int requestCode,
            final IveOfferwallStyle style
    ) {
        AppSession.getInstance().start(activity, userData);
        setStyle(activity, style);

        Intent intent = new Intent(activity, AdActivity.class);
        // The result comes back to the calling activity's onActivityResult under requestCode.
        activity.startActivityForResult(intent, requestCode);
    }

    private static void setStyle(
            Context context,
            final IveOfferwallStyle style
    ) {
        Resources resource = context.getResources();
        // All writes go through one editor and are published together by the single apply at the
        // end.
        SharedPreferences.Editor editor = PreferenceStore.getEditor(context);

        // Each key is written with style.getColor, passing the matching SDK resource color as the
        // default argument. These resource ids mirror makeDefaultStyle.
        editor.putInt(
                "kr.mibemex.offerwall_sdk.style.status_bar",
                style.getColor(
                        "kr.mibemex.offerwall_sdk.style.status_bar",
                        resource.getColor(R.color.kr_mibemex_offerwall_sdk_colorPrimaryDark)
                )
        );
        editor.putInt(
                "kr.mibemex.offerwall_sdk.style.tool_bar_bg",
                style.getColor(
                        "kr.mibemex.offerwall_sdk.style.tool_bar_bg",
                        resource.getColor(R.color.kr_mibemex_offerwall_sdk_colorPrimary)
                )
        );
        editor.putInt(
                "kr.mibemex.offerwall_sdk.style.tool_bar_text",
                style.getColor(
                        "kr.mibemex.offerwall_sdk.style.tool_bar_text",
                        resource.getColor(R.color.kr_mibemex_offerwall_sdk_colorIndex01)
                )
        );
        editor.putInt(
                "kr.mibemex.offerwall_sdk.style.button_bg",
                style.getColor(
                        "kr.mibemex.offerwall_sdk.style.button_bg",
                        resource.getColor(R.color.kr_mibemex_offerwall_sdk_colorIndex03)
                )
        );
        editor.putInt(
                "kr.mibemex.offerwall_sdk.style.button_text",
                style.getColor(
                        "kr.mibemex.offerwall_sdk.style.button_text",
                        resource.getColor(R.color.kr_mibemex_offerwall_sdk_colorIndex01)
                )
        );
        editor.putInt(
                "kr.mibemex.offerwall_sdk.style.accent_text",
                style.getColor(
                        "kr.mibemex.offerwall_sdk.style.accent_text",
                        resource.getColor(R.color.kr_mibemex_offerwall_sdk_colorIndex03)
                )
        );
        editor.putInt(
                "kr.mibemex.offerwall_sdk.style.tab_indicator",
                style.getColor(
                        "kr.mibemex.offerwall_sdk.style.tab_indicator",
                        resource.getColor(R.color.kr_mibemex_offerwall_sdk_colorAccent)
                )
        );
        // The list type is stored as a string next to the colors under its own preference key.
        editor.putString(
                "pref_key_list_type",
                style.getType()
        );
        // apply updates the in-memory preferences immediately and writes to disk in the
        // background, so the screens opened right afterwards read the new values.
        editor.apply();
    }

    /**
     * Used only as text inside the transaction key, so keys for reading and spending points differ
     * for the same user and millisecond.
     */
    public enum Op {
        GET_POINT,
        USE_POINT
    }

    /**
     * 포인트 사용
     *
     * @param context 컨텍스트
     * @param userId  사용자 구분값
     * @param point   사용 포인트
     * @param listener 사용 포인트 결과를 받을 리스너
     * @return 트랜잭션 ID
     */
    public static String usePoint(
            Context context,
            final String userId,
            final int point,
            final UsePointListener listener
    ) {
        // Same flow as getPoint, but sent as POST with the amount added as a decimal string.
        final String transactionKey = makeTransactionKey(userId, Op.USE_POINT);
        AppSession.getInstance().setUser(context, userId);
        ApiRequest.ApiRequestBuilder b = new ApiRequest.ApiRequestBuilder("/sdk/media_user/use_point", ApiRequest.HttpMethod.POST);
        b.addParam("appcode", AppSession.getInstance().getAppCode(context));
        b.addParam("uid", AppSession.getInstance().getUid(context));
        b.addParam("dvc", AppSession.getInstance().getDeviceId());
        b.addParam("point", String.valueOf(point));

        ApiRequest request = b.build();
        ApiClient client = new ApiClient(context);
        client.execute(request, new ApiCallbacks.ApiCallback() {
            @Override
            public void onIveApiSuccess(ApiRequest request, ApiResponse response) {
                // This local point shadows the parameter. It holds the value the server returns,
                // not the amount requested, and it is the value that is cached and hashed.
                long point = Long.parseLong(response.getString("point"));
                AppSession.getInstance().setPoint(point);

                String hash = makeHash(userId, point, transactionKey);

                if (listener != null) {
                    listener.onUsePointComplete(
                            true,
                            point,
                            "",
                            hash
                    );
                }
            }

            @Override
            public void onIveApiFail(ApiRequest request, ApiResponse response) {
                // On failure the point cached in the session is reported and hashed. That is the
                // last value stored by a successful usePoint, or 0 after a failed getPoint.
                long point = AppSession.getInstance().getPoint();

                String hash = makeHash(userId, point, transactionKey);

                if (listener != null) {
                    listener.onUsePointComplete(
                            false,
                            point,
                            response.message,
                            hash
                    );
                }
            }
        });

        return transactionKey;
    }

    /**
     * UserData defaults to NONE when setSex is never called.
     */
    @Keep
    public enum Sex {
        NONE,
        MALE,
        FEMALE
    }

    /**
     * Only the user id is set by the constructor; age stays 0 and sex stays NONE until their
     * setters are called. No value is checked, so the user id may be null.
     */
    @Keep
    public static class UserData {
        private String mUserId = null;
        private int mAge = 0;
        private Sex mSex = Sex.NONE;

        public UserData(String userId) {
            mUserId = userId;
        }

        public int getAge() {
            return mAge;
        }

        public Sex getSex() {
            return mSex;
        }

        public String getUserId() {
            return mUserId;
        }

        public void setAge(int age) {
            mAge = age;
        }

        public void setSex(Sex sex) {
            mSex = sex;
        }
    }

    // 포인트 사용 결과를 받을 리스너 정의
    public interface UsePointListener {
        /**
         * hashValue is computed from the user id, the point given here and the transaction key
         * that usePoint returned. message is empty on success and the response message on failure.
         */
        void onUsePointComplete(
                final boolean success,
                final long point,
                final String message,
                final String hashValue
        );
    }

    /**
     * 보유 포인트를 받을 리스너 정의
     */
    public interface GetPointListener {
        /**
         * On failure point is always 0 and message is the response message; hashValue is built
         * over the same point that is passed here.
         */
        void onGetPointComplete(
                final boolean success,
                final long point,
                final String message,
                final String hashValue
        );
    }
}
