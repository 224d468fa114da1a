/*
 * Walks an alert area through its life. The empty alert list opens the form for result, and a race
 * is picked in a dialog. The search returns two areas, and the form's result is replayed into the
 * list, which then shows two rows. One row is removed.
 */
package mc.activity.lost;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;

import mc.StubServerRule;
import mc.activity.Account;
import mc.dogcat.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LostPushTest {
    @Rule public final StubServerRule server = new StubServerRule();

    /** 알림받기 opens LostPushActivity; + opens LostPushRegiActivity, whose choice is registered and listed, then removed. */
    @Test
    public void registersListsAndRemovesAnAlertArea() throws Exception {
        Account.login();
        LostPushActivity push = Robolectric.buildActivity(LostPushActivity.class, new Intent()).setup().get();
        // noDataLayout is visible while the member has no alert areas, so the test starts from an
        // empty list.
        Account.until(() -> push.findViewById(R.id.noDataLayout).getVisibility() == View.VISIBLE);

        Kit.click(push.findViewById(R.id.dummy));
        // The request is kept so the form's answer can be replayed into this screen at the end.
        ShadowActivity.IntentForResult open = shadowOf(push).getNextStartedActivityForResult();
        LostPushRegiActivity regi = Robolectric.buildActivity(LostPushRegiActivity.class, open.intent).setup().get();
        Kit.click(regi.findViewById(R.id.typeLost));
        // Lost and safe are clicked but see is not, which the row's hidden typeSeeLayout reflects
        // at the end.
        Kit.click(regi.findViewById(R.id.typeSafe));
        Kit.click(regi.findViewById(R.id.animalDog));
        Kit.click(regi.findViewById(R.id.race));
        // The race dialog shows asynchronously, so the test waits for it before touching its list.
        Account.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Kit.click(Kit.row(ShadowDialog.getLatestDialog().findViewById(R.id.listView), 2));
        assertEquals("푸들", ((TextView) regi.findViewById(R.id.race)).getText().toString());
        Kit.click(regi.findViewById(R.id.addAddr));
        ShadowActivity.IntentForResult search = shadowOf(regi).getNextStartedActivityForResult();
        // Unlike Kit.pickAddress's three keys, this search answers 500 with a list of two areas
        // under "addr".
        shadowOf(regi).receiveResult(search.intent, 500, new Intent()
                .putStringArrayListExtra("addr", new ArrayList<>(Arrays.asList("광주시 북구", "광주시 서구"))));
        Kit.click(regi.findViewById(R.id.next));
        // next ends the form with 500, and its result intent is then handed to the alert list.
        assertEquals(500, shadowOf(regi).getResultCode());

        shadowOf(push).receiveResult(open.intent, 500, shadowOf(regi).getResultIntent());
        RecyclerView list = push.findViewById(R.id.listView);
        // Two areas give two rows with the same race.
        Account.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        View row = Kit.row(list, 0);
        assertEquals("푸들(강아지)", ((TextView) row.findViewById(R.id.race)).getText().toString());
        // Row 0 holds the second area sent, 광주시 서구.
        assertEquals("광주시 서구", ((TextView) row.findViewById(R.id.addr)).getText().toString());
        assertEquals(View.GONE, row.findViewById(R.id.typeSeeLayout).getVisibility());

        Kit.click(row.findViewById(R.id.removeLayout));
        // Removing a row leaves the other area's row.
        Account.until(() -> list.getAdapter().getItemCount() == 1);
    }
}
