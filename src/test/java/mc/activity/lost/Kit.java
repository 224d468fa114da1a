/*
 * Helpers shared by the lost-pet and used-goods tests. They create records through Account.post
 * and read back their numbers, click views and lay out lists, and answer the album, crop and
 * address screens that a tested activity has started for result. The picker helpers take the
 * screen's next pending request for result, so each one must follow the click that opened its
 * picker.
 */
package mc.activity.lost;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.theartofdev.edmodo.cropper.CropImageActivity;

import java.io.File;
import java.io.FileOutputStream;

import mc.activity.Account;
import mc.album.PhotoActivity;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

/** Lost-pet and used-goods tests (members, posts and waits are Account's): reports and items as the app sends them, answers to the pickers. */
public final class Kit {
    /**
     * Static helpers only; no instance is ever made.
     */
    private Kit() {
    }

    /** Registers a lost dog (race 1 말티즈) at area as LostRegiActivity sends it; returns its number. */
    public static int registerLost(String area, double lat, double lng) throws Exception {
        Account.post("https://server.example:40398/losts/regi", "tp", 0, "amtp", 0, "race", 1, "gender", 0, "age", "2살",
                "name", "보리", "feature", "흰색", "phone", "01011112222", "reward", "10만원", "date", "2025-01-03",
                "time", "09:30", "area", area, "areaDetail", "", "lat", lat, "lng", lng);
        // The register response is not read. The number is the "lost" field of the first row of a
        // one-row listing, so it is this report only while the listing puts the newest report
        // first.
        return Account.post("https://api.example:40398/losts/list", "start", 0, "limit", 1, "tp", 3, "amtp", -1, "addr", "")
                .getJSONArray("list").getJSONObject(0).getInt("lost");
    }

    /** Registers a used item as UsedRegiInfoActivity sends it (one text row); returns its number. */
    public static int registerUsed(String title, int amtp, int price) throws Exception {
        Account.post("https://shop.example:40398/useds/regiNew", "mb", "", "title", title, "amtp", amtp, "cate", 2, "ps", 1,
                "stp", 1, "area", "서울시 송파구", "dp", 3000, "price", price, "amount", 1,
                "list", "[{\"no\":0,\"type\":0,\"text\":\"거의 새것입니다\",\"sort\":1}]");
        // Like registerLost, this relies on the newest row being the item just posted.
        return myNewestUsed().getInt("used");
    }

    /**
     * Asks for one row with empty area and animal filters; callers take that row as the member's
     * newest item.
     */
    public static JSONObject myNewestUsed() throws Exception {
        return Account.post("https://market.example:40398/useds/getList", "start", 0, "limit", 1, "pos", 1, "amtp", -1,
                "race", 0, "sido", "", "gugun", "", "dog", 0, "cat", 0, "other", 0).getJSONArray("list").getJSONObject(0);
    }

    /** Clicks and runs the main looper (Butterknife's click debounce re-opens through it). */
    public static void click(View view) {
        view.performClick();
        // Idling here lets a following click in the same test get through the debounce.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The item view at position of a list (in a screen or a dialog), laid out so that its rows exist. */
    public static View row(RecyclerView list, int position) {
        // A RecyclerView binds no rows before a measure and layout pass, so the list is given a
        // fixed 1080 by 1920 size first.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // Only rows that fit in that size get holders; a position beyond them or beyond the
        // adapter gives null, and this line throws NullPointerException.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Answers the album the screen opened with a new picture (as "photo" and in selectedPaths), then lets the crop screen it starts answer. */
    public static void pickPhoto(Activity screen) throws Exception {
        ShadowActivity shadow = shadowOf(screen);
        // This must be the album request; if another request for result is pending first, the
        // wrong intent is answered.
        ShadowActivity.IntentForResult album = shadow.getNextStartedActivityForResult();
        // nanoTime keeps the files of repeated calls apart in the cache directory.
        File photo = new File(screen.getCacheDir(), "photo" + System.nanoTime() + ".png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // Writes a real 800 by 600 PNG, so the screen gets an image it can decode; the quality
            // argument has no effect on PNG.
            Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The static list is cleared first, so only this picture is selected whatever an earlier
        // test left in it.
        PhotoActivity.selectedPaths.clear();
        PhotoActivity.selectedPaths.add(photo.getPath());
        shadow.receiveResult(album.intent, 101, new Intent().putExtra("photo", photo.getPath()));
        // Answering the album may make the screen start the crop screen. If it does, that screen
        // is built from its intent, and the result code and intent it set while being created are
        // handed back; if not, only the idle below runs.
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
        // The three parts go under separate keys, and the screen joins them: 대구시, 수성구 and 범어동 show
        // as "대구시 수성구 범어동" in LostRegiTest.
        shadowOf(screen).receiveResult(search.intent, 500, new Intent().putExtra("sido", sido).putExtra("gugun", gugun).putExtra("dong", dong));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
