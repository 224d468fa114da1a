/*
 * Feeds every touch to a ScaleGestureDetector, when scaling is on, and to a GestureDetector. Both
 * detectors write into the inherited suppMatrix and call applyMatrix, so zoom and pan stack on top
 * of the base placement. Every event is consumed, so the whole gesture stream keeps coming to this
 * view.
 */
package mc.imageScale;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * ImageViewTouchBase with touch: two fingers zoom between the base size and four times it, one
 * finger moves the picture. With scaling turned off only the move remains.
 */
public class ImageViewTouch extends ImageViewTouchBase {
    private static final float MAX_ZOOM = 4f;

    private boolean scaleEnabled = true;
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public ImageViewTouch(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float[] values = new float[9];
                suppMatrix.getValues(values);
                // values[0] is the x scale of suppMatrix. It serves as the current zoom because
                // only uniform scales and translations are ever applied.
                float zoom = values[0];
                // The new zoom is clamped to the range 1 to 4, and the matrix is scaled by the
                // ratio. For example, at zoom 3 with a factor of 2 the target is 4, so the matrix
                // is scaled by 4/3 about the fingers' focus.
                float target = Math.max(1f, Math.min(MAX_ZOOM, zoom * detector.getScaleFactor()));
                suppMatrix.postScale(target / zoom, target / zoom, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Scroll distances are the previous position minus the current one, so they are
                // negated to move the picture with the finger.
                suppMatrix.postTranslate(-distanceX, -distanceY);
                applyMatrix();
                return true;
            }
        });
    }

    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (scaleEnabled) {
            scaleDetector.onTouchEvent(event);
        }
        gestureDetector.onTouchEvent(event);
        // Returning true claims the gesture, so the later move and up events arrive here.
        return true;
    }
}
