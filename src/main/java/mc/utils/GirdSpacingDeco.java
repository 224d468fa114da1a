/*
 * Item decoration that adds spacing around the items of a staggered grid. Each item's span index
 * picks its left and right insets, and its adapter position gives the first row a top inset.
 */
package mc.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class GirdSpacingDeco extends RecyclerView.ItemDecoration {
    private int spanCount;
    private int spacing;
    private boolean includeEdge;

    public GirdSpacingDeco(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view); // item position
        // This cast requires a StaggeredGridLayoutManager.
        StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
    	int column = lp.getSpanIndex();
    	// With includeEdge false, no offsets are set. Example: spacing 12 and spanCount 2 give
    	// column 0 left 12 and right 6, and other columns left 6 and right 12. Every item also
    	// gets bottom 12, and positions 0 and 1 get top 12.
    	if(includeEdge) {
    		if(column == 0) {
    			outRect.left = spacing;
        		outRect.right = outRect.left / spanCount;
        	} else {
        		outRect.left = spacing / spanCount;
        		outRect.right = spacing;
        	}
    		if(position < spanCount) {
    			outRect.top = spacing;
    		}
            outRect.bottom = spacing; // item bottom
        }
    }
}
