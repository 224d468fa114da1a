/*
 * Wraps the service's join_texts object together with a fallback text.
 */
package kr.mibemex.offerwall_sdk.ad;

import org.json.JSONObject;

/**
 * How to join an ad, by ad type ("join_texts": {"1": "...", ...}), with a default for types
 * without a text of their own.
 */
public class JoinTexts {
    private final JSONObject texts;
    private final String defaultText;

    public JoinTexts(JSONObject texts, String defaultText) {
        this.texts = texts;
        this.defaultText = defaultText;
    }

    public String get(int type) {
        // The type's decimal string is the key, so type 3 reads "3"; a key absent from texts
        // yields defaultText.
        return texts.optString(String.valueOf(type), defaultText);
    }
}
