package com.theartofdev.edmodo.cropper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class) // until AppApplication leaves the excluded list
public class CropImageActivityTest {
    /** The caller's request (as StoreInfoModifyActivity builds it) comes back as a centred JPEG crop of its aspect ratio. */
    @Test
    public void cropsTheCentreToTheRequestedAspectAndReturnsTheOutputUri() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        File source = new File(caller.getCacheDir(), "source.png");
        try (FileOutputStream out = new FileOutputStream(source)) {
            Bitmap.createBitmap(1000, 800, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        File output = new File(caller.getCacheDir(), "TEMP_ST_CROP_IMAGE_");

        CropImage.activity(Uri.fromFile(source)).setOutputUri(Uri.fromFile(output)).c(false).f(720, 423).start(caller);
        ShadowActivity.IntentForResult request = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE, request.requestCode);
        Activity crop = Robolectric.buildActivity(CropImageActivity.class, request.intent).create().get();

        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        Intent data = shadowOf(crop).getResultIntent();
        assertEquals(Uri.fromFile(output), CropImage.getActivityResult(data).g());
        Bitmap cropped = BitmapFactory.decodeFile(output.getPath());
        assertEquals(1000, cropped.getWidth());
        assertEquals(587, cropped.getHeight()); // 1000 * 423 / 720
    }
}
