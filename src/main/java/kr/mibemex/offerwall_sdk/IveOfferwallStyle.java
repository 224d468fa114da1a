/*
 * Holds colour overrides by key for the offerwall screens. getColor falls back to the caller's
 * default for any key never set.
 */
package kr.mibemex.offerwall_sdk;

import androidx.annotation.Keep;

import java.util.HashMap;
import java.util.Map;

/**
 * Colours of the offerwall screens by style key, and the list type ("BIG" for the big-image
 * list; any other value, null included, for the standard list).
 */
@Keep
public class IveOfferwallStyle {
    private final Map<String, Integer> colors = new HashMap<>();
    private String type;

    public void setColor(String key, int color) {
        // A later call with the same key replaces the earlier colour.
        colors.put(key, color);
    }

    public int getColor(String key, int defaultColor) {
        Integer color = colors.get(key);
        return color != null ? color : defaultColor;
    }

    public String getType() {
        return type;
    }
}
