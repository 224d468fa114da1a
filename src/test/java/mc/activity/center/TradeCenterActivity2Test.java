/*
 * Robolectric tests that drive the shelter and trade-center screens end to end against the
 * StubServerRule backend and the PlayServicesMaps rule, which records map markers and the camera.
 * Each test builds an activity from an Intent and waits for rows or text that the backend fills
 * in. It then clicks, takes the next started Intent from the activity's shadow and builds the
 * following screen from it. The list returned by StubServerRule.rows is shared with every other
 * test, so the paging test removes the rows it adds in a finally block. The tests check the seeded
 * 마포구 shelter's exact address, phone and map position.
 */
package mc.activity.center;

import static mc.activity.Account.until;
import static mc.activity.store.StoreMainActivityTest.keepsTheRegionStep;
import static mc.activity.store.StoreMainActivityTest.waitForRows;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.tabs.TabLayout;

import mc.PlayServicesMaps;
import mc.StubServerRule;
import mc.activity.Account;
import mc.activity.qnsdid.ListingForm;
import mc.dogcat.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class TradeCenterActivity2Test {
    @Rule public final StubServerRule server = new StubServerRule();
    @Rule public final PlayServicesMaps maps = new PlayServicesMaps();

    @After
    public void settle() {
        Account.idle();
    }

    @Before
    public void clicks() throws Exception {
        ListingForm.clicksEnabled();
    }

    /** The hub's shelter listings (type 1): a notice opens its detail with the shelter. */
    @Test
    public void listsShelterNoticesAndOpensOne() throws Exception {
        // Extra type 1 selects the hub's shelter listings, and setup() takes the activity through
        // create, start and resume, so its first load starts here.
        TradeCenterActivity2 centers = Robolectric.buildActivity(TradeCenterActivity2.class, new Intent().putExtra("type", 1)).setup().get();
        RecyclerView list = waitForRows(centers, 1);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // getNextStartedActivity returns the Intent the row click started and takes it off the
        // shadow's queue, so it can be passed as-is to the next buildActivity.
        Intent open = shadowOf(centers).getNextStartedActivity();
        assertEquals(TradeCenterInfoActivity.class.getName(), open.getComponent().getClassName());

        TradeCenterInfoActivity info = Robolectric.buildActivity(TradeCenterInfoActivity.class, open).setup().get();
        // The address is filled only after the detail answers, so the test waits for non-empty
        // text before comparing it.
        until(() -> ((TextView) info.findViewById(R.id.addr)).getText().length() > 0);
        assertEquals("서울특별시 마포구 성산로 1", ((TextView) info.findViewById(R.id.addr)).getText().toString());
        assertEquals("02-300-0001", ((TextView) info.findViewById(R.id.phone)).getText().toString());
        assertEquals(android.view.View.VISIBLE, info.findViewById(R.id.dataLayout).getVisibility());
    }

    /** The shelter list (bottom bar) opens a shelter, whose first page lists its notices. */
    @Test
    public void listsSheltersAndOpensOne() throws Exception {
        CenterListActivity list = Robolectric.buildActivity(CenterListActivity.class, new Intent()).setup().get();
        RecyclerView rows = waitForRows(list, 2);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent open = shadowOf(list).getNextStartedActivity();
        // The shelter's phone travels as the tell extra, and CenterActivity can be opened from
        // that extra alone, as the paging test does.
        assertEquals("02-300-0001", open.getStringExtra("tell"));

        CenterActivity center = Robolectric.buildActivity(CenterActivity.class, open).setup().get();
        assertEquals("마포구 동물보호센터", ((TextView) center.findViewById(R.id.title)).getText().toString());
        waitForRows(center, 1);
    }

    /** A region with no districts leaves the region step: the next region picked loads its districts, and is not taken as a district. */
    @Test
    public void aRegionWithoutDistrictsKeepsTheRegionStep() throws Exception {
        CenterListActivity list = Robolectric.buildActivity(CenterListActivity.class, new Intent()).setup().get();
        waitForRows(list, 2);
        // menu_addr opens the region picker dialog, and the region-step checks are shared with the
        // store tests through keepsTheRegionStep.
        list.findViewById(R.id.menu_addr).performClick();
        keepsTheRegionStep(ShadowDialog.getLatestDialog());
    }

    /** A notice's shelter tab pins the shelter where the geocoder places it; 보호소 보기 opens the shelter, whose info tab pins it too. */
    @Test
    public void shelterMapPinsTheShelterAndOpensIt() throws Exception {
        LatLng spot = new LatLng(37.5663, 126.9019); // the seeded 마포구 동물보호센터
        TradeCenterInfoActivity info = Robolectric.buildActivity(TradeCenterInfoActivity.class, new Intent().putExtra("trade", 101).putExtra("type", 1)).setup().get();
        // The pin appears only once the geocoder answers and the map is ready, so the test waits
        // for exactly one marker.
        until(() -> maps.markers().size() == 1);
        MarkerOptions pin = maps.markers().get(0);
        assertEquals("마포구 동물보호센터", pin.getTitle());
        assertEquals(spot, pin.getPosition());
        assertEquals(spot, maps.camera().target);

        // The center view is the 보호소 보기 button, and its Intent carries the shelter's address for
        // the next screen to pin.
        info.findViewById(R.id.center).performClick();
        Intent open = shadowOf(info).getNextStartedActivity();
        assertEquals(CenterActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("서울특별시 마포구 성산로 1", open.getStringExtra("addr"));
        CenterActivity center = Robolectric.buildActivity(CenterActivity.class, open).setup().get();
        ((TabLayout) center.findViewById(R.id.tabs)).getTabAt(2).select();
        // markers() keeps every marker from both screens: one from the notice plus two from the
        // shelter's info tab makes three, all at the same spot.
        until(() -> maps.markers().size() == 3);
        assertEquals(3, maps.markers().size()); // pinned on onMapReady, and again by the tab's updateCenter
        for (MarkerOptions m : maps.markers()) assertEquals(spot, m.getPosition());
        assertEquals("02-300-0001", ((TextView) center.findViewById(R.id.phone)).getText().toString());
    }

    /** 입양 문의 on a member's listing opens the chat with its writer. */
    @Test
    public void inquiryOpensTheChatWithTheListingsWriter() throws Exception {
        Account writer = Account.login();
        int td = Account.post("/td/regiTrade", Account.params("mb", writer.no, "name", "콩이", "ageNum", 3, "sex", 0, "race", 1,
                "type", 101, "title", "콩이 입양", "open", 1, "list", "[]"), writer.token).getInt("td");
        // The second login comes before the screen is built, so the listing is opened after the
        // writer's login, and the chat must still target the writer.
        Account.login();
        TradeCenterInfoActivity info = Robolectric.buildActivity(TradeCenterInfoActivity.class, new Intent().putExtra("trade", td)).setup().get();
        // favorite_n becoming visible is the signal that the listing's detail has loaded and the
        // inquiry button can act on it.
        until(() -> info.findViewById(R.id.favorite_n).getVisibility() == android.view.View.VISIBLE);
        info.findViewById(R.id.bottom_qa_layout).performClick();
        // writer.no is a String while targetMb is an int extra, hence the parse; a missing extra
        // reads as 0 and fails the check.
        assertEquals(Integer.parseInt(writer.no), shadowOf(info).getNextStartedActivity().getIntExtra("targetMb", 0));
    }

    /** A shelter with twelve listings shows ten, then the other two on scrolling: none skipped, none dropped. */
    @Test
    public void shelterListLoadsItsNextPageWhole() throws Exception {
        // rows is the live table the stub serves for trades, so adding to it seeds the shelter
        // with no backend call.
        List<Object> rows = StubServerRule.rows("trade");
        List<Object> added = new ArrayList<>();
        // Trades 9101 to 9112 all carry careTel 02-300-0099, which is the tell this shelter is
        // opened with.
        for (int i = 1; i <= 12; i++) added.add(StubServerRule.row("{\"trade\": " + (9100 + i) + ", \"race\": \"믹스 " + i + "\", \"careTel\": \"02-300-0099\"}"));
        rows.addAll(added);
        try {
            CenterActivity center = Robolectric.buildActivity(CenterActivity.class, new Intent().putExtra("tell", "02-300-0099")).setup().get();
            RecyclerView list = waitForRows(center, 10);
            // A fixed 1080x800 layout gives the list a real viewport, so the large scrollBy
            // reaches the last row and the next page is requested.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 800);
            list.scrollBy(0, 100000);
            until(() -> list.getAdapter().getItemCount() == 12);
            list.scrollToPosition(0);
            // A 100000-pixel-tall layout binds all twelve rows at once, so
            // findViewHolderForAdapterPosition returns a holder for each position.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 100000);
            for (int i = 0; i < 12; i++) {
                // Rows come newest first: i=0 reads 믹스 12 and i=11 reads 믹스 1, so each of the
                // twelve appears once and in order.
                assertEquals("믹스 " + (12 - i), ((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.race)).getText().toString());
            }
        } finally {
            // Removing the added rows keeps the shared table as seeded for the tests that follow.
            rows.removeAll(added);
        }
    }
}
