package mc.activity.temp.send;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import mc.StubServerRule;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A send request opened from the list (or push type 8): its info, animal, comments, apply, share. */
@RunWith(RobolectricTestRunner.class)
public class TempInfoSendTest {
    @Rule public final StubServerRule server = new StubServerRule();

    @Test
    public void viewsCommentsAppliesWithAReceivePostAndShares() throws Exception {
        TempCare.Member writer = TempCare.login();
        String title = "콩이 임보 " + System.nanoTime();
        int send = writer.send(title, 1, "서울시 마포구");
        TempCare.Member home = TempCare.login();
        String mine = "우리집 " + System.nanoTime();
        home.receive(mine, 1, "서울시 마포구");

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TempInfoSendActivity.class).putExtra("temp", send);
        TempInfoSendActivity info = Robolectric.buildActivity(TempInfoSendActivity.class, intent).setup().get();
        TextView titleView = info.findViewById(R.id.title);
        TempCare.until(() -> title.contentEquals(titleView.getText()) && page(info, TempSendAnimalInfoFragment.class) != null);
        assertEquals("콩이", ((TextView) page(info, TempSendAnimalInfoFragment.class).getView().findViewById(R.id.name)).getText().toString());

        ((ViewPager) info.findViewById(R.id.pager)).setCurrentItem(3);
        ((TextView) info.findViewById(R.id.commentText)).setText("제가 돌봐드릴게요");
        TempCare.click(info, R.id.commentRegi);
        RecyclerView comments = page(info, TempSendCommentFragment.class).getView().findViewById(R.id.listView);
        TempCare.until(() -> TempCare.row(comments, "제가 돌봐드릴게요") != null);

        TempCare.click(info, R.id.bottom_buy_layout);
        TempCare.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.listView) != null);
        Dialog myPosts = ShadowDialog.getLatestDialog();
        RecyclerView posts = myPosts.findViewById(R.id.listView);
        TempCare.click(TempCare.row(posts, mine).findViewById(R.id.done));
        TempCare.until(() -> "신청이 완료되었습니다.".equals(ShadowToast.getTextOfLatestToast()));

        TempCare.click(info, R.id.bottom_share_layout);
        assertEquals("준비 중입니다.", ShadowToast.getTextOfLatestToast());
    }

    static Fragment page(TempInfoSendActivity screen, Class<? extends Fragment> kind) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) if (kind.isInstance(f) && f.getView() != null) return f;
        return null;
    }
}
