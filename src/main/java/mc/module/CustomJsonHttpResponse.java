/*
 * Keeps the request's URL and params so that each callback can log them with the result: the
 * parsed JSON on success, the status, error JSON and exception on a JSON failure, or the raw
 * string on a non-JSON failure. A subclass such as StoreListFragment's handler calls super first,
 * so the log line comes before its own handling.
 */
package mc.module;

import android.content.Context;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import mc.utils.Utils;

import org.json.JSONObject;

/**
 * The app's JSON response handler, built with the request's context, URL and params. Each screen
 * handles the outcome itself in its overrides (toast on a JSON failure, AppApplication.onAuthError
 * on a non-JSON body, its own loading flags and result codes), so this base only logs the outcome
 * against the URL and params it was given.
 */
public class CustomJsonHttpResponse extends JsonHttpResponseHandler {
    private final String url;
    private final RequestParams params;

    public CustomJsonHttpResponse(Context context, String url, RequestParams params) {
        this.url = url;
        this.params = params;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        Utils.logDebug("Success " + url + " ? " + params + " = " + response);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        Utils.logDebug("Failure " + statusCode + " " + url + " ? " + params + " = " + errorResponse + " " + throwable);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        Utils.logDebug("Failure " + statusCode + " " + url + " ? " + params + " = " + responseString + " " + throwable);
    }
}
