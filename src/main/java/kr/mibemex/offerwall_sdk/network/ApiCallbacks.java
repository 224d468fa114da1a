/*
 * Callback pair used by ApiClient; each call receives the original request along with the parsed
 * response.
 */
package kr.mibemex.offerwall_sdk.network;

public interface ApiCallbacks {
    /** Both run on the main thread. */
    interface ApiCallback {
        void onIveApiSuccess(ApiRequest request, ApiResponse response);

        void onIveApiFail(ApiRequest request, ApiResponse response);
    }
}
