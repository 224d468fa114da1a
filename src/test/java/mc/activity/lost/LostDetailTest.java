package mc.activity.lost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.maps.model.LatLng;

import mc.PlayServicesMaps;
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

@RunWith(RobolectricTestRunner.class)
public class LostDetailTest {
    @Rule public final StubServerRule server = new StubServerRule();
    @Rule public final PlayServicesMaps maps = new PlayServicesMaps();

    /** A list row (or push 16) opens the detail with "lost": its info page, its spot on the map page, then a comment written on the comment page. */
    @Test
    public void showsInfoAndPostsComment() throws Exception {
        Account.login();
        int lost = Kit.registerLost("부산시 해운대구 우동", 35.16, 129.16);
        LostDetailActivity detail = open(lost).get();
        assertEquals("강아지", ((TextView) detail.findViewById(R.id.animalType)).getText().toString());
        Account.until(() -> detail.findViewById(R.id.race) != null);
        assertEquals("말티즈", ((TextView) detail.findViewById(R.id.race)).getText().toString());
        assertEquals("10만원", ((TextView) detail.findViewById(R.id.reward)).getText().toString());

        ((ViewPager) detail.findViewById(R.id.pager)).setCurrentItem(1);
        Account.until(() -> maps.markers().size() == 1);
        assertEquals(new LatLng(35.16, 129.16), maps.markers().get(0).getPosition());

        comment(detail, "우동 시장 근처에서 봤어요");
        RecyclerView comments = detail.findViewById(R.id.listView);
        Account.until(() -> comments.getAdapter() != null && comments.getAdapter().getItemCount() == 1);
        assertEquals("우동 시장 근처에서 봤어요", ((TextView) Kit.row(comments, 0).findViewById(R.id.title)).getText().toString());
    }

    /** Turning the screen rebuilds the pages: the comment page still lists this report's comments, takes a new one, and a tap on one's own opens its menu. */
    @Test
    public void theCommentPageKeepsItsReportWhenTheScreenTurns() throws Exception {
        Account.login();
        int lost = Kit.registerLost("부산시 해운대구 우동", 35.16, 129.16);
        org.robolectric.android.controller.ActivityController<LostDetailActivity> turned = open(lost);
        comment(turned.get(), "회전 전에 쓴 댓글");
        RecyclerView before = turned.get().findViewById(R.id.listView);
        Account.until(() -> before.getAdapter() != null && before.getAdapter().getItemCount() == 1);
        LostDetailActivity detail = turned.recreate().get();
        Account.until(() -> detail.findViewById(R.id.dataLayout).getVisibility() == View.VISIBLE);
        RecyclerView comments = detail.findViewById(R.id.listView);
        Account.until(() -> comments.getAdapter() != null && comments.getAdapter().getItemCount() == 1);
        assertEquals("회전 전에 쓴 댓글", ((TextView) Kit.row(comments, 0).findViewById(R.id.title)).getText().toString());
        comment(detail, "회전 후에 쓴 댓글");
        Account.until(() -> comments.getAdapter().getItemCount() == 2);
        Kit.click(Kit.row(comments, 0));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /** The comment list fails only after the detail was closed: the failure is dropped, and the app goes on. */
    @Test
    public void commentsFailingAfterTheScreenIsLeftAreDropped() throws Exception {
        Account.login();
        int lost = Kit.registerLost("부산시 해운대구 우동", 35.16, 129.16);
        Account.failsAfterLeaving("/losts/cmList", () -> open(lost).pause().stop().destroy());
    }

    /** A comment whose answer comes only after the detail was closed: the answer is dropped, and the app goes on. */
    @Test
    public void aCommentAnsweredAfterTheScreenIsLeftIsDropped() throws Exception {
        Account.login();
        int lost = Kit.registerLost("부산시 해운대구 우동", 35.16, 129.16);
        Account.answersAfterLeaving("/boast/commentRegi", () -> {
            org.robolectric.android.controller.ActivityController<LostDetailActivity> detail = open(lost);
            comment(detail.get(), "나가기 전에 쓴 댓글");
            detail.pause().stop().destroy();
        });
    }

    /** Opens the detail of report lost, as a list row does, and waits for its info. */
    private static org.robolectric.android.controller.ActivityController<LostDetailActivity> open(int lost) throws Exception {
        org.robolectric.android.controller.ActivityController<LostDetailActivity> detail =
                Robolectric.buildActivity(LostDetailActivity.class, new Intent().putExtra("lost", lost)).setup();
        Account.until(() -> detail.get().findViewById(R.id.dataLayout).getVisibility() == View.VISIBLE);
        return detail;
    }

    /** Writes text on the comment page and sends it. */
    private static void comment(LostDetailActivity detail, String text) {
        ((ViewPager) detail.findViewById(R.id.pager)).setCurrentItem(2);
        ((EditText) detail.findViewById(R.id.commentText)).setText(text);
        Kit.click(detail.findViewById(R.id.commentRegi));
    }

    /** A number the backend does not know (a deleted report from a push) closes the screen with a notice. */
    @Test
    public void unknownReportCloses() throws Exception {
        LostDetailActivity detail = Robolectric.buildActivity(LostDetailActivity.class, new Intent().putExtra("lost", 999999)).setup().get();
        Account.until(detail::isFinishing);
        assertTrue(ShadowToast.showedToast("해당 게시글의 정보를 가져오지 못했습니다."));
    }
}
