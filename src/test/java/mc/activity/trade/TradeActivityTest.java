package mc.activity.trade;

import static mc.activity.Account.until;
import static mc.activity.store.StoreMainActivityTest.keepsTheRegionStep;
import static mc.activity.trade.Trades.*;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import mc.StubServerRule;
import mc.activity.Account;
import mc.dogcat.R;
import mc.fragment.trade.TradeMenuFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** The listing tabs as the hub opens them (type 100): filter, load more, refresh, open one; and TradeActivity2's board search. */
@RunWith(RobolectricTestRunner.class)
public class TradeActivityTest {
    @Rule public final StubServerRule server = new StubServerRule();

    @Test
    public void filtersLoadsMoreRefreshesAndOpensAListing() throws Exception {
        Account seller = Account.login();
        for (int i = 1; i <= 11; i++) listing(seller, "말티즈 " + i, 102, 1, 777777);
        TradeActivity trade = open(TradeActivity.class, new Intent().putExtra("type", 100));

        Dialog filter = filter(trade, "777777", "777777");
        click(filter.findViewById(R.id.search));
        TradeMenuFragment all = page(trade.<ViewPager>findViewById(R.id.pager), 0);
        RecyclerView list = rows(all.getView(), 10); // a page of 10, laid out to its end: the next page comes
        until(() -> list.getAdapter().getItemCount() == 11 && list.getAdapter().getItemViewType(10) == 1); // not the loading row
        assertEquals(11, list.getAdapter().getItemCount());

        listing(seller, "말티즈 12", 102, 1, 777777);
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(all.getView().findViewById(R.id.refreshLayout), "mListener").onRefresh();
        until(() -> list.getAdapter().getItemCount() == 12 && list.getAdapter().getItemViewType(11) == 1);
        rows(all.getView(), 12);
        assertEquals("말티즈 12", text(list, 0, R.id.title));
        assertEquals("777,777원", text(list, 0, R.id.price));

        click(list.findViewHolderForAdapterPosition(0).itemView);
        Intent detail = org.robolectric.Shadows.shadowOf(trade).getNextStartedActivity();
        assertEquals(TradeInfoActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(100, detail.getIntExtra("type", 0));

        click(trade.findViewById(R.id.catCheckLayout)); // only cats: these dogs go
        until(() -> all.getView().findViewById(R.id.noDataLayout).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, all.getView().findViewById(R.id.noDataLayout).getVisibility());
    }

    @Test
    public void aStartPriceAboveTheEndPriceIsRefused() throws Exception {
        TradeActivity trade = open(TradeActivity.class, new Intent().putExtra("type", 101));
        Dialog filter = filter(trade, "50000", "1000");
        click(filter.findViewById(R.id.search));
        assertEquals("시작 금액이 종료 금액보다 클 수는 없습니다.", toast("종료 금액"));
        assertEquals(true, filter.isShowing());
    }

    /** In the filter's region dialog, a region with no districts leaves the region step: the next region picked loads its districts. */
    @Test
    public void aRegionWithoutDistrictsKeepsTheRegionStep() throws Exception {
        TradeActivity trade = open(TradeActivity.class, new Intent().putExtra("type", 100));
        click(filter(trade, "", "").findViewById(R.id.addrLayout));
        keepsTheRegionStep(ShadowDialog.getLatestDialog());
    }

    /** TradeActivity2's search on a dog board (102) opens the board's breeds; the one picked is applied. */
    @Test
    public void secondBoardSearchOpensItsBreeds() throws Exception {
        Account.login();
        TradeActivity2 board = open(TradeActivity2.class, new Intent().putExtra("type", 102));
        until(() -> ReflectionHelpers.<java.util.List<?>>getField(board, "cateItems").size() > 0);
        click(board.findViewById(R.id.menu_search));
        Dialog breeds = ShadowDialog.getLatestDialog();
        assertEquals(true, breeds.isShowing());
        click(rows(breeds.getWindow().getDecorView(), 2).findViewHolderForAdapterPosition(1).itemView);
        assertEquals("말티즈을 선택하셨습니다.", toast("선택"));
    }

    /** The next page fails (500, a JSON body): its loading row goes, and the next page is asked again once the stand-in answers. */
    @Test
    public void aFailedNextPageIsAskedAgain() throws Exception {
        Account seller = Account.login();
        for (int i = 1; i <= 11; i++) listing(seller, "푸들 " + i, 102, 1, 666666);
        TradeActivity trade = open(TradeActivity.class, new Intent().putExtra("type", 100));
        click(filter(trade, "666666", "666666").findViewById(R.id.search));
        TradeMenuFragment all = page(trade.<ViewPager>findViewById(R.id.pager), 0);
        until(() -> ((RecyclerView) all.getView().findViewById(R.id.listView)).getAdapter() != null);
        Account.settle(); // the first page is in
        Object served = StubServerRule.failsOnceReleased("/td/getList", new java.util.concurrent.CountDownLatch(0));
        RecyclerView list;
        try {
            list = rows(all.getView(), 10); // laid out to its end: the next page is asked for, and fails
            Account.settle();
        } finally {
            StubServerRule.routes().put("/td/getList", served);
        }
        rows(all.getView(), 10);
        until(() -> list.getAdapter().getItemCount() == 11 && list.getAdapter().getItemViewType(10) == 1);
    }

    /** The all tab's ad comes with a page the filter leaves empty: the ad is still listed, as an ad. */
    @Test
    public void anAdIsListedWhenTheFilterLeavesNoListings() throws Exception {
        Account seller = Account.login();
        int td = listing(seller, "광고만 남은 말티즈", 102, 1, 90000);
        java.util.List<Object> ads = StubServerRule.rows("adver");
        Object ad = StubServerRule.row("{\"adver\": 9001, \"td\": " + td + ", \"mb\": " + seller.no + ", \"ap\": 1, \"ad\": 2, \"showDate\": \"\"}");
        ads.add(ad);
        try {
            TradeActivity trade = open(TradeActivity.class, new Intent().putExtra("type", 100));
            click(filter(trade, "1", "1").findViewById(R.id.search)); // no listing costs 1원
            RecyclerView list = rows(Trades.<TradeMenuFragment>page(trade.<ViewPager>findViewById(R.id.pager), 0).getView(), 1);
            assertEquals(1, list.getAdapter().getItemCount());
            assertEquals("광고만 남은 말티즈", text(list, 0, R.id.title));
            assertEquals(View.VISIBLE, list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.adverLayout).getVisibility());
        } finally {
            ads.remove(ad);
        }
    }

    /** The listings are refreshed and the screen is left before they fail: the failure is dropped, and the app goes on. */
    @Test
    public void listingsFailingAfterTheScreenIsLeftAreDropped() throws Exception {
        org.robolectric.android.controller.ActivityController<TradeActivity> trade = Robolectric.buildActivity(TradeActivity.class, new Intent().putExtra("type", 100)).setup();
        TradeMenuFragment all = page(trade.get().<ViewPager>findViewById(R.id.pager), 0);
        Account.settle(); // every tab has its answer
        Account.failsAfterLeaving("/td/getList", () -> {
            ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(all.getView().findViewById(R.id.refreshLayout), "mListener").onRefresh();
            trade.pause().stop().destroy();
        });
    }

    /** Turning the screen rebuilds the tabs: a tick on 강아지 reloads them, and the boxes wait for them again. */
    @Test
    public void theTabsReportTheirLoadingWhenTheScreenTurns() throws Exception {
        org.robolectric.android.controller.ActivityController<TradeActivity> turned = Robolectric.buildActivity(TradeActivity.class, new Intent().putExtra("type", 100)).setup();
        Account.settle(); // every tab has its answer
        TradeActivity trade = turned.recreate().get();
        Account.settle();
        trade.findViewById(R.id.dogCheckLayout).performClick();
        assertEquals(false, trade.findViewById(R.id.dogCheck).isEnabled());
        until(() -> trade.findViewById(R.id.dogCheck).isEnabled());
    }

    /** The bottom bar's search: the filter dialog, once its breeds came, with the prices typed. */
    private static Dialog filter(TradeActivity trade, String from, String to) throws Exception {
        click(trade.findViewById(R.id.bottom_search));
        Dialog filter = ShadowDialog.getLatestDialog();
        until(() -> ((android.widget.TextView) filter.findViewById(R.id.dogRace)).getText().length() > 0
                && ReflectionHelpers.<Boolean>getField(filter, "categoriesLoaded"));
        ((EditText) filter.findViewById(R.id.startPrice)).setText(from);
        ((EditText) filter.findViewById(R.id.endPrice)).setText(to);
        return filter;
    }
}
