package mc.fragment.main;

import static mc.SocialTests.*;
import static mc.activity.Account.until;
import static org.junit.Assert.assertEquals;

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

/** The hub's tabs as the hub builds them (home, listings, donation, taxi) and what they open. */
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

    /** Selects the hub's tab and taps the first row of its list once it has rows. */
    private static void tapFirst(MainMenuAdoptActivity hub, int position, Class<? extends Fragment> type, int list) throws Exception {
        ((ViewPager) hub.findViewById(R.id.viewPager)).setCurrentItem(position);
        tapRow(loaded((RecyclerView) page(hub, type).findViewById(list)), 0);
    }

    @Test
    public void homeTabListsAndOpens() throws Exception {
        MainMenuAdoptActivity hub = hub(MainMenuAdoptActivity.class);
        tapFirst(hub, 0, MainHomeFragment.class, R.id.boastRV);
        assertEquals(1, started(hub, BoastNewDetailActivity.class).getIntExtra("boast", 0));
        until(() -> "(주)펫친구 | 고객센터 help@petfriend.example".equals(text(page(hub, MainHomeFragment.class), R.id.companyContent))); // the seed's text
        click(hub.findViewById(R.id.menuLocationTalk));
        started(hub, LocationTalkActivity.class);
        click(hub.findViewById(R.id.menuContestMuseum));
        started(hub, RandomPhotoActivity.class);
    }

    @Test
    public void adoptListingTabShowsSocietyAnimalsAndShelterListings() throws Exception {
        MainMenuAdoptActivity hub = hub(MainMenuAdoptActivity.class);
        tapFirst(hub, 1, MainAdoptQnsdidFragment.class, R.id.societyRV);
        assertEquals(3, started(hub, AdoptBoardActivity.class).getIntExtra("type", 0));
        tapFirst(hub, 1, MainAdoptQnsdidFragment.class, R.id.centerRV);
        started(hub, TradeCenterInfoActivity.class);
    }

    @Test
    public void listingTabOfTheNormalHubOpensTheListing() throws Exception {
        MainMenuActivity2 hub = hub(MainMenuActivity2.class);
        tapFirst(hub, 1, MainQnsdidFragment.class, R.id.adoptRV);
        started(hub, TradeInfoActivity.class);
    }

    @Test
    public void donationTabOpensTheSociety() throws Exception {
        MainMenuAdoptActivity hub = hub(MainMenuAdoptActivity.class);
        tapFirst(hub, 3, MainDonationFragment.class, R.id.listView);
        assertEquals(1, started(hub, AdoptDetailActivity.class).getIntExtra("adopt", 0));
    }

    @Test
    public void taxiTabOpensTheTaxiAndAsksGuestsToLogIn() throws Exception {
        MainMenuAdoptActivity hub = hub(MainMenuAdoptActivity.class);
        tapFirst(hub, 4, MainTaxiFragment.class, R.id.listView);
        started(hub, TaxiDetailActivity.class);
        click(page(hub, MainTaxiFragment.class).findViewById(R.id.reserv));
        assertEquals("회원분만 사용이 가능합니다.", ShadowToast.getTextOfLatestToast());
    }
}
