/*
 * Tests the store owner's info form, reached from the detail's bottom bar, and the intro editor.
 * ownerSignsIn signs in as the owner before each test. The info test first registers a lost report
 * with an address and coordinates, then signs back in as the owner. The maps rule records every
 * marker and camera move across screens; lastPin reads the newest marker. Results are checked by
 * reopening the detail or by posting to the server directly.
 */
package mc.activity.store;

import static mc.activity.Account.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import mc.PlayServicesMaps;
import mc.StubServerRule;
import mc.activity.Account;
import mc.activity.lost.Kit;
import mc.activity.qnsdid.ListingForm;
import mc.dogcat.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The store owner's pages, as the owner's bottom bar on StoreDetailActivity opens them. */
@RunWith(RobolectricTestRunner.class)
public class StoreInfoModifyActivityTest {
    @Rule public final StubServerRule server = new StubServerRule();
    /**
     * Markers from every screen in a test go into one list, which is why lastPin takes the newest.
     */
    @Rule public final PlayServicesMaps maps = new PlayServicesMaps();

    @After
    public void settle() {
        Account.idle();
    }

    @Before
    public void ownerSignsIn() throws Exception {
        Account.loginAs("happydog", "shop1234");
        ListingForm.clicksEnabled();
    }

    /** The owner changes the holiday and the address (its map spot found by geocoding); the store's detail shows both. */
    @Test
    public void ownerChangesTheStoreInfo() throws Exception {
        Account.login(); // someone reported a pet there: the geocoding stand-in knows the place
        Kit.registerLost("서울 송파구 올림픽로 300", 37.5126, 127.1026);
        // Back to the owner, since the lost report was posted under another login.
        Account.loginAs("happydog", "shop1234");
        StoreDetailActivity detail = Robolectric.buildActivity(StoreDetailActivity.class, new Intent().putExtra("store", 1)).setup().get();
        until(() -> detail.findViewById(R.id.dataLayout).getVisibility() == View.VISIBLE);
        Account.idle();
        ((androidx.viewpager.widget.ViewPager) detail.findViewById(R.id.pager)).setCurrentItem(1);
        detail.findViewById(R.id.bottom_store_info).performClick();
        Intent open = shadowOf(detail).getNextStartedActivity();

        StoreInfoModifyActivity modify = Robolectric.buildActivity(StoreInfoModifyActivity.class, open).setup().get();
        // The form fills from the server after setup, so the name is read only once it is
        // non-empty.
        until(() -> ((EditText) modify.findViewById(R.id.name)).getText().length() > 0);
        assertEquals("해피독 분양샵", ((EditText) modify.findViewById(R.id.name)).getText().toString());
        ((EditText) modify.findViewById(R.id.holiday)).setText("매주 화요일");
        assertEquals(new LatLng(37.5563, 126.9236), lastPin().getPosition()); // the form's, after the detail's
        modify.findViewById(R.id.area).performClick();
        // City and district come from the picker with an empty third part; the street goes into
        // areaDetail.
        Kit.pickAddress(modify, "서울", "송파구", "");
        ((EditText) modify.findViewById(R.id.areaDetail)).setText("올림픽로 300");
        modify.findViewById(R.id.findArea).performClick();
        // findArea resolves the address later; the wait ends when the camera centres on 37.5126,
        // 127.1026, the spot registered with the lost report.
        until(() -> maps.camera().target.equals(new LatLng(37.5126, 127.1026)));
        assertEquals(new LatLng(37.5126, 127.1026), lastPin().getPosition());
        modify.findViewById(R.id.next).performClick();
        until(() -> "상점 정보가 수정되었습니다.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("상점 정보가 수정되었습니다.", ShadowToast.getTextOfLatestToast());

        StoreDetailActivity again = Robolectric.buildActivity(StoreDetailActivity.class, new Intent().putExtra("store", 1)).setup().get();
        // The reopened detail builds its info views late, so holiday is looked up only once it
        // exists.
        until(() -> again.findViewById(R.id.holiday) != null);
        assertEquals("매주 화요일", ((TextView) again.findViewById(R.id.holiday)).getText().toString());
        MarkerOptions pin = lastPin(); // the reopened info tab's
        assertEquals("해피독 분양샵", pin.getTitle());
        assertEquals(new LatLng(37.5126, 127.1026), pin.getPosition());
        // The camera is expected centred on the store's new pin.
        assertEquals(pin.getPosition(), maps.camera().target);
    }

    private MarkerOptions lastPin() {
        // Takes the newest recorded marker; with none recorded the index is -1 and the call
        // throws.
        return maps.markers().get(maps.markers().size() - 1);
    }

    /** The owner rewrites the intro text; it is what the store's intro holds afterwards. */
    @Test
    public void ownerRewritesTheIntro() throws Exception {
        // Store 1 is passed straight in; the owner is already signed in by ownerSignsIn.
        StoreModifyIntroActivity intro = Robolectric.buildActivity(StoreModifyIntroActivity.class, new Intent().putExtra("store", 1)).setup().get();
        // waitForRows also lays the list out, which makes the view holder at position 0 available.
        RecyclerView rows = StoreMainActivityTest.waitForRows(intro, 1);
        EditText text = rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.edit);
        text.setText("오늘 새 아이들이 왔어요.");
        intro.findViewById(R.id.next).performClick();
        until(intro::isFinishing);
        // A saved intro finishes with result code 500.
        assertEquals(500, shadowOf(intro).getResultCode());

        Account owner = Account.loginAs("happydog", "shop1234");
        // Reads text of content[0] from /stores/storeContent, sent with the owner's token.
        assertEquals("오늘 새 아이들이 왔어요.", Account.post("/stores/storeContent",
                Account.params("store", 1), owner.token).getJSONArray("content").getJSONObject(0).getString("text"));
    }

    /** Someone else's store: the intro is refused with the server's message. */
    @Test
    public void anotherMembersIntroIsRefused() throws Exception {
        // A plain login replaces the owner's session from ownerSignsIn, so the store is not this
        // member's.
        Account.login();
        StoreModifyIntroActivity intro = Robolectric.buildActivity(StoreModifyIntroActivity.class, new Intent().putExtra("store", 1)).setup().get();
        // The refusal comes back as a toast with the server's message.
        until(() -> "상점 주인만 수정할 수 있습니다.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("상점 주인만 수정할 수 있습니다.", ShadowToast.getTextOfLatestToast());
    }
}
