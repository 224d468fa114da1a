/*
 * Robolectric tests of the temporary-care hub's My tab. Each test makes its posts through TempCare
 * under two accounts, one posting and one requesting; in four of the five the account whose post
 * is under test is made current again with use() before openMy opens the hub on tab index 2.
 * acceptAndOpen accepts the request from the post's received list, waits for the in-progress count
 * and returns the intent that opening the care in progress starts; the tests build that activity
 * themselves and end it through finish or turn it through commentsAfterTurning.
 * withdrawsASentRequest instead cancels a request from the sent list.
 */
package mc.fragment.temp;

import static mc.SocialTests.click;
import static mc.activity.Account.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import mc.SocialTests;
import mc.StubServerRule;
import mc.activity.Account;
import mc.activity.temp.TempActivity2;
import mc.activity.temp.TempActivity2Test;
import mc.activity.temp.TempCare;
import mc.activity.temp.receive.TempDoingReceiveActivity;
import mc.activity.temp.send.TempDoingSendActivity;
import mc.dogcat.R;
import mc.fragment.temp.send.TempSendCommentFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The hub's "My" tab: the member's send and receive posts with their request counts, accepting a
 * request, and the care in progress it starts (completed or cancelled there).
 */
@RunWith(RobolectricTestRunner.class)
public class TempMyFragmentTest {
    @Rule public final StubServerRule server = new StubServerRule();

    @Test
    public void acceptsARequestToMySendPostAndCompletesTheCare() throws Exception {
        Account owner = Account.login();
        String title = SocialTests.nick("보름 임보 "), homeTitle = SocialTests.nick("넓은 마당 ");
        int send = TempCare.send(owner, title, 1, "서울시 강서구");
        Account home = Account.login();
        // The home account makes its receive post and requests care with it, naming the owner's
        // send post first and the new receive post second.
        TempCare.request(home, send, TempCare.receive(home, homeTitle, 1, "서울시 강서구"), 0);
        // Makes the owner current again, so the hub lists the owner's posts rather than home's.
        owner.use();

        TempActivity2 hub = openMy();
        RecyclerView mine = TempActivity2Test.list(hub, TempMyDetailSendFragment.class);
        // One request received, so the count reads 1.
        assertEquals("요청받은\n1건", SocialTests.text(TempCare.shown(mine, title), R.id.receiveCount));
        Intent started = acceptAndOpen(hub, mine, title, homeTitle);
        // The care in progress is opened with the send post's id as temp.
        assertEquals(send, started.getIntExtra("temp", 0));
        Activity doing = Robolectric.buildActivity(TempDoingSendActivity.class, started).setup().get();
        finish(doing, title, R.id.completeLayout, "임보/위탁이 완료되었습니다.");
    }

    @Test
    public void acceptsARequestToMyReceivePostAndCancelsTheCare() throws Exception {
        Account home = Account.login();
        String title = SocialTests.nick("고양이 환영 "), sendTitle = SocialTests.nick("나비 부탁 ");
        int receive = TempCare.receive(home, title, 0, "대구시 중구");
        Account owner = Account.login();
        int send = TempCare.send(owner, sendTitle, 0, "대구시 중구");
        TempCare.request(owner, receive, send, 1);
        home.use();

        TempActivity2 hub = openMy();
        Intent started = acceptAndOpen(hub, TempActivity2Test.list(hub, TempMyDetailReceiveFragment.class), title, sendTitle);
        // Here the started intent names the send post as target, the other side of this care.
        assertEquals(send, started.getIntExtra("target", 0));
        Activity doing = Robolectric.buildActivity(TempDoingReceiveActivity.class, started).setup().get();
        // deleteLayout is chosen instead of completeLayout, and the wait is on the send post's
        // title, which this screen shows.
        finish(doing, sendTitle, R.id.deleteLayout, "임보/위탁이 취소되었습니다.");
    }

    /** The care in progress turns: its comment page takes a new comment, and a tap on it opens its choice. */
    @Test
    public void theCareInProgressKeepsItsCommentsWhenTheScreenTurns() throws Exception {
        Account owner = Account.login();
        String title = SocialTests.nick("돌아도 임보 "), homeTitle = SocialTests.nick("돌아도 마당 ");
        int send = TempCare.send(owner, title, 1, "서울시 강서구");
        Account home = Account.login();
        TempCare.request(home, send, TempCare.receive(home, homeTitle, 1, "서울시 강서구"), 0);
        owner.use();

        TempActivity2 hub = openMy();
        Intent started = acceptAndOpen(hub, TempActivity2Test.list(hub, TempMyDetailSendFragment.class), title, homeTitle);
        commentsAfterTurning(Robolectric.buildActivity(TempDoingSendActivity.class, started).setup());
    }

    /** The same for the care a receive post took in. */
    @Test
    public void theCareTakenInKeepsItsCommentsWhenTheScreenTurns() throws Exception {
        Account home = Account.login();
        String title = SocialTests.nick("돌아도 환영 "), sendTitle = SocialTests.nick("돌아도 부탁 ");
        int receive = TempCare.receive(home, title, 0, "대구시 중구");
        Account owner = Account.login();
        TempCare.request(owner, receive, TempCare.send(owner, sendTitle, 0, "대구시 중구"), 1);
        home.use();

        TempActivity2 hub = openMy();
        Intent started = acceptAndOpen(hub, TempActivity2Test.list(hub, TempMyDetailReceiveFragment.class), title, sendTitle);
        commentsAfterTurning(Robolectric.buildActivity(TempDoingReceiveActivity.class, started).setup());
    }

    /** A request the post sent is withdrawn from the sent list. */
    @Test
    public void withdrawsASentRequest() throws Exception {
        String receiveTitle = SocialTests.nick("받아줄 곳 "), title = SocialTests.nick("맡겨요 ");
        int receive = TempCare.receive(Account.login(), receiveTitle, 2, "광주시 북구");
        Account asker = Account.login();
        // asker's new send post requests the receive post; asker is the last account logged in,
        // and no use() follows.
        TempCare.request(asker, receive, TempCare.send(asker, title, 1, "광주시 북구"), 1);

        TempActivity2 hub = openMy();
        RecyclerView mine = TempActivity2Test.list(hub, TempMyDetailSendFragment.class);
        // requestCountLayout opens the sent requests; select on the receive post's row withdraws
        // the request.
        click(TempCare.shown(mine, title).findViewById(R.id.requestCountLayout));
        click(TempCare.shown(SocialTests.dialogWith(R.id.listView).findViewById(R.id.listView), receiveTitle).findViewById(R.id.select));
        until(() -> "요청을 취소했습니다.".equals(ShadowToast.getTextOfLatestToast()));
        // The row is checked for null before its count is read, and the count must fall to 0.
        until(() -> TempCare.row(mine, title) != null && "요청한\n0건".equals(SocialTests.text(TempCare.row(mine, title), R.id.requestCount)));
    }

    private static TempActivity2 openMy() {
        TempActivity2 hub = TempActivity2Test.open();
        ((TabLayout) hub.findViewById(R.id.tabs)).getTabAt(2).view.performClick();
        return hub;
    }

    /** Accepts the other post's request from the post's received list, then opens their care in progress. */
    /** Turns the care in progress, writes a comment on its comment page and taps it: its choice opens. */
    private static void commentsAfterTurning(org.robolectric.android.controller.ActivityController<? extends Activity> screen) throws Exception {
        // The first instance's comment list is reached before recreate, so the turn happens on a
        // screen whose pages were built.
        TempActivity2Test.list(screen.get(), TempSendCommentFragment.class);
        Activity doing = screen.recreate().get();
        // Looked up again on the rebuilt activity, whose views replace the first instance's.
        RecyclerView comments = TempActivity2Test.list(doing, TempSendCommentFragment.class);
        ((ViewPager) doing.findViewById(R.id.pager)).setCurrentItem(3);
        TempCare.type(doing, R.id.commentText, "돈 뒤 댓글");
        TempCare.click(doing, R.id.commentRegi);
        // Tapping the new comment row must leave a dialog showing.
        click(TempCare.shown(comments, "돈 뒤 댓글"));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    private static Intent acceptAndOpen(TempActivity2 hub, RecyclerView mine, String title, String other) throws Exception {
        // receiveCountLayout opens the received requests; select on the other post's row accepts
        // it.
        click(TempCare.shown(mine, title).findViewById(R.id.receiveCountLayout));
        click(TempCare.shown(SocialTests.dialogWith(R.id.listView).findViewById(R.id.listView), other).findViewById(R.id.select));
        // The accept has landed once the post's in-progress count reads 1; the null check comes
        // first because the row is looked up afresh each time.
        until(() -> TempCare.row(mine, title) != null && "진행 중\n1건".equals(SocialTests.text(TempCare.row(mine, title), R.id.doingCount)));
        click(TempCare.row(mine, title).findViewById(R.id.doingCountLayout));
        // Tapping the other post in the in-progress dialog starts the care screen, whose intent
        // Robolectric only records.
        click(TempCare.shown(SocialTests.dialogWith(R.id.listView).findViewById(R.id.listView), other));
        return org.robolectric.Shadows.shadowOf(hub).getNextStartedActivity();
    }

    /** Ends the care in progress through the doing menu (complete or cancel) and its confirmation. */
    private static void finish(Activity doing, String title, int choice, String told) throws Exception {
        // Waits for the care screen to show the expected title, then taps the bottom complete
        // button, picks choice in the dialog that holds it, confirms with ok in the dialog holding
        // a text view, and waits for the told toast.
        until(() -> title.equals(SocialTests.text(doing.getWindow().getDecorView(), R.id.title)));
        TempCare.click(doing, R.id.bottom_complete_layout);
        click(SocialTests.dialogWith(choice).findViewById(choice));
        click(SocialTests.dialogWith(R.id.text).findViewById(R.id.ok));
        until(() -> told.equals(ShadowToast.getTextOfLatestToast()));
    }
}
