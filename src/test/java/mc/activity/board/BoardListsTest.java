package mc.activity.board;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.loopj.android.http.RequestParams;

import mc.activity.Account;
import mc.activity.boast.BoastNewActivity;
import mc.StubServerRule;
import mc.dogcat.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BoardListsTest {
    @Rule public final StubServerRule server = new StubServerRule();

    private static String title(RecyclerView list, int position) {
        return ((TextView) Boards.row(list, position).findViewById(R.id.title)).getText().toString();
    }

    /** The humour board (as the hub opens it): newest first, the best tab by likes, ranked. */
    @Test
    public void theHumourBoardListsNewestFirstAndItsBestByLikes() throws Exception {
        Account writer = Account.login();
        int liked = Boards.write(writer, 102, "웃긴 고양이", "ㅋㅋ");
        Boards.write(writer, 102, "웃긴 강아지", "ㅎㅎ");
        RequestParams like = new RequestParams();
        like.put("bd", liked);
        Account.post("/boast/tipLike", like, Account.login().token);

        BoardFunActivity board = Robolectric.buildActivity(BoardFunActivity.class, new Intent()).setup().get();
        ViewPager pager = board.findViewById(R.id.pager);
        RecyclerView all = Boards.page(pager, 0).findViewById(R.id.listView);
        Boards.rows(all, 2);
        assertEquals("웃긴 강아지", title(all, 0));
        pager.setCurrentItem(1);
        RecyclerView best = Boards.page(pager, 1).findViewById(R.id.listView);
        Boards.rows(best, 2);
        assertEquals("웃긴 고양이", title(best, 0));
        assertEquals("01", ((TextView) Boards.row(best, 0).findViewById(R.id.rank)).getText().toString());

        Boards.tap(board.findViewById(R.id.bottom_regi));
        assertEquals(102, shadowOf(board).getNextStartedActivityForResult().intent.getIntExtra("type", 0));
    }

    /** A humour board page whose view is made again for the same page (as a pager that keeps its pages does) lists its posts once. */
    @Test
    public void aPageWhoseViewIsMadeAgainListsItsPostsOnce() throws Exception {
        Boards.write(Account.login(), 102, "다시 보는 글", "ㅋ");
        BoardFunActivity board = Robolectric.buildActivity(BoardFunActivity.class, new Intent()).setup().get();
        assertEquals("다시 보는 글", title(Boards.listMadeAgain(board), 0));
    }

    /** A word searched while the humour board's first page is still on its way lists only the matching posts, from the first. */
    @Test
    public void aSearchWhileTheListLoadsListsOnlyItsPosts() throws Exception {
        Account me = Account.login();
        Boards.write(me, 102, "춤추는 앵무새", "ㅋㅋ");
        Boards.write(me, 102, "조는 햄스터", "ㅎㅎ");
        RecyclerView all = Boards.searchedWhileLoading("/boast/newGetList", () -> Robolectric.buildActivity(BoardFunActivity.class, new Intent()).setup().get(), R.id.bottom_search, 0, "앵무새");
        assertEquals(1, all.getAdapter().getItemCount());
        assertEquals("춤추는 앵무새", title(all, 0));
    }

    /** The humour board's list fails (a JSON error body) only after the board was closed: nothing crashes. */
    @Test
    public void aListFailingAfterTheBoardClosedIsLetGo() throws Exception {
        Account.failsAfterLeaving("/boast/newGetList", () -> Robolectric.buildActivity(BoardFunActivity.class, new Intent()).setup().pause().stop().destroy());
    }

    /** A word searched while the free board's first page (a BoastFragment) is still on its way lists only the matching posts, from the first. */
    @Test
    public void aSearchWhileTheFreeBoardLoadsListsOnlyItsPosts() throws Exception {
        Account me = Account.login();
        Boards.write(me, 3, "자유 앵무새", "ㅋㅋ");
        Boards.write(me, 3, "자유 햄스터", "ㅎㅎ");
        RecyclerView free = Boards.searchedWhileLoading("/boast/newGetList", () -> Robolectric.buildActivity(BoardActivity.class, new Intent().putExtra("position", 2)).setup().get(), R.id.bottom_search, 2, "앵무새");
        assertEquals(1, free.getAdapter().getItemCount());
        assertEquals("자유 앵무새", title(free, 0));
    }

    /** The free board's list (a BoastFragment) fails (a JSON error body) only after the board was closed: nothing crashes. */
    @Test
    public void aFreeBoardListFailingAfterTheBoardClosedIsLetGo() throws Exception {
        Account.failsAfterLeaving("/boast/newGetList", () -> Robolectric.buildActivity(BoardActivity.class, new Intent().putExtra("position", 2)).setup().pause().stop().destroy());
    }

    /** The hub's sharing board (type 3): the My tab lists only the member's posts; writing posts type 3. */
    @Test
    public void theSharingBoardsMyTabListsOnlyTheMembersPosts() throws Exception {
        Boards.write(Account.login(), 11, "남의 나눔", "사료");
        Boards.write(Account.login(), 11, "내 나눔", "장난감");
        BoardOneActivity board = Robolectric.buildActivity(BoardOneActivity.class, new Intent().putExtra("type", 3)).setup().get();
        ViewPager pager = board.findViewById(R.id.pager);
        Boards.tap(board.findViewById(R.id.bottom_my));
        assertEquals(2, pager.getCurrentItem());
        RecyclerView mine = Boards.page(pager, 2).findViewById(R.id.listView);
        Boards.rows(mine, 1);
        assertEquals(1, mine.getAdapter().getItemCount());
        assertEquals("내 나눔", title(mine, 0));

        Boards.tap(board.findViewById(R.id.bottom_regi));
        Intent write = shadowOf(board).getNextStartedActivityForResult().intent;
        assertEquals(BoastNewActivity.class.getName(), write.getComponent().getClassName());
        assertEquals(3, write.getIntExtra("type", 0));
    }

    /** A free-board post written from the humour hub reloads its My tab (a BoastFragment). */
    @Test
    public void aFreeBoardPostReloadsTheMyTab() throws Exception {
        Account me = Account.login();
        BoardFunActivity board = Robolectric.buildActivity(BoardFunActivity.class, new Intent().putExtra("type", 102)).setup().get();
        ViewPager pager = board.findViewById(R.id.pager);
        pager.setCurrentItem(3);
        RecyclerView mine = Boards.page(pager, 3).findViewById(R.id.listView);
        Account.settle();
        Boards.write(me, 102, "내 유머", "ㅋ");
        Boards.tap(board.findViewById(R.id.regiFree));
        shadowOf(board).receiveResult(shadowOf(board).getNextStartedActivityForResult().intent, 200, null);
        Boards.rows(mine, 1);
        assertEquals("내 유머", title(mine, 0));
    }
}
