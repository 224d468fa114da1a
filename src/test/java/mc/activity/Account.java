package mc.activity;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.util.Base64;

import butterknife.internal.DebouncingOnClickListener;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import mc.StubServerRule;
import mc.dogcat.AppApplication;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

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
        assertNotNull(next[0]);
        return next[0];
    }

    /** Waits for the app to start the next activity from any context (services, application). */
    public static Intent startedByApp() throws Exception {
        final Intent[] next = new Intent[1];
        until(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    /**
     * Butterknife's click handlers ignore clicks until a runnable posted after the last click has
     * run; one posted at the end of an earlier test never runs, so it is let go here.
     */
    public static void clicksEnabled() throws Exception {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    static String b64(String s) throws Exception {
        return Base64.encodeToString(s.getBytes("UTF-8"), Base64.NO_WRAP);
    }
}
