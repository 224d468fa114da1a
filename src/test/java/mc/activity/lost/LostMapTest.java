package mc.activity.lost;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import mc.DeviceGeocoder;
import mc.PlayServicesMaps;
import mc.StubServerRule;
import mc.activity.Account;
import mc.activity.taxi.TaxiDetailActivityTest.WatchedGeocoder;
import mc.dogcat.R;
import mc.fragment.lost.LostMapFragment;
import mc.utils.SearchAddressActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowToast;

/**
 * The map pages. Play services' map renderer is the test stand-in PlayServicesMaps; the device's
 * position is a last known fix, and its geocoder the test stand-in DeviceGeocoder.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeviceGeocoder.class)
public class LostMapTest {
    @Rule public final StubServerRule server = new StubServerRule();
    @Rule public final PlayServicesMaps maps = new PlayServicesMaps();

    @Before
    public void device() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Settings.Secure.putString(app.getContentResolver(), "mock_location", "0"); // mock locations off, as a device has it
        DeviceGeocoder.here = DeviceGeocoder.address("대한민국 서울특별시 강남구 역삼동 823", "서울특별시", "강남구");
    }

    private static void fixAt(String provider, double lat, double lng) {
        ShadowLocationManager lm = shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE));
        Location fix = new Location(provider);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setTime(System.currentTimeMillis());
        lm.setProviderEnabled(provider, true);
        lm.setLastKnownLocation(provider, fix);
    }

    private MarkerOptions markerOf(int lost) throws Exception {
        Account.until(() -> maps.markers().stream().anyMatch(m -> m.getTitle().equals(Integer.toString(lost))));
        return maps.markers().stream().filter(m -> m.getTitle().equals(Integer.toString(lost))).findFirst().get();
    }

    /** LostActivity's 지도 button: the map opens at the device's fix, marks the reports of its area; a marker's panel opens the detail. */
    @Test
    public void mapPageMarksReportsOfTheAreaAndOpensOne() throws Exception {
        Account.login();
        int lost = Kit.registerLost("서울시 강남구 역삼동", 37.5006, 127.0364);
        fixAt(LocationManager.GPS_PROVIDER, 37.5, 127.03);
        LostActivity activity = Robolectric.buildActivity(LostActivity.class, new Intent()).setup().get();
        Kit.click(activity.findViewById(R.id.bottom_map));

        assertEquals(new LatLng(37.5006, 127.0364), markerOf(lost).getPosition());
        assertEquals(new LatLng(37.5, 127.03), maps.camera().target);
        assertEquals(maps.markers().size(), maps.circles());
        maps.tapMarker(Integer.toString(lost));
        View page = activity.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof LostMapFragment).findFirst().get().getView();
        View info = page.findViewById(R.id.infoLayout); // (list rows have one too)
        assertEquals(View.VISIBLE, info.getVisibility());
        Kit.click(info);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(LostDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(lost, detail.getIntExtra("lost", 0));
    }

    /** A drag of LostActivity's map page looks the new centre up off the main thread; the page takes that area's name. */
    @Test
    @Config(shadows = WatchedGeocoder.class)
    public void mapPageLooksADraggedCentreUpOffTheMainThread() throws Exception {
        fixAt(LocationManager.GPS_PROVIDER, 37.5, 127.03);
        LostActivity activity = Robolectric.buildActivity(LostActivity.class, new Intent()).setup().get();
        Kit.click(activity.findViewById(R.id.bottom_map));
        TextView title = activity.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof LostMapFragment).findFirst().get().getView().findViewById(R.id.title);
        titleFollowsADragOffTheMainThread(title);
    }

    /** The map page's area list answers only after LostActivity was closed: the answer is dropped and nothing crashes. */
    @Test
    public void anAreaListAnsweredAfterTheScreenIsLeftIsDropped() throws Exception {
        fixAt(LocationManager.GPS_PROVIDER, 37.5, 127.03);
        Account.answersAfterLeaving("/losts/simpleList", () -> {
            org.robolectric.android.controller.ActivityController<LostActivity> screen = Robolectric.buildActivity(LostActivity.class, new Intent()).setup();
            Kit.click(screen.get().findViewById(R.id.bottom_map));
            Account.settle(); // the area list is asked for
            screen.pause().stop().destroy();
        });
    }

    /** LostMapActivity (from the hub) on a network fix: the same markers, panel and detail. */
    @Test
    public void mapScreenMarksReportsAndOpensOne() throws Exception {
        Account.login();
        int lost = Kit.registerLost("서울시 강남구 논현동", 37.511, 127.028);
        fixAt(LocationManager.NETWORK_PROVIDER, 37.51, 127.02);
        LostMapActivity map = Robolectric.buildActivity(LostMapActivity.class, new Intent()).setup().get();
        markerOf(lost);
        assertEquals(new LatLng(37.51, 127.02), maps.camera().target);
        maps.tapMarker(Integer.toString(lost));
        Kit.click(map.findViewById(R.id.infoLayout));
        assertEquals(lost, shadowOf(map).getNextStartedActivity().getIntExtra("lost", 0));
    }

    /** A drag of LostMapActivity's map looks the new centre up off the main thread; the screen takes that area's name. */
    @Test
    @Config(shadows = WatchedGeocoder.class)
    public void mapScreenLooksADraggedCentreUpOffTheMainThread() throws Exception {
        fixAt(LocationManager.NETWORK_PROVIDER, 37.51, 127.02);
        LostMapActivity map = Robolectric.buildActivity(LostMapActivity.class, new Intent()).setup().get();
        TextView title = map.findViewById(R.id.title);
        titleFollowsADragOffTheMainThread(title);
    }

    /** The map's title, first the fix's area, takes a dragged centre's area, looked up off the main thread. */
    private void titleFollowsADragOffTheMainThread(TextView title) throws Exception {
        Account.until(() -> title.getText().toString().equals("서울시 강남구"));
        DeviceGeocoder.here = DeviceGeocoder.address("대한민국 제주특별자치도 서귀포시 대정읍 1", "제주특별자치도", "서귀포시");
        maps.pan(new LatLng(33.22, 126.25));
        Account.until(() -> title.getText().toString().equals("제주특별자치도 서귀포시"));
        assertEquals(false, WatchedGeocoder.onMainThread);
    }

    /** A drag of LostMapActivity's map while the list of the fix's area is still asked for: once that request ends, the dragged area's report is marked. */
    @Test
    public void mapScreenMarksAnAreaDraggedToDuringARequest() throws Exception {
        areaDraggedToDuringARequestIsMarked(() -> Robolectric.buildActivity(LostMapActivity.class, new Intent()).setup().get().findViewById(R.id.title));
    }

    /** The same on LostActivity's map page. */
    @Test
    public void mapPageMarksAnAreaDraggedToDuringARequest() throws Exception {
        areaDraggedToDuringARequestIsMarked(() -> {
            LostActivity activity = Robolectric.buildActivity(LostActivity.class, new Intent()).setup().get();
            Kit.click(activity.findViewById(R.id.bottom_map));
            return activity.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof LostMapFragment).findFirst().get().getView().findViewById(R.id.title);
        });
    }

    /** The stand-in holds the list of the fix's area (here until it fails) while the map is dragged to 서귀포; then that area's report shows. */
    private void areaDraggedToDuringARequestIsMarked(Callable<TextView> open) throws Exception {
        Account.login();
        int lost = Kit.registerLost("제주특별자치도 서귀포시 대정읍", 33.2201, 126.2501);
        fixAt(LocationManager.NETWORK_PROVIDER, 37.51, 127.02);
        CountDownLatch held = new CountDownLatch(1);
        Object served = StubServerRule.failsOnceReleased("/losts/simpleList", held);
        try {
            TextView title = open.call();
            Account.until(() -> title.getText().toString().equals("서울시 강남구")); // its list is asked for
            DeviceGeocoder.here = DeviceGeocoder.address("대한민국 제주특별자치도 서귀포시 대정읍 1", "제주특별자치도", "서귀포시");
            maps.pan(new LatLng(33.22, 126.25));
            Account.until(() -> title.getText().toString().equals("제주특별자치도 서귀포시"));
        } finally {
            held.countDown();
            StubServerRule.routes().put("/losts/simpleList", served);
        }
        markerOf(lost);
    }

    /** With no network the geocoder fails; the map screen and LostActivity's map page each end their lookup there and ask no more. */
    @Test
    @Config(shadows = DownGeocoder.class)
    public void aFailedLookupIsNotAskedAgain() throws Exception {
        fixAt(LocationManager.NETWORK_PROVIDER, 37.51, 127.02);
        Robolectric.buildActivity(LostMapActivity.class, new Intent()).setup();
        lookupsStop();
        LostActivity activity = Robolectric.buildActivity(LostActivity.class, new Intent()).setup().get();
        Kit.click(activity.findViewById(R.id.bottom_map));
        lookupsStop();
    }

    private static void lookupsStop() throws Exception {
        Account.settle();
        int asked = DownGeocoder.asked.get();
        Account.settle();
        assertEquals(asked, DownGeocoder.asked.get());
    }

    /** The device's geocoder with no network: every lookup fails. */
    @Implements(Geocoder.class)
    public static class DownGeocoder {
        static final AtomicInteger asked = new AtomicInteger();

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) throws IOException {
            asked.incrementAndGet();
            throw new IOException("no network");
        }
    }

    /** LostMapActivity's panel for a male pet (as for a female one): the gender, then its age and name. */
    @Test
    public void mapScreenPanelShowsAMalePetsAgeAndName() throws Exception {
        Account.login();
        int lost = Kit.registerLost("서울시 강남구 논현동", 37.511, 127.028);
        fixAt(LocationManager.NETWORK_PROVIDER, 37.51, 127.02);
        LostMapActivity map = Robolectric.buildActivity(LostMapActivity.class, new Intent()).setup().get();
        markerOf(lost);
        maps.tapMarker(Integer.toString(lost));
        assertEquals("남아 · 2살 · 보리", ((TextView) map.findViewById(R.id.infoInfo)).getText().toString());
    }

    /** Without any fix the map opens at the fixed default and says so; a drag to an area without reports keeps the markers. */
    @Test
    public void noFixFallsBackAndAnEmptyAreaKeepsMarkers() throws Exception {
        Account.login();
        int lost = Kit.registerLost("서울시 강남구 역삼동", 37.4977, 127.0273);
        LostMapActivity map = Robolectric.buildActivity(LostMapActivity.class, new Intent()).setup().get();
        markerOf(lost);
        assertEquals(new LatLng(37.4976776, 127.0272572), maps.camera().target);
        assertEquals("현재 위치를 확인할 수 없습니다.\nGPS를 켠 상태에서 움직이거나 위에 있는 위치설정을 해주세요.", ShadowToast.getTextOfLatestToast());

        int shown = maps.markers().size();
        DeviceGeocoder.here = DeviceGeocoder.address("대한민국 제주특별자치도 서귀포시 대정읍 1", "제주특별자치도", "서귀포시");
        maps.pan(new LatLng(33.22, 126.25));
        Account.until(() -> ((TextView) map.findViewById(R.id.title)).getText().toString().equals("제주특별자치도 서귀포시")); // looked up off the main thread
        Account.until(() -> !map.loading);
        assertEquals(shown, maps.markers().size());
    }

    /** In LostActivity the list's 지도 button shows the map page, and the map's 목록 button the list again. */
    @Test
    public void listAndMapButtonsSwitchPages() throws Exception {
        LostActivity activity = Robolectric.buildActivity(LostActivity.class, new Intent()).setup().get();
        ViewPager pages = activity.findViewById(R.id.pager);
        Kit.click(activity.findViewById(R.id.bottom_map));
        assertEquals(1, pages.getCurrentItem());
        Kit.click(activity.findViewById(R.id.bottom_list));
        assertEquals(0, pages.getCurrentItem());
    }

    /** LostMapActivity (from the hub): 위치설정 opens the address search, 글쓰기 the report form for a member. */
    @Test
    public void mapScreenOpensSearchAndForm() throws Exception {
        Account.login();
        LostMapActivity map = Robolectric.buildActivity(LostMapActivity.class, new Intent()).setup().get();
        Kit.click(map.findViewById(R.id.search));
        Intent search = shadowOf(map).getNextStartedActivity();
        assertEquals(SearchAddressActivity.class.getName(), search.getComponent().getClassName());
        assertEquals(1, search.getIntExtra("detail", 0));
        Kit.click(map.findViewById(R.id.menu_write));
        assertEquals(LostRegiActivity.class.getName(), shadowOf(map).getNextStartedActivity().getComponent().getClassName());
    }
}
