/*
 * Registers an ad for a listing through the ad list, the register screen and the my-listings
 * picker. Each started-for-result intent and each result is passed back by hand through
 * Robolectric shadows. The test then checks the ad list and that the listing tab shows the ad
 * layout on that listing's row. The second test expects a toast when registering before an ad
 * place is chosen.
 */
package mc.activity.trade;

import static mc.activity.Account.until;
import static mc.activity.trade.Trades.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import mc.StubServerRule;
import mc.activity.Account;
import mc.dogcat.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/** Listing ads, as the owner's settings of a listing open them (no extras). */
@RunWith(RobolectricTestRunner.class)
public class TradeAdverActivityTest {
    @Rule public final StubServerRule server = new StubServerRule();

    @Test
    public void registersAnAdForAListingWhichTheListingTabShows() throws Exception {
        Account seller = Account.login();
        listing(seller, "광고할 말티즈", 102, 1, 90000);
        Account.post("/attendance/check", Account.params("no", seller.no, "tp", 0), seller.token); // the day's points
        TradeAdverActivity ads = open(TradeAdverActivity.class, new Intent());
        click(ads.findViewById(R.id.regi));
        // The register screen is built from the very intent the ad list asked to start, so it gets
        // the same extras.
        IntentForResult regiRequest = shadowOf(ads).getNextStartedActivityForResult();
        TradeAdverRegiActivity regi = open(TradeAdverRegiActivity.class, regiRequest.intent);
        // The total price text is waited for before a place is chosen, so the screen has loaded.
        until(() -> ((TextView) regi.findViewById(R.id.adverAllPrice)).getText().length() > 0);

        click(regi.findViewById(R.id.adverAllLayout));
        click(regi.findViewById(R.id.add));
        IntentForResult pick = shadowOf(regi).getNextStartedActivityForResult();
        TradeMyListActivity mine = open(TradeMyListActivity.class, pick.intent);
        click(rows(mine.getWindow().getDecorView(), 1).findViewHolderForAdapterPosition(0).itemView);
        // The picker's result is delivered to the register screen under the intent it started, as
        // the framework would do after the row tap.
        shadowOf(regi).receiveResult(pick.intent, shadowOf(mine).getResultCode(), shadowOf(mine).getResultIntent());
        // Account.idle is called so pending work from the result settles before the title is read.
        Account.idle();
        assertEquals("광고할 말티즈", ((TextView) regi.findViewById(R.id.tradeTitle)).getText().toString());

        click(regi.findViewById(R.id.regi));
        assertEquals("광고가 등록되었습니다.", toast("광고가"));
        // Only the register screen's result code is passed back, with no data, for the ad list to
        // reload.
        shadowOf(ads).receiveResult(regiRequest.intent, shadowOf(regi).getResultCode(), null);
        RecyclerView list = rows(ads.getWindow().getDecorView(), 1);
        assertEquals("전체 탭 광고", text(list, 0, R.id.type));
        assertEquals("광고할 말티즈", text(list, 0, R.id.title));

        TradeActivity trade = open(TradeActivity.class, new Intent().putExtra("type", 100));
        // Rows are taken from page 0 of the listing tab, the all tab the ad was placed in.
        RecyclerView all = rows(Trades.<androidx.fragment.app.Fragment>page(trade.<ViewPager>findViewById(R.id.pager), 0).getView(), 2);
        boolean shown = false;
        // The loop stops at the first position without a bound view holder, so only rows that are
        // laid out are checked.
        for (int i = 0; i < all.getAdapter().getItemCount() && all.findViewHolderForAdapterPosition(i) != null; i++) {
            View row = all.findViewHolderForAdapterPosition(i).itemView;
            // shown is built up with |=, so one matching row with a visible ad layout is enough to
            // pass.
            shown |= text(all, i, R.id.title).equals("광고할 말티즈") && row.findViewById(R.id.adverLayout).getVisibility() == View.VISIBLE;
        }
        assertEquals(true, shown);
    }

    @Test
    public void anAdNeedsAPlaceFirst() throws Exception {
        Account.login();
        // Opened with no extras after a login, the screen has no ad place chosen when register is
        // pressed.
        Activity regi = open(TradeAdverRegiActivity.class, new Intent());
        click(regi.findViewById(R.id.regi));
        assertEquals("광고 위치를 선택해 주세요.", toast("광고 위치"));
    }
}
