/*
 * Opens UsedDetailActivity for an item that the logged-in member registers through Kit, so that
 * member is the item's seller. The tests check the shown fields, a comment, a status change and a
 * deletion. open waits until dataLayout is visible, which means the item has loaded. The comment
 * list is found by searching the activity's fragments, and server state is read back with
 * Kit.myNewestUsed.
 */
package mc.activity.used;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import mc.StubServerRule;
import mc.activity.Account;
import mc.activity.lost.Kit;
import mc.dogcat.R;
import mc.fragment.used.UsedCommentFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UsedDetailTest {
    @Rule public final StubServerRule server = new StubServerRule();

    private static UsedDetailActivity open(int used) throws Exception {
        // The item number goes in the "used" extra.
        UsedDetailActivity detail = Robolectric.buildActivity(UsedDetailActivity.class, new Intent().putExtra("used", used)).setup().get();
        Account.until(() -> detail.findViewById(R.id.dataLayout).getVisibility() == View.VISIBLE);
        return detail;
    }

    /** A list row opens the detail with "used": the item, a comment on the comment page, and the seller's status change. */
    @Test
    public void showsItemTakesCommentAndSellerChangesStatus() throws Exception {
        Account.login();
        // Registered with animal argument 1. Here that shows as 강아지, while UsedListTest registers
        // 0 and sees 고양이.
        int used = Kit.registerUsed("하네스 M", 1, 20000);
        UsedDetailActivity detail = open(used);
        assertEquals("하네스 M", ((TextView) detail.findViewById(R.id.mainTitle)).getText().toString());
        // 20000 shows as "20,000원".
        assertEquals("20,000원", ((TextView) detail.findViewById(R.id.mainPrice)).getText().toString());
        assertEquals("강아지", ((TextView) detail.findViewById(R.id.animalType)).getText().toString());
        // The seller's bottom layout is visible because the member viewing the item is the member
        // who registered it.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.bottomSellerLayout).getVisibility());

        ((ViewPager) detail.findViewById(R.id.pager)).setCurrentItem(1);
        ((EditText) detail.findViewById(R.id.commentText)).setText("사이즈 문의드려요");
        Kit.click(detail.findViewById(R.id.commentRegi));
        RecyclerView comments = null;
        // The comment fragment is found by type among the activity's fragments. If none is
        // present, comments stays null.
        for (Fragment f : detail.getSupportFragmentManager().getFragments()) {
            if (f instanceof UsedCommentFragment) comments = f.getView().findViewById(R.id.listView);
        }
        // The list is copied into an effectively final local so the lambda below can read it.
        RecyclerView list = comments;
        // The wait is for exactly one row, the comment just posted, on an item that started with
        // none.
        Account.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        assertEquals("사이즈 문의드려요", ((TextView) Kit.row(list, 0).findViewById(R.id.title)).getText().toString());

        // setting opens a dialog, and its modifyLayout entry changes the item's state. The
        // server's state is then 1.
        Kit.click(detail.findViewById(R.id.setting));
        Kit.click(ShadowDialog.getLatestDialog().findViewById(R.id.modifyLayout));
        Account.until(() -> "상태가 변경되었습니다.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, Kit.myNewestUsed().getInt("state"));
    }

    /** The seller's 삭제 asks first, then the item is gone and the screen closes. */
    @Test
    public void sellerDeletesAfterConfirming() throws Exception {
        Account.login();
        UsedDetailActivity detail = open(Kit.registerUsed("사료 그릇", 0, 5000));
        // The remove button first opens a confirmation dialog, whose text view the test reads.
        Kit.click(detail.findViewById(R.id.bottom_post_remove));
        Account.until(() -> ShadowDialog.getLatestDialog().findViewById(R.id.text) != null);
        assertEquals("정말로 삭제하시겠습니까?", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.text)).getText().toString());
        Kit.click(ShadowDialog.getLatestDialog().findViewById(R.id.ok));
        // The activity finishes after the delete succeeds, and only then is the toast checked.
        Account.until(detail::isFinishing);
        assertEquals("삭제되었습니다.", ShadowToast.getTextOfLatestToast());
    }
}
