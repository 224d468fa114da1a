/*
 * Each execute starts a new thread that sends one HTTP request built from the ApiRequest's method,
 * path and parameters. It parses the body as JSON and posts the outcome to the main looper.
 * Network errors, empty bodies and non-JSON answers all become a null JSON, which ApiResponse
 * receives like any answer. There is no queue, retry or cancelling, and the constructor keeps
 * nothing from the context.
 */
package kr.mibemex.offerwall_sdk.network;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

import org.json.JSONObject;

import kr.mibemex.offerwall_sdk.ad.AppSession;
import kr.mibemex.offerwall_sdk.util.Logger;

/**
 * Sends an ApiRequest to the ad service on a worker thread and reports on the main thread:
 * success for an answer with code "0", failure for anything else.
 */
public class ApiClient {
    static final String SERVER = "https://offerwall.example:40398";

    /**
     * Bound to the main looper, so callbacks run on the UI thread no matter which thread called
     * execute.
     */
    private final Handler main = new Handler(Looper.getMainLooper());

    public ApiClient(Context context) {
    }

    public void execute(final ApiRequest request, final ApiCallbacks.ApiCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final ApiResponse response = new ApiResponse(call(request));
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (response.isSuccess()) {
                            callback.onIveApiSuccess(request, response);
                        } else {
                            callback.onIveApiFail(request, response);
                        }
                    }
                });
            }
        }).start();
    }

    /** The answer's JSON, or null when there is none. */
    private JSONObject call(ApiRequest request) {
        HttpURLConnection conn = null;
        try {
            StringBuilder query = new StringBuilder();
            for (Map.Entry<String, String> e : request.params.entrySet()) {
                if (query.length() > 0) query.append('&');
                // Keys and values are form-encoded, so {"q": "a b"} gives "q=a+b". A null value
                // throws inside URLEncoder, and the request then ends as a failure with null JSON.
                query.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=').append(URLEncoder.encode(e.getValue(), "UTF-8"));
            }
            boolean get = request.method == ApiRequest.HttpMethod.GET;
            // GET puts the query on the URL; other methods send the same string as the form body
            // below.
            URL url = new URL(SERVER + request.getPath() + (get && query.length() > 0 ? "?" + query : ""));
            conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(15000);
            conn.setRequestMethod(request.method.name());
            conn.setRequestProperty("User-Agent", AppSession.getInstance().getUserAgent());
            if (!get) {
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                OutputStream out = conn.getOutputStream();
                out.write(query.toString().getBytes("UTF-8"));
                out.close();
            }
            // Status 400 and above read the error stream, so an error answer with a JSON body
            // still reaches ApiResponse.
            InputStream in = conn.getResponseCode() < 400 ? conn.getInputStream() : conn.getErrorStream();
            if (in == null) {
                return null;
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            // read blocks until data arrives or returns -1 at the end, so the loop stops only when
            // the body is fully read.
            for (int n; (n = in.read(buf)) > 0; ) {
                body.write(buf, 0, n);
            }
            in.close();
            // A body that is not a JSON object throws JSONException, which the catch below turns
            // into a null answer.
            return new JSONObject(body.toString("UTF-8"));
        } catch (Exception e) {
            Logger.error("ApiClient", request.getPath() + ": " + e);
            return null;
        } finally {
            // Runs on every path, including the early return and exceptions.
            if (conn != null) conn.disconnect();
        }
    }
}
