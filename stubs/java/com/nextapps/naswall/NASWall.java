// Stand-in for the NASWall offerwall SDK (not served): opening the offerwall opens a plain screen;
// the embedded offerwall adds nothing to the host screen.
package com.nextapps.naswall;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import stubs.OfferwallActivity;

public class NASWall {

    public static void init(Context context, boolean testMode) {
    }

    public static void open(Activity activity, String userData) {
        activity.startActivity(new Intent(activity, OfferwallActivity.class).putExtra(OfferwallActivity.EXTRA_TITLE, "NASWall"));
    }

    public static void embed(Activity activity, ViewGroup layout, String userData) {
    }

    public static void embedOnResume() {
    }
}
