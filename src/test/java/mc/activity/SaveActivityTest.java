/*
 * Tests the points-history screen SaveActivity and provides credits(), which other screen tests
 * call to check the points they credited. credits() opens the screen for the logged-in member and
 * waits for the list adapter. It then forces a layout and collects the total line followed by one
 * string per row. The test here checks the empty state a new member sees.
 */
package mc.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import mc.StubServerRule;
import mc.dogcat.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The points history (hub drawer, 적립내역): a member who has earned nothing sees the empty page.
 * The screens that credit points check their credit here through {@link #credits()}.
 */
@RunWith(RobolectricTestRunner.class)
public class SaveActivityTest {
    @Rule public final StubServerRule server = new StubServerRule();

    /** The logged-in member's points history as shown: the total line, then "title points" per row, newest first. */
    public static List<String> credits() throws Exception {
        // Each call opens a new SaveActivity, so the history reflects the server's state at that
        // moment. A member must already be logged in.
        SaveActivity save = Account.open(SaveActivity.class, null);
        RecyclerView list = save.findViewById(R.id.listView);
        // Rows can only be counted once an adapter is set, so the method waits for one.
        Account.until(() -> list.getAdapter() != null);
        // Forcing a 1080 by 4000 pixel layout binds the rows that fit, so
        // findViewHolderForAdapterPosition can return them. A history taller than that would leave
        // later holders unbound.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        List<String> shown = new ArrayList<>();
        shown.add(((TextView) save.findViewById(R.id.totalPoint)).getText().toString());
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            // Each row becomes its title and status joined by one space; for example, title "A"
            // with status "10P" gives "A 10P".
            shown.add(((TextView) row.findViewById(R.id.title)).getText() + " " + ((TextView) row.findViewById(R.id.status)).getText());
        }
        return shown;
    }

    @Test
    public void aNewMemberHasNoPointsHistory() throws Exception {
        Account.login();
        SaveActivity save = Account.open(SaveActivity.class, null);
        assertEquals("적립내역", ((TextView) save.findViewById(R.id.title)).getText().toString());
        // A new member has no history. The test waits for the list to go GONE, after which the
        // no-data layout must show and the total layout stay hidden.
        Account.until(() -> save.findViewById(R.id.listView).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, save.findViewById(R.id.noDataLayout).getVisibility());
        assertEquals(View.GONE, save.findViewById(R.id.totalLayout).getVisibility());
    }
}
