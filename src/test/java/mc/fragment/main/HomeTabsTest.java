package mc.fragment.main;

import static mc.SocialTests.click;
import static mc.SocialTests.tapRow;
import static mc.SocialTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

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
import mc.vo.boast.BoastVO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The hub's tabs as the hub builds them: home, listing, donation and taxi, and what they open. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabsTest {
    @Rule public final StubServerRule server = new StubServerRule();

    private static <T extends MainMenuAdoptActivity> T hub(Class<T> type) {
        ArrayList<BoastVO> boasts = new ArrayList<>();
        boasts.add(new BoastVO(1, "산책 나온 콩이", ""));
        return Robolectric.buildActivity(type, new Intent(RuntimeEnvironment.getApplication(), type).putExtra("boastList", boasts)).setup().get();
    }

    private static View page(MainMenuAdoptActivity hub, Class<? extends Fragment> type) {
        for (Fragment f : hub.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return f.getView();
        return null;
    }

    /** Selects the hub's tab and returns its list with the given id once it has rows. */
    private static RecyclerView tab(MainMenuAdoptActivity hub, int position, Class<? extends Fragment> type, int list) throws Exception {
        ((ViewPager) hub.findViewById(R.id.viewPager)).setCurrentItem(position);
        RecyclerView rows = page(hub, type).findViewById(list);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        return rows;
    }

    private static void opened(Activity from, Class<?> screen, String key, int value) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        assertEquals(value, next.getIntExtra(key, 0));
    }

    @Test
    public void homeTabListsAndOpens() throws Exception {
        MainMenuAdoptActivity hub = hub(MainMenuAdoptActivity.class);
        RecyclerView boasts = tab(hub, 0, MainHomeFragment.class, R.id.boastRV);
        tapRow(boasts, 0);
        opened(hub, BoastNewDetailActivity.class, "boast", 1);
        click(hub.findViewById(R.id.menuLocationTalk));
        assertEquals(LocationTalkActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
        click(hub.findViewById(R.id.menuContestMuseum));
        assertEquals(RandomPhotoActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void adoptListingTabShowsSocietyAnimalsAndShelterListings() throws Exception {
        MainMenuAdoptActivity hub = hub(MainMenuAdoptActivity.class);
        tapRow(tab(hub, 1, MainAdoptQnsdidFragment.class, R.id.societyRV), 0);
        Intent animal = shadowOf(hub).getNextStartedActivity();
        assertEquals(AdoptBoardActivity.class.getName(), animal.getComponent().getClassName());
        assertEquals(3, animal.getIntExtra("type", 0));
        tapRow(tab(hub, 1, MainAdoptQnsdidFragment.class, R.id.centerRV), 0);
        assertEquals(TradeCenterInfoActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void listingTabOfTheNormalHubOpensTheListing() throws Exception {
        MainMenuActivity2 hub = hub(MainMenuActivity2.class);
        tapRow(tab(hub, 1, MainQnsdidFragment.class, R.id.adoptRV), 0);
        assertEquals(TradeInfoActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void donationTabOpensTheSociety() throws Exception {
        MainMenuAdoptActivity hub = hub(MainMenuAdoptActivity.class);
        tapRow(tab(hub, 3, MainDonationFragment.class, R.id.listView), 0);
        opened(hub, AdoptDetailActivity.class, "adopt", 1);
    }

    @Test
    public void taxiTabOpensTheTaxiAndAsksGuestsToLogIn() throws Exception {
        MainMenuAdoptActivity hub = hub(MainMenuAdoptActivity.class);
        RecyclerView taxis = tab(hub, 4, MainTaxiFragment.class, R.id.listView);
        tapRow(taxis, 0);
        assertEquals(TaxiDetailActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
        click(page(hub, MainTaxiFragment.class).findViewById(R.id.reserv));
        assertEquals("회원분만 사용이 가능합니다.", ShadowToast.getTextOfLatestToast());
    }
}
