/*
 * start registers this listener with every enabled provider, GPS and network, at one update per
 * second with no minimum distance, and stop removes it. onLocationChanged keeps the current fix in
 * the location field, which the getters read. When the current run has no fix,
 * getPossiblyStaleLocation falls back to the providers' cached last fixes and picks the newer by
 * time. A stopped tracker can be started again.
 */
package mc.gps;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

/**
 * Tracks the device position through LocationManager with GPS first and the network as the
 * fallback: a network fix is taken only while no GPS fix has come since start. getLocation is a
 * fix from this run; the possibly stale location is that fix or else the newest fix either
 * provider remembers from before. Without the location permission nothing is tracked and there is
 * no location.
 */
public class FallbackLocationTracker implements LocationListener {
    private final Context context;
    private final LocationManager locationManager;
    /**
     * Guards start and stop so the listener is registered once per run and removed only while
     * registered.
     */
    private boolean running = false;
    /**
     * The fix of the current run; it stays null until the first update after start.
     */
    private Location location;

    public FallbackLocationTracker(Context context) {
        this.context = context;
        this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    private boolean permitted() {
        return context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /** Starting a running tracker does nothing; a new run forgets the previous run's fix. */
    public void start() {
        if (running || !permitted()) {
            return;
        }
        running = true;
        location = null;
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            // Only providers enabled at start are registered; the provider callbacks below
            // register nothing later.
            if (locationManager.isProviderEnabled(provider)) {
                locationManager.requestLocationUpdates(provider, 1000, 0, this);
            }
        }
    }

    public void stop() {
        if (running) {
            locationManager.removeUpdates(this);
            running = false;
        }
    }

    public boolean hasLocation() {
        return location != null;
    }

    public Location getLocation() {
        return location;
    }

    public boolean hasPossiblyStaleLocation() {
        return getPossiblyStaleLocation() != null;
    }

    public Location getPossiblyStaleLocation() {
        if (location != null) {
            return location;
        }
        // The permission check guards the cached-location calls, as it guards the update requests
        // in start.
        if (!permitted()) {
            return null;
        }
        Location gps = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        Location network = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        // The newer fix wins: with GPS at time 1000 and network at 2000, the network fix is
        // returned. A missing GPS fix returns the network fix, which may itself be null.
        if (gps == null || (network != null && network.getTime() > gps.getTime())) {
            return network;
        }
        return gps;
    }

    /** The name LostMapFragment reads the possibly stale location under. */
    public boolean hasLastKnownLocation() {
        return hasPossiblyStaleLocation();
    }

    public Location getLastKnownLocation() {
        return getPossiblyStaleLocation();
    }

    @Override
    public void onLocationChanged(Location update) {
        // A GPS update always replaces the fix. A network update replaces it only when there is no
        // fix or the current one is not from GPS. For example, once GPS has reported, later
        // network updates are ignored until the next start clears the fix.
        if (LocationManager.GPS_PROVIDER.equals(update.getProvider()) || location == null
                || !LocationManager.GPS_PROVIDER.equals(location.getProvider())) {
            location = update;
        }
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
