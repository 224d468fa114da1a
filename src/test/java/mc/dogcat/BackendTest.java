package mc.dogcat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.Base64;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.concurrent.Executors;

import mc.StubServerRule;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class) // until AppApplication leaves the excluded list
public class BackendTest {
    @Rule public final StubServerRule server = new StubServerRule();

    /**
     * The app's URLs, unchanged, reach the stand-in over HTTPS: sign-up stores the member, log-in
     * hands out its token and number, and the token check finds the same member by that token.
     */
    @Test
    public void signUpThenLogInThenTokenLoginReachTheStandInOverHttps() throws Exception {
        String id = "u" + System.nanoTime() % 100000000;
        RequestParams signUp = new RequestParams();
        signUp.put("a", Base64.encodeToString(id.getBytes("UTF-8"), Base64.NO_WRAP));
        signUp.put("b", Base64.encodeToString("pass1234".getBytes("UTF-8"), Base64.NO_WRAP));
        signUp.put("c", Base64.encodeToString((id + "@mail.example").getBytes("UTF-8"), Base64.NO_WRAP));
        signUp.put("n", Base64.encodeToString(id.getBytes("UTF-8"), Base64.NO_WRAP));
        signUp.put("g", -1);
        signUp.put("h", "");
        signUp.put("mtp", 0);
        assertEquals(100, post("https://api.service.example:40398/members/newMember", signUp).getInt("result"));

        RequestParams logIn = new RequestParams();
        logIn.put("user_id", id);
        logIn.put("user_pw", "pass1234");
        logIn.put("at", 0);
        JSONObject member = post("https://api.example:40398/members/newServerLogin", logIn);
        assertEquals(100, member.getInt("result"));
        assertFalse(member.getString("token").isEmpty());

        RequestParams tokenLogin = new RequestParams();
        tokenLogin.put("mb_id", id);
        tokenLogin.put("mb_token", member.getString("token"));
        tokenLogin.put("t", 0);
        JSONObject again = post("https://api.example:40398/members/tokenLogin", tokenLogin);
        assertEquals(member.getString("id"), again.getString("mb_no"));
        assertEquals(0, again.getJSONArray("res").getJSONObject(0).getInt("mb_credit"));
    }

    /**
     * Sends as HttpHandler.sendPost does (one client on a single-thread executor, the token
     * added); HttpHandler itself waits for mc.utils.Utils to compile. Runs the main looper until
     * the answer comes back.
     */
    private static JSONObject post(String url, RequestParams params) throws Exception {
        AsyncHttpClient client = new AsyncHttpClient();
        client.setThreadPool(Executors.newSingleThreadExecutor());
        client.setTimeout(30 * 1000);
        params.put("token", "");
        final Object[] got = new Object[1];
        client.post(url, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                got[0] = response;
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                got[0] = new AssertionError("HTTP " + statusCode + " " + errorResponse, throwable);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                got[0] = new AssertionError("HTTP " + statusCode + " " + responseString, throwable);
            }
        });
        for (long end = System.currentTimeMillis() + 20000; got[0] == null && System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        if (got[0] instanceof AssertionError) throw (AssertionError) got[0];
        return (JSONObject) got[0];
    }
}
