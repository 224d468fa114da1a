/*
 * Robolectric tests of the used-goods list screen UsedTradeActivity2. One registers two items
 * through Kit, opens the list and checks the order, the row text, the cat filter and the detail
 * intent; the other opens the bottom search and hands its region dialog to the keepsTheRegionStep
 * check shared with the store tests.
 */
package mc.activity.used;

import static mc.activity.store.StoreMainActivityTest.keepsTheRegionStep;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import mc.StubServerRule;
import mc.activity.Account;
import mc.activity.lost.Kit;
import mc.dogcat.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class UsedListTest {
    @Rule public final StubServerRule server = new StubServerRule();

    /** The hub opens UsedTradeActivity2: items newest first, the cat check keeps cat goods only, a row opens the detail. */
    @Test
    public void listsFiltersAndOpensItems() throws Exception {
        Account.login();
        Kit.registerUsed("고양이 스크래쳐", 0, 12000);
        // Registered second, so with newest first this item is row 0.
        Kit.registerUsed("강아지 방석", 1, 15000);
        UsedTradeActivity2 trade = Robolectric.buildActivity(UsedTradeActivity2.class, new Intent()).setup().get();
        RecyclerView list = trade.findViewById(R.id.listView);
        Account.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 2);
        View first = Kit.row(list, 0);
        assertEquals("강아지 방석", ((TextView) first.findViewById(R.id.title)).getText().toString());
        assertEquals("15,000원", ((TextView) first.findViewById(R.id.price)).getText().toString());
        // The sell type line joins three parts with "  |  "; none of them is set here, so they
        // come from Kit.registerUsed.
        assertEquals("택배거래  |  3,000원  |  수량 : 1개", ((TextView) first.findViewById(R.id.sellType)).getText().toString());

        Kit.click(trade.findViewById(R.id.catCheckLayout));
        // The cat check is disabled while the filtered list loads; waiting for it to be enabled
        // again keeps the old rows from being read.
        Account.until(() -> list.getAdapter().getItemCount() > 0 && trade.findViewById(R.id.catCheck).isEnabled());
        // Math.min keeps the index in range when fewer than four rows come back.
        for (int i = 0; i < Math.min(4, list.getAdapter().getItemCount()); i++) {
            assertEquals("고양이", ((TextView) Kit.row(list, i).findViewById(R.id.animalType)).getText().toString());
        }

        Kit.click(Kit.row(list, 0));
        Intent detail = shadowOf(trade).getNextStartedActivity();
        assertEquals(UsedDetailActivity.class.getName(), detail.getComponent().getClassName());
    }

    /** A region with no districts leaves the region step: the next region picked loads its districts, and is not taken as a district. */
    @Test
    public void aRegionWithoutDistrictsKeepsTheRegionStep() throws Exception {
        UsedTradeActivity2 trade = Robolectric.buildActivity(UsedTradeActivity2.class, new Intent()).setup().get();
        trade.findViewById(R.id.bottom_search).performClick();
        // The same region-step check the store and trade tests run on their own region dialogs.
        keepsTheRegionStep(ShadowDialog.getLatestDialog());
    }
}
