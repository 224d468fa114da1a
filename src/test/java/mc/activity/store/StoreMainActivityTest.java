package mc.activity.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import mc.StubServerRule;
import mc.activity.Account;
import mc.dogcat.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StoreMainActivityTest {
    @Rule public final StubServerRule server = new StubServerRule();

    /** The hub opens the store list; a chain opens its own store list, a store its detail. */
    @Test
    public void listsStoresAndOpensAChainsStores() throws Exception {
        StoreMainActivity main = Robolectric.buildActivity(StoreMainActivity.class, new Intent()).setup().get();
        RecyclerView list = waitForRows(main, 2);
        assertEquals("해피독 분양샵", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.title)).getText().toString());

        list.findViewHolderForAdapterPosition(1).itemView.performClick(); // 펫랜드, a chain
        Intent chain = shadowOf(main).getNextStartedActivity();
        assertEquals(StoreListActivity.class.getName(), chain.getComponent().getClassName());
        StoreListActivity stores = Robolectric.buildActivity(StoreListActivity.class, chain).setup().get();
        RecyclerView branches = waitForRows(stores, 1);
        assertEquals("펫랜드 강남점", ((TextView) branches.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.title)).getText().toString());
        branches.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(3, shadowOf(stores).getNextStartedActivity().getIntExtra("store", 0));
    }

    /** With a full first page the end of the list asks for the next one from where it stopped: 12 stores show once each. */
    @Test
    public void scrollingToTheEndAddsTheNextPageOnce() throws Exception {
        java.util.List<Object> stores = StubServerRule.rows("store");
        java.util.List<Object> added = new java.util.ArrayList<>();
        for (int i = 1; i <= 10; i++) added.add(StubServerRule.row("{\"store\":" + (9400 + i) + ",\"type\":0,\"brand\":0,\"kind\":0,\"image\":\"\",\"title\":\"동네 펫샵 " + i + "\",\"cate\":\"\"}"));
        stores.addAll(added);
        try {
            StoreMainActivity main = Robolectric.buildActivity(StoreMainActivity.class, new Intent()).setup().get();
            RecyclerView list = waitForRows(main, 10); // laid out to its end: the next page comes
            Account.until(() -> list.getAdapter().getItemCount() == 12 && list.getAdapter().getItemViewType(11) == 1);
            Account.settle();
            assertEquals(12, list.getAdapter().getItemCount());
        } finally {
            stores.removeAll(added);
        }
    }

    /** The stores' request fails only after the screen was left: the failure is dropped, and the app goes on. */
    @Test
    public void storesFailingAfterTheScreenIsLeftAreDropped() throws Exception {
        Account.failsAfterLeaving("/stores/brandList", () -> {
            Robolectric.buildActivity(StoreMainActivity.class, new Intent()).setup().pause().stop().destroy();
        });
    }

    /** A region with no districts leaves the region step: the next region picked loads its districts, and is not taken as a district. */
    @Test
    public void aRegionWithoutDistrictsKeepsTheRegionStep() throws Exception {
        StoreMainActivity main = Robolectric.buildActivity(StoreMainActivity.class, new Intent()).setup().get();
        waitForRows(main, 2);
        main.findViewById(R.id.menu_addr).performClick();
        keepsTheRegionStep(ShadowDialog.getLatestDialog());
    }

    /** The same in a chain's store list (펫랜드). */
    @Test
    public void aChainsRegionWithoutDistrictsKeepsTheRegionStep() throws Exception {
        StoreListActivity stores = Robolectric.buildActivity(StoreListActivity.class, new Intent().putExtra("type", 2)).setup().get();
        waitForRows(stores, 1);
        stores.findViewById(R.id.menu_addr).performClick();
        keepsTheRegionStep(ShadowDialog.getLatestDialog());
    }

    /** In a region dialog: 세종시, which the server has no districts for, then 서울시, whose districts come while the dialog stays. */
    public static void keepsTheRegionStep(Dialog regions) throws Exception {
        RecyclerView rows = regions.findViewById(R.id.listView);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        rows.findViewHolderForAdapterPosition(7).itemView.performClick(); // 세종시
        Account.settle();
        rows.findViewHolderForAdapterPosition(1).itemView.performClick(); // 서울시
        Account.until(() -> rows.getAdapter().getItemCount() == 5); // 전체 and its four districts
        assertTrue(regions.isShowing());
    }

    public static RecyclerView waitForRows(android.app.Activity activity, int rows) throws InterruptedException {
        RecyclerView[] list = new RecyclerView[1];
        Account.until(() -> (list[0] = activity.findViewById(R.id.listView)) != null && list[0].getAdapter() != null && list[0].getAdapter().getItemCount() >= rows);
        list[0].measure(0, 0);
        list[0].layout(0, 0, 1080, 1920);
        return list[0];
    }
}
