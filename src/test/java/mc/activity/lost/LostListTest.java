/*
 * Checks that a report posted straight to the server becomes the first row of LostActivity's list,
 * with its race, gender and type rendered as text. It also checks that tapping the row starts
 * LostDetailActivity.
 */
package mc.activity.lost;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import mc.StubServerRule;
import mc.activity.Account;
import mc.dogcat.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LostListTest {
    @Rule public final StubServerRule server = new StubServerRule();

    /** The hub opens LostActivity; its first page lists every report, newest first, and a row opens the detail. */
    @Test
    public void listsRegisteredReportAndOpensIt() throws Exception {
        Account.login();
        // tp 1, race 2 and gender 1 are the values asserted below as 목격, 푸들 and 여아.
        Account.post("https://server.example:40398/losts/regi", "tp", 1, "amtp", 0, "race", 2, "gender", 1,
                "age", "3살", "name", "콩이", "feature", "빨간 목줄", "phone", "01012345678", "reward", "",
                "date", "2025-01-02", "time", "10:00", "area", "서울시 마포구 합정동", "areaDetail", "역 앞", "lat", 37.5, "lng", 126.9);

        LostActivity activity = Robolectric.buildActivity(LostActivity.class, new Intent()).setup().get();
        RecyclerView list = activity.findViewById(R.id.listView);
        // The list fills asynchronously, so the test waits until at least one row is bound.
        Account.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        View row = Kit.row(list, 0);
        assertEquals("푸들 · 여아", ((TextView) row.findViewById(R.id.title)).getText().toString());
        assertEquals("목격", ((TextView) row.findViewById(R.id.typeText)).getText().toString());

        Kit.click(row);
        // Only the target class of the intent started by the row click is checked.
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(LostDetailActivity.class.getName(), detail.getComponent().getClassName());
    }
}
