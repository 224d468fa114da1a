/*
 * Pages through the safe-trade guide under Robolectric and closes it, with no server rule since it
 * loads nothing. Clicks are enabled first so Butterknife passes them on, and the guide is built
 * from an empty intent. Each next or previous click is followed by Account.idle before the pager's
 * current page is read.
 */
package mc.activity.qnsdid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import mc.activity.Account;
import mc.dogcat.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SafeGuideDialogTest {
    @After
    public void settle() {
        Account.idle();
    }

    /** The safe-trade guide as the store lists open it: six pages, next and previous, close. */
    @Test
    public void pagesThroughTheGuideAndCloses() throws Exception {
        ListingForm.clicksEnabled();
        SafeGuideDialog guide = Robolectric.buildActivity(SafeGuideDialog.class, new Intent()).setup().get();
        ViewPager pager = guide.findViewById(R.id.pager);
        // The guide has exactly six pages, so a change in the adapter's page count fails here.
        assertEquals(6, pager.getAdapter().getCount());
        guide.findViewById(R.id.next).performClick();
        // Account.idle runs before the page is read, and next should have moved the pager from
        // page 0 to page 1.
        Account.idle();
        assertEquals(1, pager.getCurrentItem());
        guide.findViewById(R.id.previous).performClick();
        Account.idle();
        // previous brings the pager back to the first page, index 0.
        assertEquals(0, pager.getCurrentItem());
        guide.findViewById(R.id.closeLayout).performClick();
        // The close layout finishes the guide's activity.
        assertTrue(guide.isFinishing());
    }
}
