/*
 * Image view that lets the user pan with one finger and pinch to zoom by editing its image matrix.
 * onTouch moves or scales mMatrix relative to a snapshot taken when the gesture starts.
 * fitImageToView then clamps it after every event: edges stay inside the view, zoom above 10x
 * reverts to the last fitted state, and a too-small image is refitted and centred. Setting a new
 * image, and the first layout after it, reset the matrix through resetMatrix and centerImage so
 * the picture starts fitted and centred. The three matrices and the gesture fields are shared
 * state across all touch events.
 */
package mc.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import mc.utils.Utils;

public class ViewTouchImageView extends AppCompatImageView implements View.OnTouchListener {
	/**
	 * mMatrix is the live transform. The other two are helpers: mSavedMatrix is the snapshot each
	 * drag or pinch step starts from, so moves do not compound, and mBaseMatrix is the last fitted
	 * result used as the fallback above 10x.
	 */
	private Matrix mMatrix = new Matrix();
	private Matrix mSavedMatrix = new Matrix();
	private Matrix mBaseMatrix = new Matrix();
	
	private PointF mStartPoint = new PointF();
	private PointF mMidPoint = new PointF();
	/**
	 * Finger spacing when the pinch began. It is the divisor for every zoom step of that gesture.
	 */
	private float mOldDist;

	/**
	 * 0 means idle, 1 dragging and 2 pinching. It is set on the DOWN and UP cases and read on
	 * MOVE.
	 */
	private int mMode;
	/**
	 * False until the first layout after an image change has fitted the matrix.
	 */
	private boolean mInitialized;
	
	/**
	 * Clamps the given matrix in place and stores the result in mBaseMatrix. A missing drawable
	 * leaves both untouched.
	 */
	private void fitImageToView(Matrix matrix, ImageView imageView) {
		// The indices follow Android's Matrix layout: 0 and 4 are the x and y scale, 2 and 5 the x
		// and y translation.
		float[] values = new float[9];
		matrix.getValues(values);

		float[] baseValues = new float[9];
		mBaseMatrix.getValues(baseValues);

        int imageViewWidth  = imageView.getWidth();
        int imageViewHeight = imageView.getHeight();
        Drawable drawable = imageView.getDrawable();
        if (drawable == null) { // 공백 이미지일 때에는 아래 코드를 실행하지 않도록 예외 처리
        	return;
        }
        int imageWidth      = drawable.getIntrinsicWidth();
        int imageHeight     = drawable.getIntrinsicHeight();
		int scaleWidth      = (int) (imageWidth * values[0]);
		int scaleHeight     = (int) (imageHeight * values[4]);

		// Keeps the translation within [viewSize - scaledSize, 0]. For example, with a view width
		// of 1000, a scaled width of 1500 and tx -700, tx becomes -500 so the right edge meets the
		// view's. For an image narrower than the view, the zero cap below wins, and the centring
		// at the end replaces it.
		if (values[2] < imageViewWidth - scaleWidth) {
			values[2] = imageViewWidth - scaleWidth;
		}
		if (values[5] < imageViewHeight - scaleHeight) {
			values[5] = imageViewHeight - scaleHeight;
		}
		if (values[2] > 0) {
			values[2] = 0;
		}
		if (values[5] > 0) {
			values[5] = 0;
		}
		// Past 10x in either direction, scale and offset come back from the last fitted matrix, so
		// an over-pinch snaps back instead of stopping at a limit.
		if (values[0] > 10 || values[4] > 10) { // 지나치게 확대되면 이전 상태로 되돌린다.
			values[0] = baseValues[0];
			values[4] = baseValues[4];
			values[2] = baseValues[2];
			values[5] = baseValues[5];
		}

		// An image whose natural size already fits the view is never shown below 1x.
		if (imageWidth <= imageViewWidth && imageHeight <= imageViewHeight) {
			if (values[0] < 1) {
				values[0] = 1;
			}
			if (values[4] < 1) {
				values[4] = 1;
			}
		} else if(scaleWidth < imageViewWidth && scaleHeight < imageViewHeight) {
			boolean widthLesser = (imageWidth < imageHeight);

			if (widthLesser) {
				values[0] = values[4] = imageViewHeight / (float) imageHeight;
			}
			if (!widthLesser) {
				values[0] = values[4] = imageViewWidth / (float) imageWidth;
			}

			int dupScaleWidth = (int) (imageWidth * values[0]);
			int dupScaleHeight = (int) (imageHeight * values[4]);
			if(dupScaleWidth > imageViewWidth) {
				values[0] = values[4] = imageViewWidth / (float) imageWidth;
			}
			if(dupScaleHeight > imageViewHeight) {
				values[0] = values[4] = imageViewHeight / (float) imageHeight;
			}
		}
		
		// The scaled size is recomputed after any scale change. A dimension smaller than the view
		// is centred: a width of 600 in a 1000 view gives tx 200.
		scaleWidth = (int) (imageWidth * values[0]);
		scaleHeight = (int) (imageHeight * values[4]);
	    if (scaleWidth < imageViewWidth) {
	    	values[2] = imageViewWidth / (float) 2 - scaleWidth / (float) 2;
        }
	    if (scaleHeight < imageViewHeight) {
	    	values[5] = imageViewHeight / (float) 2 - scaleHeight / (float) 2;
	    }
	    
	    matrix.setValues(values);
		// The fitted result becomes the fallback for the next over-zoom.
		mBaseMatrix.set(matrix);
	}
	
	/**
	 * Averages the first two pointers, so the event must carry at least two.
	 */
	private void midPoint(PointF point, MotionEvent event) {
		float x = event.getX(0) + event.getX(1);
		float y = event.getY(0) + event.getY(1);
		point.set(x / 2, y / 2);
	}
	
	/**
	 * Euclidean distance between the first two pointers.
	 */
	private float spacing(MotionEvent event) {
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return (float) Math.sqrt(x * x + y * y);
	}

	/**
	 * After the fit, mapping a rect onto an identical rect makes mMatrix the identity. centerImage
	 * therefore starts from scale 1 and no shift.
	 */
	protected void resetMatrix() {
        fitImageToView(mMatrix, this);
        setImageMatrix(mMatrix);
		
		int width = Utils.getScreenWidth(getContext());
		RectF src = new RectF(0, 0, width, width);
		RectF dst = new RectF(0, 0, width, width);
		mMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);

        centerImage();
    }
	
	/**
	 * Zeroes the offset, shrinks an image larger than the view to fit, then centres whatever is
	 * smaller than the view and applies the matrix.
	 */
	public void centerImage() {
		float[] values = new float[9];
		mMatrix.getValues(values);

        int imageViewWidth  = getWidth();
		int imageViewHeight = getHeight();
		Drawable drawable = getDrawable();
		if (drawable == null) { // 공백 이미지일 때에는 아래 코드를 실행하지 않도록 예외 처리
			return;
		}
		int imageWidth = drawable.getIntrinsicWidth();
		int imageHeight = drawable.getIntrinsicHeight();

		values[2] = 0;
		values[5] = 0;
		
		// Only an image larger than the view in some direction is scaled. A smaller one keeps the
		// current scale, which is 1 after resetMatrix.
		if (imageWidth > imageViewWidth || imageHeight > imageViewHeight) {
			boolean widthLesser = (imageWidth < imageHeight);

			if (widthLesser) {
				values[0] = values[4] = imageViewHeight / (float) imageHeight;
			}
			if (!widthLesser) {
				values[0] = values[4] = imageViewWidth / (float) imageWidth;
			}

			int dupScaleWidth = (int) (imageWidth * values[0]);
			int dupScaleHeight = (int) (imageHeight * values[4]);
			if(dupScaleWidth > imageViewWidth) {
				values[0] = values[4] = imageViewWidth / (float) imageWidth;
			}
			if(dupScaleHeight > imageViewHeight) {
				values[0] = values[4] = imageViewHeight / (float) imageHeight;
			}
		}
		
		// Centres along each axis where the image is smaller. For example, a view height of 800
		// and an image height of 500 give ty 150.
		int originalWidth = (int) (values[0] * (float) imageWidth);
		int originalHeight = (int) (values[4] * (float) imageHeight);
	    if (originalWidth < imageViewWidth) {
	    	values[2] = imageViewWidth / 2f - originalWidth / 2f;
        }
	    if (originalHeight < imageViewHeight) {
	    	values[5] = imageViewHeight / 2f - originalHeight / 2f;
	    }
		mMatrix.setValues(values);
		
		setImageMatrix(mMatrix);
    }
	
	@Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) { // 처음 레이아웃이 끝난 뒤 한 번 이미지 크기를 화면에 맞도록 조정한다.
		super.onLayout(changed, left, top, right, bottom);
		
		// Width and height are 0 before the first layout, so a fit done in a setImage call may
		// have had no size to work with. This runs it once real sizes exist.
		if (!mInitialized) {
			resetMatrix();
			mInitialized = true;
		}
	}
	
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		// The matrix is applied to the view passed in, which must be an ImageView for the cast to
		// succeed.
		ImageView imageView = ((ImageView) view);
		
		// Masking strips the pointer index so that second-finger down and up events match their
		// cases.
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			mSavedMatrix.set(mMatrix);
			mStartPoint.set(event.getX(), event.getY());
			mMode = 1;
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			// A pinch starts only when the fingers are more than 10 px apart, which keeps later
			// divisions away from a near-zero distance.
			mOldDist = spacing(event);
			if (mOldDist > 10f) {
				mSavedMatrix.set(mMatrix);
				midPoint(mMidPoint, event);
				mMode = 2;
			}
			break;
		// Lifting either finger ends the gesture. The remaining finger does not drag again until a
		// fresh DOWN.
		case MotionEvent.ACTION_POINTER_UP:
			mMode = 0;
			break;
		case MotionEvent.ACTION_UP:
			mMode = 0;
			break;
		case MotionEvent.ACTION_MOVE:
			if (mMode == 1) { // 드래깅
			    // The offset from the gesture's start point is applied to the snapshot, not added
			    // to the previous step.
			    mMatrix.set(mSavedMatrix);
			    mMatrix.postTranslate(event.getX() - mStartPoint.x, event.getY() - mStartPoint.y);
			    
			} else if (mMode == 2) { // 줌
				float newDist = spacing(event);
				if (newDist > 10f) {
					mMatrix.set(mSavedMatrix);
			    	// For example, fingers 200 px apart at the start and 300 now give a scale of
			    	// 1.5 about the midpoint taken at the start.
			    	float scale = (newDist / mOldDist);
					mMatrix.postScale(scale, scale, mMidPoint.x, mMidPoint.y); // mMidPoint는 두 좌표의 중앙점. 이를 기준으로 확대 또는 축소된다.
				}
			}
		
			break;
		}
		// Every event, including DOWN and UP, ends with a clamp and redraw, so a zoom past the
		// limit reverts immediately.
		fitImageToView(mMatrix, imageView);
		imageView.setImageMatrix(mMatrix);
		
		// Returning true claims the whole gesture, so MOVE and UP events keep arriving.
		return true;
	}
	
	@Override
	public void setImageBitmap(Bitmap bitmap) {
	    super.setImageBitmap(bitmap);

        // The super call comes first so getDrawable returns the new image. Clearing the flag makes
        // the next layout fit again.
        mInitialized = false;
	    resetMatrix();
    }
	
	@Override
	public void setImageDrawable(Drawable drawable) {
	    super.setImageDrawable(drawable);

        // Same sequence as setImageBitmap: store the image, then force a fresh fit.
        mInitialized = false;
	    resetMatrix();
    }
	
	@Override
	public void setImageResource(int resId) {
	    super.setImageResource(resId);

        // A resource image is fitted the same way as a bitmap or drawable.
        mInitialized = false;
	    resetMatrix();
    }

	/**
	 * This is the only constructor, so the view can be inflated from a layout but not created from
	 * a Context alone.
	 */
	public ViewTouchImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
