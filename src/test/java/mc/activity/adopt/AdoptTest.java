package mc.activity.adopt;

import static mc.SocialTests.click;
import static mc.SocialTests.dialogWith;
import static mc.SocialTests.logIn;
import static mc.SocialTests.nick;
import static mc.SocialTests.post;
import static mc.SocialTests.tapRow;
import static mc.SocialTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.loopj.android.http.RequestParams;

import mc.SocialTests.Member;
import mc.StubServerRule;
import mc.dogcat.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Adoption and donation, from the society's detail screen the donation tab opens (extra "adopt"):
 * its pages, a point donation, cheering, the transfer reports, and the calendar's society list.
 */
@RunWith(RobolectricTestRunner.class)
public class AdoptTest {
    @Rule public final StubServerRule server = new StubServerRule();

    private static AdoptDetailActivity detail() throws Exception {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), AdoptDetailActivity.class).putExtra("adopt", 1);
        AdoptDetailActivity screen = Robolectric.buildActivity(AdoptDetailActivity.class, open).setup().get();
        TextView title = screen.findViewById(R.id.topTitle);
        waitFor(() -> title.getText().length() > 0);
        return screen;
    }

    /** The list of the detail's page (0 donations, 1 introduction, 2 stories, 3 animals). */
    private static RecyclerView page(AdoptDetailActivity screen, int position) throws Exception {
        RecyclerView list = screen.getSupportFragmentManager().getFragments().get(position).getView().findViewById(R.id.listView);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        return list;
    }

    /** A member with the 10 points of today's calendar attendance. */
    private static Member memberWithPoints() throws Exception {
        Member m = logIn(nick("mom"));
        RequestParams attend = new RequestParams();
        attend.put("tp", 1);
        assertEquals(100, post("https://server.example:40398/attendance/check", attend).getInt("result"));
        return m;
    }

    private static AdoptBoardActivity open(android.app.Activity from) {
        Intent board = shadowOf(from).getNextStartedActivity();
        assertEquals(AdoptBoardActivity.class.getName(), board.getComponent().getClassName());
        return Robolectric.buildActivity(AdoptBoardActivity.class, board).setup().get();
    }

    @Test
    public void detailShowsTheSocietyAndOpensItsAnimalsAndStories() throws Exception {
        AdoptDetailActivity screen = detail();
        assertEquals("행복한 유기견 보호소", ((TextView) screen.findViewById(R.id.topTitle)).getText().toString());

        tapRow(page(screen, 3), 0);
        AdoptBoardActivity animal = open(screen);
        TextView views = animal.findViewById(R.id.count);
        waitFor(() -> views.getText().toString().startsWith("조회 "));
        assertEquals("코숏 치즈", ((TextView) animal.findViewById(R.id.boastTitle)).getText().toString());

        tapRow(page(screen, 2), 0);
        AdoptBoardActivity story = open(screen);
        RecyclerView content = story.findViewById(R.id.listView);
        waitFor(() -> content.getAdapter() != null && content.getAdapter().getItemCount() == 1);
    }

    @Test
    public void memberDonatesPointsAndTheDonationIsListed() throws Exception {
        Member mom = memberWithPoints();
        AdoptDetailActivity screen = detail();
        click(screen.findViewById(R.id.bottom_donation_layout));
        Dialog points = dialogWith(R.id.myPoint);
        assertEquals("내 포인트 : 10P", ((TextView) points.findViewById(R.id.myPoint)).getText().toString());
        ((EditText) points.findViewById(R.id.point)).setText("10");
        points.findViewById(R.id.donation).performClick();
        waitFor(() -> "10포인트를 후원하였습니다. 감사합니다!".equals(ShadowToast.getTextOfLatestToast()));
        dialogWith(R.id.no).findViewById(R.id.ok).performClick();
        waitFor(() -> "후원 내역을 공개하였습니다.".equals(ShadowToast.getTextOfLatestToast()));

        RecyclerView donations = page(detail(), 0);
        donations.measure(0, 0);
        donations.layout(0, 0, 1080, 4000);
        assertEquals(mom.nick, ((TextView) donations.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.nick)).getText().toString());
    }

    @Test
    public void donationBelowTenOrAboveTheMembersPointsIsRefused() throws Exception {
        memberWithPoints();
        AdoptDetailActivity screen = detail();
        click(screen.findViewById(R.id.bottom_donation_layout));
        Dialog points = dialogWith(R.id.myPoint);
        ((EditText) points.findViewById(R.id.point)).setText("5");
        points.findViewById(R.id.donation).performClick();
        assertEquals("후원은 최소 10포인트 이상하실 수 있습니다.", ShadowToast.getTextOfLatestToast());
        ((EditText) points.findViewById(R.id.point)).setText("20");
        points.findViewById(R.id.donation).performClick();
        assertEquals("내가 가진 포인트가 부족합니다.", ShadowToast.getTextOfLatestToast());
        assertTrue(points.isShowing());
    }

    @Test
    public void cheerIsSentAndListed() throws Exception {
        Member mom = logIn(nick("mom"));
        click(detail().findViewById(R.id.bottom_cheer_layout));
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        AdoptCheerActivity cheer = Robolectric.buildActivity(AdoptCheerActivity.class, open).setup().get();
        click(cheer.findViewById(R.id.send));
        assertEquals("메세지를 입력해 주세요.", ShadowToast.getTextOfLatestToast());

        ((EditText) cheer.findViewById(R.id.msg)).setText("힘내세요!");
        click(cheer.findViewById(R.id.send));
        RecyclerView list = cheer.findViewById(R.id.listView);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0
                && "응원 메세지를 남겼습니다.".equals(ShadowToast.getTextOfLatestToast()));
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        assertEquals(mom.nick, ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.nick)).getText().toString());
    }

    @Test
    public void transferReportOpensAndTakesAComment() throws Exception {
        logIn(nick("mom"));
        AdoptDetailActivity screen = detail();
        click(screen.findViewById(R.id.bottom_sent_layout));
        AdoptSentListActivity sent = Robolectric.buildActivity(AdoptSentListActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        RecyclerView list = sent.findViewById(R.id.listView);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        tapRow(list, 0);
        AdoptBoardActivity board = open(sent);
        TextView title = board.findViewById(R.id.boastTitle);
        waitFor(() -> title.getText().toString().equals("사료 20kg 전달"));

        ((EditText) board.findViewById(R.id.commentText)).setText("고맙습니다");
        click(board.findViewById(R.id.commentRegi));
        RecyclerView comments = board.findViewById(R.id.commentList);
        waitFor(() -> comments.getAdapter() != null && comments.getAdapter().getItemCount() > 0);
        comments.measure(0, 0);
        comments.layout(0, 0, 1080, 4000);
        int last = comments.getAdapter().getItemCount() - 1;
        assertEquals("고맙습니다", ((TextView) comments.findViewHolderForAdapterPosition(last).itemView.findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void calendarSocietyListGivesTodaysAttendanceOnce() throws Exception {
        logIn(nick("mom"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        AdoptListActivity list = Robolectric.buildActivity(AdoptListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.listView);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        tapRow(rows, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        waitFor(list::isFinishing);
        assertEquals(100, shadowOf(list).getResultCode());

        AdoptListActivity again = Robolectric.buildActivity(AdoptListActivity.class).setup().get();
        RecyclerView rows2 = again.findViewById(R.id.listView);
        waitFor(() -> rows2.getAdapter() != null && rows2.getAdapter().getItemCount() > 0);
        tapRow(rows2, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        waitFor(() -> "오늘은 이미 출석하셨습니다.".equals(ShadowToast.getTextOfLatestToast()));
    }
}
