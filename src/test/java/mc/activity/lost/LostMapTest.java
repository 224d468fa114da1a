package mc.activity.lost;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import mc.StubServerRule;
import mc.dogcat.R;
import mc.utils.SearchAddressActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The map pages. Google Maps draws nothing without Play services (here no GoogleMap ever comes to
 * onMapReady, so no markers are added); these tests cover what the map screens do around it.
 */
@RunWith(RobolectricTestRunner.class)
public class LostMapTest {
    @Rule public final StubServerRule server = new StubServerRule();

    /** In LostActivity the list's 지도 button shows the map page, and the map's 목록 button the list again. */
    @Test
    public void listAndMapButtonsSwitchPages() throws Exception {
        LostActivity activity = Robolectric.buildActivity(LostActivity.class, new Intent()).setup().get();
        ViewPager pages = activity.findViewById(R.id.pager);
        Kit.click(activity.findViewById(R.id.bottom_map));
        assertEquals(1, pages.getCurrentItem());
        Kit.click(activity.findViewById(R.id.bottom_list));
        assertEquals(0, pages.getCurrentItem());
    }

    /** LostMapActivity (from the hub): 위치설정 opens the address search, 글쓰기 the report form for a member. */
    @Test
    public void mapScreenOpensSearchAndForm() throws Exception {
        Kit.logIn();
        LostMapActivity map = Robolectric.buildActivity(LostMapActivity.class, new Intent()).setup().get();
        Kit.click(map.findViewById(R.id.search));
        Intent search = shadowOf(map).getNextStartedActivity();
        assertEquals(SearchAddressActivity.class.getName(), search.getComponent().getClassName());
        assertEquals(1, search.getIntExtra("detail", 0));
        Kit.click(map.findViewById(R.id.menu_write));
        assertEquals(LostRegiActivity.class.getName(), shadowOf(map).getNextStartedActivity().getComponent().getClassName());
    }
}
