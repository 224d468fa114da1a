/*
 * Checks the notice screens reached from the hub's drawer, each built directly under Robolectric
 * against the StubServerRule server. One test taps the first row of the notice list and rebuilds
 * the detail screen from the intent the list started. It then compares the detail's title and
 * content. The other test waits for the terms page to fill and checks how its text begins.
 */
package mc.activity.notice;

import static mc.SocialTests.*;
import static mc.activity.Account.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
        tapRow(loaded(list.findViewById(R.id.listView)), 0);
        // started(list, ...) supplies the intent the list started, so the detail screen gets
        // whatever the tapped row put into it.
        NotiDetailActivity detail = Robolectric.buildActivity(NotiDetailActivity.class, started(list, NotiDetailActivity.class)).setup().get();
        assertEquals("펫친구에 오신 것을 환영합니다", text(detail.getWindow().getDecorView(), R.id.title));
        assertEquals("공지사항입니다.", text(detail.getWindow().getDecorView(), R.id.content));
    }

    @Test
    public void termsPageShowsTheTerms() throws Exception {
        RoleActivity role = Robolectric.buildActivity(RoleActivity.class).setup().get();
        // The terms text is empty until it is filled in, so the test waits for a non-empty content
        // view before checking its prefix.
        until(() -> text(role.getWindow().getDecorView(), R.id.content).length() > 0);
        assertTrue(text(role.getWindow().getDecorView(), R.id.content).startsWith("펫친구 이용약관"));
    }
}
