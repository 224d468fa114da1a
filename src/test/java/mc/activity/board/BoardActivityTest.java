/*
 * Checks the free board inside BoardActivity. Eleven posts are written with Boards.write, the
 * board is opened at position 2, and the list must show the newest ten before a scroll loads the
 * eleventh. Boards.page picks the pager's page and Boards.rows is called with the row count
 * expected at each stage.
 */
package mc.activity.board;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import mc.StubServerRule;
import mc.activity.Account;
import mc.dogcat.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BoardActivityTest {
    @Rule public final StubServerRule server = new StubServerRule();

    /** The hub opens the free board (tab 2): the newest page of ten, and the next on scrolling. */
    @Test
    public void freeBoardListsPostsAndLoadsMoreOnScroll() throws Exception {
        Account member = Account.login();
        // Eleven posts, one more than a page of ten, are written with the number 3. The second
        // page therefore holds exactly one post, and "자유 11", written last, must be listed first.
        for (int i = 1; i <= 11; i++) Boards.write(member, 3, "자유 " + i, "내용 " + i);

        BoardActivity board = Robolectric.buildActivity(BoardActivity.class,
                new Intent().putExtra("position", 2)).setup().get();
        ViewPager pager = board.findViewById(R.id.pager);
        // Extra "position" 2 must select page 2 of the pager.
        assertEquals(2, pager.getCurrentItem());
        RecyclerView list = Boards.page(pager, 2).findViewById(R.id.listView);
        Boards.rows(list, 10);
        assertEquals("자유 11", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.title)).getText().toString());

        // Scrolling far past the end must load the next page, and the test waits until there are
        // 11 rows and row 10 has view type 1.
        list.scrollBy(0, 100000);
        Boards.rows(list, 11);
        Account.until(() -> list.getAdapter().getItemCount() == 11 && list.getAdapter().getItemViewType(10) == 1);
    }
}
