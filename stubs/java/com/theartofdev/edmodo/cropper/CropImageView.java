// Stand-in for edmodo android-image-cropper 2.x (not served): only the nested types the callers
// name (no caller puts the view itself on screen).
package com.theartofdev.edmodo.cropper;

import android.net.Uri;

public class CropImageView {

    public enum Guidelines { ON }

    /**
     * Holds only the Uri and error; the library's result also gives the crop rectangle and
     * rotation.
     */
    public static class CropResult {
        private final Uri uri;
        private final Exception error;

        CropResult(Uri uri, Exception error) {
            this.uri = uri;
            this.error = error;
        }

        /** Where the cropped image was written. */
        public Uri getUri() {
            return uri;
        }

        /** Why cropping failed, or null. */
        public Exception getError() {
            return error;
        }
    }
}
