/*
 * Thin wrappers over Android's log that turn a null message into the text "null" before passing it
 * on.
 */
package kr.mibemex.offerwall_sdk.util;

import android.util.Log;

public class Logger {
    public static void d(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void i(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }

    public static void error(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }
}
