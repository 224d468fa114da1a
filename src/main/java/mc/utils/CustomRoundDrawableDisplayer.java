/*
 * Image-loader displayer that shows each loaded bitmap as an oval through CustomRoundDrawable,
 * instead of with rounded corners.
 */
package mc.utils;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

public class CustomRoundDrawableDisplayer extends RoundedBitmapDisplayer {

	public CustomRoundDrawableDisplayer(int roundPixels) {
		// The corner radius only goes to the parent class; display never uses it.
		super(roundPixels);
	}
	
    @Override
	public void display(Bitmap bitmap, ImageAware imageAware, LoadedFrom loadedFrom) {
        // Any target other than an ImageViewAware is rejected with an exception.
        if (imageAware instanceof ImageViewAware) {
        	imageAware.setImageDrawable(new CustomRoundDrawable(bitmap));
        } else {
            throw new IllegalArgumentException("ImageAware should wrap ImageView. ImageViewAware is expected.");
        }
    }
}
