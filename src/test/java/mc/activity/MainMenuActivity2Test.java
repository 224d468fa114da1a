/*
 * Exercises the hub screens: the tab pager, the menu grid behind the bottom menu button, push and
 * deep-link extras, the drawer and the bottom bar. The hub helper accepts both MainMenuActivity2
 * and MainMenuAdoptActivity, because its type bound requires the first to be a
 * MainMenuAdoptActivity. It idles the main looper so that work posted during creation has run
 * before any view is read. The next helper returns the class name of the latest intent the hub
 * started, so each click is followed by one check of where it led.
 */
package mc.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

import mc.StubServerRule;
import mc.activity.trade.TradeActivity;
import mc.activity.trade.TradeInfoActivity;
import mc.activity.center.TradeCenterInfoActivity;
import mc.dogcat.AppApplication;
import mc.dogcat.R;
import mc.fragment.MainAdoptQnsdidFragment;
import mc.fragment.main.MainQnsdidFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The hub: tabs, menu grid, drawer, mode, push extras and deep links, bottom bar, log-out. */
@RunWith(RobolectricTestRunner.class)
public class MainMenuActivity2Test {
    @Rule public final StubServerRule server = new StubServerRule();

    /**
     * Idling the main looper after opening runs the tasks posted during creation, such as setting
     * adapters, before the caller reads any views.
     */
    private static <T extends MainMenuAdoptActivity> T hub(Class<T> mode, Intent intent) throws Exception {
        T hub = Account.open(mode, intent);
        shadowOf(Looper.getMainLooper()).idle();
        return hub;
    }

    private static String next(MainMenuAdoptActivity hub) throws Exception {
        return Account.started(hub).getComponent().getClassName();
    }

    @Test
    public void tabsSwitchPagesAndTheMenuGridOpensItsBoards() throws Exception {
        MainMenuActivity2 hub = hub(MainMenuActivity2.class, new Intent());
        TabLayout tabs = hub.findViewById(R.id.tabLayout);
        // The adopt-mode hub is opened here only for its pager, so that its listing fragment can
        // be compared with the normal mode's.
        ViewPager pager = hub.findViewById(R.id.viewPager), adopt = hub(MainMenuAdoptActivity.class, new Intent()).findViewById(R.id.viewPager);
        // The normal hub has five tabs, with the listing tab at index 1.
        assertEquals(5, tabs.getTabCount());
        assertEquals("분양", tabs.getTabAt(1).getText().toString());
        // The listing tab: pets in the normal mode, adoptions in the adopt mode.
        assertTrue(((FragmentStatePagerAdapter) pager.getAdapter()).getItem(1) instanceof MainQnsdidFragment);
        assertTrue(((FragmentStatePagerAdapter) adopt.getAdapter()).getItem(1) instanceof MainAdoptQnsdidFragment);
        // Selecting tab 3 must move the pager to page 3, which shows that the tabs and the pager
        // are linked.
        tabs.getTabAt(3).select();
        assertEquals(3, pager.getCurrentItem());

        // The menu button shows the grid. Its view holders exist only after the looper has idled,
        // and a click on position 1 opens TradeActivity and hides the grid again.
        hub.findViewById(R.id.bottom_menu).performClick();
        RecyclerView grid = hub.findViewById(R.id.listRV);
        assertEquals(View.VISIBLE, grid.getVisibility());
        shadowOf(Looper.getMainLooper()).idle();
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(TradeActivity.class.getName(), next(hub));
        assertEquals(View.GONE, grid.getVisibility());

        // Starting from tab 0, grid entry 11 starts no screen; it switches the pager to page 3,
        // the same page that tab 3 selects.
        tabs.getTabAt(0).select();
        hub.findViewById(R.id.bottom_menu).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        grid.findViewHolderForAdapterPosition(11).itemView.performClick(); // 후원
        assertEquals(3, pager.getCurrentItem());
    }

    @Test
    public void pushExtrasAndDeepLinksOpenTheirScreens() throws Exception {
        // Push extras (type 4, typeDetail 9) and deep-link extras (linkType "1", linkNo "3") are
        // given together, and the hub must start one screen for each.
        MainMenuActivity2 hub = hub(MainMenuActivity2.class, new Intent().putExtra("type", 4).putExtra("typeDetail", 9)
                .putExtra("linkType", "1").putExtra("linkNo", "3").putExtra("linkDetailType", ""));
        // Because the latest intent comes first, the deep link's screen was started after the
        // push's screen.
        Intent center = Account.started(hub), trade = Account.started(hub); // the latest first
        assertEquals(TradeInfoActivity.class.getName(), trade.getComponent().getClassName());
        // Each target receives its number as the int extra "trade": 9 from the push's typeDetail,
        // and 3 converted from the string linkNo.
        assertEquals(9, trade.getIntExtra("trade", 0));
        assertEquals(TradeCenterInfoActivity.class.getName(), center.getComponent().getClassName());
        assertEquals(3, center.getIntExtra("trade", 0));
    }

    @Test
    public void theDrawerAndTheBottomBarOpenTheMembersScreensAndLogOut() throws Exception {
        Account.login();
        // The member is logged in and the "firstSetting" preference is saved as 1 before the hub
        // opens, and the drawer and bottom bar are then used in this state.
        AppApplication.savePreference("firstSetting", 1);
        MainMenuActivity2 hub = hub(MainMenuActivity2.class, new Intent());
        NavigationView drawer = hub.findViewById(R.id.nav_view);

        hub.findViewById(R.id.bottom_noti).performClick();
        assertEquals(NewsActivity.class.getName(), next(hub));
        // performIdentifierAction with flags 0 runs the drawer item as if it were tapped, without
        // opening the drawer first.
        drawer.getMenu().performIdentifierAction(R.id.blackList, 0);
        assertEquals(BlackListActivity.class.getName(), next(hub));
        drawer.getMenu().performIdentifierAction(R.id.setting, 0);
        assertEquals(SettingActivity.class.getName(), next(hub));

        // Logging out must lead to LoginActivity and leave the stored user number as an empty
        // string.
        drawer.getMenu().performIdentifierAction(R.id.logOut, 0);
        assertEquals(LoginActivity.class.getName(), next(hub));
        assertEquals("", AppApplication.getUserNo());
    }
}
