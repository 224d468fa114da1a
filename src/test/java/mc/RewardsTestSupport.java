/*
 * Changes the server's rows directly and clicks ButterKnife-bound views for tests. The stubserver
 * Store class is loaded through the system class loader and driven by reflection, so its rows are
 * changed in place for the app's later requests. tap works around the debouncer's static switch so
 * repeated clicks across tests go through.
 */
package mc;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import mc.dogcat.AppApplication;

/** For the shop, gift, contest and event tests (members, posts and waits are Account's): the operator's side, and taps. */
public final class RewardsTestSupport {
    /** Gives the logged-in member points, as the shop's operator would. */
    public static void givePoints(int point) throws Exception {
        Class<?> store = ClassLoader.getSystemClassLoader().loadClass("stubserver.Store");
        // Finds the member row whose token matches the app's current token, so a member must
        // already be logged in; point is then set to the given value.
        Object m = store.getMethod("find", String.class, String.class, Object.class).invoke(null, "member", "token", AppApplication.getToken());
        m.getClass().getMethod("put", String.class, int.class).invoke(m, "point", point);
    }

    /** Marks the newest order sent, as the shop's operator would. */
    public static void shipLatestOrder() throws Exception {
        Class<?> store = ClassLoader.getSystemClassLoader().loadClass("stubserver.Store");
        java.util.List<?> orders = (java.util.List<?>) store.getMethod("rows", String.class).invoke(null, "mallOrder");
        // The last mallOrder row is taken as the newest; an empty table makes get throw
        // IndexOutOfBoundsException.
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
        // Idling runs the click's posted work before the debouncer is switched on again.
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
}
