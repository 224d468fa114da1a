/*
 * A ViewPager whose swiping can be switched off and whose height is fitted to one child.
 */
package mc.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class CustomViewPager extends ViewPager {
	
	/**
	 * Defaults to false. While it is false, both touch methods return false, so the pager neither
	 * intercepts nor consumes touches.
	 */
	boolean swipeEnabled;

	public boolean onInterceptTouchEvent( MotionEvent event ) {

		if (this.swipeEnabled) {
			return super.onInterceptTouchEvent(event);
		}

		return false;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The child at the index equal to the current item is measured with unbounded height, and
		// the pager takes exactly that height; with no such child, the given spec is used
		// unchanged.
		View view = this.getChildAt(this.getCurrentItem());

		if (view != null) {

			view.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			heightMeasureSpec = MeasureSpec.makeMeasureSpec(view.getMeasuredHeight(), MeasureSpec.EXACTLY);
		}

		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
	
	@Override
	public boolean onTouchEvent( MotionEvent event ) {
		
		if (this.swipeEnabled) {
			return super.onTouchEvent(event);
		}

		return false;
	}

	protected CustomViewPager() {
		super(null);
	}

	public CustomViewPager( Context context, AttributeSet attrs ) {
		super(context, attrs);
	}
}
