/*
 * Walks the seller's modify flow, which runs as two screens started for a result. The detail
 * starts UsedModifyActivity, and that screen starts UsedModifyInfoActivity. Robolectric does not
 * send results back between activities built separately, so the test passes each result code to
 * the parent itself, child first. It then waits for the detail to show the new price.
 */
package mc.activity.used;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import mc.StubServerRule;
import mc.activity.Account;
import mc.activity.lost.Kit;
import mc.dogcat.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class UsedModifyTest {
    @Rule public final StubServerRule server = new StubServerRule();

    /** The seller's 수정 in the detail: UsedModifyActivity loads the body, UsedModifyInfoActivity the fields; the new price shows. */
    @Test
    public void sellerModifiesPrice() throws Exception {
        // Photos are picked below, so the photo permissions are granted before any screen opens.
        Account.grantPhotoPermissions();
        Account.login();
        int used = Kit.registerUsed("이동장 L", 1, 30000);
        UsedDetailActivity detail = Robolectric.buildActivity(UsedDetailActivity.class, new Intent().putExtra("used", used)).setup().get();
        Account.until(() -> detail.findViewById(R.id.dataLayout).getVisibility() == View.VISIBLE);
        Kit.click(detail.findViewById(R.id.bottom_post_update));
        // The update is started for a result once the detail acts on the tap, so the test waits
        // for it to appear.
        Account.until(() -> shadowOf(detail).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult open = shadowOf(detail).getNextStartedActivityForResult();

        UsedModifyActivity modify = Robolectric.buildActivity(UsedModifyActivity.class, open.intent).setup().get();
        Account.until(() -> "이동장 L".equals(((TextView) modify.findViewById(R.id.editTitle)).getText().toString()));
        // Once the title has loaded, the body list holds two rows.
        assertEquals(2, ((RecyclerView) modify.findViewById(R.id.listView)).getAdapter().getItemCount());
        // Two pictures are added, each with a tap on camera followed by a picked photo.
        for (int i = 0; i < 2; i++) {
            Kit.click(modify.findViewById(R.id.camera));
            Kit.pickPhoto(modify);
        }
        Kit.click(modify.findViewById(R.id.next));
        ShadowActivity.IntentForResult next = shadowOf(modify).getNextStartedActivityForResult();

        UsedModifyInfoActivity info = Robolectric.buildActivity(UsedModifyInfoActivity.class, next.intent).setup().get();
        EditText price = info.findViewById(R.id.price);
        // The price field starts with the stored value without separators, "30000", and is then
        // changed to 27000.
        Account.until(() -> "30000".equals(price.getText().toString()));
        price.setText("27000");
        Kit.click(info.findViewById(R.id.next));
        Account.until(info::isFinishing);
        // The result travels back child to parent: the info screen's code goes to modify, then
        // modify's code goes to the detail.
        shadowOf(modify).receiveResult(next.intent, shadowOf(info).getResultCode(), null);
        shadowOf(detail).receiveResult(open.intent, shadowOf(modify).getResultCode(), null);
        // The detail shows 27000 as "27,000원" once it has taken in the result.
        Account.until(() -> "27,000원".equals(((TextView) detail.findViewById(R.id.mainPrice)).getText().toString()));
    }
}
