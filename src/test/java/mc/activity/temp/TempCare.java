/*
 * Shared helpers for temp-care tests. They create posts through the server API with a member's
 * token and answer the pickers and crop screens that the activity under test started. They move
 * between screens by their recorded starts and find RecyclerView rows by text after laying the
 * list out. The screen helpers each consume the caller's next start recorded for a result, so
 * calls must follow the order in which the screen started them.
 */
package mc.activity.temp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.theartofdev.edmodo.cropper.CropImageActivity;

import java.io.File;
import java.io.FileOutputStream;

import mc.SocialTests;
import mc.activity.Account;
import mc.album.PhotoActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

/**
 * What the temporary-care tests share (members, posts and waits are Account's): posts made
 * through the stand-in's own endpoints, the photo picker's and crop screen's answers, and rows
 * found by their text.
 */
public final class TempCare {
    /** A send post (요청해요) of the member through /temp/regiTemps; returns its number. */
    public static int send(Account member, String title, int amtp, String area) throws Exception {
        // Posts tp 1 with fixed pet fields and the given title, amtp and area.
        Account.post("/temp/regiTemps", Account.params("tp", 1, "amtp", amtp, "title", title, "area", area, "price", "무료", "amount", 1,
                "name", "콩이", "age", "2살", "weight", "3kg", "feature", "순해요", "vac", "건강", "vacHistory", "있어요", "open", 1,
                "list", intro(title)), member.token);
        // Reads the member's send list with limit 1 and takes entry 0's temp as the new post's
        // number.
        return Account.post("/temp/getSendList", Account.params("limit", 1), member.token).getJSONArray("list").getJSONObject(0).getInt("temp");
    }

    /** A receive post (요청받아요) of the member keeping 나비, through /temp/regiReceiveTemps. */
    public static int receive(Account member, String title, int amtp, String area) throws Exception {
        // Posts tp 0 with a limit of 2 and one kept animal, 나비, with an empty image.
        Account.post("/temp/regiReceiveTemps", Account.params("tp", 0, "amtp", amtp, "title", title, "area", area, "limit", 2, "open", 1,
                "amList", "[{\"name\":\"나비\",\"image\":\"\",\"sort\":0}]", "list", intro(title)), member.token);
        // As with send, the first entry of a one-item list is taken as the new post.
        return Account.post("/temp/getReceiveList", Account.params("limit", 1), member.token).getJSONArray("list").getJSONObject(0).getInt("temp");
    }

    /** The member's post my asks the post tg for care (tp 0: tg is a send post). */
    public static void request(Account member, int tg, int my, int tp) throws Exception {
        // Posts the three values as given; nothing is returned or checked.
        Account.post("/temp/request", Account.params("tg", tg, "my", my, "tp", tp), member.token);
    }

    private static String intro(String title) {
        // Builds one text row whose text is the title followed by " 소개", at sort 1.
        return "[{\"no\":0,\"type\":0,\"text\":\"" + title + " 소개\",\"sort\":1}]";
    }

    /**
     * Answers the album picker the caller started last as the picker does (selectedPaths, "photo"),
     * and leaves the picks empty again.
     */
    public static void pick(Activity caller, String... names) throws Exception {
        // Clears the shared static list so only these picks are in it.
        PhotoActivity.selectedPaths.clear();
        for (String name : names) {
            File file = new File(caller.getCacheDir(), name + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                // Writes a real 40 by 30 PNG into the cache directory so each path points to a
                // file.
                Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            PhotoActivity.selectedPaths.add(file.getPath());
        }
        // Only the first path goes into the "photo" extra; all the paths sit in selectedPaths
        // while the result is handled.
        answer(caller, Activity.RESULT_OK, new Intent().putExtra("photo", PhotoActivity.selectedPaths.get(0)));
        // Emptied afterwards so the next picker starts with no picks.
        PhotoActivity.selectedPaths.clear();
    }

    /** Answers the screen the caller started last (for a result). */
    public static void answer(Activity caller, int code, Intent data) {
        // With no pending start the record is null, so reading intent throws.
        shadowOf(caller).receiveResult(shadowOf(caller).getNextStartedActivityForResult().intent, code, data);
    }

    /** Runs the crop screen the caller started and hands its result back. */
    public static void crop(Activity caller) {
        ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
        // Only create() runs on the crop screen; its result code and intent are read right after.
        Activity crop = Robolectric.buildActivity(CropImageActivity.class, started.intent).create().get();
        shadowOf(caller).receiveResult(started.intent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
    }

    /** Starts the screen the caller started last (for a result), checked to be of the class. */
    public static <T extends Activity> T next(Activity caller, Class<T> screen) {
        Intent intent = shadowOf(caller).getNextStartedActivityForResult().intent;
        // Fails with the intent itself as the message when the recorded start is another class.
        if (!screen.getName().equals(intent.getComponent().getClassName())) throw new AssertionError(intent);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Hands the screen's result back to the caller that started it. */
    public static void back(Activity caller, Activity screen) {
        // Uses the screen's own intent as the request, which matches when the screen came from
        // next.
        shadowOf(caller).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    public static void click(Activity screen, int id) {
        SocialTests.click(screen.findViewById(id));
    }

    public static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    /** The row of the list (laid out first) that shows text, or null. */
    public static View row(RecyclerView list, String text) {
        // Measures exactly 1080 by 4000 so that rows within 4000 px are bound as children; rows
        // below are not found.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        // Only attached children are scanned, in order; the first match wins.
        for (int i = 0; i < list.getChildCount(); i++) if (shows(list.getChildAt(i), text)) return list.getChildAt(i);
        return null;
    }

    /** Waits until the list shows text and returns that row. */
    public static View shown(RecyclerView list, String text) throws Exception {
        // row lays the list out again on every call, so the returned row is from a fresh layout.
        Account.until(() -> row(list, text) != null);
        return row(list, text);
    }

    private static boolean shows(View v, String text) {
        // contentEquals compares characters, so styled text matches too; ViewGroups are searched
        // depth-first.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return true;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }
}
