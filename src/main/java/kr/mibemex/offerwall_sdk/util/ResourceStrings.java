/*
 * Looks up a string resource by name at run time in the host app's package, instead of through a
 * compiled R id.
 */
package kr.mibemex.offerwall_sdk.util;

import android.content.Context;

/**
 * Strings the host app may define under the SDK's names (for example "ive_sdk_offerwall_title").
 */
public class ResourceStrings {
    /** Null when the host app has no string of that name. */
    public static String getString(Context context, String name) {
        // getIdentifier answers 0 when no such resource exists.
        int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
        return id != 0 ? context.getString(id) : null;
    }
}
