/*
 * Draws a bitmap as a filled oval inside the drawable's bounds, giving round images. The bitmap is
 * painted through a BitmapShader. onBoundsChange copies each new bounds rectangle, which draw uses
 * as the oval's box. The intrinsic size is the bitmap's own size.
 */
package mc.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

public class CustomRoundDrawable extends Drawable {

    private final Bitmap bitmap;
    private final RectF bounds;
    private final Paint paint;
    private final int width;
    private final int height;

	public CustomRoundDrawable(Bitmap bitmap) {
        this.bitmap = bitmap;
        bounds = new RectF();
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        // The shader has no matrix, so the bitmap is not scaled to the bounds. CLAMP repeats the
        // edge pixels wherever the oval reaches past the bitmap.
        paint.setShader(new BitmapShader(this.bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        width = this.bitmap.getWidth();
        height = this.bitmap.getHeight();
    }

	@Override
	public void draw(Canvas canvas) {
        canvas.drawOval(bounds, paint);
	}

	@Override
	public int getIntrinsicHeight() {
		return height;
	}

	@Override
	public int getIntrinsicWidth() {
		return width;
	}

	/**
	 * Translucent because the pixels outside the oval stay transparent.
	 */
	@Override
	public int getOpacity() {
		return PixelFormat.TRANSLUCENT;
	}

	@Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        this.bounds.set(bounds);
    }

	@Override
	public void setAlpha(int alpha) {

        // Skips the redraw when the alpha is unchanged.
        if (paint.getAlpha() != alpha) {
         	paint.setAlpha(alpha);
            invalidateSelf();
        }
	}

	@Override
	public void setColorFilter(ColorFilter cf) {
		paint.setColorFilter(cf);
	}

	@Override
    public void setDither(boolean dither) {
        paint.setDither(dither);
        invalidateSelf();
    }

    @Override
    public void setFilterBitmap(boolean filter) {
        paint.setFilterBitmap(filter);
        invalidateSelf();
    }
}
