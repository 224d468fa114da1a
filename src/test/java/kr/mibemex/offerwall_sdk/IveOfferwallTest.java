package kr.mibemex.offerwall_sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import kr.mibemex.offerwall_sdk.ad.AdRepository;
import kr.mibemex.offerwall_sdk.screens.ads.AdActivity;
import kr.mibemex.offerwall_sdk.services.AdJoinService;
import mc.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The IVE offerwall against the stand-in ad service: its list, joining an ad and its completion. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class IveOfferwallTest {
    @Rule public final StubServerRule server = new StubServerRule();

    /** Runs the main looper until cond holds (the SDK answers from its own threads). */
    static void await(BooleanSupplier cond) throws InterruptedException {
        for (int i = 0; i < 200 && !cond.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(cond.getAsBoolean());
    }

    @Test
    public void listJoinAndCompletionCreditThePoints() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        String uid = "u" + System.nanoTime();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        IveOfferwall.openActivity(host, new IveOfferwall.UserData(uid));
        AdActivity ads = Robolectric.buildActivity(AdActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();

        ListView list = ads.findViewById(R.id.list_view);
        await(() -> list.getAdapter().getCount() > 1); // the ads and the inquiry row
        list.performItemClick(null, 0, 0);
        await(() -> shadowOf(ads).peekNextStartedActivity() != null);
        Intent link = shadowOf(ads).getNextStartedActivity();
        assertEquals("market://details?id=com.example.walklog", link.getDataString());

        Robolectric.buildService(AdJoinService.class, new Intent().putExtra("bundle_key_package_name", "com.example.walklog"))
                .create().startCommand(0, 1);
        AdRepository done = new AdRepository();
        await(() -> {
            done.init(app);
            return done.getPackageNames().contains("com.example.walklog");
        });
        final long[] point = {-1};
        IveOfferwall.getPoint(app, uid, (ok, p, msg, hash) -> point[0] = p);
        await(() -> point[0] == 30);
    }
}
