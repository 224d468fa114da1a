/*
 * Drives the log-in dialog against the stub server rule: open shows a dialog over an activity,
 * logIn fills the id and password fields and clicks the login button, and each test checks the
 * outcome through the application's user number, its preferences or the latest toast.
 */
package mc.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.widget.EditText;

import mc.StubServerRule;
import mc.activity.Account;
import mc.dogcat.AppApplication;
import mc.dogcat.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The log-in dialog other screens open: each missing field is told, a member logs in. */
@RunWith(RobolectricTestRunner.class)
public class LoginDialogTest {
    /**
     * JUnit builds a new test object for each test method, so every test gets its own rule
     * instance.
     */
    @Rule public final StubServerRule server = new StubServerRule();

    private static LoginDialog open() throws Exception {
        LoginDialog dialog = new LoginDialog(Account.open(Activity.class, null), R.style.PopupDialog);
        dialog.show();
        return dialog;
    }

    private static void logIn(LoginDialog dialog, String id, String pwd) throws Exception {
        ((EditText) dialog.findViewById(R.id.id)).setText(id);
        ((EditText) dialog.findViewById(R.id.pwd)).setText(pwd);
        dialog.findViewById(R.id.login).performClick();
    }

    @Test
    public void aMemberLogsIn() throws Exception {
        Account member = Account.signUp();
        LoginDialog dialog = open();
        logIn(dialog, member.id, "pass1234");
        // The user number is read only once the dialog has closed, which the member log-in case is
        // expected to do.
        Account.until(() -> !dialog.isShowing());
        assertEquals(member.no, AppApplication.getUserNo());
        assertFalse(AppApplication.prefs.contains("CHOCO_PWD")); // the password is not kept
    }

    @Test
    public void anEmptyIdAndAnEmptyPasswordAreEachTold() throws Exception {
        LoginDialog dialog = open();
        logIn(dialog, "", "pass1234");
        assertEquals("아이디를 입력해 주세요.", ShadowToast.getTextOfLatestToast());
        // The id is filled here, so only the password message can follow; a password of one space
        // is expected to count as empty.
        logIn(dialog, "someone", " ");
        assertEquals("비밀번호를 입력해 주세요.", ShadowToast.getTextOfLatestToast());
    }
}
