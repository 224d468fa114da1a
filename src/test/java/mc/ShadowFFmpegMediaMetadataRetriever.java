/*
 * Shadows FFmpegMediaMetadataRetriever so its native calls reach Android's MediaMetadataRetriever.
 * Each shadowed instance owns one platform retriever: setDataSource points it at a path, frame
 * requests read from it, and release frees it. The empty static initializer keeps class loading
 * from touching native code.
 */
package mc;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import wseemann.media.FFmpegMediaMetadataRetriever;

/**
 * Test stand-in for FFmpegMediaMetadataRetriever's native decoder, whose libraries cannot load on
 * the JVM: the library's Java code runs, and the native members the app's calls reach hand on to
 * android.media.MediaMetadataRetriever, which Robolectric shadows (a test registers its frames).
 * Use with {@code @Config(shadows = ShadowFFmpegMediaMetadataRetriever.class)}.
 */
@Implements(FFmpegMediaMetadataRetriever.class)
public class ShadowFFmpegMediaMetadataRetriever {
    private final MediaMetadataRetriever decoder = new MediaMetadataRetriever();

    /** The real one loads the native libraries. */
    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected void setDataSource(String path) {
        decoder.setDataSource(path);
    }

    /** The frame as encoded bytes, which the library's getScaledFrameAtTime decodes. */
    @Implementation
    protected byte[] _getScaledFrameAtTime(long timeUs, int option, int width, int height) {
        Bitmap frame = decoder.getScaledFrameAtTime(timeUs, option, width, height);
        // A missing frame stays null for the library's caller instead of becoming an empty byte
        // array.
        if (frame == null) return null;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The bitmap is re-encoded as PNG because the library's Java side decodes bytes, and the
        // quality of 100 has no effect since PNG is lossless.
        frame.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    @Implementation
    protected void release() throws IOException {
        decoder.release();
    }
}
