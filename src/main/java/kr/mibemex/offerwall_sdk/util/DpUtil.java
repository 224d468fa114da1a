/*
 * Converts a length in dp to pixels using the screen density; at density 2.0, 16 dp becomes 32 px.
 */
package kr.mibemex.offerwall_sdk.util;

import android.content.Context;
import android.util.TypedValue;

public class DpUtil {
    public static float dpToPx(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
