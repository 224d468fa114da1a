package mc.activity.lost;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import mc.StubServerRule;
import mc.activity.used.UsedTradeActivity;
import mc.dogcat.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Siblings nothing starts any more (LostActivity2, LostListActivity, UsedTradeActivity) still open with their pages. */
@RunWith(RobolectricTestRunner.class)
public class UnreachedScreensTest {
    @Rule public final StubServerRule server = new StubServerRule();

    @Test
    public void openWhenStarted() throws Exception {
        Kit.logIn();
        assertEquals(5, pages(Robolectric.buildActivity(LostActivity2.class, new Intent()).setup().get()));
        assertEquals(2, pages(Robolectric.buildActivity(LostListActivity.class, new Intent()).setup().get()));
        assertEquals(2, pages(Robolectric.buildActivity(UsedTradeActivity.class, new Intent()).setup().get()));
    }

    private static int pages(Activity screen) throws Exception {
        Kit.waitUntil(() -> true);
        return ((ViewPager) screen.findViewById(R.id.pager)).getAdapter().getCount();
    }
}
