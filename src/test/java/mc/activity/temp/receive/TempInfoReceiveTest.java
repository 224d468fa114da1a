package mc.activity.temp.receive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import mc.StubServerRule;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A receive request opened from the list (or push type 9): info, animals kept, comments, apply. */
@RunWith(RobolectricTestRunner.class)
public class TempInfoReceiveTest {
    @Rule public final StubServerRule server = new StubServerRule();

    @Test
    public void viewsCommentsAndAppliesWithASendPost() throws Exception {
        TempCare.Member home = TempCare.login();
        String title = "강아지 맡아드려요 " + System.nanoTime();
        int receive = home.receive(title, 1, "경기도 성남시");
        TempCare.Member owner = TempCare.login();
        String mine = "우리 콩이 " + System.nanoTime();
        owner.send(mine, 1, "경기도 성남시");

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TempInfoReceiveActivity.class).putExtra("temp", receive);
        TempInfoReceiveActivity info = Robolectric.buildActivity(TempInfoReceiveActivity.class, intent).setup().get();
        TextView titleView = info.findViewById(R.id.title);
        TempCare.until(() -> title.contentEquals(titleView.getText()) && page(info, TempReceiveInfoFragment.class) != null);
        assertEquals("경기도 성남시", ((TextView) page(info, TempReceiveInfoFragment.class).getView().findViewById(R.id.area)).getText().toString());
        assertEquals("최대 2마리 가능", ((TextView) info.findViewById(R.id.limit)).getText().toString());
        ((ViewPager) info.findViewById(R.id.pager)).setCurrentItem(2);
        assertNotNull(TempCare.row(page(info, TempReceiveAnimalFragment.class).getView().findViewById(R.id.listView), "나비"));

        ((ViewPager) info.findViewById(R.id.pager)).setCurrentItem(3);
        ((TextView) info.findViewById(R.id.commentText)).setText("언제 맡길 수 있나요?");
        TempCare.click(info, R.id.commentRegi);
        RecyclerView comments = page(info, TempReceiveCommentFragment.class).getView().findViewById(R.id.listView);
        TempCare.until(() -> TempCare.row(comments, "언제 맡길 수 있나요?") != null);

        TempCare.click(info, R.id.bottom_buy_layout);
        TempCare.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.listView) != null);
        RecyclerView posts = ShadowDialog.getLatestDialog().findViewById(R.id.listView);
        TempCare.click(TempCare.row(posts, mine).findViewById(R.id.done));
        TempCare.until(() -> "신청이 완료되었습니다.".equals(ShadowToast.getTextOfLatestToast()));
    }

    static Fragment page(TempInfoReceiveActivity screen, Class<? extends Fragment> kind) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) if (kind.isInstance(f) && f.getView() != null) return f;
        return null;
    }
}
