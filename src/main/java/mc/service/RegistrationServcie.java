/*
 * Runs on the IntentService worker thread to send the stored push token to the server and then
 * announce it inside the app. onHandleIntent reads the token under key fmt. Only when the user is
 * logged in and the token is non-empty does it post the token, along with the stored member no and
 * session token. A registrationComplete local broadcast carrying the token goes out on every run,
 * whether or not a request was made.
 */
package mc.service;

import android.annotation.SuppressLint;
import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import mc.dogcat.HttpHandler;
import mc.utils.Utils;

import org.json.JSONObject;

public class RegistrationServcie extends IntentService {
	public RegistrationServcie() {
		// The string passed to super names the worker thread.
		super("RegistrationIntentService");
	}

	@SuppressLint("LongLogTag")
	@Override
	protected void onHandleIntent(Intent intent) {

		SharedPreferences sp = getSharedPreferences("SC_SP_NAME", Context.MODE_PRIVATE);
		String refreshedToken = sp.getString("fmt", "");
		Utils.logDebug("Refreshed Token2 : " + refreshedToken);
		if(Utils.isLoggedIn() && refreshedToken != null && !refreshedToken.equals("")) {
			try {
				RequestParams params = new RequestParams();
				SharedPreferences spf = getSharedPreferences("SC_SP_NAME", Context.MODE_PRIVATE);
				String no = "";
				String token = "";
				if (spf != null) {
					no = spf.getString("no", "");
					token = spf.getString("token", "");
				}
				params.put("no", no);
				params.put("token", token);
				params.put("gcm", refreshedToken);
				// The response callbacks only call the default implementations, so the outcome of
				// the request is not acted on here.
				HttpHandler.sendPost(getApplicationContext(), "https://app-server.example:40398/members/gcmUpdate", params, new JsonHttpResponseHandler() {
					@Override
					public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
						super.onFailure(statusCode, headers, responseString, throwable);
					}

					@Override
					public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
						super.onSuccess(statusCode, headers, response);
					}

					@Override
					public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
						super.onFailure(statusCode, headers, throwable, errorResponse);
					}
				});
			} catch (NullPointerException e) {}
		}
		// Sent as soon as sendPost returns rather than from the callbacks, so receivers cannot
		// tell whether the update reached the server.
		Intent registrationComplete = new Intent("registrationComplete");
		registrationComplete.putExtra("token", refreshedToken);
		LocalBroadcastManager.getInstance(this).sendBroadcast(registrationComplete);
	}


}
