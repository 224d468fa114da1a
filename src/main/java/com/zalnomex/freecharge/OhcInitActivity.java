/*
 * Shows an empty LinearLayout and passes it to OhcInitActivity2. It also passes the caller's "uId"
 * and "etc2" extras and the manifest meta-data "mId".
 */
package com.zalnomex.freecharge;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.zalnomex.freecharge.util.DeviceInfoUtil;

/**
 * Entry of the free-charge module (extra "uId", optional "etc2"): OhcInitActivity2 checks and
 * encrypts the user, reads the advertising ID and opens OhcChargeActivity in its place.
 */
public class OhcInitActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout layout = new LinearLayout(this);
		setContentView(layout);

		Intent intent = getIntent();
		// mId comes from the app's manifest meta-data and is null when that entry is absent.
		new OhcInitActivity2().setParam(this, layout, intent.getStringExtra("uId"),
				DeviceInfoUtil.getMetaData(this, "mId"), intent.getStringExtra("etc2"));
	}
}
