/*
 * Sends a message to Android's log at error level under the given tag.
 */
package com.zalnomex.freecharge.common;

import android.util.Log;

public class Variable {
    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
