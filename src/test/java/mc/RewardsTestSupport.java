package mc;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import mc.dogcat.AppApplication;

import org.json.JSONObject;

/** For the shop, gift, contest and event tests: a member made through the server, and waiting on it. */
public final class RewardsTestSupport {
    /** Signs a new member up and logs in through the member endpoints, then keeps the login as LoginActivity does. */
    public static String logIn() throws Exception {
        String id = "m" + System.nanoTime() % 1000000000L;
        String b64 = Base64.encodeToString(id.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        post("https://api.service.example:40398/members/newMember", "a=" + b64 + "&b=" + b64 + "&c=&n=" + b64 + "&g=-1&h=&mtp=0");
        JSONObject login = post("https://api.example:40398/members/newServerLogin", "user_id=" + id + "&user_pw=" + id);
        AppApplication.saveLoginInfo(id, login.getString("token"), login.getString("id"), login.optString("nick", ""));
        return id;
    }

    /** Gives the logged-in member points, as the shop's operator would. */
    public static void givePoints(int point) throws Exception {
        Class<?> store = ClassLoader.getSystemClassLoader().loadClass("stubserver.Store");
        Object m = store.getMethod("find", String.class, String.class, Object.class).invoke(null, "member", "token", AppApplication.getToken());
        m.getClass().getMethod("put", String.class, int.class).invoke(m, "point", point);
    }

    /** Marks the newest order sent, as the shop's operator would. */
    public static void shipLatestOrder() throws Exception {
        Class<?> store = ClassLoader.getSystemClassLoader().loadClass("stubserver.Store");
        java.util.List<?> orders = (java.util.List<?>) store.getMethod("rows", String.class).invoke(null, "mallOrder");
        Object od = orders.get(orders.size() - 1);
        od.getClass().getMethod("put", String.class, int.class).invoke(od, "status", 2);
    }

    /**
     * Clicks a view ButterKnife bound. Its click debouncer re-enables clicks through a handler made
     * for the first test's main looper, so it is enabled here before the click and again after it
     * (leaving it enabled for whatever runs next).
     */
    public static void tap(android.view.View v) {
        debouncer(true);
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        debouncer(true);
    }

    private static void debouncer(boolean on) {
        try {
            java.lang.reflect.Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, on);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper (and its clock) until cond holds, while the requests come back. */
    public static void await(BooleanSupplier cond) throws InterruptedException {
        for (int i = 0; i < 200 && !cond.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(25);
        }
        assertTrue(cond.getAsBoolean());
    }

    public static JSONObject post(String url, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.replace("+", URLEncoder.encode("+", "UTF-8")).getBytes(StandardCharsets.UTF_8));
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            in.transferTo(body);
        }
        return new JSONObject(body.toString("UTF-8"));
    }
}
