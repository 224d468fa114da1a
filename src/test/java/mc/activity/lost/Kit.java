package mc.activity.lost;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.Base64;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.concurrent.Callable;

import mc.dogcat.AppApplication;
import mc.dogcat.HttpHandler;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

/** Lost-pet and used-goods tests: a member of the stand-in backend, requests sent as the app sends them, waiting for answers. */
public final class Kit {
    private Kit() {
    }

    /** Signs a new member up and logs in through the member endpoints, then keeps the login as LoginActivity does; returns the member number. */
    public static String logIn() throws Exception {
        String id = "p5" + System.nanoTime() % 1000000000L;
        post("https://api.service.example:40398/members/newMember", params("a", b64(id), "b", b64("pass1234"),
                "c", b64(id + "@mail.example"), "n", b64(id), "g", -1, "h", "", "mtp", 0));
        JSONObject m = post("https://api.example:40398/members/newServerLogin", params("user_id", id, "user_pw", "pass1234", "at", 0));
        AppApplication.saveLogin(id, m.getString("token"), m.getString("id"), m.optString("nick", ""));
        return m.getString("id");
    }

    public static RequestParams params(Object... keyValues) throws Exception {
        RequestParams p = new RequestParams();
        for (int i = 0; i < keyValues.length; i += 2) {
            Object v = keyValues[i + 1];
            if (v instanceof java.io.File) p.put((String) keyValues[i], (java.io.File) v);
            else p.put((String) keyValues[i], String.valueOf(v));
        }
        return p;
    }

    /** Posts through HttpHandler (the logged-in member's token goes along) and waits for the JSON answer. */
    public static JSONObject post(String url, RequestParams params) throws Exception {
        final JSONObject[] got = new JSONObject[1];
        HttpHandler.sendPost(RuntimeEnvironment.getApplication(), url, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                got[0] = response;
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                got[0] = new JSONObject();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                got[0] = new JSONObject();
            }
        });
        waitUntil(() -> got[0] != null);
        return got[0];
    }

    /** Runs the main looper until the condition holds (answers from the stand-in arrive on it), at most 20 s. */
    public static void waitUntil(Callable<Boolean> condition) throws Exception {
        for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) return;
        }
        assertTrue("timed out", condition.call());
    }

    private static String b64(String s) throws Exception {
        return Base64.encodeToString(s.getBytes("UTF-8"), Base64.NO_WRAP);
    }
}
