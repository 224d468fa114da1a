/*
 * Drives IntroActivity through three launches with the StubServerRule in place: a first run that
 * shows the popup and asks for permissions, a launch with a stored login and a deep link, and a
 * launch whose saved token the server refuses. Each test opens the screen with Account.open and
 * then reads the intent it started through Account.started. It also checks what AppApplication
 * holds afterwards. The first two cases both reach MainMenuActivity2, and the tests tell the guest
 * path from the logged-in path by the list extras each one carries.
 */
package mc.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import mc.StubServerRule;
import mc.dogcat.AppApplication;
import mc.dogcat.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The launch: version, version check, first-run popup, auto-login or guest home list, hub. */
@RunWith(RobolectricTestRunner.class)
public class IntroActivityTest {
    @Rule public final StubServerRule server = new StubServerRule();

    @Test
    public void firstRunShowsThePopupThenOpensTheNormalHubWithTheGuestHomeList() throws Exception {
        IntroActivity intro = Account.open(IntroActivity.class, null);
        assertTrue(((TextView) intro.findViewById(R.id.version)).getText().toString().startsWith("현재 버전 : "));
        View popup = intro.findViewById(R.id.popupLayout);
        // The popup is waited for through Account.until rather than asserted right after the
        // screen opens.
        Account.until(() -> popup.getVisibility() == View.VISIBLE);

        intro.findViewById(R.id.btnYes).performClick();
        // Accepting the popup leads to a runtime permission request, which Robolectric records as
        // a started intent with PackageManager.ACTION_REQUEST_PERMISSIONS.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, Account.started(intro).getAction());
        // The system answers the permission request.
        intro.onRequestPermissionsResult(100, new String[0], new int[0]);

        // Once the permission answer arrives, the screen must start the hub, and that hub intent
        // is now the latest one.
        Intent hub = Account.started(intro);
        assertEquals(MainMenuActivity2.class.getName(), hub.getComponent().getClassName());
        // A guest reaches the hub with only the home list in "boastList", whereas the stored-login
        // launch below must carry "animal" and "banner".
        assertNotNull(hub.getSerializableExtra("boastList"));
        // The first-run flag is cleared by this flow, so a later launch would skip the popup.
        assertFalse(AppApplication.isFirstRun());
        assertEquals(intro.getString(R.string.welcome), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aStoredTokenLogsInAndHandsTheHubItsListsAndTheDeepLink() throws Exception {
        Account member = Account.login();
        // The deep link's query has linkType 0, t=7 and dt=2, and the asserts below expect t as
        // the hub's "linkNo" and dt as "linkDetailType", both as strings.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://link.example/?linkType=0&t=7&dt=2"));
        IntroActivity intro = Account.open(IntroActivity.class, link);

        Intent hub = Account.started(intro);
        assertEquals(MainMenuActivity2.class.getName(), hub.getComponent().getClassName());
        assertNotNull(hub.getSerializableExtra("animal"));
        assertNotNull(hub.getSerializableExtra("banner"));
        assertEquals("7", hub.getStringExtra("linkNo"));
        assertEquals("2", hub.getStringExtra("linkDetailType"));
        // The token saved by Account.login must still be the application's token after the intro
        // has checked it.
        assertEquals(member.token, AppApplication.getToken());
    }

    @Test
    public void aTokenThatNoLongerHoldsGoesToLogin() throws Exception {
        Account member = Account.signUp();
        // Keeps the new member's id and number but saves the token "stale", so only the token can
        // fail the check.
        AppApplication.saveLogin(member.id, "stale", member.no, member.id);
        // With the first-run flag off, no popup appears and the launch goes straight to the token
        // check.
        AppApplication.setFirstRun(false);
        IntroActivity intro = Account.open(IntroActivity.class, null);

        assertEquals(LoginActivity.class.getName(), Account.started(intro).getComponent().getClassName());
        // A refused token leads to LoginActivity with the tokenFail toast, not to the hub.
        assertEquals(intro.getString(R.string.tokenFail), ShadowToast.getTextOfLatestToast());
    }
}
