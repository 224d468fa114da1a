/*
 * Handles the confirm button from the run-app dialog. It launches the ad's app and starts the join
 * service for it, or shows a not-installed alert when the app cannot be launched.
 */
package kr.mibemex.offerwall_sdk.screens.ads;

import android.content.DialogInterface;
import android.content.Intent;

import kr.mibemex.offerwall_sdk.R;
import kr.mibemex.offerwall_sdk.ad.AdItem;
import kr.mibemex.offerwall_sdk.util.DialogHelper;

class RunAppClickListener implements DialogInterface.OnClickListener {

	final AbsAdListFragment fragment;
	final AdItem adItem;

	RunAppClickListener(AbsAdListFragment fragment, AdItem adItem) {
		this.fragment = fragment;
		this.adItem = adItem;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = fragment.getLaunchIntent(adItem.getLaunchPackage());
		// Null when the launch package is not installed or has no launcher activity.
		if (intent != null) {
			// The join service is started with the launch package before the app opens.
			fragment.startJoinService(adItem.getLaunchPackage());
			fragment.getContext().startActivity(intent);
		} else {
			DialogHelper.showAlert(fragment.getContext(), R.string.kr_mibemex_offerwall_sdk_alert_package_is_not_installed, R.string.kr_mibemex_offerwall_sdk_close);
		}
	}
}
