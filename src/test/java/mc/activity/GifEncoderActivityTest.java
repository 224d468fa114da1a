/*
 * Walks the GIF maker's whole flow on the main thread. The add button starts the album for a
 * result, and two PNG files are given as the picks through PhotoActivity's static list. Each crop
 * request is answered by a created CropImageActivity, and the make button writes the GIF.
 * AsyncTasks are forced to run inline, so the writing has finished once the looper is idled.
 */
package mc.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.theartofdev.edmodo.cropper.CropImageActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import mc.StubServerRule;
import mc.album.PhotoActivity;
import mc.dogcat.Constants;
import mc.dogcat.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** The GIF maker: photos chosen in the album are cropped and written as one GIF. */
@RunWith(RobolectricTestRunner.class)
public class GifEncoderActivityTest {
    @Rule public final StubServerRule app = new StubServerRule(); // a fresh app's click guard
    @Test
    public void writesOneGifFromTheChosenPhotos() throws Exception {
        // The background part of each AsyncTask then runs at once on the calling thread, so
        // encoding completes within the click and idle below.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Granted as Account.grantPhotoPermissions grants them, but without making the app's
        // folders.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        GifEncoderActivity maker = Account.open(GifEncoderActivity.class, null);
        maker.findViewById(R.id.photoAdd).performClick();
        ShadowActivity.IntentForResult album = shadowOf(maker).getNextStartedActivityForResult();
        assertEquals(PhotoActivity.class.getName(), album.intent.getComponent().getClassName());

        // The list is static and may still hold picks from an earlier test in the JVM, so it is
        // emptied before being filled.
        PhotoActivity.selectedPaths.clear(); // the picks, as the screen reads them
        for (String name : new String[] {"a.png", "b.png"}) {
            File photo = new File(maker.getCacheDir(), name);
            try (FileOutputStream out = new FileOutputStream(photo)) {
                // Real 600 by 500 PNG files in the cache dir, for the screen to read by path.
                Bitmap.createBitmap(600, 500, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            PhotoActivity.selectedPaths.add(photo.getPath());
        }
        // An empty result intent is enough, because the picks travel in selectedPaths.
        shadowOf(maker).receiveResult(album.intent, Activity.RESULT_OK, new Intent());
        // One crop request is taken per picked photo. Each cropper is only created, and whatever
        // result code and intent it has set by then are handed back.
        for (int i = 0; i < 2; i++) {
            ShadowActivity.IntentForResult crop = shadowOf(maker).getNextStartedActivityForResult();
            Activity cropper = Robolectric.buildActivity(CropImageActivity.class, crop.intent).create().get();
            shadowOf(maker).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        }
        PhotoActivity.selectedPaths.clear(); // read; the picker's list is left empty as a fresh process has it
        assertEquals(2, ((RecyclerView) maker.findViewById(R.id.imageList)).getAdapter().getItemCount());

        shadowOf(Looper.getMainLooper()).idle();
        maker.findViewById(R.id.make).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ((RecyclerView) maker.findViewById(R.id.imageList)).getAdapter().getItemCount()); // their files are gone
        // Exactly one file ending in .gif must be in gifDir afterwards.
        File[] gifs = new File(Constants.gifDir).listFiles((dir, name) -> name.endsWith(".gif"));
        assertEquals(1, gifs.length);
        byte[] head = new byte[6];
        try (FileInputStream in = new FileInputStream(gifs[0])) {
            in.read(head);
        }
        // A GIF file begins with a six-byte signature, and the assert requires GIF89a.
        assertEquals("GIF89a", new String(head, "US-ASCII"));
    }
}
