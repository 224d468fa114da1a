/*
 * resetDisplay rebuilds the base matrix from the view and drawable sizes and clears suppMatrix.
 * applyMatrix then draws their product, base first and supp after. The reset runs on a new
 * drawable, a new display type and a changed layout, so any zoom or pan is dropped each time.
 * ScaleType.MATRIX is set in the constructor so the view draws through that matrix.
 */
package mc.imageScale;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An image view drawn through a matrix: a base matrix that places the picture as the display type
 * says, and on top of it the zoom and pan a subclass adds. A new picture or a new size starts from
 * the base placement again.
 */
public class ImageViewTouchBase extends ImageView {
    public enum DisplayType {
        /** The whole picture, as large as fits, centred. */
        FIT_TO_SCREEN
    }

    /**
     * Null until setDisplayType is called. While it is null the base stays the identity, and the
     * picture is drawn at its intrinsic size from the top-left.
     */
    private DisplayType displayType;
    private final Matrix baseMatrix = new Matrix();
    protected final Matrix suppMatrix = new Matrix();

    public ImageViewTouchBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    public void setDisplayType(DisplayType type) {
        displayType = type;
        resetDisplay();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // The superclass constructor may call this before the matrices exist; layout resets later.
        if (baseMatrix != null) {
            resetDisplay();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed) {
            resetDisplay();
        }
    }

    private void resetDisplay() {
        baseMatrix.reset();
        suppMatrix.reset();
        Drawable drawable = getDrawable();
        // Fitting needs a laid-out view and a drawable with a known size; otherwise the base stays
        // the identity, which also avoids dividing by zero.
        if (drawable != null && displayType == DisplayType.FIT_TO_SCREEN && getWidth() > 0
                && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            float w = drawable.getIntrinsicWidth();
            float h = drawable.getIntrinsicHeight();
            // The smaller ratio makes both sides fit. A 1000x500 picture in a 500x500 view gets
            // scale 0.5, becomes 500x250, and is moved down by 125 to centre it.
            float scale = Math.min(getWidth() / w, getHeight() / h);
            baseMatrix.setScale(scale, scale);
            baseMatrix.postTranslate((getWidth() - w * scale) / 2, (getHeight() - h * scale) / 2);
        }
        applyMatrix();
    }

    protected void applyMatrix() {
        // A fresh copy leaves baseMatrix untouched. postConcat applies supp after base, so zoom
        // and pan act in view coordinates.
        Matrix matrix = new Matrix(baseMatrix);
        matrix.postConcat(suppMatrix);
        setImageMatrix(matrix);
    }
}
