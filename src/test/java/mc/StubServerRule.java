package mc;

import org.junit.rules.ExternalResource;

/**
 * Starts the stand-in backend (stubs/server, package stubserver) once per JVM for the tests that
 * call the server: {@code @Rule public final StubServerRule server = new StubServerRule();}.
 * The server is loaded by the system class loader, not by Robolectric's sandbox loader, so every
 * sandbox of the run talks to the one server and sees the one store.
 * Each test also starts with Butterknife's click debounce open, as in a fresh app process: the
 * debounce re-opens through a main-looper post, which Robolectric drops when a test ends.
 */
public class StubServerRule extends ExternalResource {
    @Override
    protected void before() throws Throwable {
        ensureStarted();
        java.lang.reflect.Field enableAgain =
                butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("ENABLE_AGAIN");
        enableAgain.setAccessible(true);
        ((Runnable) enableAgain.get(null)).run();
    }

    public static void ensureStarted() throws Exception {
        ClassLoader.getSystemClassLoader().loadClass("stubserver.StubServer").getMethod("start").invoke(null);
    }

    /** The stand-in's endpoints by path (removing one makes it answer 404 with a text body). */
    @SuppressWarnings("unchecked")
    public static java.util.Map<String, Object> routes() throws Exception {
        java.lang.reflect.Field f = ClassLoader.getSystemClassLoader().loadClass("stubserver.StubServer").getDeclaredField("routes");
        f.setAccessible(true);
        return (java.util.Map<String, Object>) f.get(null);
    }

    /** Makes the stand-in answer path with 500 and a JSON body once released counts down; returns the route to put back. */
    public static Object failsOnceReleased(String path, java.util.concurrent.CountDownLatch released) throws Exception {
        ClassLoader server = ClassLoader.getSystemClassLoader();
        Object failed = server.loadClass("stubserver.StubServer$Reply").getConstructor(int.class, Object.class).newInstance(500, "{\"result\":0}");
        return routes().put(path, java.lang.reflect.Proxy.newProxyInstance(server,
                new Class<?>[] {server.loadClass("stubserver.StubServer$Route")}, (route, method, args) -> {
                    released.await(20, java.util.concurrent.TimeUnit.SECONDS);
                    return failed;
                }));
    }

    /** Makes the stand-in hold path's answers until released counts down; returns the route to put back. */
    public static Object heldUntilReleased(String path, java.util.concurrent.CountDownLatch released) throws Exception {
        Object route = routes().get(path);
        return routes().put(path, java.lang.reflect.Proxy.newProxyInstance(route.getClass().getClassLoader(), route.getClass().getInterfaces(), (held, method, args) -> {
            released.await(20, java.util.concurrent.TimeUnit.SECONDS);
            return method.invoke(route, args);
        }));
    }

    /** The rows the stand-in keeps in a table; a test may add {@link #row}s and must take them out again. */
    @SuppressWarnings("unchecked")
    public static java.util.List<Object> rows(String table) throws Exception {
        return (java.util.List<Object>) ClassLoader.getSystemClassLoader().loadClass("stubserver.Store").getMethod("rows", String.class).invoke(null, table);
    }

    /** A row for {@link #rows}, made from JSON text by the server's own org.json. */
    public static Object row(String json) throws Exception {
        return ClassLoader.getSystemClassLoader().loadClass("org.json.JSONObject").getConstructor(String.class).newInstance(json);
    }
}
