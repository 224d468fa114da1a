package mc.activity.friend;

import static mc.SocialTests.click;
import static mc.SocialTests.logIn;
import static mc.SocialTests.nick;
import static mc.SocialTests.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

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

/** Friends: one member finds another by nick and asks; the other accepts, and both are friends. */
@RunWith(RobolectricTestRunner.class)
public class FriendTest {
    @Rule public final StubServerRule server = new StubServerRule();

    /** The list of tab position (FragmentStatePagerAdapter adds the pages from the first). */
    private static RecyclerView tab(FriendListActivity screen, int position) {
        return screen.getSupportFragmentManager().getFragments().get(position).getView().findViewById(R.id.listView);
    }

    private static void search(FriendListActivity screen, String nick) {
        click(screen.findViewById(R.id.addFriend));
        Dialog search = ShadowDialog.getLatestDialog();
        ((EditText) search.findViewById(R.id.keyword)).setText(nick);
        search.findViewById(R.id.ok).performClick();
    }

    @Test
    public void requestedFriendAcceptsAndBothAreFriends() throws Exception {
        Member bori = logIn(nick("bori"));
        Member nabi = logIn(nick("nabi"));
        FriendListActivity mine = Robolectric.buildActivity(FriendListActivity.class).setup().get();
        search(mine, bori.nick);
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.intro) != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog profile = ShadowDialog.getLatestDialog();
        assertEquals(bori.nick, ((TextView) profile.findViewById(R.id.intro)).getText().toString().trim());
        profile.findViewById(R.id.ok).performClick();
        waitFor(() -> "친구 요청 완료!".equals(ShadowToast.getTextOfLatestToast()));

        bori.use();
        FriendListActivity theirs = Robolectric.buildActivity(FriendListActivity.class).setup().get();
        RecyclerView asked = tab(theirs, 1);
        waitFor(() -> asked.getAdapter() != null && asked.getAdapter().getItemCount() == 1);
        asked.measure(0, 0);
        asked.layout(0, 0, 1080, 4000);
        View row = asked.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(nabi.nick, ((TextView) row.findViewById(R.id.nick)).getText().toString());
        row.findViewById(R.id.done).performClick();
        waitFor(() -> "친구가 추가되었습니다.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, asked.getAdapter().getItemCount());

        nabi.use();
        RecyclerView friends = tab(Robolectric.buildActivity(FriendListActivity.class).setup().get(), 0);
        waitFor(() -> friends.getAdapter() != null && friends.getAdapter().getItemCount() == 1);
    }

    @Test
    public void unknownNickIsTold() throws Exception {
        logIn(nick("nabi"));
        FriendListActivity mine = Robolectric.buildActivity(FriendListActivity.class).setup().get();
        search(mine, nick("nobody"));
        waitFor(() -> "존재하지 않는 회원입니다.".equals(ShadowToast.getTextOfLatestToast()));
    }
}
