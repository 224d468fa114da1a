/*
 * Checks SettingActivity's push switches against what the server stores, and the service-terms
 * link. The chat switch is read once enabled, then clicked. Its new state is compared with the
 * chatPush value fetched by chatPush(). The terms intent is then opened in WebViewActivity to
 * check its title and loaded URL.
 */
package mc.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.loopj.android.http.RequestParams;

import mc.StubServerRule;
import mc.dogcat.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Settings: the push switches show and change what the stand-in keeps; the terms open in the web view. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    @Rule public final StubServerRule server = new StubServerRule();

    @Test
    public void switchesChangeTheStoredPushSettingsAndTheTermsOpenInTheWebView() throws Exception {
        Account member = Account.login();
        SettingActivity settings = Account.open(SettingActivity.class, null);
        SwitchCompat chat = settings.findViewById(R.id.chatSwitch);
        // The chat switch's state is read only after it becomes enabled, and it must start out on.
        Account.until(chat::isEnabled);
        assertTrue(chat.isChecked());

        chat.performClick();
        // After one click the server must report chatPush 0, and the switch must show off.
        Account.until(() -> chatPush(member) == 0);
        assertFalse(chat.isChecked());

        settings.findViewById(R.id.service).performClick();
        Intent terms = Account.started(settings);
        // The started intent is replayed into a real WebViewActivity, so its extras decide the
        // title and the URL loaded.
        WebViewActivity web = Account.open(WebViewActivity.class, terms);
        assertEquals("서비스 이용약관", ((TextView) web.findViewById(R.id.title)).getText().toString());
        assertEquals("https://service.example:40398/service.jsp", shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    /**
     * Posts to /members/pushCheck with the member's token and reads data.chatPush. Checked
     * exceptions are rethrown as AssertionError because this is called inside an Account.until
     * lambda.
     */
    private static int chatPush(Account member) {
        try {
            return Account.post("/members/pushCheck", new RequestParams(), member.token).getJSONObject("data").getInt("chatPush");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
