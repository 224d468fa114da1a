package mc.activity.report;

import static mc.SocialTests.*;
import static mc.activity.Account.until;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.loopj.android.http.RequestParams;

import mc.StubServerRule;
import mc.activity.Account;
import mc.dogcat.AppApplication;
import mc.dogcat.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Reports: a listing reported (as ReportDialog sends it) is listed; an open report opens, a closed one of another member stays shut. */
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
        assertEquals(100, Account.post("https://api.example:40398/td/report", params, AppApplication.getToken()).getInt("result"));
    }

    /** Taps the newest report of the board's first tab (all reports). */
    private static ReportActivity tapNewest() throws Exception {
        ReportActivity board = Robolectric.buildActivity(ReportActivity.class, new Intent()).setup().get();
        RecyclerView list = board.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.listView);
        tapRow(loaded(list), 0);
        return board;
    }

    @Test
    public void openReportIsListedAndOpens() throws Exception {
        Account.login(nick("mom"));
        report("가격을 속였어요", 1);
        ReportDetailActivity detail = Robolectric.buildActivity(ReportDetailActivity.class, started(tapNewest(), ReportDetailActivity.class)).setup().get();
        ViewPager pager = detail.findViewById(R.id.pager);
        until(() -> {
            pager.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            pager.layout(0, 0, 1080, 1920);
            return pager.getChildCount() > 0;
        });
        assertEquals("가격을 속였어요", text(pager.getChildAt(0), R.id.content));
    }

    @Test
    public void closedReportOfAnotherMemberStaysShut() throws Exception {
        Account.login(nick("mom"));
        report("비공개로 신고합니다", 0);
        Account.login(nick("dad"));
        tapNewest();
        assertEquals("비공개 게시글입니다.", ShadowToast.getTextOfLatestToast());
    }
}
