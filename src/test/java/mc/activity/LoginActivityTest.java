/*
 * Robolectric tests of the log-in and sign-up screens against the stub server. Each test types
 * into fields and clicks buttons as a user would, then runs the main looper until a toast, a
 * started screen or a finishing screen shows the outcome. A failure is made by replacing a route
 * in the server's routes map with a proxy that returns a fixed reply. Each such test puts the
 * original route back in a finally block, because later tests in the JVM share that map.
 */
package mc.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.CheckBox;

import java.lang.reflect.Proxy;

import mc.StubServerRule;
import mc.dogcat.AppApplication;
import mc.dogcat.Constants;
import mc.dogcat.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Log-in with id and password (and its refusals and failures), sign-up then log-in, and the Gmail and Kakao sign-up paths. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    @Rule public final StubServerRule server = new StubServerRule();

    @Before
    public void permissionsGranted() {
        // The screens find these permissions already granted, as after an install that grants
        // everything it requests.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private static void type(Activity screen, int field, String text) {
        ((EditText) screen.findViewById(field)).setText(text);
    }

    /**
     * Opens a fresh log-in screen with no extras, fills both fields and clicks log-in. It returns
     * right after the click, so callers wait for the result with Account.until or Account.started.
     */
    private static LoginActivity logIn(String id, String pw) throws Exception {
        LoginActivity login = Account.open(LoginActivity.class, null);
        type(login, R.id.id, id);
        type(login, R.id.pw, pw);
        login.findViewById(R.id.login).performClick();
        return login;
    }

    @Test
    public void signUpThenLogInOpensTheHub() throws Exception {
        StubServerRule.ensureStarted();
        // The modulo keeps the id to at most nine characters: "s" plus up to eight digits.
        String id = "s" + System.nanoTime() % 100000000L;
        SignUpActivity signUp = Account.open(SignUpActivity.class, new Intent());
        ((RadioButton) signUp.findViewById(R.id.typePersonal)).setChecked(true);
        type(signUp, R.id.id, id);
        type(signUp, R.id.pwd, "pass1234");
        type(signUp, R.id.rePwd, "pass1234");
        type(signUp, R.id.email, id + "@mail.example");
        type(signUp, R.id.nick, id);
        ((CheckBox) signUp.findViewById(R.id.accessCheck)).setChecked(true);
        ((CheckBox) signUp.findViewById(R.id.privacyCheck)).setChecked(true);
        signUp.findViewById(R.id.regi).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick(); // the e-mail notice
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick(); // the agreement
        // The sign-up screen finishes once the server has answered, and only then is the toast
        // checked.
        Account.until(signUp::isFinishing);
        assertEquals("회원가입이 완료되었습니다.\n 환영합니다!", ShadowToast.getTextOfLatestToast());

        LoginActivity login = logIn(id, "pass1234");
        assertEquals(MainMenuActivity2.class.getName(), Account.started(login).getComponent().getClassName());
        assertEquals(id, AppApplication.getChocoId());
        assertFalse(AppApplication.prefs.contains("CHOCO_PWD")); // the password is not kept
        assertTrue(AppApplication.getToken().length() > 0);
    }

    @Test
    public void aWrongPasswordIsTold() throws Exception {
        Account member = Account.signUp();
        // The sign-up went through the normal route, so it is the server itself that refuses this
        // password. The toast is compared with the loginFail resource, not with a literal.
        logIn(member.id, "wrong999");
        Account.until(() -> RuntimeEnvironment.getApplication().getString(R.string.loginFail).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", AppApplication.getToken());
    }

    /** Makes the stand-in answer path with this status and JSON text; returns the route to put back. */
    private static Object answer(String path, int status, String json) throws Exception {
        // Reply and Route are loaded through the system class loader, the one the server runs in,
        // so the proxy has the types the server's map holds. Every request on the path gets this
        // same reply.
        ClassLoader server = ClassLoader.getSystemClassLoader();
        Object reply = server.loadClass("stubserver.StubServer$Reply").getConstructor(int.class, Object.class).newInstance(status, json);
        return StubServerRule.routes().put(path, Proxy.newProxyInstance(server,
                new Class<?>[]{server.loadClass("stubserver.StubServer$Route")}, (route, method, args) -> reply));
    }

    @Test
    public void theSpinnerClosesWhenTheLogInIsRefusedOrTheHomeListFails() throws Exception {
        Account member = Account.signUp();
        // An HTTP 200 whose body has result 408 is a refusal that the screen reports with a toast;
        // the spinner must be closed as well.
        Object login = answer("/members/newServerLogin", 200, "{\"result\":408}");
        try {
            LoginActivity screen = logIn(member.id, "pass1234");
            Account.until(() -> "활동 정지 중인 유저입니다.".equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(screen.progressDialog.isShowing());
        } finally {
            StubServerRule.routes().put("/members/newServerLogin", login);
        }
        // Here the log-in succeeds but the home list that follows fails with 500. The hub must
        // still open and the spinner must close.
        Object home = answer("/noti/getHomeList", 500, "{\"result\":0}");
        try {
            LoginActivity screen = logIn(member.id, "pass1234");
            assertEquals(MainMenuActivity2.class.getName(), Account.started(screen).getComponent().getClassName());
            assertFalse(screen.progressDialog.isShowing());
        } finally {
            StubServerRule.routes().put("/noti/getHomeList", home);
        }
    }

    @Test
    public void aFailedGmailSignUpCheckClosesTheSpinner() throws Exception {
        // A device account of type com.google and the GET_ACCOUNTS permission let the gmailLayout
        // option reach its server check, which is made to fail below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.GET_ACCOUNTS);
        shadowOf(AccountManager.get(RuntimeEnvironment.getApplication())).addAccount(new android.accounts.Account("pet@gmail.com", "com.google"));
        StubServerRule.ensureStarted();
        LoginActivity login = Account.open(LoginActivity.class, null);
        login.findViewById(R.id.signUpLayout).performClick();
        // The route is swapped after the mode dialog opens and before the option is clicked, so
        // the check gets 500 and must end in the error toast.
        Object kakao = answer("/members/kakao", 500, "{\"result\":0}");
        try {
            ShadowDialog.getLatestDialog().findViewById(R.id.gmailLayout).performClick();
            Account.until(() -> "에러가 발생헀습니다.\n잠시 후 다시 시도해 주세요.".equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(login.progressDialog.isShowing());
        } finally {
            StubServerRule.routes().put("/members/kakao", kakao);
        }
    }

    @Test
    public void kakaoSignsInThroughTheStandInAndOpensSignUpInItsMode() throws Exception {
        StubServerRule.ensureStarted();
        LoginActivity login = Account.open(LoginActivity.class, null);
        login.findViewById(R.id.signUpLayout).performClick();
        Dialog mode = ShadowDialog.getLatestDialog();
        // This option needs no swapped route. It must end with the sign-up screen started in the
        // initial step, carrying the id asserted below.
        mode.findViewById(R.id.kakaoLayout).performClick();

        Intent signUp = Account.started(login);
        assertEquals(SignUpActivity.class.getName(), signUp.getComponent().getClassName());
        assertEquals(Constants.initialStep, signUp.getIntExtra(Constants.signupTag, -1));
        assertEquals(1000000001L, signUp.getLongExtra(Constants.kakaoIdTag, 0));
    }
}
