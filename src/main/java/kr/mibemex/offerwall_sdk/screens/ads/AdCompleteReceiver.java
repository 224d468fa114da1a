/*
 * Handles the ad-complete local broadcast that AbsAdListFragment registers. When the status is "S"
 * it marks the package completed in AppSession and removes that package's row from the fragment's
 * adapter.
 */
package kr.mibemex.offerwall_sdk.screens.ads;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import kr.mibemex.offerwall_sdk.ad.AppSession;
import kr.mibemex.offerwall_sdk.util.Logger;

class AdCompleteReceiver extends BroadcastReceiver {

	final AbsAdListFragment fragment;

	AdCompleteReceiver(AbsAdListFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent != null) {
			// The value under this key is used as the package name for both marking and removal.
			String packageName = intent.getStringExtra("bundle_key_ad_index");
			String status = intent.getStringExtra("bundle_key_ad_complete_status");

			Logger.d("AbsAdListFragment", "onReceive: adIndex = " + packageName + ", status = " + status);

			// A constant on the left makes a missing status count as not complete, so such
			// broadcasts are ignored.
			boolean completeOk = "S".equals(status);
			if (completeOk) {
				AppSession.getInstance().markCompleted(packageName);
				if (fragment.adapter != null) {
					fragment.adapter.removeByPackage(packageName);
				}
			}
		}
	}
}
