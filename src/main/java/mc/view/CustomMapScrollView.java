/*
 * A ScrollView that scrolls through its own touch handling but never takes the event stream away
 * from its children, so a nested map keeps receiving drags.
 */
package mc.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class CustomMapScrollView extends ScrollView {
	public CustomMapScrollView( Context context, AttributeSet attrs ) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// pass down/cancel to the scroll handling, but never intercept the children's events
		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_CANCEL:
				super.onTouchEvent(ev);
				break;
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		super.onTouchEvent(ev);
		// Returning true keeps the rest of the gesture's events coming to this view.
		return true;
	}
}
