/*
 * Shows ChargeDialog over a bare Activity for a logged-in account and presses ok twice. The first
 * press is made with the point field empty and the second with 3000, and the toast is read after
 * each.
 */
package mc.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.widget.EditText;

import mc.StubServerRule;
import mc.activity.Account;
import mc.dogcat.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The point charge dialog the listing and ad sign-ups open: a request is sent, a zero is told. */
@RunWith(RobolectricTestRunner.class)
public class ChargeDialogTest {
    @Rule public final StubServerRule server = new StubServerRule();

    @Test
    public void aChargeRequestIsSentAndAZeroIsTold() throws Exception {
        Account.login();
        ChargeDialog charge = new ChargeDialog(Account.open(Activity.class, null), R.style.PopupDialog);
        charge.show();
        // With the field left empty the point counts as zero; that check needs no server, so its
        // toast is read at once.
        charge.findViewById(R.id.ok).performClick();
        assertEquals("충전하실 포인트는 0보다 작을 수는 없습니다.", ShadowToast.getTextOfLatestToast());

        ((EditText) charge.findViewById(R.id.point)).setText("3000");
        charge.findViewById(R.id.ok).performClick();
        // The valid request goes to the server, so the test waits for the dialog to close before
        // it reads the toast.
        Account.until(() -> !charge.isShowing());
        assertEquals("3000 포인트 충전 요청이 접수되었습니다.", ShadowToast.getTextOfLatestToast());
    }
}
