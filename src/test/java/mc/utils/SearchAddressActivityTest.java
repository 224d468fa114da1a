/*
 * Moves through SearchAddressActivity page by page with pick. pick waits until the current list
 * has the wanted row, reads its name, clicks it and idles so the next page can load. Both tests
 * build the activity with Robolectric's setup(). They read the outcome from the shadow's result
 * code and intent, or from isFinishing.
 */
package mc.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import mc.StubServerRule;
import mc.activity.Account;
import mc.dogcat.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The address search as the lost-pet map opens it (type 1, detail 1): a province from the fixed
 * list, a district and a town from the backend (POST /addr/getAddressList, answered by the
 * backend stand-in), then the complete button. The result is what LostMapActivity reads. Opened
 * with the province given (as BoastNewActivity does), back leaves at once.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchAddressActivityTest {
    @Rule public final StubServerRule server = new StubServerRule();

    @Test
    public void returnsTheSidoGugunAndDongPicked() throws Exception {
        Intent intent = new Intent().putExtra("type", 1).putExtra("detail", 1);
        SearchAddressActivity search = Robolectric.buildActivity(SearchAddressActivity.class, intent).setup().get();

        // The fixed list's row 0 is expected to be 서울시 and the next page's row 0 to be 전체; only
        // the names of the last two picks are kept to compare with the result.
        assertEquals("서울시", pick(search, 0));
        assertEquals("전체", pick(search, 0));
        String gugun = pick(search, 1);
        String dong = pick(search, 0);
        // Account.idle after the click lets the result be set before it is read.
        search.findViewById(R.id.completeLayout).performClick();
        Account.idle();

        // The result code is 500, not RESULT_OK (-1).
        assertEquals(500, shadowOf(search).getResultCode());
        Intent result = shadowOf(search).getResultIntent();
        assertEquals("서울시", result.getStringExtra("sido"));
        assertEquals(gugun, result.getStringExtra("gugun"));
        assertEquals(dong, result.getStringExtra("dong"));
    }

    @Test
    public void backFromTheDistrictsOfAGivenProvinceLeaves() {
        // As BoastNewActivity opens it: the province is given, so the districts come first.
        Intent intent = new Intent().putExtra("sido", "서울시").putExtra("type", 100);
        SearchAddressActivity search = Robolectric.buildActivity(SearchAddressActivity.class, intent).setup().get();
        // The districts are the first page shown, so back has no earlier page to go to and
        // finishes the activity.
        search.onBackPressed();
        assertTrue(search.isFinishing());
    }

    /** Waits until the shown page has the row (districts and towns come from the server), taps it. */
    private static String pick(SearchAddressActivity search, int position) throws InterruptedException {
        // A one-element array lets the lambda hand back the list it found, since a lambda can only
        // capture effectively final variables.
        ListView[] list = new ListView[1];
        // The view with id list is looked up again on every poll, so the check still holds if a
        // new page replaces it.
        Account.until(() -> (list[0] = search.findViewById(R.id.list)) != null && list[0].getCount() > position);
        String name = (String) list[0].getItemAtPosition(position);
        // performItemClick goes straight to the item listener with this position; the null view
        // and id 0 are passed because the test has no row view or id to give.
        list[0].performItemClick(null, position, 0);
        Account.idle();
        return name;
    }
}
