/*
 * Tests a receive request's screen. A receive post and a send post are made under two
 * Account.login() calls, and then the screen opens on the receive post. The checks cover the
 * header and the info, animals and comments pages, and then the apply dialog. The dialog is
 * expected to list the send post made under the later login, and picking it must end with the
 * completion toast.
 */
package mc.activity.temp.receive;

import static mc.activity.temp.TempCare.click;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import mc.SocialTests;
import mc.StubServerRule;
import mc.activity.Account;
import mc.activity.temp.TempActivity2Test;
import mc.activity.temp.TempCare;
import mc.dogcat.R;
import mc.fragment.temp.receive.TempReceiveAnimalFragment;
import mc.fragment.temp.receive.TempReceiveCommentFragment;
import mc.fragment.temp.receive.TempReceiveInfoFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A receive request opened from the list (or push type 9): info, animals kept, comments, apply. */
@RunWith(RobolectricTestRunner.class)
public class TempInfoReceiveTest {
    @Rule public final StubServerRule server = new StubServerRule();

    @Test
    public void viewsCommentsAndAppliesWithASendPost() throws Exception {
        String title = SocialTests.nick("강아지 맡아드려요 "), mine = SocialTests.nick("우리 콩이 ");
        int receive = TempCare.receive(Account.login(), title, 1, "경기도 성남시");
        TempCare.send(Account.login(), mine, 1, "경기도 성남시");

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TempInfoReceiveActivity.class).putExtra("temp", receive);
        TempInfoReceiveActivity info = Robolectric.buildActivity(TempInfoReceiveActivity.class, intent).setup().get();
        // Fetched first to wait until the comment fragment has its view; the list is reused after
        // the comment is posted.
        RecyclerView comments = TempActivity2Test.list(info, TempReceiveCommentFragment.class);
        View root = info.getWindow().getDecorView();
        assertEquals(title, SocialTests.text(root, R.id.title));
        // Two animals at most follows from the limit of 2 that TempCare.receive sends.
        assertEquals("최대 2마리 가능", SocialTests.text(root, R.id.limit));
        // area is read from the info fragment's own view.
        assertEquals("경기도 성남시", SocialTests.text(TempActivity2Test.page(info.getSupportFragmentManager().getFragments(), TempReceiveInfoFragment.class).getView(), R.id.area));
        ((ViewPager) info.findViewById(R.id.pager)).setCurrentItem(2);
        // Page 2 is the animals page; 나비 is the animal TempCare.receive posted.
        TempCare.shown(TempActivity2Test.list(info, TempReceiveAnimalFragment.class), "나비");

        ((ViewPager) info.findViewById(R.id.pager)).setCurrentItem(3);
        TempCare.type(info, R.id.commentText, "언제 맡길 수 있나요?");
        // The comment is typed and sent on page 3, then awaited in the list fetched earlier.
        click(info, R.id.commentRegi);
        TempCare.shown(comments, "언제 맡길 수 있나요?");

        click(info, R.id.bottom_buy_layout);
        // The apply button opens a dialog listing the member's send posts; dialogWith finds the
        // one holding listView.
        RecyclerView myPosts = SocialTests.dialogWith(R.id.listView).findViewById(R.id.listView);
        // done inside the row for the member's own send post applies with that post.
        SocialTests.click(TempCare.shown(myPosts, mine).findViewById(R.id.done));
        Account.until(() -> "신청이 완료되었습니다.".equals(ShadowToast.getTextOfLatestToast()));
    }
}
