/*
 * Saves the id produced by ResultFetcher into the session, then reloads the owning loader's ads
 * from offset 0 as a refresh.
 */
package kr.mibemex.offerwall_sdk.screens.ads;

import kr.mibemex.offerwall_sdk.ad.AppSession;
import kr.mibemex.offerwall_sdk.util.ResultFetcher;

class AdRefreshCallback implements ResultFetcher.Listener {
    final AdLoader loader;

    AdRefreshCallback(AdLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onResult(String id) {
        AppSession.getInstance().saveAdvertisingId(loader.context, id);
        loader.loadAds(0);
    }
}
