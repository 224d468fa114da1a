/*
 * Robolectric tests that walk through the pet taxi screens, each run against the stub server and
 * the maps rule after a fresh login. The detail page for store 1 starts the booking form. The form
 * takes its start and destination from the map screen and then starts the reservation list, whose
 * row reopens the form with the saved booking. Robolectric only records started activities, so
 * each test takes the recorded intent from the shadow and builds the next screen from it by hand.
 * Map-screen results go back to the form through receiveResult. The WatchedGeocoder shadow records
 * which thread the reverse lookup ran on.
 */
package mc.activity.taxi;

import static mc.activity.Account.until;
import static mc.activity.qnsdid.ListingForm.chooseInLatestDialog;
import static mc.activity.store.StoreMainActivityTest.waitForRows;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;

import mc.DeviceGeocoder;
import mc.PlayServicesMaps;
import mc.StubServerRule;
import mc.activity.Account;
import mc.activity.qnsdid.ListingForm;
import mc.dogcat.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class TaxiDetailActivityTest {
    /**
     * Rules are fields so JUnit wraps every test in them; the maps rule is later read for its
     * camera and markers and driven with pan.
     */
    @Rule public final StubServerRule server = new StubServerRule();
    @Rule public final PlayServicesMaps maps = new PlayServicesMaps();

    @After
    public void settle() {
        Account.idle();
    }

    /**
     * Runs before each test and inside the rules, so the login already reaches the stub server.
     */
    @Before
    public void signIn() throws Exception {
        Account.login();
        ListingForm.clicksEnabled();
    }

    /**
     * From a pet taxi's page (as the hub's taxi tab opens it): book it in the app with start and
     * destination from the map screen, counts, date and time; the booking is listed and opens.
     */
    @Test
    public void booksATaxiAndListsTheBooking() throws Exception {
        // The store extra 1 selects the taxi whose title, area and fare are asserted below.
        TaxiDetailActivity detail = Robolectric.buildActivity(TaxiDetailActivity.class, new Intent().putExtra("store", 1)).setup().get();
        // A visible dataLayout is the sign that the store's data has arrived; the text assertions
        // would run too early without this wait.
        until(() -> detail.findViewById(R.id.dataLayout).getVisibility() == View.VISIBLE);
        assertEquals("바른 펫택시", ((TextView) detail.findViewById(R.id.storeTitle)).getText().toString());
        assertEquals("서울 전지역", ((TextView) detail.findViewById(R.id.storeLocation)).getText().toString());
        // Unlike the title and location, the fare is read only after a further Account.idle.
        Account.idle();
        assertEquals("기본 10,000원", ((TextView) detail.findViewById(R.id.money)).getText().toString());
        detail.findViewById(R.id.bottom_call_layout).performClick();
        // The call button opens a dialog, and its qksehdfk view starts the form, which is recorded
        // rather than launched.
        ShadowDialog.getLatestDialog().findViewById(R.id.qksehdfk).performClick();
        Intent regiIntent = shadowOf(detail).getNextStartedActivity();

        // Building the form from the recorded intent passes on what the detail page put in it, so
        // the same taxi title appears.
        TaxiRegiActivity regi = Robolectric.buildActivity(TaxiRegiActivity.class, regiIntent).setup().get();
        assertEquals("바른 펫택시", ((TextView) regi.findViewById(R.id.title)).getText().toString());
        ((EditText) regi.findViewById(R.id.name)).setText("김보호");
        ((EditText) regi.findViewById(R.id.phone)).setText("010-0000-1111");
        ((EditText) regi.findViewById(R.id.race)).setText("말티즈");
        // Both places come from pickPlace, which fakes the map screen's answer instead of running
        // it.
        pickPlace(regi, R.id.startLocation, "서울 마포구 월드컵로 10");
        pickPlace(regi, R.id.endLocation, "서울 강남구 테헤란로 1");
        regi.findViewById(R.id.animalCount).performClick();
        // Each count dialog gets 1 passed to chooseInLatestDialog.
        chooseInLatestDialog(1);
        regi.findViewById(R.id.guardian).performClick();
        chooseInLatestDialog(1);
        // The date and time pickers are accepted with their preset values, and Account.idle runs
        // before the next click.
        regi.findViewById(R.id.date).performClick();
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Account.idle();
        regi.findViewById(R.id.time).performClick();
        ((TimePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Account.idle();
        regi.findViewById(R.id.reservation).performClick();
        // The confirmation dialog appears only after the booking request answers, so the test
        // waits until it has a check view.
        until(() -> ShadowDialog.getLatestDialog().findViewById(R.id.check) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.check).performClick();
        Intent reservIntent = shadowOf(regi).getNextStartedActivity();
        assertEquals(TaxiReservActivity.class.getName(), reservIntent.getComponent().getClassName());

        TaxiReservActivity reserv = Robolectric.buildActivity(TaxiReservActivity.class, reservIntent).setup().get();
        // The new booking is expected as the only row, at position 0, and tapping it reopens the
        // form.
        RecyclerView list = waitForRows(reserv, 1);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent shown = shadowOf(reserv).getNextStartedActivity();
        TaxiRegiActivity booking = Robolectric.buildActivity(TaxiRegiActivity.class, shown).setup().get();
        // The reopened form fills its fields later, so the test waits for a non-empty name before
        // comparing.
        until(() -> ((EditText) booking.findViewById(R.id.name)).getText().length() > 0);
        assertEquals("김보호", ((EditText) booking.findViewById(R.id.name)).getText().toString());
        // The saved end place is the address that pickPlace gave for endLocation.
        assertEquals("서울 강남구 테헤란로 1", ((TextView) booking.findViewById(R.id.endLocation)).getText().toString());
    }

    /** Turning the screen rebuilds the pages, and the 이용요금 and 정보 pages still show the taxi's texts. */
    @Test
    public void pagesKeepTheTaxiWhenTheScreenTurns() throws Exception {
        // The controller is kept so that recreate() can rebuild the activity the way a screen turn
        // does.
        org.robolectric.android.controller.ActivityController<TaxiDetailActivity> turned = Robolectric.buildActivity(TaxiDetailActivity.class, new Intent().putExtra("store", 1)).setup();
        until(() -> turned.get().findViewById(R.id.dataLayout).getVisibility() == View.VISIBLE);
        // recreate() gives a new activity instance, so the wait for its data runs again on that
        // instance.
        TaxiDetailActivity detail = turned.recreate().get();
        until(() -> detail.findViewById(R.id.dataLayout).getVisibility() == View.VISIBLE);
        Account.idle();
        assertEquals("기본 10,000원", ((TextView) detail.findViewById(R.id.money)).getText().toString());
        assertEquals("현금, 카드 결제 가능", ((TextView) detail.findViewById(R.id.content)).getText().toString());
    }

    /** The form's 출발지 opens the map screen: an address searched moves the map there; 선택 hands the spot back to the form. */
    @Test
    @Config(shadows = DeviceGeocoder.class)
    public void startComesFromTheMapScreen() throws Exception {
        TaxiRegiActivity regi = Robolectric.buildActivity(TaxiRegiActivity.class, new Intent().putExtra("store", 1)).setup().get();
        regi.findViewById(R.id.startLocation).performClick();
        // The for-result entry keeps the request intent, which receiveResult needs later to match
        // the answer.
        Intent opened = shadowOf(regi).getNextStartedActivityForResult().intent;
        TaxiRegiMapActivity map = Robolectric.buildActivity(TaxiRegiMapActivity.class, opened).setup().get();
        Account.idle();
        // The static here is set before the search click, so it is in place when the lookup runs.
        DeviceGeocoder.here = DeviceGeocoder.address("대한민국 서울특별시 강남구 테헤란로 1", "서울특별시", "강남구");
        ((EditText) map.findViewById(R.id.searchAddr)).setText("서울 강남구 테헤란로 1"); // store 3's address, known to the geocoder
        map.findViewById(R.id.search).performClick();
        until(() -> maps.camera().target.latitude == 37.4979);
        // lng is a private field of the map screen and is read by reflection; it is filled off the
        // main thread, so the test waits for it.
        until(() -> ReflectionHelpers.<Double>getField(map, "lng") == 127.0276); // the spot is looked up off the main thread
        assertEquals(new LatLng(37.4979, 127.0276), maps.markers().get(0).getPosition());
        map.findViewById(R.id.select).performClick();
        // The map screen's result code and intent go to the form. The geocoder's address starts
        // with "대한민국 " and the form shows it without that prefix.
        shadowOf(regi).receiveResult(opened, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
        assertEquals("서울특별시 강남구 테헤란로 1", ((TextView) regi.findViewById(R.id.startLocation)).getText().toString());
        // A delta of 0 asks for the exact value.
        assertEquals(127.0276, shadowOf(map).getResultIntent().getDoubleExtra("lng", 0), 0);
    }

    /** A drag of the map screen looks its centre up off the main thread; 선택 hands that spot and its address back. */
    @Test
    @Config(shadows = WatchedGeocoder.class)
    public void draggedCentreIsLookedUpOffTheMainThread() throws Exception {
        // This map screen is built without an intent.
        TaxiRegiMapActivity map = Robolectric.buildActivity(TaxiRegiMapActivity.class).setup().get();
        Account.idle();
        DeviceGeocoder.here = DeviceGeocoder.address("대한민국 서울특별시 마포구 월드컵로 1", "서울특별시", "마포구");
        // Panning to 37.55, 126.92 should set the screen's lat field to 37.55 once the lookup has
        // finished.
        maps.pan(new LatLng(37.55, 126.92));
        until(() -> ReflectionHelpers.<Double>getField(map, "lat") == 37.55);
        assertEquals(false, WatchedGeocoder.onMainThread);
        // The label puts "선택된 주소 : " before the address, which has lost its country prefix as on
        // the form.
        assertEquals("선택된 주소 : 서울특별시 마포구 월드컵로 1", ((TextView) map.findViewById(R.id.selectAddr)).getText().toString());
        map.findViewById(R.id.select).performClick();
        assertEquals(37.55, shadowOf(map).getResultIntent().getDoubleExtra("lat", 0), 0);
        assertEquals("서울특별시 마포구 월드컵로 1", shadowOf(map).getResultIntent().getStringExtra("addr"));
    }

    /** The device's geocoder, noting whether it was last asked on the main thread. */
    @Implements(Geocoder.class)
    public static class WatchedGeocoder extends DeviceGeocoder {
        /**
         * The field is static so the test can read it without a handle on the shadow instance that
         * Robolectric creates.
         */
        public static boolean onMainThread;

        @Override
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            // isCurrentThread is true only when getFromLocation was called on the main looper's
            // thread.
            onMainThread = Looper.getMainLooper().isCurrentThread();
            return super.getFromLocation(latitude, longitude, maxResults);
        }
    }

    /** The map screen answers with its place under result code 100. */
    private static void pickPlace(TaxiRegiActivity regi, int button, String addr) {
        regi.findViewById(button).performClick();
        Intent map = shadowOf(regi).getNextStartedActivityForResult().intent;
        // A for-result start is also queued as a plain started activity, so it is popped here.
        // Otherwise a later getNextStartedActivity would return the map intent instead of the
        // reservation screen.
        shadowOf(regi).getNextStartedActivity();
        assertEquals(TaxiRegiMapActivity.class.getName(), map.getComponent().getClassName());
        // Every call answers with the same coordinates, 37.55 and 126.92; only addr differs
        // between start and end.
        shadowOf(regi).receiveResult(map, 100, new Intent().putExtra("lat", 37.55).putExtra("lng", 126.92).putExtra("addr", addr));
        Account.idle();
    }
}
