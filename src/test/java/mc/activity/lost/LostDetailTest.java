package mc.activity.lost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import mc.StubServerRule;
import mc.dogcat.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LostDetailTest {
    @Rule public final StubServerRule server = new StubServerRule();

    /** A list row (or push 16) opens the detail with "lost": its info page, then a comment written on the comment page. */
    @Test
    public void showsInfoAndPostsComment() throws Exception {
        Kit.logIn();
        int lost = Kit.registerLost("부산시 해운대구 우동", 35.16, 129.16);
        LostDetailActivity detail = Robolectric.buildActivity(LostDetailActivity.class, new Intent().putExtra("lost", lost)).setup().get();
        Kit.waitUntil(() -> detail.findViewById(R.id.dataLayout).getVisibility() == View.VISIBLE);
        assertEquals("강아지", ((TextView) detail.findViewById(R.id.animalType)).getText().toString());
        Kit.waitUntil(() -> detail.findViewById(R.id.race) != null);
        assertEquals("말티즈", ((TextView) detail.findViewById(R.id.race)).getText().toString());
        assertEquals("10만원", ((TextView) detail.findViewById(R.id.reward)).getText().toString());

        ((ViewPager) detail.findViewById(R.id.pager)).setCurrentItem(2);
        ((EditText) detail.findViewById(R.id.commentText)).setText("우동 시장 근처에서 봤어요");
        Kit.click(detail.findViewById(R.id.commentRegi));
        RecyclerView comments = detail.findViewById(R.id.listView);
        Kit.waitUntil(() -> comments.getAdapter() != null && comments.getAdapter().getItemCount() == 1);
        comments.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        comments.layout(0, 0, 1080, 1920);
        TextView text = comments.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.title);
        assertEquals("우동 시장 근처에서 봤어요", text.getText().toString());
    }

    /** An empty comment is refused before anything is sent. */
    @Test
    public void emptyCommentIsRefused() throws Exception {
        Kit.logIn();
        int lost = Kit.registerLost("부산시 해운대구 중동", 35.16, 129.17);
        LostDetailActivity detail = Robolectric.buildActivity(LostDetailActivity.class, new Intent().putExtra("lost", lost)).setup().get();
        Kit.waitUntil(() -> detail.findViewById(R.id.dataLayout).getVisibility() == View.VISIBLE);
        Kit.click(detail.findViewById(R.id.commentRegi));
        assertEquals("댓글을 입력해 주세요.", ShadowToast.getTextOfLatestToast());
    }

    /** A number the backend does not know (a deleted report from a push) closes the screen with a notice. */
    @Test
    public void unknownReportCloses() throws Exception {
        LostDetailActivity detail = Robolectric.buildActivity(LostDetailActivity.class, new Intent().putExtra("lost", 999999)).setup().get();
        Kit.waitUntil(detail::isFinishing);
        assertTrue(ShadowToast.showedToast("해당 게시글의 정보를 가져오지 못했습니다."));
    }
}
