/*
 * Tests reports of listings under Robolectric with the StubServerRule server. writerOfListing
 * registers a listing as one member, report posts a report on it as whoever logged in last, and
 * the report board's first tab lists reports newest first. One test opens an open report and reads
 * it in the detail pager. Another fills in ReportDialog and checks that the stored row keeps the
 * first reason. A third shows that a closed report by one member is refused to another.
 */
package mc.activity.report;

import static mc.SocialTests.*;
import static mc.activity.Account.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.loopj.android.http.RequestParams;

import mc.StubServerRule;
import mc.activity.Account;
import mc.dogcat.AppApplication;
import mc.dogcat.R;
import mc.view.ReportDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Reports: a listing reported (as ReportDialog sends it) is listed under its writer; an open report opens, a closed one of another member stays shut. */
@RunWith(RobolectricTestRunner.class)
public class ReportTest {
    @Rule public final StubServerRule server = new StubServerRule();

    /**
     * Sends the fields tp 100 and rp 2 with the given content and open flag using the current
     * token, and fails unless the reply's result is 100.
     */
    private static void report(int td, String content, int open) throws Exception {
        RequestParams params = new RequestParams();
        params.put("td", td);
        params.put("tp", 100);
        params.put("rp", 2);
        params.put("content", content);
        params.put("open", open);
        assertEquals(100, Account.post("https://api.example:40398/td/report", params, AppApplication.getToken()).getInt("result"));
    }

    /** The board's first tab (all reports), newest first. */
    private static RecyclerView reports(ReportActivity board) throws Exception {
        // The first fragment of the board is its all-reports tab, and its list is read once it has
        // loaded.
        return loaded(board.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.listView));
    }

    /** Taps the newest report of the board's first tab. */
    private static ReportActivity tapNewest() throws Exception {
        // The board is built from an empty intent, so it opens on its default tab.
        ReportActivity board = Robolectric.buildActivity(ReportActivity.class, new Intent()).setup().get();
        tapRow(reports(board), 0);
        return board;
    }

    /** A listing of a new member, registered as QnsdidInfoWriteActivity registers it; that member. */
    private static Account writerOfListing(int[] td) throws Exception {
        // Logging the writer in first makes its token the one that owns the listing below.
        Account writer = Account.login(nick("dad"));
        RequestParams form = new RequestParams();
        form.put("type", 102);
        form.put("title", "말티즈 분양");
        form.put("price", 100000);
        // Only type, title and price are sent; the td from the reply is handed back through the
        // one-element array, since the method's return value is the writer.
        td[0] = Account.post("https://api.example:40398/td/regiTrade", form, writer.token).getInt("td");
        return writer;
    }

    @Test
    public void openReportIsListedUnderTheWriterAndOpens() throws Exception {
        int[] td = new int[1];
        Account writer = writerOfListing(td);
        // Logging in a second member after the writer makes that member the reporter, with open 1
        // so the report stays readable.
        Account.login(nick("mom"));
        report(td[0], "가격을 속였어요", 1);
        ReportActivity board = Robolectric.buildActivity(ReportActivity.class, new Intent()).setup().get();
        // The newest row names the listing's writer as the reported member, not the member who
        // reported.
        assertEquals("신고 대상자 : " + writer.nick, text(row(reports(board), 0), R.id.nick));
        tapRow(reports(board), 0);
        ReportDetailActivity detail = Robolectric.buildActivity(ReportDetailActivity.class, started(board, ReportDetailActivity.class)).setup().get();
        ViewPager pager = detail.findViewById(R.id.pager);
        // The pager is measured and laid out again on every check, because its pages only appear
        // as children once the report has loaded and layout has run.
        until(() -> {
            pager.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            pager.layout(0, 0, 1080, 1920);
            return pager.getChildCount() > 0;
        });
        assertEquals("가격을 속였어요", text(pager.getChildAt(0), R.id.content));
        // The detail page shows the writer's nick by itself, without the label the list row uses.
        assertEquals(writer.nick, text(pager.getChildAt(0), R.id.nick));
    }

    @Test
    public void aReportKeepingTheDefaultReasonSendsThatReason() throws Exception {
        int[] td = new int[1];
        writerOfListing(td);
        Account.login(nick("mom"));
        // The dialog gets the listing's td and tp 0 from its intent, and no reason is picked, so
        // the one checked from the start is sent.
        ReportDialog dialog = Account.open(ReportDialog.class, new Intent().putExtra("td", td[0]).putExtra("tp", 0));
        ((EditText) dialog.findViewById(R.id.text)).setText("연락이 안 돼요");
        ((RadioButton) dialog.findViewById(R.id.show)).setChecked(true);
        click(dialog.findViewById(R.id.ok));
        until(dialog::isFinishing);
        // The first reason, checked from the start, is code 0 (the stand-in keeps it in typeTitle).
        java.util.List<Object> rows = StubServerRule.rows("report");
        // The last stored report row must carry the first reason, code 0, in its typeTitle field.
        assertTrue(String.valueOf(rows.get(rows.size() - 1)).contains("\"typeTitle\":\"신고 사유 0\""));
    }

    @Test
    public void closedReportOfAnotherMemberStaysShut() throws Exception {
        Account.login(nick("mom"));
        // Reported with open 0, so only its author may read it; td 1 is used without registering a
        // listing first.
        report(1, "비공개로 신고합니다", 0);
        Account.login(nick("dad"));
        // Another member taps the newest report, so the board refuses it with a toast and opens no
        // detail.
        tapNewest();
        assertEquals("비공개 게시글입니다.", ShadowToast.getTextOfLatestToast());
    }
}
