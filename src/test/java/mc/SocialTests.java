package mc;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.time.Duration;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import mc.dogcat.AppApplication;

import org.json.JSONObject;
import org.robolectric.shadows.ShadowDialog;

/** P8's tests: members made through the stand-in's member endpoints, logged in as LoginActivity does; waits on its answers. */
public final class SocialTests {
    public static final class Member {
        public final String id, token, no, nick;

        Member(String id, String token, String no, String nick) {
            this.id = id;
            this.token = token;
            this.no = no;
            this.nick = nick;
        }

        public Member use() {
            AppApplication.saveLogin(id, token, no, nick);
            return this;
        }
    }

    /** Signs a new member up, logs in and saves the log-in. */
    public static Member logIn(String nick) throws Exception {
        String id = "p8" + System.nanoTime() % 1000000000L;
        RequestParams signUp = new RequestParams();
        signUp.put("a", b64(id));
        signUp.put("b", b64("pass1234"));
        signUp.put("c", b64(id + "@mail.example"));
        signUp.put("n", b64(nick));
        signUp.put("mtp", 0);
        post("https://api.example:40398/members/newMember", signUp);
        RequestParams logIn = new RequestParams();
        logIn.put("user_id", id);
        logIn.put("user_pw", "pass1234");
        JSONObject member = post("https://api.example:40398/members/newServerLogin", logIn);
        return new Member(id, member.getString("token"), member.getString("id"), member.getString("nick")).use();
    }

    public static String nick(String prefix) {
        return prefix + System.nanoTime() % 100000000L;
    }

    /** Posts with the saved token, as HttpHandler does, and waits for the JSON answer. */
    public static JSONObject post(String url, RequestParams params) throws Exception {
        AsyncHttpClient client = new AsyncHttpClient();
        client.setThreadPool(Executors.newSingleThreadExecutor());
        params.put("token", AppApplication.getToken());
        final Object[] got = new Object[1];
        client.post(url, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                got[0] = response;
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                got[0] = errorResponse == null ? new JSONObject() : errorResponse;
            }
        });
        waitFor(() -> got[0] != null);
        return (JSONObject) got[0];
    }

    /** Runs the main looper until the condition holds (the stand-in answers on another thread). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) return;
        }
        throw new AssertionError("timed out waiting for the stand-in's answer");
    }

    public static Dialog dialogWith(int id) throws InterruptedException {
        Dialog[] found = new Dialog[1];
        waitFor(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.isShowing() && d.findViewById(id) != null) found[0] = d;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /**
     * Taps a view and runs the main looper: Butterknife's debouncing listener blocks every later
     * click until its re-enable task, posted on the main looper, has run.
     */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static RecyclerView loaded(RecyclerView list) throws InterruptedException {
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        return list;
    }

    /** Lays the list out (as a frame would) and returns the row at position. */
    public static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    public static void tapRow(RecyclerView list, int position) {
        click(row(list, position));
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The screen from started last, checked to be of the class. */
    public static Intent started(Activity from, Class<?> screen) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    private static String b64(String s) throws Exception {
        return Base64.encodeToString(s.getBytes("UTF-8"), Base64.NO_WRAP);
    }
}
