/*
 * Handles a tap on a CPS banner. start shows a progress dialog and asks CpsBannerAdsLoader for the
 * banner's ads, then acts on the result. An empty list shows an event-ended alert. Exactly one ad
 * opens an ad dialog on the given fragment manager. More than one opens CpsBannerAdListActivity
 * with the list, the banner and the point name.
 */
package kr.mibemex.offerwall_sdk.screens.ads.cps.banner;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;

import kr.mibemex.offerwall_sdk.R;
import kr.mibemex.offerwall_sdk.ad.AdItem;
import kr.mibemex.offerwall_sdk.ad.CpsBanner;
import kr.mibemex.offerwall_sdk.screens.ads.dialog.AdDialogFragment;
import kr.mibemex.offerwall_sdk.screens.ads.cps.banner_ad_list.CpsBannerAdListActivity;
import kr.mibemex.offerwall_sdk.util.DialogHelper;

public class CpsBannerLoadHandler implements CpsBannerAdsLoader.LoadCallback {

    private Context context;
    private FragmentManager fragmentManager;
    private CpsBanner bannerData;
    private String pointName;

    public CpsBannerLoadHandler(Context context, FragmentManager manager, CpsBanner bannerData, String pointName) {
        this.context = context;
        this.fragmentManager = manager;
        this.bannerData = bannerData;
        this.pointName = pointName;
    }

    private void loadAds() {
        DialogHelper.showProgress(context);
        // A new loader is created for each load, with this handler as its callback.
        CpsBannerAdsLoader loader = new CpsBannerAdsLoader(context, bannerData);
        loader.setListener(this);
        loader.requestAds();
    }

    @Override
    public void onLoadFailed() {
        // The progress dialog shown in loadAds is hidden before the server-error alert appears.
        DialogHelper.hideProgress();
        DialogHelper.showAlert(context,
                R.string.kr_mibemex_offerwall_sdk_alert_server_error,
                R.string.kr_mibemex_offerwall_sdk_ok);
    }

    @Override
    public void onLoadSucceeded(ArrayList<AdItem> adList) {
        // Progress is hidden first on success too, before any alert, dialog or new screen.
        DialogHelper.hideProgress();
        int size = adList.size();
        // For example, 0 ads gives the alert, 1 ad gives the dialog, and 3 ads open the list
        // screen.
        if (size == 0) {
            DialogHelper.showAlert(context,
                    R.string.kr_mibemex_offerwall_sdk_alert_event_end,
                    R.string.kr_mibemex_offerwall_sdk_ok);
        } else if (size == 1) {
            // A single ad skips the list screen and opens its dialog directly.
            AdDialogFragment dialogFragment = AdDialogFragment.newInstance(adList.get(0), pointName);
            dialogFragment.show(fragmentManager, "dialog");
        } else {
            // This starts from the stored context, not from a fragment, so no result comes back to
            // this handler.
            Intent intent = new Intent(context, CpsBannerAdListActivity.class);
            intent.putParcelableArrayListExtra("bundle_key_ad_data_list", adList);
            intent.putExtra("bundle_key_cps_banner", bannerData);
            intent.putExtra("bundle_key_point_name", pointName);
            context.startActivity(intent);
        }
    }

    public void start() {
        loadAds();
    }

}
