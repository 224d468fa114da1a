/*
 * An EditText that loads the bmdohyeon font from the app's assets in its constructor, so every
 * instance inflated from XML draws its text in that typeface.
 */
package mc.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.EditText;

import androidx.annotation.Nullable;

@SuppressLint("AppCompatCustomView")
public class BoldEdit extends EditText {
	
	public BoldEdit( Context context, @Nullable AttributeSet attrs ) {
		super(context, attrs);
		setType(context);
	}
	
	private void setType(Context context) {
		Typeface typeface = Typeface.createFromAsset(context.getAssets(), "bmdohyeon_ttf_0.ttf");
		setTypeface(typeface);
	}
}
