/*
 * Runs the hub activities under Robolectric while the rule's server answers their requests. Each
 * test builds a hub, selects a ViewPager page by position, finds that page's fragment among the
 * support fragment manager's fragments and taps a row. It then checks which activity was started
 * and with which extra. Both hub helpers end in Robolectric's setup(), and page returns the view
 * of the first attached fragment of the requested class. The last two tests change the shared
 * route table or society rows and undo that in finally blocks, so later tests see the same data.
 */
package mc.fragment.main;

import static mc.SocialTests.*;
import static mc.activity.Account.settle;
import static mc.activity.Account.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import mc.StubServerRule;
import mc.activity.MainMenuActivity2;
import mc.activity.MainMenuAdoptActivity;
import mc.activity.adopt.AdoptBoardActivity;
import mc.activity.adopt.AdoptDetailActivity;
import mc.activity.boast.BoastNewDetailActivity;
import mc.activity.center.TradeCenterInfoActivity;
import mc.activity.game.RandomPhotoActivity;
import mc.activity.locationTalk.LocationTalkActivity;
import mc.activity.taxi.TaxiDetailActivity;
import mc.activity.trade.TradeInfoActivity;
import mc.dogcat.R;
import mc.fragment.MainAdoptQnsdidFragment;
import mc.vo.BannerVO;
import mc.vo.boast.BoastVO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The hub's tabs as the hub builds them (home, listings, donation, taxi) and what they open. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabsTest {
    /**
     * A new rule is made for every test, but the route table and row lists are reached through
     * static methods, so any change outlives the test unless it is undone.
     */
    @Rule public final StubServerRule server = new StubServerRule();

    /**
     * The intent carries a boastList of one BoastVO numbered 1, and homeTabListsAndOpens expects
     * that 1 back as the boast extra of the detail screen.
     */
    private static <T extends MainMenuAdoptActivity> T hub(Class<T> type) {
        ArrayList<BoastVO> boasts = new ArrayList<>();
        boasts.add(new BoastVO(1, "산책 나온 콩이", ""));
        return hub(type, new Intent(RuntimeEnvironment.getApplication(), type).putExtra("boastList", boasts));
    }

    /**
     * setup() takes the activity through create, start, postCreate, resume and visible, so the
     * pager's fragments are attached when this returns.
     */
    private static <T extends MainMenuAdoptActivity> T hub(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Returns null when no fragment of that class is attached, so a caller then fails with a
     * NullPointerException rather than an assertion; if several match, the first in manager order
     * wins.
     */
    private static View page(MainMenuAdoptActivity hub, Class<? extends Fragment> type) {
        for (Fragment f : hub.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return f.getView();
        return null;
    }

    /** Selects the hub's tab and taps the first row of its list once it has rows. */
    private static void tapFirst(MainMenuAdoptActivity hub, int position, Class<? extends Fragment> type, int list) throws Exception {
        ((ViewPager) hub.findViewById(R.id.viewPager)).setCurrentItem(position);
        // page finds the fragment by class, not by position, so position and type must name the
        // same tab or a row of another page is tapped.
        tapRow(loaded((RecyclerView) page(hub, type).findViewById(list)), 0);
    }

    @Test
    public void homeTabListsAndOpens() throws Exception {
        MainMenuAdoptActivity hub = hub(MainMenuAdoptActivity.class);
        // Position 0 is the home page, whose boast list shows the single boast numbered 1 from the
        // intent.
        tapFirst(hub, 0, MainHomeFragment.class, R.id.boastRV);
        assertEquals(1, started(hub, BoastNewDetailActivity.class).getIntExtra("boast", 0));
        // The company text arrives after loading, so it is polled until it equals the seeded value
        // instead of being read once.
        until(() -> "(주)펫친구 | 고객센터 help@petfriend.example".equals(text(page(hub, MainHomeFragment.class), R.id.companyContent))); // the seed's text
        click(hub.findViewById(R.id.menuLocationTalk));
        started(hub, LocationTalkActivity.class);
        click(hub.findViewById(R.id.menuContestMuseum));
        started(hub, RandomPhotoActivity.class);
    }

    @Test
    public void adoptListingTabShowsSocietyAnimalsAndShelterListings() throws Exception {
        MainMenuAdoptActivity hub = hub(MainMenuAdoptActivity.class);
        // societyRV and centerRV sit on the same page 1, so the second tapFirst selects the page
        // it is already on; the society row opens the board with type 3.
        tapFirst(hub, 1, MainAdoptQnsdidFragment.class, R.id.societyRV);
        assertEquals(3, started(hub, AdoptBoardActivity.class).getIntExtra("type", 0));
        tapFirst(hub, 1, MainAdoptQnsdidFragment.class, R.id.centerRV);
        started(hub, TradeCenterInfoActivity.class);
    }

    @Test
    public void listingTabOfTheNormalHubOpensTheListing() throws Exception {
        // MainMenuActivity2 keeps MainQnsdidFragment at page 1, where MainMenuAdoptActivity keeps
        // MainAdoptQnsdidFragment.
        MainMenuActivity2 hub = hub(MainMenuActivity2.class);
        tapFirst(hub, 1, MainQnsdidFragment.class, R.id.adoptRV);
        started(hub, TradeInfoActivity.class);
    }

    @Test
    public void donationTabOpensTheSociety() throws Exception {
        MainMenuAdoptActivity hub = hub(MainMenuAdoptActivity.class);
        // Page 3 is the donation list; its first row passes adopt number 1 to AdoptDetailActivity.
        tapFirst(hub, 3, MainDonationFragment.class, R.id.listView);
        assertEquals(1, started(hub, AdoptDetailActivity.class).getIntExtra("adopt", 0));
    }

    @Test
    public void taxiTabOpensTheTaxiAndAsksGuestsToLogIn() throws Exception {
        MainMenuAdoptActivity hub = hub(MainMenuAdoptActivity.class);
        tapFirst(hub, 4, MainTaxiFragment.class, R.id.listView);
        started(hub, TaxiDetailActivity.class);
        // No account has logged in during this test, so pressing reserve gives the guest toast
        // checked next.
        click(page(hub, MainTaxiFragment.class).findViewById(R.id.reserv));
        assertEquals("회원분만 사용이 가능합니다.", ShadowToast.getTextOfLatestToast());
    }

    /** The banner slider is as tall as the banner image it replaces. */
    @Test
    public void bannerSliderTakesTheBannerHeight() throws Exception {
        ArrayList<BannerVO> banners = new ArrayList<>();
        banners.add(new BannerVO(0, 0, "", "배너"));
        // Only topBanner is put on this intent, so unlike the other tests no boastList reaches the
        // hub.
        MainMenuAdoptActivity hub = hub(MainMenuAdoptActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainMenuAdoptActivity.class).putExtra("topBanner", banners));
        View home = page(hub, MainHomeFragment.class);
        // The height comes from the layout params set on the view, so no layout pass is needed;
        // MATCH_PARENT (-1), WRAP_CONTENT (-2) or 0 all fail the check that follows.
        int banner = home.findViewById(R.id.bannerImage).getLayoutParams().height;
        assertTrue(banner > 0);
        assertEquals(banner, home.findViewById(R.id.slideLayout).getLayoutParams().height);
    }

    /** A first load answered with a text error body leaves refresh working. */
    @Test
    public void donationAndTaxiTabsListAgainAfterAFailedLoad() throws Exception {
        // Both routes are removed before the hub is built so its first donation and taxi loads
        // fail, and the removed values are kept so they can be put back.
        Object society = StubServerRule.routes().remove("/adopt/getSocietyList"), taxi = StubServerRule.routes().remove("/taxis/getPetTaxiList");
        MainMenuAdoptActivity hub;
        try {
            hub = hub(MainMenuAdoptActivity.class);
            // settle lets the failing loads finish while the routes are still absent; the finally
            // block restores them even when building the hub throws.
            settle();
        } finally {
            StubServerRule.routes().put("/adopt/getSocietyList", society);
            StubServerRule.routes().put("/taxis/getPetTaxiList", taxi);
        }
        MainDonationFragment donation = null;
        MainTaxiFragment taxis = null;
        for (Fragment f : hub.getSupportFragmentManager().getFragments()) {
            if (f instanceof MainDonationFragment) donation = (MainDonationFragment) f;
            if (f instanceof MainTaxiFragment) taxis = (MainTaxiFragment) f;
        }
        // refresh and reload are called directly once the routes are back, and loaded then needs
        // rows in both lists, so a fragment stuck after its failed load fails the test.
        donation.refresh();
        taxis.reload();
        loaded((RecyclerView) donation.getView().findViewById(R.id.listView));
        loaded((RecyclerView) taxis.getView().findViewById(R.id.listView));
    }

    /** Scrolling the donation list to its end brings the next page of societies. */
    @Test
    public void donationTabLoadsTheNextPageAtTheEnd() throws Exception {
        List<Object> rows = StubServerRule.rows("society");
        List<Object> added = new ArrayList<>();
        // Eleven rows numbered 1000 to 1010 are appended to the shared society rows, so the list
        // holds at least 11 rows, more than the 10 the first page shows.
        for (int i = 0; i < 11; i++) added.add(StubServerRule.row("{\"no\": " + (1000 + i) + ", \"title\": \"보호소 " + i + "\"}"));
        rows.addAll(added);
        try {
            MainMenuAdoptActivity hub = hub(MainMenuAdoptActivity.class);
            RecyclerView list = loaded((RecyclerView) page(hub, MainDonationFragment.class).findViewById(R.id.listView));
            // The first page must settle at exactly 10 rows before scrolling, or the later count
            // could be reached without paging.
            until(() -> list.getAdapter().getItemCount() == 10);
            // Measuring and laying out at 1080 by 800 pixels gives the list a size and children,
            // which scrollBy needs before it can move.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 800);
            // The scroll distance is far beyond any content and reaches the end; the wait then
            // expects every row of the shared list, added ones included, to be shown.
            list.scrollBy(0, 100000);
            until(() -> list.getAdapter().getItemCount() == rows.size());
        } finally {
            // Only the added rows are removed, so the seeded rows stay as other tests expect them.
            rows.removeAll(added);
        }
    }
}
