/*
 * Robolectric tests of the send-request detail screen, opened with its post number in the "temp"
 * extra. TempCare creates the posts on the stub server, and the account logged in last is the one
 * that views the screen. TempActivity2Test.list waits for the comment fragment's list before
 * anything else is touched. Other tests swap one server route for a failing or late answer, and
 * either restore it or let Account's helpers close the screen around it.
 */
package mc.activity.temp.send;

import static mc.activity.temp.TempCare.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.util.concurrent.CountDownLatch;

import mc.SocialTests;
import mc.StubServerRule;
import mc.activity.Account;
import mc.activity.temp.TempActivity2Test;
import mc.activity.temp.TempCare;
import mc.dogcat.R;
import mc.fragment.temp.send.TempSendAnimalInfoFragment;
import mc.fragment.temp.send.TempSendCommentFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A send request opened from the list (or push type 8): its info, animal, comments, apply, share. */
@RunWith(RobolectricTestRunner.class)
public class TempInfoSendTest {
    /**
     * JUnit wraps each test in this rule, so every post made here lives on the stub server.
     */
    @Rule public final StubServerRule server = new StubServerRule();

    @Test
    public void viewsCommentsAppliesWithAReceivePostAndShares() throws Exception {
        // The same generated strings are later used to find the posts' rows.
        String title = SocialTests.nick("콩이 임보 "), mine = SocialTests.nick("우리집 ");
        int send = TempCare.send(Account.login(), title, 1, "서울시 마포구");
        // The second login owns the receive post and is the account that opens the send screen and
        // applies with it.
        TempCare.receive(Account.login(), mine, 1, "서울시 마포구");

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TempInfoSendActivity.class).putExtra("temp", send);
        TempInfoSendActivity info = Robolectric.buildActivity(TempInfoSendActivity.class, intent).setup().get();
        RecyclerView comments = TempActivity2Test.list(info, TempSendCommentFragment.class);
        assertEquals(title, SocialTests.text(info.getWindow().getDecorView(), R.id.title));
        // page() also searches child fragments, so the animal page inside the pager is found.
        TextView name = TempActivity2Test.page(info.getSupportFragmentManager().getFragments(), TempSendAnimalInfoFragment.class).getView().findViewById(R.id.name);
        assertEquals("콩이", name.getText().toString());

        ((ViewPager) info.findViewById(R.id.pager)).setCurrentItem(3);
        TempCare.type(info, R.id.commentText, "제가 돌봐드릴게요");
        click(info, R.id.commentRegi);
        TempCare.shown(comments, "제가 돌봐드릴게요");

        // The apply button opens a dialog listing the viewer's own posts; the done view on the row
        // titled mine applies with that post.
        click(info, R.id.bottom_buy_layout);
        RecyclerView myPosts = SocialTests.dialogWith(R.id.listView).findViewById(R.id.listView);
        SocialTests.click(TempCare.shown(myPosts, mine).findViewById(R.id.done));
        Account.until(() -> "신청이 완료되었습니다.".equals(ShadowToast.getTextOfLatestToast()));

        // Sharing only answers with a toast.
        click(info, R.id.bottom_share_layout);
        assertEquals("준비 중입니다.", ShadowToast.getTextOfLatestToast());
    }

    /** Applying with no receive post of one's own offers to write one (a receive request). */
    @Test
    public void applyingWithoutAReceivePostOffersToWriteOne() throws Exception {
        int send = TempCare.send(Account.login(), SocialTests.nick("신청할 글 "), 0, "서울시 중구");
        // The second account has no receive post, so applying shows the dialog with desc instead
        // of the post list.
        Account.login();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TempInfoSendActivity.class).putExtra("temp", send);
        TempInfoSendActivity info = Robolectric.buildActivity(TempInfoSendActivity.class, intent).setup().get();
        TempActivity2Test.list(info, TempSendCommentFragment.class);
        click(info, R.id.bottom_buy_layout);
        SocialTests.click(SocialTests.dialogWith(R.id.desc).findViewById(R.id.ok));
        // The default of -1 tells a missing extra apart from the expected 0.
        assertEquals(0, TempCare.next(info, mc.activity.temp.receive.TempReceiveWriteActivity.class).getIntent().getIntExtra("type", -1));
    }

    /** The comment list fails to load (a JSON error body); a comment written then is listed. */
    @Test
    public void aCommentWrittenAfterTheListFailedIsListed() throws Exception {
        int send = TempCare.send(Account.login(), SocialTests.nick("댓글 글 "), 1, "서울시 마포구");
        Account.login();
        // The latch has a count of 0, so it is already released and the first list request fails
        // at once. The saved route is put back in finally, even if the wait throws.
        Object list = StubServerRule.failsOnceReleased("/cm/tempSendCmList", new CountDownLatch(0));
        TempInfoSendActivity info;
        try {
            info = open(send).get();
            Account.until(() -> RuntimeEnvironment.getApplication().getString(R.string.serverConnectFail).equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            StubServerRule.routes().put("/cm/tempSendCmList", list);
        }
        // By now the route is restored, so the new comment has to reach the list after the failed
        // first load.
        RecyclerView comments = TempActivity2Test.list(info, TempSendCommentFragment.class);
        ((ViewPager) info.findViewById(R.id.pager)).setCurrentItem(3);
        TempCare.type(info, R.id.commentText, "늦게 열렸네요");
        click(info, R.id.commentRegi);
        TempCare.shown(comments, "늦게 열렸네요");
    }

    /** The screen turns: the comment page still lists the post's comments, takes a new one, and a tap on a comment opens its choice. */
    @Test
    public void theCommentPageKeepsWorkingWhenTheScreenTurns() throws Exception {
        int send = TempCare.send(Account.login(), SocialTests.nick("회전 글 "), 1, "서울시 마포구");
        // The controller is kept for recreate() below.
        ActivityController<TempInfoSendActivity> screen = open(send);
        RecyclerView before = TempActivity2Test.list(screen.get(), TempSendCommentFragment.class);
        ((ViewPager) screen.get().findViewById(R.id.pager)).setCurrentItem(3);
        TempCare.type(screen.get(), R.id.commentText, "돌기 전 댓글");
        click(screen.get(), R.id.commentRegi);
        TempCare.shown(before, "돌기 전 댓글");
        TempInfoSendActivity info = screen.recreate().get();
        // recreate() makes new fragments, so the list is looked up again rather than reusing
        // before.
        RecyclerView comments = TempActivity2Test.list(info, TempSendCommentFragment.class);
        TempCare.shown(comments, "돌기 전 댓글");
        ((ViewPager) info.findViewById(R.id.pager)).setCurrentItem(3);
        TempCare.type(info, R.id.commentText, "돈 뒤 댓글");
        click(info, R.id.commentRegi);
        // Tapping the new comment's row should leave a dialog showing.
        SocialTests.click(TempCare.shown(comments, "돈 뒤 댓글"));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /** A comment whose answer comes only after its screen was closed: the answer is dropped, and the app goes on. */
    @Test
    public void aCommentAnsweredAfterTheScreenClosedIsLetGo() throws Exception {
        int send = TempCare.send(Account.login(), SocialTests.nick("늦은 답 글 "), 1, "서울시 마포구");
        // The helper is given the comment route and a block that posts a comment and then closes
        // the screen before the answer arrives.
        Account.answersAfterLeaving("/boast/commentRegi", () -> {
            ActivityController<TempInfoSendActivity> screen = open(send);
            TempActivity2Test.list(screen.get(), TempSendCommentFragment.class);
            ((ViewPager) screen.get().findViewById(R.id.pager)).setCurrentItem(3);
            TempCare.type(screen.get(), R.id.commentText, "나가기 전 댓글");
            click(screen.get(), R.id.commentRegi);
            // pause, stop and destroy follow the order the lifecycle requires.
            screen.pause().stop().destroy();
        });
    }

    /** The comment list fails (a JSON error body) only after its screen was closed: nothing crashes. */
    @Test
    public void aCommentListFailingAfterTheScreenClosedIsLetGo() throws Exception {
        int send = TempCare.send(Account.login(), SocialTests.nick("닫힌 글 "), 1, "서울시 마포구");
        // Here the screen is closed after its comment list has been asked for, and the failing
        // answer comes after that.
        Account.failsAfterLeaving("/cm/tempSendCmList", () -> {
            ActivityController<TempInfoSendActivity> screen = open(send);
            TempActivity2Test.list(screen.get(), TempSendCommentFragment.class);
            screen.pause().stop().destroy();
        });
    }

    /** Opens the send request's screen as its list row does. */
    private static ActivityController<TempInfoSendActivity> open(int send) {
        // setup() creates, starts and resumes the screen; the controller is returned so tests can
        // recreate or destroy it.
        return Robolectric.buildActivity(TempInfoSendActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TempInfoSendActivity.class).putExtra("temp", send)).setup();
    }
}
