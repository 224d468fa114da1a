package mc.activity.trade;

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
import mc.activity.store.SignedInMember;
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
        Fragment tab = page(trade.findViewById(R.id.pager), 4);
        return page(tab.getView().<ViewPager>findViewById(R.id.pager), position);
    }

    @Test
    public void theSellerChoosesAnAdopterChatsAndEndsTheTrade() throws Exception {
        SignedInMember seller = SignedInMember.signUpAndLogIn(), buyer = SignedInMember.signUpAndLogIn();
        int td = listing(seller, "포메 분양", 102, 2, 200000);
        post(buyer, "/td/requestJoin", "td=" + td);
        post(buyer, "/td/chatSend", "tm=" + seller.no + "&td=" + td + "&tp=0&msg=" + java.net.URLEncoder.encode("아직 있나요?", "UTF-8"));
        seller = SignedInMember.logIn(seller.id, "pass1234");
        TradeActivity trade = open(TradeActivity.class, new Intent().putExtra("type", 100));

        RecyclerView chats = rows(my(trade, 0).getView(), 1);
        assertEquals(buyer.id, text(chats, 0, R.id.nick));
        assertEquals("아직 있나요?", text(chats, 0, R.id.content));

        RecyclerView mine = rows(my(trade, 1).getView(), 1);
        assertEquals("입양 신청\n1명", text(mine, 0, R.id.countText));
        click(mine.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.peopleList));
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.listView) != null);
        RecyclerView asked = rows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), 1);
        assertEquals(buyer.id, text(asked, 0, R.id.nick));
        click(asked.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.select));
        assertTrue(toast("입양자 선택").startsWith("입양자 선택 완료!!"));

        Fragment doing = my(trade, 3);
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(doing.getView().findViewById(R.id.refreshLayout), "mListener").onRefresh();
        RecyclerView inProgress = rows(doing.getView(), 1);
        assertEquals("포메 분양", text(inProgress, 0, R.id.title));
        click(inProgress.findViewHolderForAdapterPosition(0).itemView);
        TradeDoingActivity doingScreen = next(trade, TradeDoingActivity.class);
        waitFor(() -> doingScreen.findViewById(R.id.bottomLayout).getVisibility() == View.VISIBLE);
        click(doingScreen.findViewById(R.id.bottom_complete_layout));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.doneLayout));
        assertTrue(toast("완료를 선택").startsWith("분,입양 완료를 선택하셨습니다."));
        post(buyer, "/td/completeChange", "td=" + td + "&t=0"); // the adopter chooses it too: the trade ends
        Fragment tab = page(trade.findViewById(R.id.pager), 4);
        tab.getView().<ViewPager>findViewById(R.id.pager).setCurrentItem(4);
        RecyclerView complete = rows(my(trade, 4).getView(), 1);
        assertEquals("포메 분양", text(complete, 0, R.id.title));
        assertEquals("분,입양 완료", text(complete, 0, R.id.stateText));
    }

    @Test
    public void theAskerSeesAndWithdrawsARequestAndKeepsFavorites() throws Exception {
        SignedInMember seller = SignedInMember.signUpAndLogIn();
        int td = listing(seller, "햄스터 분양", 108, 9, 5000);
        SignedInMember buyer = SignedInMember.signUpAndLogIn();
        post(buyer, "/td/requestJoin", "td=" + td);
        post(buyer, "/td/favorite", "td=" + td + "&favorite=1");
        TradeActivity trade = open(TradeActivity.class, new Intent().putExtra("type", 100));

        RecyclerView favorites = rows(Trades.<Fragment>page(trade.findViewById(R.id.pager), 5).getView(), 1);
        assertEquals("햄스터 분양", text(favorites, 0, R.id.title));

        RecyclerView asked = rows(my(trade, 2).getView(), 1);
        assertEquals("햄스터 분양", text(asked, 0, R.id.title));
        click(asked.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.peopleList));
        assertEquals("입양 신청이 취소되었습니다.", toast("취소"));
        assertEquals(0, asked.getAdapter().getItemCount());
    }
}
