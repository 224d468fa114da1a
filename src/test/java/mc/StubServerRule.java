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
}
