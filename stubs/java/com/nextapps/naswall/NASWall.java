// Stand-in for the NASWall offerwall SDK (not served): opening the offerwall opens a plain screen;
// the embedded offerwall is a plain view in the host's layout that names it.
package com.nextapps.naswall;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import stubs.OfferwallActivity;

public class NASWall {

    public static void init(Context context, boolean testMode) {
    }

    /**
     * userData is not passed on, so the screen shows only the title.
     */
    public static void open(Activity activity, String userData) {
        activity.startActivity(new Intent(activity, OfferwallActivity.class).putExtra(OfferwallActivity.EXTRA_TITLE, "NASWall"));
    }

    public static void embed(Activity activity, ViewGroup layout, String userData) {
        TextView wall = new TextView(activity);
        wall.setText("NASWall");
        layout.addView(wall);
    }

    public static void embedOnResume() {
    }
}
