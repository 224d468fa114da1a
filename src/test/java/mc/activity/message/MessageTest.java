/*
 * Exercises the message box under Robolectric against StubServerRule: two accounts are logged in,
 * one writes through the compose dialog, and the other opens the received tab, reads and replies.
 * write and send open a fresh box and fill and submit its compose dialog, and Account.use switches
 * which member the next screen runs as. Server checks are awaited with until, while local checks
 * are asserted at once.
 */
package mc.activity.message;

import static mc.SocialTests.*;
import static mc.activity.Account.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import mc.StubServerRule;
import mc.activity.Account;
import mc.dogcat.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Messages: one member writes to another's nick; the other reads it in the received tab and replies. */
@RunWith(RobolectricTestRunner.class)
public class MessageTest {
    @Rule public final StubServerRule server = new StubServerRule();

    /**
     * Each call builds a new box and returns the dialog its send button opened.
     */
    private static Dialog write() {
        MessageActivity box = Robolectric.buildActivity(MessageActivity.class).setup().get();
        click(box.findViewById(R.id.send));
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Fills the dialog's nick and content fields and taps the dialog's own send button, not the
     * box's.
     */
    private static void send(Dialog write, String nick, String content) {
        ((EditText) write.findViewById(R.id.nick)).setText(nick);
        ((EditText) write.findViewById(R.id.content)).setText(content);
        write.findViewById(R.id.send).performClick();
    }

    @Test
    public void sentMessageIsReadByItsReceiver() throws Exception {
        // nabi logs in after bori and writes the message. bori.use() below then makes the receiver
        // the member who opens the inbox.
        Account bori = Account.login(nick("bori"));
        Account nabi = Account.login(nick("nabi"));
        Dialog write = write();
        send(write, bori.nick, "산책 같이 가요");
        until(() -> "쪽지를 보냈습니다.".equals(ShadowToast.getTextOfLatestToast()));
        // The dialog closes only when sending succeeds; in the failing case below it stays open.
        assertFalse(write.isShowing());

        bori.use();
        MessageActivity inbox = Robolectric.buildActivity(MessageActivity.class).setup().get();
        // FragmentPagerAdapter adds the current page, the received messages, first.
        RecyclerView received = loaded(inbox.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.listView));
        tapRow(received, 0);
        View read = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("보낸 사람 : " + nabi.nick, text(read, R.id.title));
        assertEquals("산책 같이 가요", text(read, R.id.content));
        // Reply reuses the same dialog: the title turns from sender to receiver, and the send
        // button appears.
        read.findViewById(R.id.reply).performClick();
        assertEquals("받는 사람 : " + nabi.nick, text(read, R.id.title));
        assertEquals(View.VISIBLE, read.findViewById(R.id.send).getVisibility());
    }

    @Test
    public void emptyOrUnknownNickIsTold() throws Exception {
        Account.login(nick("nabi"));
        Dialog write = write();
        send(write, "", "안녕");
        // The empty nick is refused without a server call, so the toast is asserted at once. The
        // unknown nick needs the server and is awaited.
        assertEquals("닉네임을 입력해 주세요.", ShadowToast.getTextOfLatestToast());
        send(write, nick("nobody"), "안녕");
        until(() -> "존재하지 않는 닉네임입니다.".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(write.isShowing());
    }

    /** A box page whose view is made again for the same page (as a pager that keeps its pages does) lists its messages once. */
    @Test
    public void aPageWhoseViewIsMadeAgainListsItsMessagesOnce() throws Exception {
        Account bori = Account.login(nick("bori"));
        Account.login(nick("nabi"));
        send(write(), bori.nick, "다시 보는 쪽지");
        until(() -> "쪽지를 보냈습니다.".equals(ShadowToast.getTextOfLatestToast()));
        bori.use();
        MessageActivity inbox = Robolectric.buildActivity(MessageActivity.class).setup().get();
        Fragment page = inbox.getSupportFragmentManager().getFragments().get(0);
        loaded(page.getView().findViewById(R.id.listView));
        // Detaching and attaching the page destroys and recreates its view on the same fragment,
        // the way a pager that keeps its pages does.
        inbox.getSupportFragmentManager().beginTransaction().detach(page).commitNow();
        inbox.getSupportFragmentManager().beginTransaction().attach(page).commitNow();
        RecyclerView again = loaded(page.getView().findViewById(R.id.listView));
        Account.settle();
        // One message was sent, so a count of 2 here would mean the recreated view loaded the list
        // a second time.
        assertEquals(1, again.getAdapter().getItemCount());
        assertEquals("다시 보는 쪽지", text(row(again, 0), R.id.content));
    }

    /** The received list fails (a JSON error body) only after its box was closed: nothing crashes. */
    @Test
    public void aListFailingAfterTheBoxClosedIsLetGo() throws Exception {
        Account.login(nick("nabi"));
        // The box is created and torn down inside the block, so the received list's error body
        // arrives after the screen is gone.
        Account.failsAfterLeaving("/msg/rcvList", () -> {
            ActivityController<MessageActivity> box = Robolectric.buildActivity(MessageActivity.class).setup();
            box.pause().stop().destroy();
        });
    }
}
