/*
 * Reads and writes one private preferences file, named after the SDK package, shared by every
 * caller through the context it passes.
 */
package kr.mibemex.offerwall_sdk.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's own preferences: style colours, the list type and the session's user values.
 */
public class PreferenceStore {
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("kr.mibemex.offerwall_sdk", Context.MODE_PRIVATE);
    }

    /**
     * A new editor on each call; nothing is stored until the caller applies or commits it.
     */
    public static SharedPreferences.Editor getEditor(Context context) {
        return prefs(context).edit();
    }

    /** A colour stored by IveOfferwall's setStyle; 0 before any style was stored. */
    public static int getColor(Context context, String key) {
        return prefs(context).getInt(key, 0);
    }

    /** Null when nothing is stored under key. */
    public static String getString(Context context, String key) {
        return prefs(context).getString(key, null);
    }
}
