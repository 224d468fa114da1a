// Test stand-in for the device's geocoder (a platform service; Robolectric's own finds no address):
// every point lies at the address the test or Start gives it, and none at all until one is given.
// Use: @Config(shadows = DeviceGeocoder.class), then DeviceGeocoder.here = DeviceGeocoder.address(...).
package mc;

import android.location.Address;
import android.location.Geocoder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(Geocoder.class)
public class DeviceGeocoder {
    /**
     * Static and shared by every Geocoder instance; nothing in this class resets it between tests.
     */
    public static Address here;

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        // The coordinates and maxResults are ignored: a set address is returned for every point as
        // a one-element list, and an empty list is returned otherwise.
        return here == null ? new ArrayList<>() : Collections.singletonList(here);
    }

    /**
     * Builds an address in the Korean locale with only the first address line, the admin area and
     * the locality set.
     */
    public static Address address(String line, String adminArea, String locality) {
        Address address = new Address(Locale.KOREA);
        address.setAddressLine(0, line);
        address.setAdminArea(adminArea);
        address.setLocality(locality);
        return address;
    }
}
