// Stand-in for waynejo androidndkgif (not served): writes an animated GIF (looping) from the frames
// given, by handing them to the served Java encoder of Glide's gifencoder-integration.
package com.waynejo.androidndkgif;

import android.graphics.Bitmap;

import com.bumptech.glide.gifencoder.AnimatedGifEncoder;

import java.io.BufferedOutputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class GifEncoder {

    /** The Java encoder has one way of encoding, whichever type is asked for. */
    public enum EncodingType { ENCODING_TYPE_STABLE_HIGH_MEMORY }

    private final AnimatedGifEncoder encoder = new AnimatedGifEncoder();
    private OutputStream out;

    public void init(int width, int height, String path, EncodingType encodingType) throws FileNotFoundException {
        out = new BufferedOutputStream(new FileOutputStream(path));
        encoder.start(out);
        encoder.setSize(width, height);
        encoder.setRepeat(0);
    }

    public boolean encodeFrame(Bitmap bitmap, int delayMs) {
        encoder.setDelay(delayMs);
        return encoder.addFrame(bitmap);
    }

    public void close() {
        encoder.finish();
        try {
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
