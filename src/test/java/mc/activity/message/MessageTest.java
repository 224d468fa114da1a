package mc.activity.message;

import static mc.SocialTests.click;
import static mc.SocialTests.logIn;
import static mc.SocialTests.nick;
import static mc.SocialTests.tapRow;
import static mc.SocialTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import mc.SocialTests.Member;
import mc.StubServerRule;
import mc.dogcat.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Messages: one member writes to another's nick; the other reads it in the received tab and can reply. */
@RunWith(RobolectricTestRunner.class)
public class MessageTest {
    @Rule public final StubServerRule server = new StubServerRule();

    @Test
    public void sentMessageIsReadByItsReceiver() throws Exception {
        Member bori = logIn(nick("bori"));
        Member nabi = logIn(nick("nabi"));

        MessageActivity outbox = Robolectric.buildActivity(MessageActivity.class).setup().get();
        click(outbox.findViewById(R.id.send));
        Dialog write = ShadowDialog.getLatestDialog();
        ((EditText) write.findViewById(R.id.nick)).setText(bori.nick);
        ((EditText) write.findViewById(R.id.content)).setText("산책 같이 가요");
        write.findViewById(R.id.send).performClick();
        waitFor(() -> "쪽지를 보냈습니다.".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(write.isShowing());

        bori.use();
        MessageActivity inbox = Robolectric.buildActivity(MessageActivity.class).setup().get();
        RecyclerView received = page(inbox, 0).getView().findViewById(R.id.listView);
        waitFor(() -> received.getAdapter() != null && received.getAdapter().getItemCount() == 1);
        tapRow(received, 0);
        Dialog read = ShadowDialog.getLatestDialog();
        assertEquals("보낸 사람 : " + nabi.nick, ((TextView) read.findViewById(R.id.title)).getText().toString());
        assertEquals("산책 같이 가요", ((EditText) read.findViewById(R.id.content)).getText().toString());

        read.findViewById(R.id.reply).performClick();
        assertEquals("받는 사람 : " + nabi.nick, ((TextView) read.findViewById(R.id.title)).getText().toString());
        assertEquals(View.VISIBLE, read.findViewById(R.id.send).getVisibility());
    }

    @Test
    public void unknownNickIsTold() throws Exception {
        logIn(nick("nabi"));
        MessageActivity outbox = Robolectric.buildActivity(MessageActivity.class).setup().get();
        click(outbox.findViewById(R.id.send));
        Dialog write = ShadowDialog.getLatestDialog();
        write.findViewById(R.id.send).performClick();
        assertEquals("닉네임을 입력해 주세요.", ShadowToast.getTextOfLatestToast());

        ((EditText) write.findViewById(R.id.nick)).setText(nick("nobody"));
        ((EditText) write.findViewById(R.id.content)).setText("안녕");
        write.findViewById(R.id.send).performClick();
        waitFor(() -> "존재하지 않는 닉네임입니다.".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(write.isShowing());
    }

    /** The pager's page at position (FragmentPagerAdapter adds the current page first). */
    private static Fragment page(MessageActivity screen, int position) {
        return screen.getSupportFragmentManager().getFragments().get(position);
    }
}
