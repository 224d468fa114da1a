/*
 * Keeps one shared offerwall setup in static fields. initOfferWall stores the user id and key,
 * then a background thread looks up the advertising id. Only after that lookup succeeds does
 * showAppAllOfferwall launch AppAllOfferwallActivity with all three values. Results reach the
 * caller through the listener, which is the Context cast to AppAllOfferwallSDKListener, so that
 * Context must implement it.
 */
package com.syvanor.adlibrary;

import android.content.Context;
import android.content.Intent;

public class AppAllOfferwallSDK {
	// AppAllSDK Listener
	public interface AppAllOfferwallSDKListener {
		// Codes
		// AppAllOfferwallSDK_SUCCES
		// AppAllOfferwallSDK_INVALID_USER_ID
		// AppAllOfferwallSDK_INVALID_KEY
		// AppAllOfferwallSDK_NOT_GET_ADID
		void AppAllOfferwallSDKCallback(int code);
	}

	// Key
	private static String apiKey;

	// UserId
	private static String userID;

	// AdID
	private static String googleAdID;

	private static AppAllOfferwallSDK newInstence;
	private static AppAllOfferwallSDKListener callbackListener;
	/**
	 * Set only after a usable advertising id is found, and it gates showAppAllOfferwall.
	 */
	private static boolean isCheckInit = false;

	public static final int AppAllOfferwallSDK_SUCCES = 0;
	public static final int AppAllOfferwallSDK_INVALID_USER_ID = -1;
	public static final int AppAllOfferwallSDK_INVALID_KEY = -2;
	public static final int AppAllOfferwallSDK_NOT_GET_ADID = -3;

	// server connection error
	public static final int CODE_SERVER_CONNECTION_FAILED = -401;
	// unknown error
	public static final int CODE_UNKNOWN_ERROR = -402;

	public static AppAllOfferwallSDK getInstance() {
		if (newInstence == null) {
			newInstence = new AppAllOfferwallSDK();
			// Reset so that a freshly created instance must be initialized before the offerwall
			// can be shown.
			isCheckInit = false;
		}
		return newInstence;
	}

	// Get GoogleAdvertisingId
	// 구글 광고 아이디를 얻어오기 위해서 따로 스레드를 선언 하여 사용 합니다.
	private void initTracking(final Context context) {
		callbackListener = (AppAllOfferwallSDKListener) context;

		// The lookup runs off the calling thread, so every callback from it arrives on this worker
		// thread, not on the UI thread.
		Thread th = new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					googleAdID = AppAllAdvertisingIdClientInfo.getAdvertisingIdInfo(context).getId();
					// An id shorter than three characters counts as missing and is reported as
					// AppAllOfferwallSDK_NOT_GET_ADID.
					if (googleAdID != null && googleAdID.length() >= 3) {
						isCheckInit = true;
						callbackListener.AppAllOfferwallSDKCallback(AppAllOfferwallSDK_SUCCES);
					} else {
						callbackListener
								.AppAllOfferwallSDKCallback(AppAllOfferwallSDK_NOT_GET_ADID);
					}
				} catch (Exception e) {
					// If the lookup throws, no callback is made and isCheckInit stays false.
					e.printStackTrace();
				}
			}
		});
		th.start();
	}

	// Init AppAllOfferWall
	// Set Key, UserId
	public void initOfferWall(Context context, String apiKey, String userId) {
		callbackListener = (AppAllOfferwallSDKListener) context;

		// Cleared first so that a repeated init blocks showing until its own lookup succeeds.
		isCheckInit = false;

		if (userId != null && userId.length() >= 1) {
			this.userID = userId;
		} else {
			// A null or empty user id is stored as an empty string rather than rejected.
			this.userID = "";
		}

		// key가 없음
		this.apiKey = apiKey;
		if (this.apiKey == null || this.apiKey.length() < 1) {
			callbackListener.AppAllOfferwallSDKCallback(AppAllOfferwallSDK_INVALID_KEY);
			return;
		}

		// Get GoogleAdvertisingId
		initTracking(context);
	}

	// Show AppAllOfferWall
	public boolean showAppAllOfferwall(Context context) {
		// When init has not completed, nothing is started and false is returned.
		if (isCheckInit) {
			Intent intent = new Intent(context, AppAllOfferwallActivity.class);
			intent.putExtra(AppAllOfferwallActivity.KEY_USER_ID, userID);
			intent.putExtra(AppAllOfferwallActivity.KEY_OFFERWALL_KEY, apiKey);
			intent.putExtra(AppAllOfferwallActivity.KEY_GOOGLE_ADID, googleAdID);
			context.startActivity(intent);
		}
		return isCheckInit;
	}
}
