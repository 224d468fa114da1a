/*
 * Acts out, for the listing form tests, the steps a person takes on screens whose real
 * counterparts Robolectric does not run. photo writes a small JPEG to the cache, and pickPhotos
 * answers the screen's pending picker request with it through PhotoActivity's shared static path
 * list. crop builds the crop screen from the request the activity made and returns its result.
 * chooseInLatestDialog waits for the latest dialog's list to load, then lays it out and taps a
 * row. clicksEnabled must run before the clicks, since Butterknife's debouncing would otherwise
 * drop them.
 */
package mc.activity.qnsdid;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.theartofdev.edmodo.cropper.CropImageActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import mc.activity.Account;
import mc.album.PhotoActivity;
import mc.dogcat.R;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** What a person does on the listing forms: pick photos, crop, choose from a picker dialog. */
public final class ListingForm {
    /** Butterknife ignores clicks until a runnable posted after the last one runs; lets it go. */
    public static void clicksEnabled() throws Exception {
        // The field is static, so null is passed as the target, and setAccessible lets the test
        // write it despite its access modifier.
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /** A small JPEG in the app's cache, as the photo picker hands out. */
    public static String photo(Activity activity, String name) throws Exception {
        File f = new File(activity.getCacheDir(), name + ".jpg");
        try (FileOutputStream out = new FileOutputStream(f)) {
            // The bitmap is 200 by 150 in RGB_565 at JPEG quality 80; a name such as "p1" becomes
            // p1.jpg in the cache, and a repeated name overwrites the file.
            Bitmap.createBitmap(200, 150, Bitmap.Config.RGB_565).compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        return f.getPath();
    }

    /** The screen's pending picker request answered as PhotoActivity answers it. */
    public static void pickPhotos(Activity screen, String... paths) {
        // The picker was started for a result; this request is what the reply below answers.
        ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        // Robolectric also records the same start in the plain started-activity queue, and
        // draining it here lets a later getNextStartedActivity return the next real screen instead
        // of the picker.
        shadowOf(screen).getNextStartedActivity();
        PhotoActivity.selectedPaths.clear();
        // The screen reads the chosen paths from this static list, so it is filled before the
        // result is delivered.
        PhotoActivity.selectedPaths.addAll(Arrays.asList(paths));
        // Only the first path goes in the photo extra; called with no paths, paths[0] throws
        // ArrayIndexOutOfBoundsException.
        shadowOf(screen).receiveResult(request.intent, Activity.RESULT_OK, new Intent().putExtra("photo", paths[0]));
        Account.idle();
        // Clearing the static list afterwards keeps these paths from reaching a later pick or a
        // later test.
        PhotoActivity.selectedPaths.clear();
    }

    /** Runs the crop screen the activity started and hands its result back. */
    public static void crop(Activity screen) {
        ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        shadowOf(screen).getNextStartedActivity();
        // Only create() runs on the crop screen; its result code and intent are read straight off
        // its shadow and delivered to the screen that asked.
        Activity crop = Robolectric.buildActivity(CropImageActivity.class, request.intent).create().get();
        shadowOf(screen).receiveResult(request.intent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        Account.idle();
    }

    /** Taps row position of the list in the dialog on show (waiting for the server's rows). */
    public static void chooseInLatestDialog(int position) throws InterruptedException {
        // A one-element array lets the lambda hand the found list out, since a local variable
        // captured by a lambda cannot be reassigned.
        RecyclerView[] list = new RecyclerView[1];
        Account.until(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            list[0] = d == null || !d.isShowing() ? null : d.findViewById(R.id.listView);
            // The wait ends only when the dialog is showing and its adapter has more rows than
            // position; position 3, for example, needs at least four rows.
            return list[0] != null && list[0].getAdapter() != null && list[0].getAdapter().getItemCount() > position;
        });
        // The list is measured and laid out at 1080 by 1920 so that view holders exist; a position
        // outside the laid-out rows would give a null holder here.
        list[0].measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list[0].layout(0, 0, 1080, 1920);
        list[0].findViewHolderForAdapterPosition(position).itemView.performClick();
        Account.idle();
    }
}
