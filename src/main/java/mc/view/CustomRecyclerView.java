/*
 * A RecyclerView that clears any view animation set on it when that animation ends, before
 * RecyclerView's own end handling runs.
 */
package mc.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class CustomRecyclerView extends RecyclerView {
	
	public CustomRecyclerView( Context context, AttributeSet attrs ) {
		super(context, attrs);
	}
	
	@Override
	protected void onAnimationEnd() {
		
		clearAnimation();
		
		super.onAnimationEnd();
	}
}
