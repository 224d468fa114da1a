package mc.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.google.android.gms.maps.MapView;

import mc.utils.Utils;

/**
 * 스크롤되는 부모 안에서 지도 터치를 직접 처리하기 위한 Map View입니다.
 */
public class CustomGoogleMapView extends MapView {
	
	public CustomGoogleMapView( Context context, AttributeSet attrs ) {
		super(context, attrs);
	}

	/**
	 * Always consumes the event, so after DOWN the whole gesture keeps reaching the map. The
	 * parent may intercept again only after UP.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {

		// getAction rather than getActionMasked, so second-finger pointer events match neither
		// case.
		int action = event.getAction();

		Utils.logDebug("On Touch Event");
		switch (action) {
			case MotionEvent.ACTION_DOWN:
				Utils.logDebug("ACTION DOWN");
				// disallow parent to intercept touch events.
				this.getParent().requestDisallowInterceptTouchEvent(true);
				break;

			case MotionEvent.ACTION_UP:
				Utils.logDebug("ACTION UP");
				// allow parent to intercept touch events.
				this.getParent().requestDisallowInterceptTouchEvent(false);
				break;
		}

		// handle mapview's touch events.
		super.onTouchEvent(event);
		return true;
	}
}
