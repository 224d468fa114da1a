/*
 * A TextView inflated from XML whose setType hook receives the context but leaves the typeface as
 * the attributes set it.
 */
package mc.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Nullable;

@SuppressLint("AppCompatCustomView")
public class BoldTextView extends TextView {
	
	public BoldTextView( Context context, @Nullable AttributeSet attrs ) {
		super(context, attrs);
		setType(context);
	}
	
	private void setType( Context context) {
	}
}
