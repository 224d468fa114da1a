/*
 * Drives the society detail screen and the screens it opens under Robolectric, against the server
 * that the StubServerRule field runs, covering its pages, points donation, cheer messages,
 * comments and the society list. The detail helper opens society 1 through the "adopt" extra and
 * waits for its title. Each later screen is built from the intent that the previous tap started,
 * so a tap must always come before building that screen. Requests finish asynchronously, so
 * results are awaited with until rather than asserted right after a tap. Tests that add rows to
 * the server's shared tables remove them in finally, so the seeded data stays the same for later
 * tests.
 */
package mc.activity.adopt;

import static mc.SocialTests.*;
import static mc.activity.Account.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.loopj.android.http.RequestParams;

import mc.StubServerRule;
import mc.activity.Account;
import mc.dogcat.AppApplication;
import mc.dogcat.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Adoption and donation, from the society's detail screen the donation tab opens (extra "adopt"). */
@RunWith(RobolectricTestRunner.class)
public class AdoptTest {
    /**
     * JUnit applies the rule around each test; tests read and change its tables through the static
     * StubServerRule methods.
     */
    @Rule public final StubServerRule server = new StubServerRule();

    /**
     * Builds a fully set-up detail screen for society 1 and returns only after the title view has
     * text, that is, once the society's data has been shown; tests that read the pages rely on
     * this wait.
     */
    private static AdoptDetailActivity detail() throws Exception {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), AdoptDetailActivity.class).putExtra("adopt", 1);
        AdoptDetailActivity screen = Robolectric.buildActivity(AdoptDetailActivity.class, open).setup().get();
        until(() -> text(screen.getWindow().getDecorView(), R.id.topTitle).length() > 0);
        return screen;
    }

    /** The list of the detail's page: 0 donations, 1 introduction, 2 stories, 3 animals. */
    private static RecyclerView page(AdoptDetailActivity screen, int position) throws Exception {
        // The page index is used directly as the fragment manager's list index, so this depends on
        // the pager having added its fragments in page order; a fragment without a view yet would
        // fail here on getView.
        return loaded(screen.getSupportFragmentManager().getFragments().get(position).getView().findViewById(R.id.listView));
    }

    /**
     * Builds the board from the intent that from last started, so it must follow the tap that
     * starts the board.
     */
    private static AdoptBoardActivity board(android.app.Activity from) {
        return Robolectric.buildActivity(AdoptBoardActivity.class, started(from, AdoptBoardActivity.class)).setup().get();
    }

    /** The point dialog of a member with the 10 points of today's calendar attendance. */
    private static Dialog pointDialog() throws Exception {
        // Records today's attendance for the logged-in member (tp 1) and requires result 100
        // before opening the dialog; the donation test expects the 10 points this gives.
        RequestParams attend = new RequestParams();
        attend.put("tp", 1);
        assertEquals(100, Account.post("https://server.example:40398/attendance/check", attend, AppApplication.getToken()).getInt("result"));
        // Uses a fresh detail screen each time and returns the dialog that contains the myPoint
        // view.
        click(detail().findViewById(R.id.bottom_donation_layout));
        return dialogWith(R.id.myPoint);
    }

    @Test
    public void detailShowsTheSocietyAndOpensItsAnimalsAndStories() throws Exception {
        AdoptDetailActivity screen = detail();
        assertEquals("행복한 유기견 보호소", text(screen.getWindow().getDecorView(), R.id.topTitle));
        // Row 0 of the animals page (3); its tap starts the board that the next line builds.
        tapRow(page(screen, 3), 0);
        AdoptBoardActivity animal = board(screen);
        // The view count's "조회 " prefix shows that the post has loaded, so its title can be read
        // afterwards.
        until(() -> text(animal.getWindow().getDecorView(), R.id.count).startsWith("조회 "));
        assertEquals("코숏 치즈", text(animal.getWindow().getDecorView(), R.id.boastTitle));
        // The stories page (2) opens a board the same way; this only checks that its list loads.
        tapRow(page(screen, 2), 0);
        loaded(board(screen).findViewById(R.id.listView));
    }

    /** The introduction page (1) lists the opened society's own introduction, for a society other than the first too. */
    @Test
    public void introductionPageListsTheOpenedSocietysIntroduction() throws Exception {
        // The new society is a copy of the first seeded row with number 9301 and a single intro
        // block of type 0. Opening it shows that the page follows the "adopt" extra rather than
        // the first row.
        java.util.List<Object> societies = StubServerRule.rows("society");
        Object other = StubServerRule.row(new JSONObject(societies.get(0).toString()).put("no", 9301)
                .put("intro", new JSONArray().put(new JSONObject().put("type", 0).put("text", "고양이들의 쉼터입니다."))).toString());
        societies.add(other);
        try {
            Intent open = new Intent(RuntimeEnvironment.getApplication(), AdoptDetailActivity.class).putExtra("adopt", 9301);
            AdoptDetailActivity screen = Robolectric.buildActivity(AdoptDetailActivity.class, open).setup().get();
            assertEquals("고양이들의 쉼터입니다.", text(row(page(screen, 1), 0), R.id.text));
        } finally {
            // Removing the row in finally keeps society 9301 out of every other test, even when
            // the assertion fails.
            societies.remove(other);
        }
    }

    /** The introduction's request fails only after the screen was left: the failure is dropped, and the app goes on. */
    @Test
    public void introductionFailingAfterTheScreenIsLeftIsDropped() throws Exception {
        // The screen goes through its whole lifecycle in one chain, so it is destroyed before the
        // held introduction request answers with its failure.
        Account.failsAfterLeaving("/adopt/donationIntroList", () -> {
            Intent open = new Intent(RuntimeEnvironment.getApplication(), AdoptDetailActivity.class).putExtra("adopt", 1);
            Robolectric.buildActivity(AdoptDetailActivity.class, open).setup().pause().stop().destroy();
        });
    }

    /** Turning the screen rebuilds the pages, and each still lists the society's stories and animals. */
    @Test
    public void pagesKeepTheSocietyWhenTheScreenTurns() throws Exception {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), AdoptDetailActivity.class).putExtra("adopt", 1);
        org.robolectric.android.controller.ActivityController<AdoptDetailActivity> turned = Robolectric.buildActivity(AdoptDetailActivity.class, open).setup();
        // Waits for the animals page to load before the recreate, so the rebuilt pages are
        // compared with a screen that had already loaded.
        page(turned.get(), 3);
        AdoptDetailActivity screen = turned.recreate().get();
        // Expects the seeded counts after the rebuild: 2 animals and 1 story.
        assertEquals(2, page(screen, 3).getAdapter().getItemCount());
        assertEquals(1, page(screen, 2).getAdapter().getItemCount());
    }

    /**
     * Sets the amount and taps donate without waiting; callers check the toast that follows.
     */
    private static void donate(Dialog points, String amount) {
        ((EditText) points.findViewById(R.id.point)).setText(amount);
        points.findViewById(R.id.donation).performClick();
    }

    @Test
    public void memberDonatesPointsWithinTheRulesAndTheDonationIsListed() throws Exception {
        Account mom = Account.login(nick("mom"));
        Dialog points = pointDialog();
        assertEquals("내 포인트 : 10P", text(points.getWindow().getDecorView(), R.id.myPoint));
        // 5 is below the 10-point minimum and is refused at once, with no request, so a plain
        // assertEquals is enough.
        donate(points, "5");
        assertEquals("후원은 최소 10포인트 이상하실 수 있습니다.", ShadowToast.getTextOfLatestToast());
        // 20 is more than the 10 points the member holds, so it is refused as insufficient.
        donate(points, "20");
        assertEquals("내가 가진 포인트가 부족합니다.", ShadowToast.getTextOfLatestToast());
        donate(points, "10");
        // 10 meets the minimum and equals the balance; this is the only case that goes to the
        // server, so it is awaited.
        until(() -> "10포인트를 후원하였습니다. 감사합니다!".equals(ShadowToast.getTextOfLatestToast()));
        // After the donation a dialog with a no button appears; ok makes the donation public, and
        // the next toast confirms it.
        dialogWith(R.id.no).findViewById(R.id.ok).performClick();
        until(() -> "후원 내역을 공개하였습니다.".equals(ShadowToast.getTextOfLatestToast()));
        // A new detail screen's donations page (0) must show this member's nick in its first row.
        assertEquals(mom.nick, text(row(page(detail(), 0), 0), R.id.nick));
    }

    @Test
    public void cheerIsSentAndListed() throws Exception {
        Account mom = Account.login(nick("mom"));
        AdoptDetailActivity screen = detail();
        click(screen.findViewById(R.id.bottom_cheer_layout));
        AdoptCheerActivity cheer = Robolectric.buildActivity(AdoptCheerActivity.class, started(screen, AdoptCheerActivity.class)).setup().get();
        click(cheer.findViewById(R.id.send));
        // An empty message is refused before any request, so the toast is already there when it is
        // checked.
        assertEquals("메세지를 입력해 주세요.", ShadowToast.getTextOfLatestToast());
        ((EditText) cheer.findViewById(R.id.msg)).setText("힘내세요!");
        click(cheer.findViewById(R.id.send));
        until(() -> "응원 메세지를 남겼습니다.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(mom.nick, text(row(loaded(cheer.findViewById(R.id.listView)), 0), R.id.nick));
    }

    /** How many of the list's rows show text as their title. */
    private static int rowsWith(RecyclerView list, String text) {
        // Counts the rows whose title matches; it reads the adapter directly, so callers make sure
        // an adapter is set before counting.
        int n = 0;
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) if (text.equals(text(row(list, i), R.id.title))) n++;
        return n;
    }

    @Test
    public void transferReportOpensAndTakesACommentListedOnce() throws Exception {
        Account.login(nick("mom"));
        String thanks = nick("고맙습니다");
        AdoptDetailActivity screen = detail();
        click(screen.findViewById(R.id.bottom_sent_layout));
        AdoptSentListActivity sent = Robolectric.buildActivity(AdoptSentListActivity.class, started(screen, AdoptSentListActivity.class)).setup().get();
        // Opens the first transfer report in the sent list; the board's title confirms which
        // report it is.
        tapRow(loaded(sent.findViewById(R.id.listView)), 0);
        AdoptBoardActivity board = board(sent);
        until(() -> text(board.getWindow().getDecorView(), R.id.boastTitle).equals("사료 20kg 전달"));
        ((EditText) board.findViewById(R.id.commentText)).setText(thanks);
        click(board.findViewById(R.id.commentRegi));
        // Exactly 1 makes a comment that was appended twice fail the test.
        assertEquals(1, rowsWith(loaded(board.findViewById(R.id.commentList)), thanks));
        // Reopening from the same list builds a new board, which reads the comments again from the
        // server; the comment must still be listed once.
        tapRow(loaded(sent.findViewById(R.id.listView)), 0);
        assertEquals(1, rowsWith(loaded(board(sent).findViewById(R.id.commentList)), thanks)); // reopened
    }

    @Test
    public void deletingOwnCommentKeepsTheOtherCommentsListed() throws Exception {
        Account.login(nick("mom"));
        String first = nick("첫째"), second = nick("둘째");
        AdoptDetailActivity screen = detail();
        tapRow(page(screen, 2), 0); // a story
        AdoptBoardActivity board = board(screen);
        RecyclerView list = board.findViewById(R.id.commentList);
        // Each comment is awaited until it is listed once before the next is written, so both
        // exist before the delete.
        for (String comment : new String[] {first, second}) {
            ((EditText) board.findViewById(R.id.commentText)).setText(comment);
            click(board.findViewById(R.id.commentRegi));
            until(() -> list.getAdapter() != null && rowsWith(list, comment) == 1);
        }
        int at = 0;
        while (!first.equals(text(row(list, at), R.id.title))) at++;
        tapRow(list, at);
        click(dialogWith(R.id.deleteLayout).findViewById(R.id.deleteLayout));
        until(() -> "댓글이 삭제되었습니다.".equals(ShadowToast.getTextOfLatestToast()));
        // Waiting for the second comment first lets the list refresh after the delete; only then
        // is the first comment's absence checked.
        until(() -> rowsWith(list, second) == 1);
        assertEquals(0, rowsWith(list, first));
    }

    /** A story's board with the member's own comment (image: its image on the stand-in), the comment's edit open from its menu. */
    private static AdoptBoardActivity editing(String image) throws Exception {
        // Posts the member's comment straight to the server, with the given image, on the board
        // number taken from the started intent's "target" extra. It then opens that board, finds
        // the comment's row and chooses modify from its menu, so the edit dialog is open on
        // return.
        Account.login(nick("mom"));
        String mine = nick("수정할 댓글");
        AdoptDetailActivity screen = detail();
        tapRow(page(screen, 2), 0); // a story
        Intent open = started(screen, AdoptBoardActivity.class);
        Account.post("/boast/commentRegi", "board", open.getIntExtra("target", 0), "comment", mine, "cmNo", 0, "cmType", 30, "type", 0, "image", image);
        AdoptBoardActivity board = Robolectric.buildActivity(AdoptBoardActivity.class, open).setup().get();
        RecyclerView list = loaded(board.findViewById(R.id.commentList));
        int at = 0;
        while (!mine.equals(text(row(list, at), R.id.title))) at++;
        tapRow(list, at);
        click(dialogWith(R.id.modifyLayout).findViewById(R.id.modifyLayout));
        return board;
    }

    /** Closes the open edit unsaved, writes a new comment from the comment bar, and gives the image the stand-in keeps for it. */
    private static String imageOfACommentWrittenAfterClosing(AdoptBoardActivity board) throws Exception {
        // Closes the edit dialog, the one that holds commentPhoto, without saving, then writes a
        // separate comment from the board's bar.
        click(dialogWith(R.id.commentPhoto).findViewById(R.id.close));
        String plain = nick("새 댓글");
        ((EditText) board.findViewById(R.id.commentText)).setText(plain);
        click(board.findViewById(R.id.commentRegi));
        RecyclerView list = board.findViewById(R.id.commentList);
        until(() -> list.getAdapter() != null && rowsWith(list, plain) == 1);
        // Finds the new comment in the server's comment table by its content and returns the image
        // recorded for it, or null if no row matches.
        for (Object row : StubServerRule.rows("comment")) {
            if (plain.equals(new JSONObject(row.toString()).optString("content"))) return new JSONObject(row.toString()).optString("image");
        }
        return null;
    }

    @Test
    public void aCommentWrittenAfterAClosedEditHasNotItsImage() throws Exception {
        // The edited comment carried an image URL; the comment written after closing the edit must
        // have its recorded image equal to the empty string.
        assertEquals("", imageOfACommentWrittenAfterClosing(editing("https://api.example:40398/photo.jpg")));
    }

    @Test
    public void aPhotoPickedInAClosedEditIsNotSentWithTheNextComment() throws Exception {
        Account.grantPhotoPermissions();
        AdoptBoardActivity board = editing("");
        // Taps the photo button inside the edit dialog and completes a pick, so a photo is chosen
        // before the edit is closed.
        click(dialogWith(R.id.commentPhoto).findViewById(R.id.commentPhoto));
        mc.activity.lost.Kit.pickPhoto(board);
        assertEquals("", imageOfACommentWrittenAfterClosing(board));
    }

    @Test
    public void calendarSocietyListGivesTodaysAttendanceOnce() throws Exception {
        Account.login(nick("mom"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // The same society tap runs twice for the same member. The first pass must end the list
        // screen with result code 100, and the second must be refused as already attended today.
        for (int i = 0; i < 2; i++) {
            AdoptListActivity list = Robolectric.buildActivity(AdoptListActivity.class).setup().get();
            tapRow(loaded(list.findViewById(R.id.listView)), 0);
            ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
            // Only the first pass waits for the screen to finish; the second pass is judged by the
            // toast afterwards.
            if (i == 0) until(() -> list.isFinishing() && shadowOf(list).getResultCode() == 100);
        }
        until(() -> "오늘은 이미 출석하셨습니다.".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The society list shows its first ten, and scrolling to their end adds the next page. */
    @Test
    public void societyListAddsItsNextPageOnScrolling() throws Exception {
        java.util.List<Object> societies = StubServerRule.rows("society"), added = new java.util.ArrayList<>();
        // Adds ten copies of the first society, numbered 9401 to 9410, so the table holds more
        // than the ten rows of a first page.
        for (int no = 9401; no <= 9410; no++) added.add(StubServerRule.row(new JSONObject(societies.get(0).toString()).put("no", no).toString()));
        societies.addAll(added);
        try {
            RecyclerView list = loaded(Robolectric.buildActivity(AdoptListActivity.class).setup().get().findViewById(R.id.listView));
            assertEquals(10, list.getAdapter().getItemCount());
            // Scrolls far past the end to reach the last row, which asks for the next page.
            list.scrollBy(0, 100000);
            // Waits until every society in the table is listed and position 10 has view type 1.
            until(() -> list.getAdapter().getItemCount() == societies.size() && list.getAdapter().getItemViewType(10) == 1);
        } finally {
            societies.removeAll(added);
        }
    }
}
