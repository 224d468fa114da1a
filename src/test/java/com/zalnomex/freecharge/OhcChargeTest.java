/*
 * Robolectric tests of the free-charge module. The init screen hands over to the charge screen,
 * whose WebView loads a URL that the stub server answers. The page's JavaScript bridge, registered
 * as HybridApp, is driven by reflection to store events and installs and to toggle the progress
 * dialog from a worker thread. The last test reads back a stored push message.
 */
package com.zalnomex.freecharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import java.net.HttpURLConnection;
import java.net.URL;

import com.zalnomex.freecharge.util.SqliteLst;

import mc.StubServerRule;
import mc.activity.Account;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The free-charge module as the gift shop starts it: its charge page (served, with the manifest's mId), the page's local records and the stored push message. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OhcChargeTest {
    @Rule public final StubServerRule server = new StubServerRule();

    @Test
    public void initOpensTheChargePageWhichKeepsEventsAndInstallsLocally() throws Exception {
        OhcInitActivity init = Robolectric.buildActivity(OhcInitActivity.class, new Intent().putExtra("uId", "7")).setup().get();
        Intent next = Account.started(init);
        assertEquals(OhcChargeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(init.isFinishing());

        OhcChargeActivity charge = Robolectric.buildActivity(OhcChargeActivity.class, next).setup().get();
        // The WebView is found as the first child of the first child of the content frame; if the
        // layout nests it any other way, a cast fails.
        WebView page = (WebView) ((ViewGroup) ((ViewGroup) charge.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        String url = shadowOf(page).getLastLoadedUrl();
        assertTrue(url.startsWith("https://w6.reward.example/charge/banner/list.do?adId=") && url.contains("&mId=YOUR_FREECHARGE_MEDIA_ID&"));
        assertEquals(200, ((HttpURLConnection) new URL(url).openConnection()).getResponseCode());
        // What the page calls through its bridge
        Object bridge = shadowOf(page).getJavascriptInterface("HybridApp");
        call(bridge, "eventInfo", "insert", "e1", "");
        call(bridge, "eventInfo", "insert", "datetime('now')", ""); // the page's id is kept as it came
        // select answers each stored id followed by a comma, in the order they were inserted here:
        // e1 first, then the second id.
        assertEquals("e1,datetime('now'),", call(bridge, "eventInfo", "select", "", ""));
        // selectInstallApp answers a count followed by a comma, which the assertion below expects
        // for e1.
        call(bridge, "saveInstallApp", "e1", "com.example.walklog");
        call(bridge, "saveInstallApp", "e1", "com.example.walklog");
        assertEquals("1,", call(bridge, "selectInstallApp", "e1")); // one row, saved once
    }

    /** OhcCharge2 puts the same page in a host's layout; the page shows and hides its progress dialog through the bridge, which it calls off the main thread. */
    @Test
    public void thePageShowsAndHidesItsDialog() throws Exception {
        LinearLayout list = new LinearLayout(Robolectric.buildActivity(Activity.class).setup().get());
        // The next line relies on setAdList leaving the page's WebView as the list's first child.
        new OhcCharge2().setAdList(list.getContext(), list, "7", "");
        Object bridge = shadowOf((WebView) list.getChildAt(0)).getJavascriptInterface("HybridApp");
        // Each bridge call runs on its own thread, and the main looper is drained afterwards.
        // Whatever the call posts to the main thread, such as showing or closing the dialog, has
        // therefore run before the assertion.
        onBridgeThread(bridge, "controllDialog");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        onBridgeThread(bridge, "closeDialog");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aStoredPushMessageIsReadBack() {
        Application app = RuntimeEnvironment.getApplication();
        // tb_GCM is an instance method that stores the text; tb_GcmMsg is static and reads the
        // stored text back for the same application.
        new SqliteLst().tb_GCM(app, "new event");
        assertEquals("new event", SqliteLst.tb_GcmMsg(app));
    }

    /**
     * Runs one no-argument bridge method on a new thread and waits for it. It rethrows on the test
     * thread whatever that method threw, then idles the main looper. The one-element array carries
     * the exception out of the lambda.
     */
    private static void onBridgeThread(Object bridge, String name) throws Exception {
        Exception[] thrown = new Exception[1];
        Thread bridgeThread = new Thread(() -> {
            try {
                call(bridge, name);
            } catch (Exception e) {
                thrown[0] = e;
            }
        });
        bridgeThread.start();
        bridgeThread.join();
        if (thrown[0] != null) throw thrown[0];
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Looks up a public method by name whose parameters are all Strings, as many as args. Any
     * other signature throws NoSuchMethodException. It returns what the method returns, or null
     * for a void method.
     */
    private static Object call(Object bridge, String name, String... args) throws Exception {
        Class<?>[] types = new Class<?>[args.length];
        java.util.Arrays.fill(types, String.class);
        java.lang.reflect.Method m = bridge.getClass().getMethod(name, types);
        // Lets the call succeed even when the bridge's class itself is not public.
        m.setAccessible(true);
        return m.invoke(bridge, (Object[]) args);
    }
}
