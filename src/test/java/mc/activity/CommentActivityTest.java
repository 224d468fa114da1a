/*
 * Drives CommentActivity against the stub server. It writes a comment through the screen and
 * deletes it from the row's dialog, and checks that opening and closing the modify dialog of a
 * comment with an image does not carry the image into the next new comment. It also checks that
 * another member's reply shows in the news list and opens the right board's comments. Each test
 * uses a random board number, so comments from other tests on the shared server do not appear.
 */
package mc.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.loopj.android.http.RequestParams;

import mc.StubServerRule;
import mc.dogcat.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Comments (push type 17 and the news open them): written, listed, deleted; a reply is news. */
@RunWith(RobolectricTestRunner.class)
public class CommentActivityTest {
    @Rule public final StubServerRule server = new StubServerRule();

    /**
     * A board number from 1000 to 1000999, taken from the clock's last six digits. Example: a
     * clock ending 123456 gives 124456.
     */
    private static int board() {
        return 1000 + (int) (System.nanoTime() % 1000000);
    }

    private static CommentActivity open(int board) throws Exception {
        // Type 33 is the same value the helpers below send as cmType and tp, so the screen and the
        // direct posts meet on one list.
        return Account.open(CommentActivity.class, new Intent().putExtra("target", board).putExtra("type", 33));
    }

    private static int count(RecyclerView list) {
        // Zero before the adapter is set, so polling can start before the first answer.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    @Test
    public void aCommentIsWrittenListedAndDeleted() throws Exception {
        Account.login();
        CommentActivity comments = open(board());
        View noData = comments.findViewById(R.id.noDataLayout);
        // The empty board shows noDataLayout, which proves the first load finished before writing.
        Account.until(() -> noData.getVisibility() == View.VISIBLE);

        ((EditText) comments.findViewById(R.id.commentText)).setText("귀여워요");
        comments.findViewById(R.id.commentRegi).performClick();
        RecyclerView list = comments.findViewById(R.id.commentList);
        Account.until(() -> count(list) == 1);
        // Running the due posts lets the list lay its rows out, so the holder at position 0
        // exists.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("귀여워요", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.title)).getText().toString());

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The latest dialog is the one the row tap opened; its delete entry sends the delete, and
        // the toast marks the answer.
        ShadowDialog.getLatestDialog().findViewById(R.id.deleteLayout).performClick();
        Account.until(() -> "댓글이 삭제되었습니다.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, count(list));
    }

    @Test
    public void closingTheModifyDialogOfACommentWithAnImageLeavesTheNextCommentWithout() throws Exception {
        int board = board();
        Account me = Account.login();
        // Seeded as me with an image URL, so the comment opened in the modify dialog carries an
        // image.
        Account.post("/boast/commentRegi", "board", board, "comment", "사진", "cmNo", 0, "cmType", 33, "type", 0, "image", "https://api.example:40398/photo.jpg");
        CommentActivity comments = open(board);
        RecyclerView list = comments.findViewById(R.id.commentList);
        Account.until(() -> count(list) == 1);
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The latest dialog after each click is the one that click opened: first the row's
        // options, then the modify dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.modifyLayout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.close).performClick(); // the modify dialog
        shadowOf(Looper.getMainLooper()).idle();

        ((EditText) comments.findViewById(R.id.commentText)).setText("새 댓글");
        comments.findViewById(R.id.commentRegi).performClick();
        Account.until(() -> count(list) == 2);
        // Reads the board back as me. Index 1 is the comment written on the screen, and its image
        // must be empty text.
        assertEquals("", Account.post("/cm/getCmList", list(board), me.token).getJSONArray("cmList").getJSONObject(1).getString("image"));
    }

    @Test
    public void aReplyToMyCommentIsNewsThatOpensTheComments() throws Exception {
        int board = board();
        Account other = Account.signUp(), me = Account.login();
        // A top-level comment by me with cmNo 0; its number is then read so that other can reply
        // to it.
        comment(me, board, 0, "첫 댓글");
        int mine = Account.post("/cm/getCmList", list(board), me.token).getJSONArray("cmList").getJSONObject(0).getInt("no");
        // A reply from other with cmNo set to my comment's number; the app acts as me, so this is
        // what the news screen should list.
        comment(other, board, mine, "저도요");

        NewsActivity news = Account.open(NewsActivity.class, null);
        RecyclerView list = news.findViewById(R.id.listView);
        Account.until(() -> count(list) == 1);
        shadowOf(Looper.getMainLooper()).idle();
        // The row shows the reply's text, and the asserts below check that tapping it starts
        // CommentActivity with the board as its target.
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("저도요", ((TextView) row.findViewById(R.id.title)).getText().toString());
        row.performClick();
        Intent opened = Account.started(news);
        assertEquals(CommentActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(board, opened.getIntExtra("target", 0));
    }

    /**
     * Sends a comment on the board as who. cmNo 0 makes it top-level, and another comment's number
     * makes it a reply; no image is sent.
     */
    private static void comment(Account who, int board, int cmNo, String text) throws Exception {
        RequestParams p = new RequestParams();
        p.put("board", board);
        p.put("comment", text);
        p.put("cmNo", cmNo);
        p.put("cmType", 33);
        p.put("type", 0);
        Account.post("/boast/commentRegi", p, who.token);
    }

    /**
     * The list request names the board as tg and the type as tp, the same 33 the screen is opened
     * with.
     */
    private static RequestParams list(int board) {
        RequestParams p = new RequestParams();
        p.put("tg", board);
        p.put("tp", 33);
        return p;
    }
}
