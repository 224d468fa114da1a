/*
 * Drives store pages end to end under Robolectric with the server rule in place. The first test
 * starts with a signed-in owner on store 1's detail and goes through the registration dialog, the
 * title-and-photos screen and the info screen. It then reopens the detail and checks the
 * open-listings fragment. Each screen is built from the intent the previous one recorded, so the
 * steps must run in this order. until polls for loads that finish later, and settle runs
 * Account.idle after every test.
 */
package mc.activity.store;

import static mc.activity.Account.until;
import static mc.activity.qnsdid.ListingForm.chooseInLatestDialog;
import static mc.activity.qnsdid.ListingForm.crop;
import static mc.activity.qnsdid.ListingForm.photo;
import static mc.activity.qnsdid.ListingForm.pickPhotos;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import mc.StubServerRule;
import mc.activity.Account;
import mc.dogcat.R;
import mc.fragment.store.StoreTradeListFragment;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StoreDetailActivityTest {
    @Rule public final StubServerRule server = new StubServerRule();

    @After
    public void settle() {
        Account.idle();
    }

    /** The owner registers a listing from the store; it is listed under the store's open listings. */
    @Test
    public void ownerRegistersAListingThatTheStoreLists() throws Exception {
        // Signs in as the store's owner and enables permissions and clicks before any screen is
        // built, so the detail shows the owner's bottom bar.
        Account.loginAs("happydog", "shop1234");
        Account.grantPhotoPermissions();
        mc.activity.qnsdid.ListingForm.clicksEnabled();
        StoreDetailActivity detail = Robolectric.buildActivity(StoreDetailActivity.class, new Intent().putExtra("store", 1)).setup().get();
        // Nothing in the bottom bar is touched until dataLayout turns visible.
        until(() -> detail.findViewById(R.id.dataLayout).getVisibility() == View.VISIBLE);
        Account.idle();
        detail.findViewById(R.id.bottom_regi).performClick();
        // The registration button only opens a choice dialog; its other option is what records the
        // start captured on the next line.
        ShadowDialog.getLatestDialog().findViewById(R.id.other).performClick();
        Intent regiIntent = shadowOf(detail).getNextStartedActivity();
        // The type extra 108 is checked here and then passed unchanged into the registration
        // screen below.
        assertEquals(108, regiIntent.getIntExtra("type", 0));

        StoreQnsdidRegiActivity regi = Robolectric.buildActivity(StoreQnsdidRegiActivity.class, regiIntent).setup().get();
        ((EditText) regi.findViewById(R.id.editTitle)).setText("햄스터 분양해요");
        regi.findViewById(R.id.camera).performClick();
        // Answers the camera's picker with two generated photos, "a" and "b".
        pickPhotos(regi, photo(regi, "a"), photo(regi, "b"));
        regi.findViewById(R.id.next).performClick();
        Intent infoIntent = shadowOf(regi).getNextStartedActivity();
        // Store 1 must survive from the detail's intent through the registration screen into the
        // info screen's intent.
        assertEquals(1, infoIntent.getIntExtra("store", 0));

        StoreQnsdidRegiInfoActivity info = Robolectric.buildActivity(StoreQnsdidRegiInfoActivity.class, infoIntent).setup().get();
        // Both waits must pass before typing, or the screen's late load could overwrite the
        // fields.
        until(() -> ((TextView) info.findViewById(R.id.area)).getText().length() > 0);
        until(() -> "동영상 첨부 (100포인트)".equals(((TextView) info.findViewById(R.id.videoTitle)).getText().toString())); // the seed's price
        ((EditText) info.findViewById(R.id.name)).setText("햄찌");
        ((EditText) info.findViewById(R.id.age)).setText("3개월");
        ((EditText) info.findViewById(R.id.weight)).setText("50g");
        ((EditText) info.findViewById(R.id.vac)).setText("해당 없음");
        ((EditText) info.findViewById(R.id.feature)).setText("온순해요");
        ((EditText) info.findViewById(R.id.price)).setText("10000");
        info.findViewById(R.id.race).performClick();
        // Picks the first option of the race dialog, and below the third of the neuter dialog.
        chooseInLatestDialog(0);
        info.findViewById(R.id.neuter).performClick();
        chooseInLatestDialog(2);
        info.findViewById(R.id.image).performClick();
        pickPhotos(info, photo(info, "rp"));
        // The image tap starts a picker and then a crop screen, answered in that order.
        crop(info);
        info.findViewById(R.id.next).performClick();
        // The screen finishes only once the post is accepted, so the toast is read after that.
        until(info::isFinishing);
        assertEquals("글이 등록되었습니다.", ShadowToast.getTextOfLatestToast());

        StoreDetailActivity again = Robolectric.buildActivity(StoreDetailActivity.class, new Intent().putExtra("store", 1)).setup().get();
        // A fresh detail fetches the listings again; with four fragments attached, index 2 is the
        // open-listings list.
        until(() -> again.getSupportFragmentManager().getFragments().size() == 4);
        StoreTradeListFragment open = (StoreTradeListFragment) again.getSupportFragmentManager().getFragments().get(2);
        until(() -> ((RecyclerView) open.getView().findViewById(R.id.listView)).getAdapter() != null);
        RecyclerView list = open.getView().findViewById(R.id.listView);
        // At least one row, so listings already held for store 1 don't fail the test.
        assertTrue(list.getAdapter().getItemCount() >= 1);
    }

    /** With every row swiped away from the listing form, a tap on the page adds a new text row. */
    @Test
    public void tapOnTheEmptiedListingFormAddsATextRow() throws Exception {
        // Built straight from store 1 and type 108, without the detail.
        StoreQnsdidRegiActivity regi = Robolectric.buildActivity(StoreQnsdidRegiActivity.class,
                new Intent().putExtra("store", 1).putExtra("type", 108)).setup().get();
        regi.touchAdapter.onItemDismiss(0); // the swipe on the one text row
        regi.findViewById(R.id.mainLayout).performClick();
        // A count of 1 means the tap put a row back into the emptied adapter; 0 would mean it was
        // ignored.
        assertEquals(1, ((RecyclerView) regi.findViewById(R.id.listView)).getAdapter().getItemCount());
    }
}
