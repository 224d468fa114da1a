/*
 * Loads the offerwall ad list from a GET endpoint, 100 items at a time. loadAds(offset) sends the
 * request with user targeting fields and any extra parameters. The success handler parses the
 * point name and the ads, moves the offset forward by the number received, and marks the list
 * exhausted when fewer than 100 arrive. loadNextPage continues only after a page has advanced the
 * offset, and only while no request is running and the list is not exhausted. refreshAds fetches
 * an id through ResultFetcher; AdRefreshCallback saves it and reloads from offset 0.
 */
package kr.mibemex.offerwall_sdk.screens.ads;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kr.mibemex.offerwall_sdk.R;
import kr.mibemex.offerwall_sdk.ad.AdItem;
import kr.mibemex.offerwall_sdk.ad.AppSession;
import kr.mibemex.offerwall_sdk.ad.JoinTexts;
import kr.mibemex.offerwall_sdk.network.ApiCallbacks;
import kr.mibemex.offerwall_sdk.network.ApiClient;
import kr.mibemex.offerwall_sdk.network.ApiRequest;
import kr.mibemex.offerwall_sdk.network.ApiResponse;
import kr.mibemex.offerwall_sdk.util.DialogHelper;
import kr.mibemex.offerwall_sdk.util.EmulatorDetector;
import kr.mibemex.offerwall_sdk.util.Logger;
import kr.mibemex.offerwall_sdk.util.ResultFetcher;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdLoader implements ApiCallbacks.ApiCallback {
    public interface AdLoadListener {
        void onLoadFailed();
        void onAdsLoaded(List<AdItem> ads, boolean refreshed, String pointName);
    }

    /**
     * Package-private so AdRefreshCallback can reach the context when saving the id.
     */
    Context context;
    /**
     * Start index of the next page. A value of 0 when a reply arrives marks that reply as a
     * refresh.
     */
    private int offset = 0;
    /**
     * True from loadAds until a list reply or failure arrives. It blocks loadNextPage while a
     * request is running.
     */
    private boolean loading = false;
    private boolean exhausted = false;
    private AdLoadListener listener;
    private Map<String, String> extraParams = new HashMap<>();
    private String pointName;

    public AdLoader(Context context) {
        this.context = context;
    }

    /**
     * Every ad gets the same JoinTexts instance, which may be null. A JSONException keeps the ads
     * parsed before it. A missing list_data gives an empty list, which the success handler treats
     * as exhausted.
     */
    private ArrayList<AdItem> parseAds(JSONObject json) {
        JoinTexts texts = parseJoinTexts(json);
        ArrayList<AdItem> ads = new ArrayList<>();
        try {
            JSONArray array = json.getJSONArray("list_data");
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                AdItem ad = new AdItem(item);
                ad.setJoinTexts(texts);
                ads.add(ad);
            }
        } catch (JSONException e) {
            Logger.error("AdLoader", e.getMessage());
        }
        return ads;
    }

    /**
     * Returns null if either join_texts or join_text_default is missing.
     */
    private JoinTexts parseJoinTexts(JSONObject json) {
        JoinTexts texts = null;
        try {
            JSONObject joinTexts = json.getJSONObject("join_texts");
            String joinText = json.getString("join_text_default");
            texts = new JoinTexts(joinTexts, joinText);
        } catch (JSONException e) {
            Logger.error("AdLoader", e.getMessage());
        }
        return texts;
    }

    /**
     * A missing or empty point_name falls back to the default point-name string resource.
     */
    private void parsePointName(JSONObject json) {
        pointName = "";
        try {
            pointName = json.getString("point_name");
        } catch (JSONException e) {
            Logger.error("AdLoader", e.getMessage());
        }
        if (TextUtils.isEmpty(pointName)) {
            pointName = context.getString(R.string.kr_mibemex_offerwall_sdk_default_point_name);
        }
    }

    private boolean canLoadMore() {
        return !loading && !exhausted;
    }


    public String getPointName() {
        return pointName;
    }

    /**
     * On an emulator it only shows an alert and returns. loading is not set and the listener is
     * not called. Ages of 0 or below are sent as an empty string.
     */
    public void loadAds(int offset) {
        if (EmulatorDetector.isEmulator(context)) {
            DialogHelper.showAlert(context, R.string.kr_mibemex_offerwall_sdk_cannot_run_in_emulator, R.string.kr_mibemex_offerwall_sdk_ok);
            return;
        }
        loading = true;
        this.offset = offset;
        exhausted = false;
        int age = AppSession.getInstance().getAge(context);
        String sex = AppSession.getInstance().getSex(context);
        String country = AppSession.getInstance().getCountry(context);
        int targetSdkVersion = context.getApplicationContext().getApplicationInfo().targetSdkVersion;

        ApiRequest.ApiRequestBuilder builder = new ApiRequest.ApiRequestBuilder("/sdk/ad/list", ApiRequest.HttpMethod.GET);
        builder.addParam("appcode", AppSession.getInstance().getAppCode(context));
        builder.addParam("offset", String.valueOf(offset));
        // This 100 must match the page size checked in onIveApiSuccess to detect the last page.
        builder.addParam("limit", String.valueOf(100));
        builder.addParam("target_sdk_version", String.valueOf(targetSdkVersion));
        builder.addParam("age", age > 0 ? String.valueOf(age) : "");
        builder.addParam("sex", sex);
        builder.addParam("country", country);

        // Extra parameters are added after the standard ones on every request until the loader is
        // discarded.
        Iterator entries = extraParams.entrySet().iterator();

        while (entries.hasNext()) {
            Map.Entry<String, String> entry = (Map.Entry)entries.next();
            builder.addParam(entry.getKey(), entry.getValue());
        }

        ApiClient client = new ApiClient(context);
        client.execute(builder.build(), this);
    }

    public void addParam(String key, String value) {
        extraParams.put(key, value);
    }

    public void setListener(AdLoadListener listener) {
        this.listener = listener;
    }

    public void refreshAds() {
        ResultFetcher task = new ResultFetcher();
        task.fetch(context, new AdRefreshCallback(this));
    }

    /**
     * For example, if the first page returns 100 ads, offset becomes 100 and this loads from 100.
     * If it returns 40, the list is exhausted and nothing is loaded.
     */
    public void loadNextPage() {
        if (offset > 0) {
            if (canLoadMore()) {
                loadAds(offset);
            }
        }
    }

    @Override
    public void onIveApiFail(ApiRequest request, ApiResponse response) {
        if ("/sdk/ad/list".equals(request.getPath())) {
            loading = false;
        }
        if (response.isError()) {
            DialogHelper.showApiError(context, response.code, response.message, R.string.kr_mibemex_offerwall_sdk_ok, null);
        } else {
            DialogHelper.showAlert(context, R.string.kr_mibemex_offerwall_sdk_alert_server_error, R.string.kr_mibemex_offerwall_sdk_ok);
        }
        if (listener != null) {
            listener.onLoadFailed();
        }
    }

    @Override
    public void onIveApiSuccess(ApiRequest request, ApiResponse response) {
        if ("/sdk/ad/list".equals(request.getPath())) {
            // refreshed is computed before offset advances. For example, loadAds(0) returning 100
            // ads gives refreshed true, offset 100 and not exhausted. The next page returning 37
            // gives refreshed false, offset 137 and exhausted.
            boolean refreshed = offset == 0;
            loading = false;
            JSONObject json = response.getData();
            parsePointName(json);
            ArrayList<AdItem> ads = parseAds(json);
            offset += ads.size();
            if (ads.size() < 100) {
                exhausted = true;
            }
            if (listener != null) {
                listener.onAdsLoaded(ads, refreshed, pointName);
            }
        }
    }
}
