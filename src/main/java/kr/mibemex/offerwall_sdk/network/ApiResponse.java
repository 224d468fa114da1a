/*
 * Wraps a parsed JSON answer so callers can read the status code, the alert title and message, and
 * the payload without null checks. A null object becomes an empty one.
 */
package kr.mibemex.offerwall_sdk.network;

import android.text.TextUtils;

import org.json.JSONObject;

/**
 * The ad service answers a JSON object: "code" "0" on success, otherwise an error code with
 * "title" and "message"; the other fields are the call's data. Without a readable answer (no
 * connection, no JSON) code is null.
 */
public class ApiResponse {
    public final String code;
    public final String title;
    public final String message;
    private final JSONObject json;

    ApiResponse(JSONObject json) {
        this.json = json != null ? json : new JSONObject();
        // Read from the argument rather than this.json, so a null answer keeps code null. A JSON
        // object without "code" also gives null through the fallback, which isError treats as no
        // server error.
        code = json != null ? json.optString("code", null) : null;
        title = this.json.optString("title");
        message = this.json.optString("message");
    }

    boolean isSuccess() {
        return "0".equals(code);
    }

    /** True when the server answered with an error code of its own. */
    public boolean isError() {
        // False both for "0" and for a null code, so a failed connection is never reported as a
        // server error.
        return code != null && !isSuccess();
    }

    public boolean hasMessage() {
        return !TextUtils.isEmpty(message);
    }

    public JSONObject getData() {
        return json;
    }

    /** "" when absent. */
    public String getString(String key) {
        return json.optString(key);
    }

    public boolean getBoolean(String key) {
        return json.optBoolean(key);
    }
}
