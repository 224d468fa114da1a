package mc.activity.trade;

import static mc.activity.trade.Trades.*;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import mc.StubServerRule;
import mc.activity.store.SignedInMember;
import mc.dogcat.R;
import mc.fragment.trade.TradeMyFragment;
import mc.fragment.trade.TradeQnsdidFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Screens nothing starts any more (TradeActivity2 with TradeQnsdidFragment, TradeMyFragment) open when started. */
@RunWith(RobolectricTestRunner.class)
public class UnreachedScreensTest {
    @Rule public final StubServerRule server = new StubServerRule();

    @Test
    public void theOldListingScreenAndMyListOpen() throws Exception {
        SignedInMember seller = SignedInMember.signUpAndLogIn();
        listing(seller, "옛 화면의 고양이", 100, 5, 30000);

        TradeActivity2 old = open(TradeActivity2.class, new Intent().putExtra("type", 100));
        assertEquals("고양이", ((TextView) old.findViewById(R.id.title)).getText().toString());
        TradeQnsdidFragment tabs = page(old.<ViewPager>findViewById(R.id.pager), 0);
        Fragment all = page(tabs.getView().findViewById(R.id.pager), 0);
        assertEquals("옛 화면의 고양이", text(rows(all.getView(), 1), 0, R.id.title));

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TradeMyFragment mine = new TradeMyFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();
        assertEquals("옛 화면의 고양이", text(rows(mine.getView(), 1), 0, R.id.title));
    }
}
