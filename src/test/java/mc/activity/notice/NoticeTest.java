package mc.activity.notice;

import static mc.SocialTests.tapRow;
import static mc.SocialTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import mc.StubServerRule;
import mc.dogcat.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Notices as the hub's drawer opens them: the list, one notice opened, and the terms page. */
@RunWith(RobolectricTestRunner.class)
public class NoticeTest {
    @Rule public final StubServerRule server = new StubServerRule();

    @Test
    public void noticeListOpensTheNoticeTapped() throws Exception {
        NotiActivity list = Robolectric.buildActivity(NotiActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.listView);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        tapRow(rows, 0);

        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals(NotiDetailActivity.class.getName(), opened.getComponent().getClassName());
        NotiDetailActivity detail = Robolectric.buildActivity(NotiDetailActivity.class, opened).setup().get();
        assertEquals("펫친구에 오신 것을 환영합니다", ((TextView) detail.findViewById(R.id.title)).getText().toString());
        assertEquals("공지사항입니다.", ((TextView) detail.findViewById(R.id.content)).getText().toString());
    }

    @Test
    public void termsPageShowsTheTerms() throws Exception {
        RoleActivity role = Robolectric.buildActivity(RoleActivity.class).setup().get();
        TextView content = role.findViewById(R.id.content);
        waitFor(() -> content.getText().length() > 0);
        assertTrue(content.getText().toString().startsWith("펫친구 이용약관"));
    }
}
