/*
 * Covers the trade screen's My tab, which holds a pager of its own, and the favorites tab. Two
 * accounts set up state by posting straight to the trade endpoints, and the screens then show it.
 * In the first test a buyer asks for a listing and sends a chat. The seller then sees the chat,
 * picks that buyer as adopter, and marks the trade complete from the in-progress screen. Once the
 * buyer also completes it, the trade shows on the completed page. In the second test a buyer asks
 * for and favorites a listing, sees it in favorites, and withdraws the request.
 */
package mc.activity.trade;

import static mc.activity.Account.until;
import static mc.activity.trade.Trades.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import mc.StubServerRule;
import mc.activity.Account;
import mc.dogcat.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** The listing screen's My tab (TradeMenuFragment2) and favorites tab, and a trade in progress. */
@RunWith(RobolectricTestRunner.class)
public class MyTradesTest {
    @Rule public final StubServerRule server = new StubServerRule();

    /** The page of the My tab's own pager (0 chats, 1 my listings, 2 my requests, 3 in progress). */
    private static Fragment my(TradeActivity trade, int position) {
        // Page 4 of the outer pager is the My tab; its view holds the inner pager whose page is
        // returned.
        Fragment tab = page(trade.findViewById(R.id.pager), 4);
        return page(tab.getView().<ViewPager>findViewById(R.id.pager), position);
    }

    @Test
    public void theSellerChoosesAnAdopterChatsAndEndsTheTrade() throws Exception {
        Account seller = Account.login(), buyer = Account.login();
        int td = listing(seller, "포메 분양", 102, 2, 200000);
        Account.post("/td/requestJoin", Account.params("no", buyer.no, "td", td), buyer.token);
        Account.post("/td/chatSend", Account.params("no", buyer.no, "tm", seller.no, "td", td, "tp", 0, "msg", "아직 있나요?"), buyer.token);
        // The buyer's login was the latest, so the seller logs in again to make the screens show
        // the seller's side.
        seller = Account.loginAs(seller.id, "pass1234");
        TradeActivity trade = open(TradeActivity.class, new Intent().putExtra("type", 100));

        RecyclerView chats = rows(my(trade, 0).getView(), 1);
        assertEquals(buyer.id, text(chats, 0, R.id.nick));
        assertEquals("아직 있나요?", text(chats, 0, R.id.content));

        RecyclerView mine = rows(my(trade, 1).getView(), 1);
        // The count text reflects the single request the buyer made.
        assertEquals("입양 신청\n1명", text(mine, 0, R.id.countText));
        click(mine.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.peopleList));
        // The request list dialog appears only after the click, so the test waits until a dialog
        // with a list view exists.
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.listView) != null);
        RecyclerView asked = rows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), 1);
        assertEquals(buyer.id, text(asked, 0, R.id.nick));
        // Selecting the buyer in the dialog makes the listing an in-progress trade, which the page
        // reloaded next must show.
        click(asked.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.select));
        assertTrue(toast("입양자 선택").startsWith("입양자 선택 완료!!"));

        Fragment doing = my(trade, 3);
        // The refresh listener is read by reflection from the SwipeRefreshLayout's mListener field
        // and called directly, so the in-progress page reloads without a swipe gesture.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(doing.getView().findViewById(R.id.refreshLayout), "mListener").onRefresh();
        RecyclerView inProgress = rows(doing.getView(), 1);
        assertEquals("포메 분양", text(inProgress, 0, R.id.title));
        click(inProgress.findViewHolderForAdapterPosition(0).itemView);
        TradeDoingActivity doingScreen = next(trade, TradeDoingActivity.class);
        // The bottom bar is waited for because the complete button sits in it.
        until(() -> doingScreen.findViewById(R.id.bottomLayout).getVisibility() == View.VISIBLE);
        click(doingScreen.findViewById(R.id.bottom_complete_layout));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.doneLayout));
        assertTrue(toast("완료를 선택").startsWith("분,입양 완료를 선택하셨습니다."));
        Account.post("/td/completeChange", Account.params("no", buyer.no, "td", td, "t", 0), buyer.token); // the adopter chooses it too: the trade ends
        Fragment tab = page(trade.findViewById(R.id.pager), 4);
        // The inner pager is moved to index 4, the completed page, before my(trade, 4) reads it.
        tab.getView().<ViewPager>findViewById(R.id.pager).setCurrentItem(4);
        RecyclerView complete = rows(my(trade, 4).getView(), 1);
        assertEquals("포메 분양", text(complete, 0, R.id.title));
        assertEquals("분,입양 완료", text(complete, 0, R.id.stateText));
    }

    @Test
    public void theAskerSeesAndWithdrawsARequestAndKeepsFavorites() throws Exception {
        Account seller = Account.login();
        int td = listing(seller, "햄스터 분양", 108, 9, 5000);
        Account buyer = Account.login();
        Account.post("/td/requestJoin", Account.params("no", buyer.no, "td", td), buyer.token);
        Account.post("/td/favorite", Account.params("no", buyer.no, "td", td, "favorite", 1), buyer.token);
        // Here the buyer's login is the latest, so the screens show the asker's side.
        TradeActivity trade = open(TradeActivity.class, new Intent().putExtra("type", 100));

        // Page 5 of the outer pager is the favorites tab.
        RecyclerView favorites = rows(Trades.<Fragment>page(trade.findViewById(R.id.pager), 5).getView(), 1);
        assertEquals("햄스터 분양", text(favorites, 0, R.id.title));
        assertTrue(text(favorites, 0, R.id.date).length() > 0); // the listing's time or date

        RecyclerView asked = rows(my(trade, 2).getView(), 1);
        assertEquals("햄스터 분양", text(asked, 0, R.id.title));
        click(asked.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.peopleList));
        assertEquals("입양 신청이 취소되었습니다.", toast("취소"));
        // After withdrawing, the row is removed from the adapter, leaving none.
        assertEquals(0, asked.getAdapter().getItemCount());
    }
}
