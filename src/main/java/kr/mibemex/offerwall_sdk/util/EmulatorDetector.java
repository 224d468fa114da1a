/*
 * Tells whether the app runs on an emulator by testing build constants against known emulator
 * values; one match is enough, and the context argument plays no part in the answer.
 */
package kr.mibemex.offerwall_sdk.util;

import android.content.Context;
import android.os.Build;

public class EmulatorDetector {
    /** True on the Android emulator images (generic builds, goldfish or ranchu hardware, sdk products). */
    public static boolean isEmulator(Context context) {
        return Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.startsWith("unknown")
                || Build.MODEL.contains("google_sdk")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for")
                || Build.MANUFACTURER.contains("Genymotion")
                || "goldfish".equals(Build.HARDWARE)
                || "ranchu".equals(Build.HARDWARE)
                || Build.PRODUCT.startsWith("sdk")
                || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"));
    }
}
