package mc.activity.temp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.util.Base64;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import com.theartofdev.edmodo.cropper.CropImageActivity;

import mc.StubServerRule;
import mc.dogcat.AppApplication;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * What the temporary-care tests share: a member signed up and logged in through the stand-in's
 * member endpoints and kept as LoginActivity keeps it, posts made through the stand-in's own
 * endpoints, and running the main looper until the screens have their answers.
 */
public final class TempCare {
    static final String API = "https://api.example:40398";

    /**
     * Signs a new member up and logs it in; the app then acts as that member. The app is installed
     * with the permissions its manifest asks for granted (as adb install -g does), and its folders
     * exist as the app's other screens leave them (the album → crop paths write there without
     * making them).
     */
    public static Member login() throws Exception {
        StubServerRule.ensureStarted();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        mc.utils.Utils.createAppDirectories();
        mc.utils.Utils.createDirectory(mc.dogcat.Constants.tempDir);
        String id = "t" + System.nanoTime() % 1000000000L;
        RequestParams signUp = new RequestParams();
        signUp.put("a", b64(id));
        signUp.put("b", b64("pass1234"));
        signUp.put("c", b64(id + "@mail.example"));
        signUp.put("n", b64(id));
        signUp.put("mtp", 0);
        post("/members/newMember", signUp, "");
        RequestParams logIn = new RequestParams();
        logIn.put("user_id", id);
        logIn.put("user_pw", "pass1234");
        JSONObject m = post("/members/newServerLogin", logIn, "");
        Member member = new Member(m.getString("id"), m.getString("token"), id);
        member.use();
        return member;
    }

    public static final class Member {
        final String no, token, nick;

        Member(String no, String token, String nick) {
            this.no = no;
            this.token = token;
            this.nick = nick;
        }

        /** Makes the app act as this member, as LoginActivity does after a log-in. */
        public void use() {
            AppApplication.saveLogin(nick, token, no, nick);
        }

        /** A send post (요청해요) of this member through /temp/regiTemps; returns its number. */
        public int send(String title, int amtp, String area) throws Exception {
            RequestParams p = new RequestParams();
            p.put("mb", no);
            p.put("tp", 1);
            p.put("amtp", amtp);
            p.put("title", title);
            p.put("area", area);
            p.put("price", "무료");
            p.put("amount", 1);
            p.put("name", "콩이");
            p.put("age", "2살");
            p.put("weight", "3kg");
            p.put("feature", "순해요");
            p.put("vac", "건강");
            p.put("vacHistory", "있어요");
            p.put("open", 1);
            p.put("phone", "010-0000-0000");
            p.put("list", "[{\"no\":0,\"type\":0,\"text\":\"" + title + " 소개\",\"sort\":1}]");
            post("/temp/regiTemps", p, token);
            return newest("/temp/getSendList");
        }

        /** A receive post (요청받아요) of this member through /temp/regiReceiveTemps. */
        public int receive(String title, int amtp, String area) throws Exception {
            RequestParams p = new RequestParams();
            p.put("mb", no);
            p.put("tp", 0);
            p.put("amtp", amtp);
            p.put("title", title);
            p.put("area", area);
            p.put("limit", 2);
            p.put("open", 1);
            p.put("amList", "[{\"name\":\"나비\",\"image\":\"\",\"sort\":0}]");
            p.put("list", "[{\"no\":0,\"type\":0,\"text\":\"" + title + " 소개\",\"sort\":1}]");
            post("/temp/regiReceiveTemps", p, token);
            return newest("/temp/getReceiveList");
        }

        /** This member's post my asks the post tg for temporary care (tp 0: tg is a send post). */
        public void request(int tg, int my, int tp) throws Exception {
            RequestParams p = new RequestParams();
            p.put("tg", tg);
            p.put("my", my);
            p.put("tp", tp);
            post("/temp/request", p, token);
        }

        /** This member's post my accepts the request of target (type 0: my is a send post). */
        public void accept(int my, int target, int type) throws Exception {
            RequestParams p = new RequestParams();
            p.put("my", my);
            p.put("target", target);
            p.put("type", type);
            post("/temp/requsetAccept", p, token);
        }
    }

    private static int newest(String list) throws Exception {
        RequestParams p = new RequestParams();
        p.put("limit", 1);
        return post(list, p, "").getJSONArray("list").getJSONObject(0).getInt("temp");
    }

    /** Posts as HttpHandler.sendPost does (the token added) and waits for the JSON answer. */
    public static JSONObject post(String path, RequestParams params, String token) throws Exception {
        AsyncHttpClient client = new AsyncHttpClient();
        client.setThreadPool(Executors.newSingleThreadExecutor());
        params.put("token", token);
        final Object[] got = new Object[1];
        client.post(API + path, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                got[0] = response;
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                got[0] = new AssertionError(path + ": HTTP " + statusCode + " " + errorResponse, throwable);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                got[0] = new AssertionError(path + ": HTTP " + statusCode + " " + responseString, throwable);
            }
        });
        until(() -> got[0] != null);
        if (got[0] instanceof AssertionError) throw (AssertionError) got[0];
        return (JSONObject) got[0];
    }

    /** A photo on the device, as the album picker hands it out. */
    public static String photo(Activity context, String name) throws Exception {
        File file = new File(context.getCacheDir(), name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    /**
     * Answers the album picker the caller started last with photos made for the test, as the
     * picker does: the picks in PhotoActivity.selectedPaths and the first one in "photo".
     */
    public static void pick(Activity caller, String... names) throws Exception {
        mc.album.PhotoActivity.selectedPaths.clear();
        for (String name : names) mc.album.PhotoActivity.selectedPaths.add(photo(caller, name));
        answer(caller, Activity.RESULT_OK, new Intent().putExtra("photo", mc.album.PhotoActivity.selectedPaths.get(0)));
    }

    /** Answers the screen the caller started last (for a result) with code and data. */
    public static Intent answer(Activity caller, int code, Intent data) {
        ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
        shadowOf(caller).receiveResult(started.intent, code, data);
        return started.intent;
    }

    /** Runs the crop screen the caller started and hands its result back. */
    public static void crop(Activity caller) {
        ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
        Activity crop = Robolectric.buildActivity(CropImageActivity.class, started.intent).create().get();
        shadowOf(caller).receiveResult(started.intent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
    }

    /** Starts, as a result-returning screen, what the caller started last. */
    public static <T extends Activity> T next(Activity caller, Class<T> screen) {
        Intent intent = shadowOf(caller).getNextStartedActivityForResult().intent;
        if (!screen.getName().equals(intent.getComponent().getClassName())) throw new AssertionError(intent);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Taps a view and runs the looper (Butterknife's click listeners take one tap per loop). */
    public static void click(Activity screen, int id) {
        click(screen.findViewById(id));
    }

    public static void click(android.view.View view) {
        if (!view.performClick()) throw new AssertionError("nothing handles the tap on " + view);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Hands the screen's result back to the caller that started it. */
    public static void back(Activity caller, Activity screen) {
        shadowOf(caller).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    /** The row of a list showing text (the list laid out first), or null. */
    public static android.view.View row(androidx.recyclerview.widget.RecyclerView list, String text) {
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(4000, android.view.View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        for (int i = 0; i < list.getChildCount(); i++) if (shows(list.getChildAt(i), text)) return list.getChildAt(i);
        return null;
    }

    private static boolean shows(android.view.View v, String text) {
        if (v instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) v).getText())) return true;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) if (shows(g.getChildAt(i), text)) return true;
        }
        return false;
    }

    /** Runs the main looper until the condition holds (20 s at most). */
    public static void until(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
        }
        throw new AssertionError("timed out");
    }

    /** Lets the screens' requests come back: runs the looper for a while after the last answer. */
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
    }

    private static String b64(String s) throws Exception {
        return Base64.encodeToString(s.getBytes("UTF-8"), Base64.NO_WRAP);
    }
}
