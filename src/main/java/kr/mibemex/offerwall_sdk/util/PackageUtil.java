/*
 * Small device queries: whether a package is installed, which packages to leave out, the carrier
 * name and the type of the active network.
 */
package kr.mibemex.offerwall_sdk.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class PackageUtil {
    public static boolean isInstalled(Context context, String packageName) {
        // A null or empty name is answered false at once, without asking the package manager.
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** The host app's own package: an offerwall never offers the app it runs in. */
    public static List<String> getExcludedPackages(Context context) {
        List<String> packages = new ArrayList<>();
        // A fresh list on every call, so a caller may add to it.
        packages.add(context.getPackageName());
        return packages;
    }

    public static String getCarrier(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Without a telephony service the carrier is "".
        return tm != null ? tm.getNetworkOperatorName() : "";
    }

    /** "wifi", "mobile", or "" without an active network. */
    public static String getNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm != null ? cm.getActiveNetworkInfo() : null;
        if (info == null || !info.isConnected()) {
            return "";
        }
        // Any other connected network, such as Ethernet, is also reported as "mobile".
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile";
    }
}
