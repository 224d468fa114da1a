/*
 * Tests the post detail screen, BoastNewDetailActivity, and through it the modify screen. Posts
 * are written with Boards.write, and a later login usually makes the reader a different member.
 * The detail loads the post asynchronously, so each test waits on a view's text or visibility
 * before tapping. Between them the tests cover the view count, the writer's nick, the settings
 * button, and likes with their undo. They also cover comments and the empty-comment check, opening
 * a photo, modifying through BoastNewModifyActivity's result, and deleting.
 */
package mc.activity.boast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.loopj.android.http.RequestParams;

import mc.activity.Account;
import mc.activity.TouchImageViewActivity;
import mc.activity.board.BoardActivity;
import mc.activity.board.Boards;
import mc.StubServerRule;
import mc.dogcat.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BoastNewDetailActivityTest {
    @Rule public final StubServerRule server = new StubServerRule();

    /**
     * Reads a TextView's text under any root; it is used on the screen's content view and on
     * comment rows.
     */
    private static String text(View screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Opened from the board's list: another member's post, liked, commented on, its photo opened. */
    @Test
    public void readsAPostFromTheBoardLikesItCommentsAndOpensItsPhoto() throws Exception {
        Account writer = Account.login();
        // A type 1 post with a photo, so its content is a photo block followed by a text block,
        // the two rows counted near the end.
        int no = Boards.write(writer, 1, "낮잠 자는 보리", "코 골아요", Boards.photo("bori.png"));
        // A second login makes the reader someone other than the writer, which is why the settings
        // button is expected to be GONE.
        Account.login();
        BoardActivity board = Robolectric.buildActivity(BoardActivity.class, new Intent().putExtra("position", 1)).setup().get();
        RecyclerView list = Boards.page(board.findViewById(R.id.pager), 1).findViewById(R.id.listView);
        Boards.rows(list, 1);
        Boards.tapRow(list, 0);
        // Tapping the row starts the detail with the post number in the boast extra; the detail is
        // built from that very intent.
        Intent open = shadowOf(board).getNextStartedActivity();
        assertEquals(no, open.getIntExtra("boast", 0));
        BoastNewDetailActivity detail = Robolectric.buildActivity(BoastNewDetailActivity.class, open).setup().get();
        View root = detail.findViewById(android.R.id.content);
        // This first open is the post's first view, so the test waits until the count text shows
        // 1.
        Account.until(() -> text(root, R.id.count).equals("조회 1"));
        assertEquals("낮잠 자는 보리", text(root, R.id.boastTitle));
        assertEquals(writer.nick, text(root, R.id.nick));
        assertEquals(View.GONE, detail.findViewById(R.id.setting).getVisibility());

        // likeLayout toggles the like: the first tap raises the count to 1 and shows the like
        // toast.
        Boards.tap(detail.findViewById(R.id.likeLayout));
        Account.until(() -> text(root, R.id.likeCount).equals("1"));
        assertEquals("좋아요~", ShadowToast.getTextOfLatestToast());

        ((EditText) detail.findViewById(R.id.commentText)).setText("귀여워요");
        Boards.tap(detail.findViewById(R.id.commentRegi));
        RecyclerView comments = detail.findViewById(R.id.commentList);
        // The comment list fills after the comment is sent, so the wait is for exactly one row.
        Account.until(() -> comments.getAdapter() != null && comments.getAdapter().getItemCount() == 1);
        // A comment row shows its text in its title view.
        assertEquals("귀여워요", text(Boards.row(comments, 0), R.id.title));

        RecyclerView content = detail.findViewById(R.id.listView);
        // Two content rows: the photo block first, then the text block, in the order Boards.write
        // sent them.
        assertEquals(2, content.getAdapter().getItemCount());
        // Tapping the photo row opens TouchImageViewActivity with the stored server path, which
        // lies under /files/.
        Boards.tapRow(content, 0);
        Intent image = shadowOf(detail).getNextStartedActivity();
        assertEquals(TouchImageViewActivity.class.getName(), image.getComponent().getClassName());
        assertTrue(image.getStringExtra("image").contains("/files/"));
    }

    /** A second like takes the first back; an empty comment is told and not sent. */
    @Test
    public void aSecondLikeTakesItBackAndAnEmptyCommentIsTold() throws Exception {
        // A type 0 post, opened straight from an intent that carries only the boast extra.
        int no = Boards.write(Account.login(), 0, "고양이 자랑", "예뻐요");
        Account.login();
        BoastNewDetailActivity detail = Robolectric.buildActivity(BoastNewDetailActivity.class, new Intent().putExtra("boast", no)).setup().get();
        View root = detail.findViewById(android.R.id.content);
        // The test waits until likeLayout is visible, which happens after the load, before it
        // taps.
        Account.until(() -> detail.findViewById(R.id.likeLayout).getVisibility() == View.VISIBLE);
        Boards.tap(detail.findViewById(R.id.likeLayout));
        Account.until(() -> text(root, R.id.likeCount).equals("1"));
        // A second tap by the same member takes the like back, and the count returns to 0.
        Boards.tap(detail.findViewById(R.id.likeLayout));
        Account.until(() -> text(root, R.id.likeCount).equals("0"));
        assertEquals("좋아요 취소!", ShadowToast.getTextOfLatestToast());

        // commentText is never filled here, so the tap meets the empty-comment check.
        Boards.tap(detail.findViewById(R.id.commentRegi));
        assertEquals("댓글을 입력해 주세요.", ShadowToast.getTextOfLatestToast());
    }

    /** The writer's settings: modify (the modify screen loads the post and saves it) and delete. */
    @Test
    public void theWriterModifiesThenDeletesThePost() throws Exception {
        Account writer = Account.login();
        // The writer stays logged in, so the settings button is expected to turn visible.
        int no = Boards.write(writer, 3, "나눔해요", "사료 나눔");
        BoastNewDetailActivity detail = Robolectric.buildActivity(BoastNewDetailActivity.class,
                new Intent().putExtra("boast", no).putExtra("type", 3)).setup().get();
        View root = detail.findViewById(android.R.id.content);
        Account.until(() -> detail.findViewById(R.id.setting).getVisibility() == View.VISIBLE);

        Boards.tap(detail.findViewById(R.id.setting));
        // In the settings dialog, modifyLayout starts the modify screen for a result, with the
        // post number in the no extra.
        Boards.tap(ShadowDialog.getLatestDialog().findViewById(R.id.modifyLayout));
        Intent modify = shadowOf(detail).getNextStartedActivityForResult().intent;
        assertEquals(no, modify.getIntExtra("no", 0));
        BoastNewModifyActivity editor = Robolectric.buildActivity(BoastNewModifyActivity.class, modify).setup().get();
        TextView title = editor.findViewById(R.id.editTitle);
        // The modify screen loads the post on its own, so the test waits for the loaded title
        // before changing it.
        Account.until(() -> title.getText().toString().equals("나눔해요"));
        title.setText("나눔 끝났어요");
        Boards.tap(editor.findViewById(R.id.next));
        Account.until(editor::isFinishing);
        // The editor finishes with 200; handing that result to the detail makes it show the new
        // title.
        assertEquals(200, shadowOf(editor).getResultCode());
        shadowOf(detail).receiveResult(modify, 200, null);
        Account.until(() -> text(root, R.id.boastTitle).equals("나눔 끝났어요"));

        Boards.tap(detail.findViewById(R.id.setting));
        // deleteLayout opens a second, confirming dialog, and its ok sends the delete, after which
        // the detail finishes.
        Boards.tap(ShadowDialog.getLatestDialog().findViewById(R.id.deleteLayout));
        Dialog confirm = ShadowDialog.getLatestDialog();
        Boards.tap(confirm.findViewById(R.id.ok));
        Account.until(detail::isFinishing);
        RequestParams p = new RequestParams();
        p.put("bd", no);
        // The check needs only an empty token; a deleted post comes back with a null info.
        assertTrue(Account.post("/boast/bInfo", p, "").isNull("info"));
    }
}
