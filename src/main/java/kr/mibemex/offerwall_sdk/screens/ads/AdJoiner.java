/*
 * Starts the user's participation in one ad. On an emulator it refuses and shows an alert. It also
 * refuses for a type 1 ad whose package is already installed. Otherwise it opens the ad's own URL
 * if it has one, or POSTs to the join endpoint and opens the URL the server returns. The server's
 * rewarded flag decides whether a JOIN record is stored locally or the package is marked completed
 * in the session. The host must forward onResume and onPause: once a link has been opened, resume
 * reports completion to the listener and pause hides the progress dialog.
 */
package kr.mibemex.offerwall_sdk.screens.ads;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import java.util.Calendar;

import kr.mibemex.offerwall_sdk.R;
import kr.mibemex.offerwall_sdk.ad.AdItem;
import kr.mibemex.offerwall_sdk.ad.AdRepository;
import kr.mibemex.offerwall_sdk.ad.AppSession;
import kr.mibemex.offerwall_sdk.ad.LocalAd;
import kr.mibemex.offerwall_sdk.network.ApiCallbacks;
import kr.mibemex.offerwall_sdk.network.ApiClient;
import kr.mibemex.offerwall_sdk.network.ApiRequest;
import kr.mibemex.offerwall_sdk.network.ApiResponse;
import kr.mibemex.offerwall_sdk.util.DialogHelper;
import kr.mibemex.offerwall_sdk.util.EmulatorDetector;
import kr.mibemex.offerwall_sdk.util.Logger;
import kr.mibemex.offerwall_sdk.util.PackageUtil;

public class AdJoiner implements ApiCallbacks.ApiCallback {
    private AdItem ad;
    private Context context;
    /**
     * Set only by openLink, after startActivity returns; it gates both onResume and onPause.
     */
    private boolean launched = false;
    /**
     * Comes from the join response; it stays false when the ad's own URL is opened without a
     * server call.
     */
    private boolean rewarded = false;
    private AdJoinListener listener;

    public AdJoiner(Context context, AdItem ad) {
        this.context = context;
        this.ad = ad;
    }

    /**
     * If startActivity throws, launched stays false, so no completion is reported on the next
     * resume.
     */
    private void openLink(String url) {
        Logger.i("AdJoiner", url);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        context.startActivity(intent);
        launched = true;
    }

    final void notifyJoinStarted() {
        if (listener != null) {
            listener.onJoinStarted(ad);
        }
    }

    private void notifyJoinComplete() {
        if (listener != null) {
            listener.onJoinComplete(ad, rewarded);
        }
    }

    public void join() {
        // -1 means no alert. Each refusal branch replaces it with a message resource, shown at the
        // end of the method.
        int resId = -1;
        if (EmulatorDetector.isEmulator(context)) {
            resId = R.string.kr_mibemex_offerwall_sdk_cannot_run_in_emulator;
        } else {
            String link = ad.getUrl();
            // Only type 1 ads are checked for an installed package. For example, a type 1 ad whose
            // package is present gets the already-installed alert and no request is sent.
            if (ad.getType() == 1 && PackageUtil.isInstalled(context, ad.getPackageName())) {
                resId = R.string.kr_mibemex_offerwall_sdk_alert_already_installed;
            } else if (TextUtils.isEmpty(link)) {
                // The progress dialog is hidden in onIveApiFail, in onIveApiSuccess when no URL
                // comes back, or in onPause after a link was opened.
                DialogHelper.showProgress(context);
                ApiClient client = new ApiClient(context);
                ApiRequest.ApiRequestBuilder builder = new ApiRequest.ApiRequestBuilder("/sdk/ad/join", ApiRequest.HttpMethod.POST);
                builder.addParam("appcode", AppSession.getInstance().getAppCode(context));
                builder.addParam("uid", AppSession.getInstance().getUid(context));
                builder.addParam("ads_idx", ad.getIdx());
                builder.addParam("dvc", AppSession.getInstance().getDeviceId());
                builder.addParam("carrier", PackageUtil.getCarrier(context));
                builder.addParam("network", PackageUtil.getNetwork(context));
                // This object is the callback, so the reply arrives in onIveApiSuccess or
                // onIveApiFail.
                client.execute(builder.build(), this);
            } else {
                openLink(link);
            }
        }

        if (resId != -1) {
            DialogHelper.showAlert(context, resId, R.string.kr_mibemex_offerwall_sdk_ok);
        }
    }

    public void setListener(AdJoinListener listener) {
        this.listener = listener;
    }

    /**
     * launched is never cleared, so every later resume reports completion again with the last
     * rewarded value.
     */
    public void onResume() {
        if (launched) {
            notifyJoinComplete();
        }
    }

    /**
     * The success handler leaves the progress dialog up when it opens a link, so this pause is
     * what dismisses it.
     */
    public void onPause() {
        if (launched) {
            DialogHelper.hideProgress();
        }
    }

    @Override
    public void onIveApiFail(ApiRequest request, ApiResponse response) {
        DialogHelper.hideProgress();
        if (response.isError()) {
            ReloadClickListener listener = null;
            if ("/sdk/ad/join".equals(request.getPath())) {
                if ("-104".equals(response.code)) {
                    AdRepository repository = new AdRepository();
                    repository.open(context);
                    LocalAd item = new LocalAd(ad.getIdx(), ad.getName(), ad.getPackageName(), ad.getType(), Calendar.getInstance().getTimeInMillis(), LocalAd.Status.COMPLETE_SUCCESS);
                    repository.insert(item);
                    repository.close(context);
                    listener = new ReloadClickListener(AdJoiner.this);
                }
            }
            DialogHelper.showApiError(context, response.code, response.message, R.string.kr_mibemex_offerwall_sdk_ok, listener);
        } else {
            DialogHelper.showAlert(context, R.string.kr_mibemex_offerwall_sdk_alert_server_error, R.string.kr_mibemex_offerwall_sdk_ok);
        }
    }

    @Override
    public void onIveApiSuccess(ApiRequest request, ApiResponse response) {
        if ("/sdk/ad/join".equals(request.getPath())) {
            String link = response.getString("url");
            rewarded = response.getBoolean("rewarded");
            if (TextUtils.isEmpty(link)) {
                DialogHelper.hideProgress();
                DialogHelper.showNoLinkError(context, null);
            } else {
                if (!rewarded) {
                    AdRepository repository = new AdRepository();
                    repository.open(context);
                    Calendar calendar = Calendar.getInstance();
                    LocalAd item = new LocalAd(ad.getIdx(), ad.getName(), ad.getPackageName(), ad.getType(), calendar.getTimeInMillis(), LocalAd.Status.JOIN);
                    repository.insert(item);
                    repository.close(context);
                } else {
                    AppSession.getInstance().markCompleted(ad.getPackageName());
                }
                openLink(link);
            }
        }
    }

    public interface AdJoinListener {
        void onJoinStarted(AdItem ad);
        void onJoinComplete(AdItem ad, boolean rewarded);
    }
}
