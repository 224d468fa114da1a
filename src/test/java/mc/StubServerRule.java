package mc;

import org.junit.rules.ExternalResource;

/**
 * Starts the stand-in backend (stubs/server, package stubserver) once per JVM for the tests that
 * call the server: {@code @Rule public final StubServerRule server = new StubServerRule();}.
 * The server is loaded by the system class loader, not by Robolectric's sandbox loader, so every
 * sandbox of the run talks to the one server and sees the one store.
 */
public class StubServerRule extends ExternalResource {
    @Override
    protected void before() throws Throwable {
        ensureStarted();
    }

    public static void ensureStarted() throws Exception {
        ClassLoader.getSystemClassLoader().loadClass("stubserver.StubServer").getMethod("start").invoke(null);
    }
}
