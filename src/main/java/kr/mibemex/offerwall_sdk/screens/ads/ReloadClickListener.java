/*
 * A dialog button handler that tells its AdJoiner to report that the join has started.
 */
package kr.mibemex.offerwall_sdk.screens.ads;

import android.content.DialogInterface;

class ReloadClickListener implements DialogInterface.OnClickListener {

	final AdJoiner joiner;

	ReloadClickListener(AdJoiner joiner) {
		this.joiner = joiner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		joiner.notifyJoinStarted();
	}
}
