// Stand-in for edmodo android-image-cropper 2.x (not served): the crop screen, without a crop
// window. It decodes the image at the source Uri (a file Uri, as every caller gives), takes the
// largest centred part of the requested aspect ratio (the whole image when none is fixed), writes
// it as JPEG to the output Uri (a new file in the cache when none is given) and returns it as the
// library does: RESULT_OK with the Uri, or CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE with the error.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class CropImageActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent request = getIntent();
        Intent result = new Intent();
        try {
            Uri source = request.getParcelableExtra(CropImage.EXTRA_SOURCE);
            // Only the Uri's path is read, and EXIF rotation is not applied. A content Uri fails
            // to decode and comes back as the error result, whereas the library reads it through
            // the ContentResolver.
            Bitmap image = BitmapFactory.decodeFile(source.getPath());
            if (image == null)
                throw new IOException("Cannot decode " + source);

            int width = image.getWidth();
            int height = image.getHeight();
            int aspectX = request.getIntExtra(CropImage.EXTRA_ASPECT_X, 1);
            int aspectY = request.getIntExtra(CropImage.EXTRA_ASPECT_Y, 1);
            if (request.getBooleanExtra(CropImage.EXTRA_FIX_ASPECT_RATIO, false)) {
                if (width * aspectY > height * aspectX)
                    width = height * aspectX / aspectY;
                else
                    height = width * aspectY / aspectX;
            }
            Bitmap cropped = Bitmap.createBitmap(image, (image.getWidth() - width) / 2, (image.getHeight() - height) / 2, width, height);

            Uri output = request.getParcelableExtra(CropImage.EXTRA_OUTPUT);
            if (output == null)
                output = Uri.fromFile(File.createTempFile("cropped", ".jpg", getCacheDir()));
            try (OutputStream out = new FileOutputStream(output.getPath())) {
                cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            result.putExtra(CropImage.EXTRA_RESULT_URI, output);
            setResult(RESULT_OK, result);
        } catch (IOException | RuntimeException e) {
            result.putExtra(CropImage.EXTRA_RESULT_ERROR, e);
            setResult(CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE, result);
        }
        finish();
    }
}
