/*
 * Checks the listing screen that TradePersonalActivity shows for type 100, and the screens its
 * navigation drawer starts. A seller first registers a free listing (price 0, type 102) and marks
 * it as a favorite through the server, so that the listing and favorites pages have a row to show.
 * Each drawer item is triggered through the menu. Trades.next then checks which screen was started
 * and opens it with that same intent.
 */
package mc.activity.trade;

import static mc.activity.trade.Trades.*;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.navigation.NavigationView;

import mc.StubServerRule;
import mc.activity.Account;
import mc.dogcat.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The listing screen the hub's listing tab opens (type 100) and the pages of its drawer. */
@RunWith(RobolectricTestRunner.class)
public class TradePersonalActivityTest {
    @Rule public final StubServerRule server = new StubServerRule();

    @Test
    public void listsListingsAndItsDrawerOpensMyListingsAndFavorites() throws Exception {
        Account seller = Account.login();
        // A price of 0 is what makes the row show the free-listing text asserted on page 1.
        int td = listing(seller, "개인 분양 푸들", 102, 2, 0);
        // The favorite is posted directly with favorite=1 for the seller's own listing, so the
        // favorites screen has this row.
        Account.post("/td/favorite", Account.params("no", seller.no, "td", td, "favorite", 1), seller.token);
        TradePersonalActivity personal = open(TradePersonalActivity.class, new Intent().putExtra("type", 100));
        ViewPager pager = personal.findViewById(R.id.pager);
        // The type-100 screen has four pages.
        assertEquals(4, pager.getAdapter().getCount());
        RecyclerView free = rows(Trades.<Fragment>page(pager, 1).getView(), 1);
        assertEquals("무료 분양", text(free, 0, R.id.price));

        NavigationView drawer = personal.findViewById(R.id.nav_view);
        // performIdentifierAction runs the item's action as a tap on the drawer entry would.
        drawer.getMenu().performIdentifierAction(R.id.trade, 0);
        TradeMyInfoActivity my = next(personal, TradeMyInfoActivity.class);
        assertEquals("내 분양정보", ((TextView) my.findViewById(R.id.title)).getText().toString());
        Fragment myTab = page(my.findViewById(R.id.pager), 0);
        // The first tab of TradeMyInfoActivity holds a pager of its own, and that inner pager's
        // page 1 lists the seller's listing.
        RecyclerView mine = rows(Trades.<Fragment>page(myTab.getView().findViewById(R.id.pager), 1).getView(), 1);
        assertEquals("개인 분양 푸들", text(mine, 0, R.id.title));

        drawer.getMenu().performIdentifierAction(R.id.favorite, 0);
        TradeFavoriteActivity favorites = next(personal, TradeFavoriteActivity.class);
        RecyclerView kept = rows(Trades.<Fragment>page(favorites.findViewById(R.id.pager), 0).getView(), 1);
        assertEquals("개인 분양 푸들", text(kept, 0, R.id.title));
        // The favorites row for this listing keeps adverLayout GONE.
        assertEquals(View.GONE, kept.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.adverLayout).getVisibility());

        drawer.getMenu().performIdentifierAction(R.id.adver, 0);
        // Only checks that the adver item starts TradeAdverActivity and that it opens.
        next(personal, TradeAdverActivity.class);
    }
}
