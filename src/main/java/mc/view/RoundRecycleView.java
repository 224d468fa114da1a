/*
 * Clips everything the list draws, its children included, to a rounded rectangle with corner radii
 * of 80 pixels that covers the whole canvas.
 */
package mc.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class RoundRecycleView extends RecyclerView {
    private Path clipPath;

    public RoundRecycleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Dropping the cached path makes dispatchDraw rebuild it at the new size.
        clipPath = null;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The path is built from the canvas size on the first draw after a resize and reused for
        // every later frame.
        if (clipPath == null) {
            clipPath = new Path();
            clipPath.addRoundRect(new RectF(0, 0, canvas.getWidth(), canvas.getHeight()), 80, 80, Path.Direction.CW);
        }
        canvas.clipPath(clipPath);

        super.dispatchDraw(canvas);
    }
}
