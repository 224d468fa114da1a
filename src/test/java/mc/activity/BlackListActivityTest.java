/*
 * Two tests of blocking. The first checks that the black list starts empty, blocks another member
 * from a ProfileDialog on a bare activity, and finds them listed. The second removes the server's
 * block endpoint so the block request fails, then checks that the progress dialog closes.
 */
package mc.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import mc.StubServerRule;
import mc.dogcat.R;
import mc.view.ProfileDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The black list (hub drawer) lists the members blocked from their profile dialog; a failed block takes its spinner down. */
@RunWith(RobolectricTestRunner.class)
public class BlackListActivityTest {
    @Rule public final StubServerRule server = new StubServerRule();

    @Test
    public void aMemberBlockedFromTheirProfileIsOnTheBlackList() throws Exception {
        // The other member exists only on the server; login then makes the app act as a second new
        // member, the one who blocks.
        Account other = Account.signUp();
        Account.login();
        BlackListActivity empty = Account.open(BlackListActivity.class, null);
        // The starting state: an empty list shows noDataLayout once its answer arrives.
        Account.until(() -> empty.findViewById(R.id.noDataLayout).getVisibility() == View.VISIBLE);

        // A plain Activity is enough to host the dialog.
        Activity screen = Account.open(Activity.class, null);
        ProfileDialog profile = new ProfileDialog(screen, R.style.PopupDialog);
        profile.show();
        profile.searchMember(other.id);
        Button block = profile.findViewById(R.id.block);
        // The label is checked as well as visibility, to know the profile loaded with the member
        // not yet blocked; after the tap, the wait is for the other label.
        Account.until(() -> block.getVisibility() == View.VISIBLE && "차단".contentEquals(block.getText()));
        block.performClick();
        Account.until(() -> "차단해제".contentEquals(block.getText()));

        // A new black-list screen loads its list anew, so the block is read back rather than taken
        // from the first screen.
        BlackListActivity black = Account.open(BlackListActivity.class, null);
        LinearLayout list = black.findViewById(R.id.listLayout);
        Account.until(() -> list.getChildCount() == 1);
        // The single row is a TextView showing the blocked member's log-in id.
        assertEquals(other.id, ((TextView) list.getChildAt(0)).getText().toString());
        assertEquals(View.GONE, black.findViewById(R.id.noDataLayout).getVisibility());
    }

    @Test
    public void aFailedBlockTakesItsSpinnerDown() throws Exception {
        Account other = Account.signUp();
        Account.login();
        ProfileDialog profile = new ProfileDialog(Account.open(Activity.class, null), R.style.PopupDialog);
        profile.show();
        profile.searchMember(other.id);
        TextView visits = profile.findViewById(R.id.visitCount);
        // Waiting for the visit count shows the profile answer came back before the route is
        // removed, so only the block request meets the missing endpoint.
        Account.until(() -> visits.getText().toString().startsWith("총 방문"));
        // Without its endpoint the stand-in answers 404 with a text body.
        Object friendBlock = StubServerRule.routes().remove("/members/friendBlock");
        // The route is put back in finally, because the server and its routes are shared by every
        // later test in the JVM.
        try {
            profile.findViewById(R.id.block).performClick();
            // The latest dialog right after the click is the spinner that the click showed.
            Dialog spinner = ShadowDialog.getLatestDialog();
            Account.until(() -> !spinner.isShowing());
        } finally {
            StubServerRule.routes().put("/members/friendBlock", friendBlock);
        }
    }
}
