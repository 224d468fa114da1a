package mc.activity.tip;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import mc.activity.Account;
import mc.activity.board.Boards;
import mc.activity.boast.BoastNewDetailActivity;
import mc.StubServerRule;
import mc.dogcat.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TipBoardsTest {
    @Rule public final StubServerRule server = new StubServerRule();

    private static String title(RecyclerView list, int position) {
        return ((TextView) Boards.row(list, position).findViewById(R.id.title)).getText().toString();
    }

    /** The hub's cat life-info board (type 21): its tips listed, one opened in the post screen. */
    @Test
    public void theLifeInfoBoardListsItsTipsAndOpensOne() throws Exception {
        int no = Boards.write(Account.login(), 21, "고양이 모래 고르기", "두부 모래가 좋아요");
        TipBeforeListActivity board = Robolectric.buildActivity(TipBeforeListActivity.class, new Intent().putExtra("type", 21)).setup().get();
        assertEquals("고양이 생활정보", ((TextView) board.findViewById(R.id.title)).getText().toString());
        ViewPager pager = board.findViewById(R.id.pager);
        RecyclerView list = Boards.page(pager, 0).findViewById(R.id.listView);
        Boards.rows(list, 1);
        assertEquals("고양이 모래 고르기", title(list, 0));
        Boards.tapRow(list, 0);
        Intent open = shadowOf(board).getNextStartedActivity();
        assertEquals(BoastNewDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(no, open.getIntExtra("boast", 0));
    }

    /** A tip page whose view is made again for the same page (as when it comes back from the back stack) lists its tips once. */
    @Test
    public void aPageWhoseViewIsMadeAgainListsItsTipsOnce() throws Exception {
        Boards.write(Account.login(), 20, "다시 보는 팁", "산책은 하루 두 번");
        TipBeforeListActivity board = Robolectric.buildActivity(TipBeforeListActivity.class, new Intent().putExtra("type", 20)).setup().get();
        assertEquals("다시 보는 팁", title(Boards.listMadeAgain(board), 0));
    }

    /** A keyword searched while the first page is still on its way lists only the matching tips, from the first. */
    @Test
    public void aSearchWhileTheListLoadsListsOnlyItsTips() throws Exception {
        Account me = Account.login();
        Boards.write(me, 20, "발톱 깎는 법", "조금씩 자주");
        Boards.write(me, 20, "목욕 시키는 법", "미지근한 물");
        RecyclerView list = Boards.searchedWhileLoading("/boast/getTipList", () -> Robolectric.buildActivity(TipBeforeListActivity.class, new Intent().putExtra("type", 20)).setup().get(), R.id.menu_search, 0, "발톱");
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("발톱 깎는 법", title(list, 0));
    }

    /** The tip list fails (a JSON error body) only after its board was closed: nothing crashes. */
    @Test
    public void aListFailingAfterTheBoardClosedIsLetGo() throws Exception {
        Account.login();
        Account.failsAfterLeaving("/boast/getTipList", () -> Robolectric.buildActivity(TipBeforeListActivity.class, new Intent().putExtra("type", 20)).setup().pause().stop().destroy());
    }
}
