package mc.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.util.Base64;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.time.Duration;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import mc.StubServerRule;
import mc.dogcat.AppApplication;

import org.json.JSONObject;
import org.robolectric.Robolectric;

/**
 * What the P1 tests share: members signed up and logged in through the stand-in's own member
 * endpoints, and running the main looper until the screens have their answers.
 */
public final class Account {
    public static final String API = "https://api.example:40398";
    public final String id, no, token;

    private Account(String id, String no, String token) {
        this.id = id;
        this.no = no;
        this.token = token;
    }

    /** A new member (id and nick alike, password pass1234), logged in; the app acts as it. */
    public static Account login() throws Exception {
        Account a = signUp();
        a.use();
        return a;
    }

    /** A new member, logged in on the stand-in only. */
    public static Account signUp() throws Exception {
        StubServerRule.ensureStarted();
        String id = "p" + System.nanoTime() % 100000000L;
        RequestParams p = new RequestParams();
        p.put("a", b64(id));
        p.put("b", b64("pass1234"));
        p.put("c", b64(id + "@mail.example"));
        p.put("n", b64(id));
        p.put("mtp", 0);
        post("/members/newMember", p, "");
        p = new RequestParams();
        p.put("user_id", id);
        p.put("user_pw", "pass1234");
        JSONObject m = post("/members/newServerLogin", p, "");
        return new Account(id, m.getString("id"), m.getString("token"));
    }

    /** Makes the app act as this member, as the log-in screens leave it. */
    public void use() {
        AppApplication.saveLogin(id, token, no, id);
        AppApplication.setFirstRun(false);
    }

    /** Starts the screen as the program does (null: no extras). */
    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Posts to the stand-in as HttpHandler does, with token, and waits for the JSON answer. */
    public static JSONObject post(String path, RequestParams params, String token) throws Exception {
        AsyncHttpClient client = new AsyncHttpClient();
        client.setThreadPool(Executors.newSingleThreadExecutor());
        params.put("token", token);
        final Object[] got = new Object[1];
        client.post(API + path, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                got[0] = response;
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                got[0] = errorResponse == null ? new JSONObject() : errorResponse;
            }
        });
        until(() -> got[0] != null);
        return (JSONObject) got[0];
    }

    /** Runs the main looper (and lets the network threads answer) until done holds, 20 s at most. */
    public static void until(BooleanSupplier done) throws Exception {
        for (long end = System.currentTimeMillis() + 20000; !done.getAsBoolean(); Thread.sleep(20)) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /** Waits for the screen to start the next activity, and returns its intent. */
    public static Intent started(Activity screen) throws Exception {
        final Intent[] next = new Intent[1];
        until(() -> (next[0] = shadowOf(screen).getNextStartedActivity()) != null);
        return next[0];
    }

    static String b64(String s) throws Exception {
        return Base64.encodeToString(s.getBytes("UTF-8"), Base64.NO_WRAP);
    }
}
