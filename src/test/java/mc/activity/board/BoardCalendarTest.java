/*
 * Drives the attendance calendar screen, BoardCalendar, under Robolectric. Each test logs a member
 * in, builds the activity, and reaches the CalendarMonthView on the first pager page. It then
 * reads the CalendarMonthAdapter's dayList, where day d of the month sits at index d - 1. The
 * first test checks in through the button and its confirm dialog, then reads the points history
 * through SaveActivityTest.credits. The second checks in by a direct post before the screen opens,
 * then steps one month back and two forward to see that a fast second next marks no day.
 */
package mc.activity.board;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import java.util.Arrays;
import java.util.Calendar;

import mc.activity.Account;
import mc.calendar.CalendarMonthAdapter;
import mc.calendar.CalendarMonthView;
import mc.StubServerRule;
import mc.activity.SaveActivityTest;
import mc.dogcat.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BoardCalendarTest {
    /**
     * JUnit makes a new instance of the test class for every test method, so each test gets its
     * own StubServerRule object.
     */
    @Rule public final StubServerRule server = new StubServerRule();

    /** The hub's attendance page: today's check earns points (in the points history) and marks the day; a second is refused. */
    @Test
    public void checkingInMarksTodayAndASecondCheckInIsRefused() throws Exception {
        Account.login();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE); // asked before a check-in
        BoardCalendar screen = Robolectric.buildActivity(BoardCalendar.class, new Intent()).setup().get();
        View page = Boards.page(screen.findViewById(R.id.pager), 0);
        CalendarMonthView calendar = page.findViewById(R.id.calendar);
        CalendarMonthAdapter days = (CalendarMonthAdapter) calendar.getAdapter();
        // Calendar.DATE is the 1-based day of the month, so today's entry is dayList index today -
        // 1; on the 5th that is index 4. This relies on the adapter opening on the current month.
        int today = Calendar.getInstance().get(Calendar.DATE);
        // A check value of 1 marks a checked day, as the wait below expects; before the tap
        // today's value must still be 0.
        assertEquals(0, days.dayList.get(today - 1).check);

        Boards.tap(Boards.find(page, R.id.check, Button.class));
        // The check button opens a dialog, and its ok confirms the check-in; the latest dialog is
        // that one.
        Dialog choice = ShadowDialog.getLatestDialog();
        choice.findViewById(R.id.ok).performClick();
        // The check-in answer arrives asynchronously, so the test waits for today's flag to turn
        // to 1 before it reads the toast.
        Account.until(() -> days.dayList.get(today - 1).check == 1);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("출석 완료!"));

        // A second check on the same day must end in the refusal toast, not in a second award.
        Boards.tap(Boards.find(page, R.id.check, Button.class));
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        Account.until(() -> "오늘은 이미 출석하셨습니다.".equals(ShadowToast.getTextOfLatestToast()));
        // credits lists the total first, then one line per award; a single 10P line shows the
        // refused second check added nothing.
        assertEquals(Arrays.asList("총 적립포인트 : 10P", "출석 체크 10P"), SaveActivityTest.credits());
    }

    /** Two quick taps on next, from last month, mark none of this month's days on the next month. */
    @Test
    public void nextMonthShowsNoneOfThisMonthsDays() throws Exception {
        Account.login();
        // Checking in through a direct post before the screen opens means today is already marked
        // when the first month loads; a result of 100 is what the test takes as success.
        com.loopj.android.http.RequestParams attend = new com.loopj.android.http.RequestParams();
        attend.put("tp", 1);
        assertEquals(100, Account.post("https://server.example:40398/attendance/check", attend, mc.dogcat.AppApplication.getToken()).getInt("result"));
        BoardCalendar screen = Robolectric.buildActivity(BoardCalendar.class, new Intent()).setup().get();
        View page = Boards.page(screen.findViewById(R.id.pager), 0);
        CalendarMonthAdapter days = (CalendarMonthAdapter) ((CalendarMonthView) page.findViewById(R.id.calendar)).getAdapter();
        int today = Calendar.getInstance().get(Calendar.DATE);
        Account.until(() -> days.dayList.get(today - 1).check == 1);
        // Going back one month and letting it settle gives a month where today's mark is absent,
        // so two nexts lead past the current month.
        Boards.tap(page.findViewById(R.id.previous));
        Account.settle();
        page.findViewById(R.id.next).performClick();
        // Butterknife's DebouncingOnClickListener ignores clicks until its static ENABLE_AGAIN
        // runnable runs. Running that runnable through reflection lets the second next register at
        // once.
        java.lang.reflect.Field again = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("ENABLE_AGAIN");
        again.setAccessible(true);
        ((Runnable) again.get(null)).run(); // the second tap comes before this month's answer
        page.findViewById(R.id.next).performClick();
        Account.settle();
        // Calendar.MONTH is 0-based, and the % 12 wraps December to 0; two nexts from last month
        // land on the month after this one.
        assertEquals((Calendar.getInstance().get(Calendar.MONTH) + 1) % 12, days.getMonth());
        // If this month's late answer were applied after the switch, today's mark would show here,
        // so every day must read 0.
        assertTrue(days.dayList.stream().allMatch(d -> d.check == 0));
    }
}
