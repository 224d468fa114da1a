/*
 * Checks which fix FallbackLocationTracker reports while Robolectric's LocationManager shadow has
 * both providers enabled and a network fix seeded as last known. New fixes are fed through
 * simulateLocation and delivered by idling the main looper. The latitude alone tells which fix the
 * tracker holds.
 */
package mc.gps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLocationManager;

/** The lost-pet map's position: GPS first, the network while GPS has no fix, an older fix last. */
@RunWith(RobolectricTestRunner.class)
public class FallbackLocationTrackerTest {
    /**
     * Only provider, latitude and time are set, and the times rise from 100 to 400 with each fix.
     */
    private static Location fix(String provider, double lat, long time) {
        Location location = new Location(provider);
        location.setLatitude(lat);
        location.setTime(time);
        return location;
    }

    @Test
    public void prefersGpsAndFallsBackToTheNetwork() {
        Application app = RuntimeEnvironment.getApplication();
        // Fine location is granted so the tracker may use both providers.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ShadowLocationManager lm = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
        lm.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        lm.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        lm.setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix(LocationManager.NETWORK_PROVIDER, 1, 100));

        FallbackLocationTracker tracker = new FallbackLocationTracker(app);
        tracker.start();
        // Straight after start no update has arrived, so hasLocation is false while the stale
        // getter still returns the seeded network fix at latitude 1.
        assertFalse(tracker.hasLocation());
        assertEquals(1, tracker.getPossiblyStaleLocation().getLatitude(), 0);

        lm.simulateLocation(fix(LocationManager.NETWORK_PROVIDER, 2, 200));
        // Updates are delivered through the main looper, so it is idled before the tracker is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, tracker.getLocation().getLatitude(), 0);

        // With the GPS fix at latitude 3 present, the newer network fix at 4 does not replace it,
        // and the tracker reports 3.
        lm.simulateLocation(fix(LocationManager.GPS_PROVIDER, 3, 300));
        lm.simulateLocation(fix(LocationManager.NETWORK_PROVIDER, 4, 400));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, tracker.getLastKnownLocation().getLatitude(), 0);
    }
}
