/*
 * Runs on the thread that reloadAds starts: it reads pending local ads and asks AdJoinService to
 * handle each one by its install package.
 */
package kr.mibemex.offerwall_sdk.screens.ads;

import java.util.List;

import kr.mibemex.offerwall_sdk.ad.AdRepository;
import kr.mibemex.offerwall_sdk.ad.LocalAd;

class AdSyncTask implements Runnable {

	final AbsAdListFragment fragment;

	AdSyncTask(AbsAdListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		AdRepository repository = new AdRepository();
		// Uses the fragment's current Context, read when the thread runs rather than when it was
		// created.
		repository.init(fragment.getContext());

		List<LocalAd> localAds = repository.getPendingAds();

		for (LocalAd item : localAds) {
			fragment.startJoinService(item.getInstallPackage());
		}
	}
}
