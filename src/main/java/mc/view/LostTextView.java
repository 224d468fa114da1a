/*
 * Text view that, when built from XML attributes, loads a font from the app's assets and applies
 * it as its typeface.
 */
package mc.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Nullable;

@SuppressLint("AppCompatCustomView")
public class LostTextView extends TextView{

    public LostTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setType(context);
    }

    private void setType(Context context) {
        // The font file is read from assets on every construction; no Typeface is cached.
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "bmdohyeon_ttf_0.ttf");
        this.setTypeface(typeface);
    }
}
