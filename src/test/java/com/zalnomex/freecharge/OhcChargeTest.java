package com.zalnomex.freecharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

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
        WebView page = (WebView) ((ViewGroup) ((ViewGroup) charge.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        String url = shadowOf(page).getLastLoadedUrl();
        assertTrue(url.startsWith("https://w6.reward.example/charge/banner/list.do?adId=") && url.contains("&mId=YOUR_FREECHARGE_MEDIA_ID&"));
        assertEquals(200, ((HttpURLConnection) new URL(url).openConnection()).getResponseCode());
        // What the page calls through its bridge
        Object bridge = shadowOf(page).getJavascriptInterface("HybridApp");
        call(bridge, "eventInfo", "insert", "e1", "");
        call(bridge, "eventInfo", "insert", "datetime('now')", ""); // the page's id is kept as it came
        assertEquals("e1,datetime('now'),", call(bridge, "eventInfo", "select", "", ""));
        call(bridge, "saveInstallApp", "e1", "com.example.walklog");
        call(bridge, "saveInstallApp", "e1", "com.example.walklog");
        assertEquals("1,", call(bridge, "selectInstallApp", "e1")); // one row, saved once
    }

    @Test
    public void aStoredPushMessageIsReadBack() {
        Application app = RuntimeEnvironment.getApplication();
        new SqliteLst().tb_GCM(app, "new event");
        assertEquals("new event", SqliteLst.tb_GcmMsg(app));
    }

    private static Object call(Object bridge, String name, String... args) throws Exception {
        Class<?>[] types = new Class<?>[args.length];
        java.util.Arrays.fill(types, String.class);
        java.lang.reflect.Method m = bridge.getClass().getMethod(name, types);
        m.setAccessible(true);
        return m.invoke(bridge, (Object[]) args);
    }
}
