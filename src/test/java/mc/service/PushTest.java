/*
 * Hands FireBaseMessagingService RemoteMessages built from a data map of type, detail, level,
 * title and content. It then reads the notifications held by Robolectric's NotificationManager
 * shadow and the intent saved in each content PendingIntent. The registration test instead puts a
 * push token in AppApplication.prefs and runs RegistrationServcie's onHandleIntent directly. It
 * then polls the server's member row until the token is there.
 */
package mc.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.messaging.RemoteMessage;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import mc.StubServerRule;
import mc.activity.Account;
import mc.activity.IntroActivity;
import mc.activity.trade.TradeInfoActivity;
import mc.dogcat.AppApplication;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Push messages become notifications that open their screen; the push token reaches the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    @Rule public final StubServerRule server = new StubServerRule();

    @Test
    public void aListingMessageNotifiesAndOpensTheListing() {
        // Type 4 with detail 12 is a listing message; Robolectric gives each test a fresh
        // application, so the notification at index 0 is the one this push made.
        Notification shown = push(service(), "4", "12", "2", "분양 알림", "새 댓글이 달렸어요").get(0);
        assertEquals("분양 알림", shown.extras.getString(Notification.EXTRA_TITLE));
        Intent opens = shadowOf(shown.contentIntent).getSavedIntent();
        // The app is in the foreground here, so the listing opens at once.
        assertEquals(TradeInfoActivity.class.getName(), opens.getComponent().getClassName());
        // The detail text "12" arrives in the opened intent as the int extra trade with value 12.
        assertEquals(12, opens.getIntExtra("trade", 0));
    }

    @Test
    public void stackedListingMessagesEachOpenTheirOwnListing() throws InterruptedException {
        FireBaseMessagingService service = service();
        List<Notification> shown = push(service, "4", "12", "3", "분양 알림", "새 댓글이 달렸어요");
        Thread.sleep(1000); // a level-3 notification takes the whole seconds as its id
        // Only the list read after the second push is kept; it must hold both notifications, one
        // opening trade 12 and the other trade 13.
        shown = push(service, "4", "13", "3", "분양 알림", "새 댓글이 달렸어요");

        Set<Integer> opened = new HashSet<>();
        for (Notification one : shown)
            opened.add(shadowOf(one.contentIntent).getSavedIntent().getIntExtra("trade", 0));
        assertEquals(new HashSet<>(Arrays.asList(12, 13)), opened);
    }

    @Test
    public void aTradeMessageWithACodeNotListedNotifiesAndOpensTheApp() {
        // Type 1 with detail 109 is not mapped to a screen, so the notification opens
        // IntroActivity.
        Notification shown = push(service(), "1", "109", "2", "거래 알림", "새 소식이 있어요").get(0);
        assertEquals("거래 알림", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(IntroActivity.class.getName(), shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void theRegistrationServiceSendsTheStoredPushToken() throws Exception {
        Account member = Account.login();
        // The token is kept under the key fmt; commit writes it synchronously, so the service
        // reads it in the next line.
        AppApplication.prefs.edit().putString("fmt", "push-" + member.no).commit();
        // onHandleIntent is called directly on the created service, so the work runs on the test
        // thread.
        Robolectric.buildIntentService(RegistrationServcie.class, new Intent()).create().get().onHandleIntent(new Intent());
        // Polls until the member row holds the JSON pair gcm set to the stored token.
        Account.until(() -> stored(member.no).contains("\"gcm\":\"push-" + member.no + "\""));
    }

    private static FireBaseMessagingService service() {
        return Robolectric.buildService(FireBaseMessagingService.class).create().get();
    }

    /** Hands the service a push with these fields; returns the notifications then showing. */
    private static List<Notification> push(FireBaseMessagingService service, String type, String detail, String level, String title, String content) {
        Map<String, String> data = new HashMap<>();
        data.put("type", type);
        data.put("detail", detail);
        data.put("level", level);
        data.put("title", title);
        data.put("content", content);
        service.onMessageReceived(new RemoteMessage.Builder("app@fcm.example").setData(data).build());
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getAllNotifications();
    }

    /** The member row the stand-in keeps (its store lives in the system class loader). */
    private static String stored(String no) {
        try {
            // Robolectric loads test classes through its own class loader, so naming the class
            // directly could give a separate copy; reflection through the system loader reaches
            // the copy the server keeps.
            Class<?> store = ClassLoader.getSystemClassLoader().loadClass("stubserver.Store");
            // find is called statically with table member, column mb_no and the member's number;
            // String.valueOf turns a null result into the text null, so the contains check fails
            // rather than throwing.
            return String.valueOf(store.getMethod("find", String.class, String.class, Object.class).invoke(null, "member", "mb_no", no));
        } catch (ReflectiveOperationException e) {
            // Any reflection failure becomes an AssertionError, so the test fails without
            // declaring checked exceptions.
            throw new AssertionError(e);
        }
    }
}
