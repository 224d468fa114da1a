/*
 * Writes a suggestion from the suggestion board's own menu and checks the board's list and search,
 * under Robolectric with the StubServerRule server. The test first posts an earlier suggestion
 * directly, opens the board, and follows its write menu into the write screen, which it fills and
 * submits. It hands the write screen's result code back to the board and waits for the new post to
 * head the first page. Searching then narrows the list to the one earlier post.
 */
package mc.activity.request;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import mc.activity.Account;
import mc.activity.board.Boards;
import mc.activity.boast.BoastNewActivity;
import mc.StubServerRule;
import mc.dogcat.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PublicRequestListActivityTest {
    @Rule public final StubServerRule server = new StubServerRule();

    /**
     * Reads the title text of the row at the given position through Boards.row.
     */
    private static String title(RecyclerView list, int position) {
        return ((TextView) Boards.row(list, position).findViewById(R.id.title)).getText().toString();
    }

    /** A suggestion written from the board's menu heads its list, and a search finds it alone. */
    @Test
    public void aSuggestionWrittenFromTheBoardIsListedAndFound() throws Exception {
        // Posts an earlier suggestion of type 500 directly, so the list later holds two rows and
        // the search has something to filter out.
        Boards.write(Account.login(), 500, "알림 소리 건의", "소리를 바꾸고 싶어요");
        PublicRequestListActivity board = Robolectric.buildActivity(PublicRequestListActivity.class, new Intent()).setup().get();
        Boards.tap(board.findViewById(R.id.menu_write));
        Intent write = shadowOf(board).getNextStartedActivityForResult().intent;
        // The board starts its write screen with type 500, the same type as the earlier post, so
        // both land on one board.
        assertEquals(500, write.getIntExtra("type", 0));
        BoastNewActivity screen = Robolectric.buildActivity(BoastNewActivity.class, write).setup().get();
        ((TextView) screen.findViewById(R.id.editTitle)).setText("다크 모드 건의");
        RecyclerView rows = screen.findViewById(R.id.listView);
        ((EditText) rows.getChildAt(0).findViewById(R.id.edit)).setText("밤에 눈부셔요");
        Boards.tap(screen.findViewById(R.id.next));
        Account.until(screen::isFinishing);

        // Passing the write screen's result code back to the board by hand is what lets the board
        // show the new post below.
        shadowOf(board).receiveResult(write, shadowOf(screen).getResultCode(), null);
        RecyclerView list = Boards.page(board.findViewById(R.id.pager), 0).findViewById(R.id.listView);
        // The wait needs more than one row and the new title at row 0, which shows that the newest
        // suggestion heads the list.
        Account.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1 && title(list, 0).equals("다크 모드 건의"));

        Boards.tap(board.findViewById(R.id.menu_search));
        Dialog search = ShadowDialog.getLatestDialog();
        ((EditText) search.findViewById(R.id.keyword)).setText("알림 소리");
        search.findViewById(R.id.ok).performClick();
        // The search keyword matches only the earlier post, so the list shrinks to that single
        // row.
        Account.until(() -> list.getAdapter().getItemCount() == 1 && title(list, 0).equals("알림 소리 건의"));
    }
}
