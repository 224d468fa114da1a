/*
 * Fetches the ad list for one CPS banner. On an emulator, requestAds shows an alert and returns
 * without a request. Otherwise it sends a GET with the app code, the banner index and any extra
 * parameters, and ApiClient reports back to this object. On success, list_data is parsed into
 * AdItems that all share one JoinTexts, and the list goes to the LoadCallback. On failure a dialog
 * is shown and the callback's onLoadFailed runs.
 */
package kr.mibemex.offerwall_sdk.screens.ads.cps.banner;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import kr.mibemex.offerwall_sdk.R;
import kr.mibemex.offerwall_sdk.ad.AdItem;
import kr.mibemex.offerwall_sdk.ad.AppSession;
import kr.mibemex.offerwall_sdk.ad.CpsBanner;
import kr.mibemex.offerwall_sdk.ad.JoinTexts;
import kr.mibemex.offerwall_sdk.network.ApiCallbacks;
import kr.mibemex.offerwall_sdk.network.ApiClient;
import kr.mibemex.offerwall_sdk.network.ApiRequest;
import kr.mibemex.offerwall_sdk.network.ApiResponse;
import kr.mibemex.offerwall_sdk.util.DialogHelper;
import kr.mibemex.offerwall_sdk.util.EmulatorDetector;
import kr.mibemex.offerwall_sdk.util.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CpsBannerAdsLoader implements ApiCallbacks.ApiCallback {
    //region fields and constructor
    private Context context;
    /**
     * Extra query parameters, added after appcode and ban_idx; each entry becomes one request
     * parameter.
     */
    private Map<String, String> extraParams = new HashMap<>();
    private LoadCallback listener;
    private CpsBanner bannerInfo;
    public CpsBannerAdsLoader(Context context, CpsBanner bannerInfo) {
        this.context = context;
        this.bannerInfo = bannerInfo;
    }
    //endregion

    //region private methods

    private ArrayList<AdItem> parseAds(JSONObject body) {
        // Join texts are parsed once per response and set on every item. If that parsing fails,
        // each item gets null.
        JoinTexts joinTexts = parseJoinTexts(body);
        ArrayList<AdItem> adList = new ArrayList<>();
        try {
            // A JSON error partway through keeps the items parsed before it. For example, if the
            // third entry is malformed, the first two are returned. A missing list_data gives an
            // empty list.
            JSONArray listDataJsonArray = body.getJSONArray("list_data");
            for (int i = 0; i < listDataJsonArray.length(); i++) {
                JSONObject item = listDataJsonArray.getJSONObject(i);
                AdItem adItem = new AdItem(item);
                adItem.setJoinTexts(joinTexts);
                adList.add(adItem);
            }
        } catch (JSONException e) {
            Logger.error("CpsBannerAdsLoader", e.getMessage());
        }
        return adList;
    }

    /**
     * Needs both the join_texts object and the join_text_default string. If either is missing, the
     * error is logged and null is returned.
     */
    private JoinTexts parseJoinTexts(JSONObject body) {
        try {
            JSONObject joinTextsJson = body.getJSONObject("join_texts");
            String defaultJoinText = body.getString("join_text_default");
            return new JoinTexts(joinTextsJson, defaultJoinText);
        } catch (JSONException e) {
            Logger.error("CpsBannerAdsLoader", e.getMessage());
        }
        return null;
    }
    //endregion

    //region public methods
    public void requestAds() {
        // On an emulator no request is sent and neither callback method is called.
        if(EmulatorDetector.isEmulator(context)) {
            DialogHelper.showAlert(context,
                    R.string.kr_mibemex_offerwall_sdk_cannot_run_in_emulator,
                    R.string.kr_mibemex_offerwall_sdk_ok);
            return;
        }
        ApiRequest.ApiRequestBuilder builder = new ApiRequest.ApiRequestBuilder("/sdk/ad/cps_banner_ads_list", ApiRequest.HttpMethod.GET);
        builder.addParam("appcode", AppSession.getInstance().getAppCode(context));
        // The banner index tells the server which banner's ads to return.
        builder.addParam("ban_idx", bannerInfo.getBanIdx());

        if (extraParams != null) {
            for (Map.Entry<String, String> entry : extraParams.entrySet()) {
                builder.addParam(entry.getKey(), entry.getValue());
            }
        }

        // The response comes back through onIveApiSuccess or onIveApiFail on this object.
        new ApiClient(context).execute(builder.build(), this);

    }
    //endregion

    //region listeners
    @Override
    public void onIveApiFail(ApiRequest request, ApiResponse response) {
        "/sdk/ad/cps_banner_ads_list".equals(request.getPath());
        // An error response carries its own title and message, which are shown. Any other failure
        // gets a generic server-error alert. After either dialog, the listener is told the load
        // failed.
        if (response.isError()) {
            DialogHelper.showDialog(context,
                    response.title,
                    response.message,
                    R.string.kr_mibemex_offerwall_sdk_ok,
                    null);
        } else {
            DialogHelper.showAlert(context,
                    R.string.kr_mibemex_offerwall_sdk_alert_server_error,
                    R.string.kr_mibemex_offerwall_sdk_ok);
        }

        if (listener != null) {
            listener.onLoadFailed();
        }
    }

    @Override
    public void onIveApiSuccess(ApiRequest request, ApiResponse response) {
        // Only the banner-list path is parsed. A success for any other path is ignored and the
        // listener is not called.
        if ("/sdk/ad/cps_banner_ads_list".equals(request.getPath())) {
            // Parse list data.
            ArrayList<AdItem> adList = parseAds(response.getData());
            if (listener != null) {
                listener.onLoadSucceeded(adList);
            }
        }
    }
    //endregion

    //region listener setter
    public interface LoadCallback {
        void onLoadSucceeded(ArrayList<AdItem> adList);
        void onLoadFailed();
    }

    /**
     * Must be set before the response arrives; with no listener the result is dropped.
     */
    public void setListener(LoadCallback listener) {
        this.listener = listener;
    }
    //endregion
}
