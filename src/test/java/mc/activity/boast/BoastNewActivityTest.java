/*
 * Tests the post-writing screen, BoastNewActivity. The first test reaches it as a person does,
 * from BoardActivity's write menu, and fills the title and the first text row. It returns two
 * album photos through PhotoActivity's static selectedPaths and a result intent, then picks a
 * category in a FilterDialog. Finally it checks both the board's list and the blocks the server
 * stored. The second test shows that an empty title stops the send with a toast and leaves the
 * screen open.
 */
package mc.activity.boast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.loopj.android.http.RequestParams;

import mc.activity.Account;
import mc.activity.board.BoardActivity;
import mc.activity.board.Boards;
import mc.album.PhotoActivity;
import mc.StubServerRule;
import mc.dogcat.R;
import mc.view.FilterDialog;

import org.json.JSONArray;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BoastNewActivityTest {
    @Rule public final StubServerRule server = new StubServerRule();

    /**
     * From the board's write menu: a title, a text, two photos from the album, the category asked
     * for a boast; the post is sent with its photos (decoded for real, in the start's native
     * graphics) and the board lists it.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void writesABoastWithTwoPhotosThatTheBoardLists() throws Exception {
        Account member = Account.login();
        Account.grantPhotoPermissions();
        // position 1 is the same page index the board's list is read from at the end.
        BoardActivity board = Robolectric.buildActivity(BoardActivity.class, new Intent().putExtra("position", 1)).setup().get();
        Boards.tap(board.findViewById(R.id.bottom_regi));
        // bottom_regi opens the write menu and regiBoast picks the boast entry. The screen is
        // built from the very intent started for a result, so its extras are the board's own.
        Boards.tap(board.findViewById(R.id.regiBoast));
        Intent write = shadowOf(board).getNextStartedActivityForResult().intent;
        BoastNewActivity screen = Robolectric.buildActivity(BoastNewActivity.class, write).setup().get();

        ((TextView) screen.findViewById(R.id.editTitle)).setText("산책하는 콩이");
        RecyclerView rows = screen.findViewById(R.id.listView);
        ((EditText) rows.getChildAt(0).findViewById(R.id.edit)).setText("오늘도 신나게");
        Boards.tap(screen.findViewById(R.id.camera));
        Intent album = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(PhotoActivity.class.getName(), album.getComponent().getClassName());
        // The album is asked for at most 5 photos.
        assertEquals(5, album.getIntExtra("max", 0));
        String photo = Boards.photo("kong.png");
        PhotoActivity.selectedPaths.clear(); // the album's own start, which this test skips
        PhotoActivity.selectedPaths.add(photo);
        PhotoActivity.selectedPaths.add(Boards.photo("bori.png"));
        // While this result is handled, selectedPaths holds both photos, but the photo extra names
        // only the first. The shared static list is cleared afterwards so that later tests start
        // empty.
        shadowOf(screen).receiveResult(album, Activity.RESULT_OK, new Intent().putExtra("photo", photo));
        PhotoActivity.selectedPaths.clear();
        // Three rows: the text row plus one row per photo.
        assertEquals(3, rows.getAdapter().getItemCount());

        Boards.tap(screen.findViewById(R.id.next));
        // For a boast, next opens a category dialog, and choosing a row is what sends the post.
        FilterDialog category = (FilterDialog) ShadowDialog.getLatestDialog();
        Boards.tapRow(category.recyclerView, 0); // 강아지
        Account.until(screen::isFinishing);
        // The screen finishes with 200 after sending, and that same code is handed to the board
        // below.
        assertEquals(200, shadowOf(screen).getResultCode());

        // Handing the result back to the board is what reloads its list.
        shadowOf(board).receiveResult(write, 200, null);
        RecyclerView list = Boards.page(board.findViewById(R.id.pager), 1).findViewById(R.id.listView);
        // The list may first show earlier data, so the wait is on the first row's title itself.
        Account.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0
                && ((TextView) Boards.row(list, 0).findViewById(R.id.title)).getText().toString().equals("산책하는 콩이"));
        assertTrue(((TextView) Boards.row(list, 0).findViewById(R.id.content)).getText().toString().contains("오늘도 신나게"));
        // Reads the newest post's number with the same listing query Boards.write uses for types
        // up to 11.
        int post = Account.post("/boast/newGetList", new RequestParams("tp", 100, "bp", 2, "start", 0, "limit", 1), member.token)
                .getJSONArray("list").getJSONObject(0).getInt("bst");
        JSONArray blocks = Account.post("/boast/bInfo", new RequestParams("bd", post), member.token).getJSONArray("content");
        int kept = 0;
        // A stored photo block's text holds a server path containing /files/, while the text block
        // holds none, so the count equals the number of photos kept.
        for (int i = 0; i < blocks.length(); i++) if (blocks.getJSONObject(i).getString("text").contains("/files/")) kept++;
        assertEquals(2, kept); // both photos, as files the server keeps
    }

    /** The title is checked before anything is sent. */
    @Test
    public void anEmptyTitleIsTold() throws Exception {
        Account.login();
        // type 1 and a title extra open the screen directly, with no board behind it.
        BoastNewActivity screen = Robolectric.buildActivity(BoastNewActivity.class,
                new Intent().putExtra("type", 1).putExtra("title", "자유게시판")).setup().get();
        Boards.tap(screen.findViewById(R.id.next));
        assertEquals("제목을 입력해 주세요.", ShadowToast.getTextOfLatestToast());
        assertTrue(!screen.isFinishing());
    }
}
