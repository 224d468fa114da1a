/*
 * Reads a nested JSON object so callers need no null checks, falling back to a new empty object.
 */
package kr.mibemex.offerwall_sdk.util;

import org.json.JSONObject;

public class JsonUtil {
    /** The object under key, or an empty object when json is null or holds no object there. */
    public static JSONObject getObject(JSONObject json, String key) {
        JSONObject value = json != null ? json.optJSONObject(key) : null;
        return value != null ? value : new JSONObject();
    }
}
