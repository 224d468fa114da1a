/*
 * Tests the friend flow between two members on the stub backend. Account.login creates bori and
 * nabi, and use() switches which member the next screen or post acts for. Screens are built with
 * Robolectric, and dialogs are found through ShadowDialog. A step counts as done when the latest
 * toast shows its text. Some tests set up requests and answers by posting to /members endpoints
 * directly, and they require result 100 from each of those posts.
 */
package mc.activity.friend;

import static mc.SocialTests.*;
import static mc.activity.Account.until;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import mc.StubServerRule;
import mc.activity.Account;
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

    /** The tab's list (FragmentStatePagerAdapter adds the pages from the first). */
    private static RecyclerView tab(int position) throws Exception {
        FriendListActivity screen = Robolectric.buildActivity(FriendListActivity.class).setup().get();
        return loaded(screen.getSupportFragmentManager().getFragments().get(position).getView().findViewById(R.id.listView));
    }

    @Test
    public void requestedFriendAcceptsAndBothAreFriends() throws Exception {
        Account bori = Account.login(nick("bori"));
        // nabi logs in last, so the screen below acts as nabi and the request goes from nabi to
        // bori.
        Account nabi = Account.login(nick("nabi"));
        FriendListActivity mine = Robolectric.buildActivity(FriendListActivity.class).setup().get();
        click(mine.findViewById(R.id.addFriend));
        Dialog search = ShadowDialog.getLatestDialog();
        ((EditText) search.findViewById(R.id.keyword)).setText(bori.nick);
        search.findViewById(R.id.ok).performClick();
        // The profile that the search shows is the dialog holding the intro view.
        Dialog profile = dialogWith(R.id.intro);
        assertEquals(bori.nick, text(profile.getWindow().getDecorView(), R.id.intro).trim());
        profile.findViewById(R.id.ok).performClick();
        until(() -> "친구 요청 완료!".equals(ShadowToast.getTextOfLatestToast()));

        // bori is switched in before the tab is built, so the received list is fetched as bori.
        bori.use();
        RecyclerView asked = tab(1);
        View request = row(asked, 0);
        assertEquals(nabi.nick, text(request, R.id.nick));
        request.findViewById(R.id.done).performClick();
        until(() -> "친구가 추가되었습니다.".equals(ShadowToast.getTextOfLatestToast()));
        // Accepting a request removes it from the received list, leaving none.
        assertEquals(0, asked.getAdapter().getItemCount());
        nabi.use();
        assertEquals(bori.nick, text(row(tab(0), 0), R.id.nick));
    }

    /** A screen the list started for a result that answers 200 brings the friends tab up to date. */
    @Test
    public void childScreenAnsweringRefreshesTheFriendsTab() throws Exception {
        Account bori = Account.login(nick("bori"));
        Account nabi = Account.login(nick("nabi"));
        assertEquals(100, Account.post("/members/friendRequest", "n", bori.nick).getInt("result"));
        FriendListActivity screen = Robolectric.buildActivity(FriendListActivity.class).setup().get();
        // The friends list is read without loaded, and settle lets the first fetch finish, so it
        // is empty before the request is accepted.
        RecyclerView friends = screen.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.listView);
        Account.settle();
        assertEquals(0, friends.getAdapter().getItemCount());
        bori.use();
        // bori reads page 1 of its friend list to get the request's friend id and changes it on
        // the backend directly, without the screen.
        int asked = Account.post("/members/friendList", "ps", 1).getJSONArray("list").getJSONObject(0).getInt("friend");
        assertEquals(100, Account.post("/members/friendListChange", "f", asked, "type", 0).getInt("result"));
        nabi.use();
        // Request and result code 200 stand for a child screen answering, and the screen must
        // reload the tab without being rebuilt.
        screen.onActivityResult(200, 200, null);
        assertEquals(bori.nick, text(row(loaded(friends), 0), R.id.nick));
    }

    /** Turning the screen rebuilds the tabs, and the received tab still lists the request. */
    @Test
    public void receivedRequestStaysListedWhenTheScreenTurns() throws Exception {
        Account bori = Account.login(nick("bori"));
        Account nabi = Account.login(nick("nabi"));
        assertEquals(100, Account.post("/members/friendRequest", "n", bori.nick).getInt("result"));
        bori.use();
        // The controller is kept so that recreate can rebuild the same activity the way a screen
        // turn does.
        org.robolectric.android.controller.ActivityController<FriendListActivity> turned = Robolectric.buildActivity(FriendListActivity.class).setup();
        // The received tab is loaded before the turn, so the check below is on pages restored from
        // a screen that had already shown the request.
        loaded(turned.get().getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.listView));
        FriendListActivity screen = turned.recreate().get();
        assertEquals(nabi.nick, text(row(loaded(screen.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.listView)), 0), R.id.nick));
    }
}
