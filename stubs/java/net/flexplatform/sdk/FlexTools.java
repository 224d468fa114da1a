// Stand-in for the FlexTools offerwall SDK (not served): the offer list opens a plain screen.
package net.flexplatform.sdk;

import android.content.Context;
import android.content.Intent;

import stubs.OfferwallActivity;

public class FlexTools {

    /** The second argument is passed as null by the one caller and not used. */
    public static void FlexAdList(Context context, String unused, String userId, String mode) {
        // userId and mode are not passed on, so the screen shows only the title.
        context.startActivity(new Intent(context, OfferwallActivity.class).putExtra(OfferwallActivity.EXTRA_TITLE, "FlexTools"));
    }
}
