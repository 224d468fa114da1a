package mc.activity.lost;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.Base64;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.concurrent.Callable;

import mc.dogcat.AppApplication;
import mc.dogcat.HttpHandler;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

/** Lost-pet and used-goods tests: a member of the stand-in backend, requests sent as the app sends them, waiting for answers. */
public final class Kit {
    private Kit() {
    }

    /** Signs a new member up and logs in through the member endpoints, then keeps the login as LoginActivity does; returns the member number. */
    public static String logIn() throws Exception {
        String id = "p5" + System.nanoTime() % 1000000000L;
        post("https://api.service.example:40398/members/newMember", params("a", b64(id), "b", b64("pass1234"),
                "c", b64(id + "@mail.example"), "n", b64(id), "g", -1, "h", "", "mtp", 0));
        JSONObject m = post("https://api.example:40398/members/newServerLogin", params("user_id", id, "user_pw", "pass1234", "at", 0));
        AppApplication.saveLogin(id, m.getString("token"), m.getString("id"), m.optString("nick", ""));
        return m.getString("id");
    }

    /** Registers a report as LostRegiActivity sends it (tp 0 lost, amtp 0 dog, race 1 말티즈) at area; returns its number. */
    public static int registerLost(String area, double lat, double lng) throws Exception {
        post("https://server.example:40398/losts/regi", params("tp", 0, "amtp", 0, "race", 1, "gender", 0,
                "age", "2살", "name", "보리", "feature", "흰색", "phone", "01011112222", "reward", "10만원",
                "date", "2025-01-03", "time", "09:30", "area", area, "areaDetail", "", "lat", lat, "lng", lng));
        return post("https://api.example:40398/losts/list", params("start", 0, "limit", 1, "tp", 3, "amtp", -1, "addr", ""))
                .getJSONArray("list").getJSONObject(0).getInt("lost");
    }

    /** Registers a used item as UsedRegiInfoActivity sends it (one text row, no pictures); returns its number. */
    public static int registerUsed(String title, int amtp, int price) throws Exception {
        post("https://shop.example:40398/useds/regiNew", params("mb", "", "title", title, "amtp", amtp, "cate", 2, "ps", 1,
                "stp", 1, "area", "서울시 송파구", "dp", 3000, "price", price, "amount", 1,
                "list", "[{\"no\":0,\"type\":0,\"text\":\"거의 새것입니다\",\"sort\":1}]"));
        return post("https://market.example:40398/useds/getList", params("start", 0, "limit", 1, "pos", 1, "amtp", -1,
                "race", 0, "sido", "", "gugun", "", "dog", 0, "cat", 0, "other", 0)).getJSONArray("list").getJSONObject(0).getInt("used");
    }

    public static RequestParams params(Object... keyValues) throws Exception {
        RequestParams p = new RequestParams();
        for (int i = 0; i < keyValues.length; i += 2) {
            Object v = keyValues[i + 1];
            if (v instanceof java.io.File) p.put((String) keyValues[i], (java.io.File) v);
            else p.put((String) keyValues[i], String.valueOf(v));
        }
        return p;
    }

    /** Posts through HttpHandler (the logged-in member's token goes along) and waits for the JSON answer. */
    public static JSONObject post(String url, RequestParams params) throws Exception {
        final JSONObject[] got = new JSONObject[1];
        HttpHandler.sendPost(RuntimeEnvironment.getApplication(), url, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                got[0] = response;
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                got[0] = new JSONObject();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                got[0] = new JSONObject();
            }
        });
        waitUntil(() -> got[0] != null);
        return got[0];
    }

    /**
     * Clicks as a person does and runs the main looper, which also lets Butterknife's debouncing
     * click listeners take clicks again (their re-enabling is posted to the main looper).
     */
    public static void click(android.view.View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The item view at position of a list (in a screen or a dialog), laid out so that its rows exist. */
    public static android.view.View row(androidx.recyclerview.widget.RecyclerView list, int position) {
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Answers the album the screen opened (PhotoActivity with "max") with one new picture under
     * "photo", then lets the crop screen it starts do its work and answer; returns the picture.
     */
    public static java.io.File pickPhoto(android.app.Activity screen) throws Exception {
        org.robolectric.shadows.ShadowActivity shadow = shadowOf(screen);
        org.robolectric.shadows.ShadowActivity.IntentForResult album = shadow.getNextStartedActivityForResult();
        java.io.File photo = new java.io.File(screen.getCacheDir(), "photo" + System.nanoTime() + ".png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo)) {
            android.graphics.Bitmap.createBitmap(800, 600, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        mc.album.PhotoActivity.selectedPaths.clear();
        mc.album.PhotoActivity.selectedPaths.add(photo.getPath());
        shadow.receiveResult(album.intent, 101, new android.content.Intent().putExtra("photo", photo.getPath()));
        org.robolectric.shadows.ShadowActivity.IntentForResult crop = shadow.getNextStartedActivityForResult();
        if (crop != null) {
            android.app.Activity cropper = org.robolectric.Robolectric.buildActivity(
                    com.theartofdev.edmodo.cropper.CropImageActivity.class, crop.intent).create().get();
            shadow.receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        }
        shadowOf(Looper.getMainLooper()).idle();
        return photo;
    }

    /** Answers the address search the screen opened (SearchAddressActivity) as it does: result 500 with sido, gugun, dong. */
    public static void pickAddress(android.app.Activity screen, String sido, String gugun, String dong) {
        org.robolectric.shadows.ShadowActivity.IntentForResult search = shadowOf(screen).getNextStartedActivityForResult();
        shadowOf(screen).receiveResult(search.intent, 500,
                new android.content.Intent().putExtra("sido", sido).putExtra("gugun", gugun).putExtra("dong", dong));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (answers from the stand-in arrive on it), at most 20 s. */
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
