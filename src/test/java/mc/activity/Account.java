package mc.activity;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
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
import mc.dogcat.Constants;
import mc.utils.Utils;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * What the tests share: members signed up and logged in through the stand-in's own member
 * endpoints, posts to the stand-in as the app sends them, and running the main looper until the
 * screens have their answers.
 */
public final class Account {
    public static final String API = "https://api.example:40398";
    public final String id, no, token, nick;

    private Account(String id, String no, String token, String nick) {
        this.id = id;
        this.no = no;
        this.token = token;
        this.nick = nick;
    }

    /** A new member (id and nick alike, password pass1234), logged in; the app acts as it. */
    public static Account login() throws Exception {
        return signUp().use();
    }

    /** A new member with this nick, logged in; the app acts as it. */
    public static Account login(String nick) throws Exception {
        return signUp(nick).use();
    }

    /** A member already on the stand-in (e.g. the seeded shop owner happydog / shop1234), logged in; the app acts as it. */
    public static Account loginAs(String id, String password) throws Exception {
        return logInOnTheServer(id, password).use();
    }

    /** A new member (id and nick alike), logged in on the stand-in only. */
    public static Account signUp() throws Exception {
        return signUp(null);
    }

    /** A new member with this nick (null: its id), logged in on the stand-in only. */
    public static Account signUp(String nick) throws Exception {
        StubServerRule.ensureStarted();
        String id = "p" + System.nanoTime() % 100000000L;
        post("/members/newMember", params("a", b64(id), "b", b64("pass1234"), "c", b64(id + "@mail.example"),
                "n", b64(nick == null ? id : nick), "mtp", 0), "");
        return logInOnTheServer(id, "pass1234");
    }

    private static Account logInOnTheServer(String id, String password) throws Exception {
        JSONObject m = post("/members/newServerLogin", params("user_id", id, "user_pw", password), "");
        return new Account(id, m.getString("id"), m.getString("token"), m.getString("nick"));
    }

    /** Makes the app act as this member, as the log-in screens leave it. */
    public Account use() {
        AppApplication.saveLogin(id, token, no, nick);
        AppApplication.setFirstRun(false);
        return this;
    }

    /**
     * The permissions the photo buttons check granted (as adb install -g grants them), and the
     * app's folders made as its other screens leave them (the album and crop paths write there).
     */
    public static void grantPhotoPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Utils.createAppDirectories();
        Utils.createDirectory(Constants.tempDir);
    }

    /** Starts the screen as the program does (null: no extras). */
    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Name/value pairs as the request's parameters (values as text). */
    public static RequestParams params(Object... namesAndValues) {
        RequestParams p = new RequestParams();
        for (int i = 0; i < namesAndValues.length; i += 2) p.put((String) namesAndValues[i], String.valueOf(namesAndValues[i + 1]));
        return p;
    }

    /** Posts name/value pairs to the stand-in as the member the app acts as, and waits for the JSON answer. */
    public static JSONObject post(String path, Object... namesAndValues) throws Exception {
        return post(path, params(namesAndValues), AppApplication.getToken());
    }

    /** Posts to the stand-in (path on any of its host names) as HttpHandler does, with token, and waits for the JSON answer. */
    public static JSONObject post(String path, RequestParams params, String token) throws Exception {
        AsyncHttpClient client = new AsyncHttpClient();
        client.setThreadPool(Executors.newSingleThreadExecutor());
        params.put("token", token);
        final Object[] got = new Object[1];
        client.post(path.startsWith("/") ? API + path : path, params, new JsonHttpResponseHandler() {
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
    public static void until(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 20000; !done.getAsBoolean(); Thread.sleep(20)) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /** Lets the requests a screen sent come back (one second of main looper and network). */
    public static void settle() throws InterruptedException {
        for (long end = System.currentTimeMillis() + 1000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /** A screen opened and left (or any steps that may throw). */
    public interface Steps { void run() throws Exception; }

    /** Runs leave (a screen opened and left) while the stand-in holds path's answer, then lets it fail (500, a JSON body) and runs the main looper; the route is put back. */
    public static void failsAfterLeaving(String path, Steps leave) throws Exception {
        java.util.concurrent.CountDownLatch left = new java.util.concurrent.CountDownLatch(1);
        releasedAfterLeaving(path, left, mc.StubServerRule.failsOnceReleased(path, left), leave);
    }

    /** The same, but the stand-in answers path as it does after leave has run. */
    public static void answersAfterLeaving(String path, Steps leave) throws Exception {
        java.util.concurrent.CountDownLatch left = new java.util.concurrent.CountDownLatch(1);
        releasedAfterLeaving(path, left, mc.StubServerRule.heldUntilReleased(path, left), leave);
    }

    /** Runs leave, releases the held path, runs the main looper, and puts back served, path's own route. */
    private static void releasedAfterLeaving(String path, java.util.concurrent.CountDownLatch left, Object served, Steps leave) throws Exception {
        try {
            leave.run();
            left.countDown();
            settle();
        } finally {
            left.countDown();
            mc.StubServerRule.routes().put(path, served);
        }
    }

    /** Runs what the main looper has due (Butterknife takes the next click only after this). */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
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
