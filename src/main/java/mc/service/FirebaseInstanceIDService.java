/*
 * Keeps the Firebase registration token in local preferences and, for a logged-in user, reports it
 * to the server. When the token refreshes, onTokenRefresh stores a non-empty token under "fmt" in
 * the private "SC_SP_NAME" preferences and logs it. If Utils.isLoggedIn() is true, it then posts
 * the saved member number and session token together with the new token through
 * HttpHandler.sendPost. The response handlers only call their superclass methods, so nothing acts
 * on the result of the post.
 */
package mc.service;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import mc.dogcat.HttpHandler;
import mc.utils.Utils;

import org.json.JSONObject;

public class FirebaseInstanceIDService extends FirebaseInstanceIdService {
    @Override
    public void onTokenRefresh() {
        super.onTokenRefresh();
        //Fmt 토큰
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();

        // The same preference file also holds the member number and session token that are read
        // below.
        SharedPreferences sharedPref = getSharedPreferences("SC_SP_NAME", Context.MODE_PRIVATE);

        // 토큰값이 있으면 저장
        if(refreshedToken != null && !refreshedToken.equals("")){
            // commit() writes synchronously, so the token is saved before the request is built. A
            // null or empty token leaves any earlier "fmt" value in place.
            sharedPref.edit().putString("fmt", refreshedToken).commit();
        }

        Utils.logDebug("Refreshed Token : " + refreshedToken);

        if(Utils.isLoggedIn()) {
            // A NullPointerException anywhere in building or sending the request is caught and
            // dropped, with no retry.
            try {
                // 회원일 경우 즉시 서버에 Fmt 토큰 갱신 요청
                RequestParams params = new RequestParams();
                // Missing preference entries become empty strings rather than null, so each
                // request parameter has a value.
                String _strMbNo = "";
                String _strSPToken = "";
                if(sharedPref != null) {
                    _strMbNo = sharedPref.getString("no", "");
                    _strSPToken = sharedPref.getString("token", "");
                }
                params.put("no", _strMbNo);
                params.put("token", _strSPToken);
                // The new token goes under "gcm" even when it is null or empty and so was not
                // stored above.
                params.put("gcm", refreshedToken);
                HttpHandler.sendPost(getApplicationContext(),
                        "https://service.example:40398/members/gcmUpdate", params,
                        new JsonHttpResponseHandler() {
                            // Both failure overloads and onSuccess only delegate to
                            // JsonHttpResponseHandler, so a failed update is neither retried nor
                            // recorded.
                            @Override
                            public void onFailure(int statusCode, Header[] headers,
                                                  Throwable throwable, JSONObject errorResponse) {
                                super.onFailure(statusCode, headers, throwable, errorResponse);
                            }

                            @Override
                            public void onSuccess(int statusCode, Header[] headers,
                                                  JSONObject response) {
                                super.onSuccess(statusCode, headers, response);
                            }

                            @Override
                            public void onFailure(int statusCode, Header[] headers,
                                                  String responseString, Throwable throwable) {
                                super.onFailure(statusCode, headers, responseString, throwable);
                            }
                        });
            }
            catch(NullPointerException e) {

            }
        }
    }
}
