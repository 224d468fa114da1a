package mc.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import mc.StubServerRule;
import mc.dogcat.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The points history (hub drawer, 적립내역): a member who has earned nothing sees the empty page. */
@RunWith(RobolectricTestRunner.class)
public class SaveActivityTest {
    @Rule public final StubServerRule server = new StubServerRule();

    @Test
    public void aNewMemberHasNoPointsHistory() throws Exception {
        Account.login();
        SaveActivity save = Account.open(SaveActivity.class, null);
        assertEquals("적립내역", ((TextView) save.findViewById(R.id.title)).getText().toString());
        Account.until(() -> save.findViewById(R.id.listView).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, save.findViewById(R.id.noDataLayout).getVisibility());
        assertEquals(View.GONE, save.findViewById(R.id.totalLayout).getVisibility());
    }
}
