/*
 * Handles each start on its own: it finds the locally stored pending ad for the given package and
 * posts it to the complete endpoint. On an answer it records a completion and broadcasts the
 * status locally. Every path stops with its own start id, so the service ends only once its latest
 * start has been handled.
 */
package kr.mibemex.offerwall_sdk.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.Calendar;

import kr.mibemex.offerwall_sdk.ad.AdRepository;
import kr.mibemex.offerwall_sdk.ad.AppSession;
import kr.mibemex.offerwall_sdk.ad.LocalAd;
import kr.mibemex.offerwall_sdk.network.ApiCallbacks;
import kr.mibemex.offerwall_sdk.network.ApiClient;
import kr.mibemex.offerwall_sdk.network.ApiRequest;
import kr.mibemex.offerwall_sdk.network.ApiResponse;

/**
 * Asks the ad service whether a joined ad (by package, "bundle_key_package_name") is complete.
 * The answer's status ("S" for complete) is broadcast as "kr.mibemex.action.ad_complete"; a
 * complete ad is stored as COMPLETE_SUCCESS.
 */
public class AdJoinService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        // A null intent or a missing extra gives a null package name, which matches no pending ad.
        String packageName = intent != null ? intent.getStringExtra("bundle_key_package_name") : null;
        AdRepository repository = new AdRepository();
        repository.init(this);
        LocalAd pending = null;
        // When several pending ads share the package, the last one in the list is used.
        for (LocalAd ad : repository.getPendingAds()) {
            if (ad.getPackageName().equals(packageName)) pending = ad;
        }
        // Nothing to check. Stopping with this start id still leaves later starts running.
        if (pending == null) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }

        // A final copy, so the callback below can read it.
        final LocalAd ad = pending;
        ApiRequest.ApiRequestBuilder builder = new ApiRequest.ApiRequestBuilder("/sdk/ad/complete", ApiRequest.HttpMethod.POST);
        builder.addParam("appcode", AppSession.getInstance().getAppCode(this));
        builder.addParam("uid", AppSession.getInstance().getUid(this));
        builder.addParam("dvc", AppSession.getInstance().getDeviceId());
        builder.addParam("ads_idx", ad.getIdx());
        builder.addParam("package", ad.getPackageName());
        new ApiClient(this).execute(builder.build(), new ApiCallbacks.ApiCallback() {
            @Override
            public void onIveApiSuccess(ApiRequest request, ApiResponse response) {
                String status = response.getString("status");
                if ("S".equals(status)) {
                    AdRepository repository = new AdRepository();
                    repository.open(AdJoinService.this);
                    // The completion is recorded with the current time as its timestamp.
                    repository.insert(new LocalAd(ad.getIdx(), ad.getTitle(), ad.getPackageName(), ad.getType(), Calendar.getInstance().getTimeInMillis(), LocalAd.Status.COMPLETE_SUCCESS));
                    repository.close(AdJoinService.this);
                }
                // Sent for every answer, not only "S", and a status missing from the answer goes
                // out as an empty string. The extra named "bundle_key_ad_index" carries the
                // package name.
                Intent result = new Intent("kr.mibemex.action.ad_complete");
                result.putExtra("bundle_key_ad_index", ad.getPackageName());
                result.putExtra("bundle_key_ad_complete_status", status);
                LocalBroadcastManager.getInstance(AdJoinService.this).sendBroadcast(result);
                stopSelf(startId);
            }

            @Override
            public void onIveApiFail(ApiRequest request, ApiResponse response) {
                // Without an answer, nothing is stored or broadcast.
                stopSelf(startId);
            }
        });
        // The system does not restart the service if it is killed, and a lost check is not retried
        // here.
        return START_NOT_STICKY;
    }
}
