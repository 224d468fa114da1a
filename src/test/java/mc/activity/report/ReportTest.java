package mc.activity.report;

import static mc.SocialTests.logIn;
import static mc.SocialTests.nick;
import static mc.SocialTests.post;
import static mc.SocialTests.tapRow;
import static mc.SocialTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.loopj.android.http.RequestParams;

import mc.StubServerRule;
import mc.dogcat.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Reports: a member reports a listing (as ReportDialog sends it) and the report board lists it; an
 * open report opens its detail, a closed one of another member stays shut.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportTest {
    @Rule public final StubServerRule server = new StubServerRule();

    private static void report(String content, int open) throws Exception {
        RequestParams params = new RequestParams();
        params.put("td", 1);
        params.put("tp", 100);
        params.put("rp", 2);
        params.put("content", content);
        params.put("open", open);
        assertEquals(100, post("https://api.example:40398/td/report", params).getInt("result"));
    }

    private static ReportActivity board() {
        return Robolectric.buildActivity(ReportActivity.class, new Intent()).setup().get();
    }

    /** The board's first tab (all reports) once it has rows. */
    private static RecyclerView allReports(ReportActivity board) throws Exception {
        RecyclerView list = board.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.listView);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        return list;
    }

    @Test
    public void openReportIsListedAndOpens() throws Exception {
        logIn(nick("mom"));
        report("가격을 속였어요", 1);
        ReportActivity board = board();
        tapRow(allReports(board), 0);
        ReportDetailActivity detail = Robolectric.buildActivity(ReportDetailActivity.class, shadowOf(board).getNextStartedActivity()).setup().get();
        ViewPager pager = detail.findViewById(R.id.pager);
        waitFor(() -> {
            pager.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            pager.layout(0, 0, 1080, 1920);
            return pager.getChildCount() > 0;
        });
        assertEquals("가격을 속였어요", ((TextView) pager.getChildAt(0).findViewById(R.id.content)).getText().toString());
    }

    @Test
    public void closedReportOfAnotherMemberStaysShut() throws Exception {
        logIn(nick("mom"));
        report("비공개로 신고합니다", 0);
        logIn(nick("dad"));
        tapRow(allReports(board()), 0);
        assertEquals("비공개 게시글입니다.", ShadowToast.getTextOfLatestToast());
    }
}
