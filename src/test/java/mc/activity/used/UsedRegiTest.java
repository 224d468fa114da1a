/*
 * Robolectric tests of registering a used item: a consent dialog in UsedTradeActivity2 leads to
 * UsedRegiActivity (title and content rows, pictures among them), which starts
 * UsedRegiInfoActivity for the details. register() fills that second form and waits for it to
 * finish with result 200. Because Robolectric only records started activities, each form is built
 * by hand from the recorded intent, and the info form's result is passed back with receiveResult.
 * The saved item is read back through Kit.myNewestUsed.
 */
package mc.activity.used;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import mc.StubServerRule;
import mc.activity.Account;
import mc.activity.lost.Kit;
import mc.dogcat.R;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class UsedRegiTest {
    @Rule public final StubServerRule server = new StubServerRule();

    @Before
    public void grant() {
        // Runs before every test, so both forms can pick pictures.
        Account.grantPhotoPermissions();
    }

    /** Fills UsedRegiInfoActivity's form (cat, 용품, 경기도 성남시, 45000, a picture), taps next and waits for it to close with 200. */
    private static void register(UsedRegiInfoActivity info) throws Exception {
        Kit.click(info.findViewById(R.id.animalCatLayout));
        Kit.click(info.findViewById(R.id.category));
        Account.until(() -> ShadowDialog.getLatestDialog().findViewById(R.id.listView) != null && ShadowDialog.getLatestDialog().isShowing());
        // Row 3 of the category dialog's list is the one that reads "용품", as asserted next.
        Kit.click(Kit.row(ShadowDialog.getLatestDialog().findViewById(R.id.listView), 3));
        assertEquals("용품", ((TextView) info.findViewById(R.id.category)).getText().toString());
        Kit.click(info.findViewById(R.id.productStatusGood));
        Kit.click(info.findViewById(R.id.sellTypeMeet));
        Kit.click(info.findViewById(R.id.area));
        // Region then city, with no district (null); the saved location reads them joined, "경기도
        // 성남시".
        Kit.pickAddress(info, "경기도", "성남시", null);
        ((EditText) info.findViewById(R.id.price)).setText("45000");
        ((EditText) info.findViewById(R.id.amount)).setText("1");
        Kit.click(info.findViewById(R.id.image));
        Kit.pickPhoto(info);
        Kit.click(info.findViewById(R.id.next));
        // The form finishing is the sign the next tap went through, and its result code must be
        // 200.
        Account.until(info::isFinishing);
        assertEquals(200, shadowOf(info).getResultCode());
    }

    /** 등록 in UsedTradeActivity2: the member check and consent, then UsedRegiActivity (title, pictures) and UsedRegiInfoActivity. */
    @Test
    public void registersItemThroughBothForms() throws Exception {
        Account.login();
        UsedTradeActivity2 trade = Robolectric.buildActivity(UsedTradeActivity2.class, new Intent()).setup().get();
        Kit.click(trade.findViewById(R.id.bottom_regi));
        Account.until(() -> ShadowDialog.getLatestDialog().findViewById(R.id.accessCheck) != null);
        Dialog consent = ShadowDialog.getLatestDialog();
        ((CheckBox) consent.findViewById(R.id.accessCheck)).setChecked(true);
        Kit.click(consent.findViewById(R.id.ok));
        ShadowActivity.IntentForResult form = shadowOf(trade).getNextStartedActivityForResult();
        assertEquals(UsedRegiActivity.class.getName(), form.intent.getComponent().getClassName());

        // Built from the recorded intent, as Robolectric does not start it.
        UsedRegiActivity regi = Robolectric.buildActivity(UsedRegiActivity.class, form.intent).setup().get();
        ((TextView) regi.findViewById(R.id.editTitle)).setText("고양이 캣타워");
        for (int i = 0; i < 2; i++) {
            Kit.click(regi.findViewById(R.id.camera));
            Kit.pickPhoto(regi);
        }
        // 3 = the one row the form starts with plus two pictures; the swipe test below shows that
        // starting row by dismissing index 0 down to 0 rows.
        assertEquals(3, ((RecyclerView) regi.findViewById(R.id.listView)).getAdapter().getItemCount());
        Kit.click(regi.findViewById(R.id.next));
        ShadowActivity.IntentForResult next = shadowOf(regi).getNextStartedActivityForResult();

        UsedRegiInfoActivity info = Robolectric.buildActivity(UsedRegiInfoActivity.class, next.intent).setup().get();
        register(info);
        // Feeds the info form's 200 back to UsedRegiActivity, which must then pass 200 on as its
        // own result.
        shadowOf(regi).receiveResult(next.intent, 200, null);
        assertEquals(200, shadowOf(regi).getResultCode());

        JSONObject item = Kit.myNewestUsed();
        assertEquals("고양이 캣타워", item.getString("title"));
        assertEquals("용품", item.getString("cate"));
        assertEquals("경기도 성남시", item.getString("location"));
        assertFalse(item.getString("image").isEmpty());
    }

    /** Started without content entries (no "list" extra), the form still registers the item. */
    @Test
    public void registersItemWithoutContentEntries() throws Exception {
        Account.login();
        Intent intent = new Intent().putExtra("title", "빈 내용 캣타워");
        // With only a title extra, the form must still register; the title read back shows the
        // item was saved.
        register(Robolectric.buildActivity(UsedRegiInfoActivity.class, intent).setup().get());
        assertEquals("빈 내용 캣타워", Kit.myNewestUsed().getString("title"));
    }

    /** Every row swiped away, then a tap on the page: a new empty text row instead of a crash. */
    @Test
    public void tapAfterSwipingAwayEveryRowAddsATextRow() throws Exception {
        Account.login();
        UsedRegiActivity regi = Robolectric.buildActivity(UsedRegiActivity.class, new Intent()).setup().get();
        RecyclerView list = regi.findViewById(R.id.listView);
        // onItemDismiss is called on the touchAdapter field directly in place of a swipe, removing
        // the only row.
        regi.touchAdapter.onItemDismiss(0);
        assertEquals(0, list.getAdapter().getItemCount());
        // A tap on mainLayout with no rows must add one empty text row, taking the count from 0 to
        // 1.
        Kit.click(regi.findViewById(R.id.mainLayout));
        assertEquals(1, list.getAdapter().getItemCount());
    }
}
