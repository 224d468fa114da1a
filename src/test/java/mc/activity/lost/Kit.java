package mc.activity.lost;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.util.Base64;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

import mc.album.PhotoActivity;
import mc.dogcat.AppApplication;
import mc.dogcat.HttpHandler;
import mc.utils.Utils;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** Lost-pet and used-goods tests: a member of the stand-in backend, requests as the app sends them, answers to the pickers. */
public final class Kit {
    private Kit() {
    }

    /** Signs a member up and logs in through the member endpoints, keeping the login as LoginActivity does. */
    public static void logIn() throws Exception {
        String id = "p5" + System.nanoTime() % 1000000000L;
        post("https://api.service.example:40398/members/newMember", params("a", b64(id), "b", b64("pass1234"),
                "c", b64(id + "@mail.example"), "n", b64(id), "g", -1, "h", "", "mtp", 0));
        JSONObject m = post("https://api.example:40398/members/newServerLogin", params("user_id", id, "user_pw", "pass1234", "at", 0));
        AppApplication.saveLogin(id, m.getString("token"), m.getString("id"), m.optString("nick", ""));
        Utils.createAppDirectories(); // as the hub does when it opens after the log-in
    }

    /** Registers a lost dog (race 1 말티즈) at area as LostRegiActivity sends it; returns its number. */
    public static int registerLost(String area, double lat, double lng) throws Exception {
        post("https://server.example:40398/losts/regi", params("tp", 0, "amtp", 0, "race", 1, "gender", 0, "age", "2살",
                "name", "보리", "feature", "흰색", "phone", "01011112222", "reward", "10만원", "date", "2025-01-03",
                "time", "09:30", "area", area, "areaDetail", "", "lat", lat, "lng", lng));
        return post("https://api.example:40398/losts/list", params("start", 0, "limit", 1, "tp", 3, "amtp", -1, "addr", ""))
                .getJSONArray("list").getJSONObject(0).getInt("lost");
    }

    /** Registers a used item as UsedRegiInfoActivity sends it (one text row); returns its number. */
    public static int registerUsed(String title, int amtp, int price) throws Exception {
        post("https://shop.example:40398/useds/regiNew", params("mb", "", "title", title, "amtp", amtp, "cate", 2, "ps", 1,
                "stp", 1, "area", "서울시 송파구", "dp", 3000, "price", price, "amount", 1,
                "list", "[{\"no\":0,\"type\":0,\"text\":\"거의 새것입니다\",\"sort\":1}]"));
        return myNewestUsed().getInt("used");
    }

    public static JSONObject myNewestUsed() throws Exception {
        return post("https://market.example:40398/useds/getList", params("start", 0, "limit", 1, "pos", 1, "amtp", -1,
                "race", 0, "sido", "", "gugun", "", "dog", 0, "cat", 0, "other", 0)).getJSONArray("list").getJSONObject(0);
    }

    public static RequestParams params(Object... keyValues) {
        RequestParams p = new RequestParams();
        for (int i = 0; i < keyValues.length; i += 2) p.put((String) keyValues[i], String.valueOf(keyValues[i + 1]));
        return p;
    }

    /** Posts through HttpHandler (the member's token goes along) and waits for the JSON answer. */
    public static JSONObject post(String url, RequestParams params) throws Exception {
        JSONObject[] got = new JSONObject[1];
        HttpHandler.sendPost(RuntimeEnvironment.getApplication(), url, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                got[0] = response;
            }
        });
        waitUntil(() -> got[0] != null);
        return got[0];
    }

    /** Clicks and runs the main looper (Butterknife's click debounce re-opens through it). */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The item view at position of a list (in a screen or a dialog), laid out so that its rows exist. */
    public static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Answers the album the screen opened with a new picture (as "photo" and in selectedPaths), then lets the crop screen it starts answer. */
    public static void pickPhoto(Activity screen) throws Exception {
        ShadowActivity shadow = shadowOf(screen);
        ShadowActivity.IntentForResult album = shadow.getNextStartedActivityForResult();
        File photo = new File(screen.getCacheDir(), "photo" + System.nanoTime() + ".png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        PhotoActivity.selectedPaths.clear();
        PhotoActivity.selectedPaths.add(photo.getPath());
        shadow.receiveResult(album.intent, 101, new Intent().putExtra("photo", photo.getPath()));
        ShadowActivity.IntentForResult crop = shadow.getNextStartedActivityForResult();
        if (crop != null) {
            Activity cropper = Robolectric.buildActivity(CropImageActivity.class, crop.intent).create().get();
            shadow.receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Answers the address search the screen opened as it does: result 500 with sido, gugun, dong. */
    public static void pickAddress(Activity screen, String sido, String gugun, String dong) {
        ShadowActivity.IntentForResult search = shadowOf(screen).getNextStartedActivityForResult();
        shadowOf(screen).receiveResult(search.intent, 500, new Intent().putExtra("sido", sido).putExtra("gugun", gugun).putExtra("dong", dong));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (the stand-in's answers arrive on it), at most 20 s. */
    public static void waitUntil(Callable<Boolean> condition) throws Exception {
        for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) return;
        }
        assertTrue("timed out", condition.call());
    }

    private static String b64(String s) throws Exception {
        return Base64.encodeToString(s.getBytes("UTF-8"), Base64.NO_WRAP);
    }
}
