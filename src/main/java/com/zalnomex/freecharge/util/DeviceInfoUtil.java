/*
 * Device lookups for the free-charge module: manifest meta-data by key, and the advertising ID
 * through AppAllAdvertisingIdClientInfo.
 */
package com.zalnomex.freecharge.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.syvanor.adlibrary.AppAllAdvertisingIdClientInfo;

public class DeviceInfoUtil {
    /** The application's manifest meta-data value, null when absent. */
    public static String getMetaData(Context ctx, String key) {
        try {
            ApplicationInfo info = ctx.getPackageManager().getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA);
            // Bundle.getString yields null both for an absent key and for a value stored as
            // another type, such as a numeric meta-data entry.
            return info.metaData != null ? info.metaData.getString(key) : null;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** The advertising ID; off the main thread only. */
    public static String getAdId(Context ctx) throws Exception {
        // Passes on every exception of the lookup, including the absent-Play-Store, bind-failure
        // and timeout cases.
        return AppAllAdvertisingIdClientInfo.getAdvertisingIdInfo(ctx).getId();
    }
}
