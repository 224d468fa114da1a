// Stand-in for the Pincrux offerwall SDK (not served): the offerwall opens a plain screen.
package com.pincrux.offerwall;

import android.content.Context;
import android.content.Intent;

import stubs.OfferwallActivity;

public class PincruxOfferwall {

    private static final PincruxOfferwall instance = new PincruxOfferwall();

    public static PincruxOfferwall getInstance() {
        return instance;
    }

    /**
     * publisherCode and userKey are dropped, so the opened screen knows no user.
     */
    public void init(Context context, String publisherCode, String userKey) {
    }

    public void startPincruxOfferwallActivity(Context context) {
        context.startActivity(new Intent(context, OfferwallActivity.class).putExtra(OfferwallActivity.EXTRA_TITLE, "Pincrux"));
    }
}
