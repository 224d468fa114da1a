// Stand-in for the BuzzAd offerwall SDK (not served): the offerwall opens a plain screen under the
// title given.
package com.buzzvil.buzzad.sdk;

import android.content.Context;
import android.content.Intent;

import stubs.OfferwallActivity;

public class BuzzAd {

    public static void init(String appKey, Context context) {
    }

    public static void showOfferWall(Context context, String title, String userId) {
        context.startActivity(new Intent(context, OfferwallActivity.class).putExtra(OfferwallActivity.EXTRA_TITLE, title));
    }
}
