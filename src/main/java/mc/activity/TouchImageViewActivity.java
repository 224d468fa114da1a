/*
 * Full-screen viewer for one image whose location comes from the launching intent's "image" extra.
 * When that extra is present and non-empty, onCreate sets fit-to-screen display with zoom enabled.
 * It then loads GIFs through Glide and all other images through Universal Image Loader. A missing
 * intent, or a null or empty extra, leaves the view blank.
 */
package mc.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.nostra13.universalimageloader.core.ImageLoader;

import mc.dogcat.AppApplication;
import mc.dogcat.R;
import mc.imageScale.ImageViewTouch;
import mc.imageScale.ImageViewTouchBase;

public class TouchImageViewActivity extends BaseActivity { 
    @BindView(R.id.imageView)
	protected ImageViewTouch mImageView;
	   
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) { 
	    super.onCreate(savedInstanceState); 
	    
		setContentView(R.layout.activity_view_touch_image);
		// Binding must follow setContentView, or mImageView would stay null below.
		ButterKnife.bind(this);
	    
	    Intent intent = getIntent();
	    if (intent != null) {
			String image = intent.getStringExtra("image");
			if (image != null && !image.equals("")) {
		    	// Display type and zoom are set before loading starts, so the image is laid out
		    	// with them from its first frame.
		    	mImageView.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
		        mImageView.setScaleEnabled(true);
				
		        // The test is on the string's ending only. For example, "a.gif?x=1" does not match
		        // and goes to the other loader.
		        if (image.endsWith("gif")) {
					RequestBuilder reqBuilder = Glide.with(getApplicationContext())
							.asGif();
					reqBuilder.load(image);
					((RequestBuilder) reqBuilder
							.diskCacheStrategy(DiskCacheStrategy.ALL))
							.into(mImageView);
				} else {
					// Non-GIF images use the shared options object held on AppApplication.
					ImageLoader.getInstance().displayImage(image, mImageView, AppApplication.plainImageOptions);
				}
			}
		}
	}
}
