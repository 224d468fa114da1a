/*
 * Computes the offsets of each cell from its adapter position and the item count alone. Every
 * column gets the same total gap width, and the vertical gaps depend on whether a cell is in the
 * first or the last row.
 */
package kr.mibemex.offerwall_sdk.screens.ads.list;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Even gaps in a grid: horizontalSpacing between columns (and at the outer sides with
 * includeEdge), verticalSpacing between rows (and above the first and below the last row with
 * includeVerticalEdge).
 */
public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    private final int spanCount;
    private final int horizontalSpacing;
    private final int verticalSpacing;
    private final boolean includeEdge;
    private final boolean includeVerticalEdge;

    public GridSpacingDecoration(int spanCount, int horizontalSpacing, int verticalSpacing, boolean includeEdge, boolean includeVerticalEdge) {
        this.spanCount = spanCount;
        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;
        this.includeEdge = includeEdge;
        this.includeVerticalEdge = includeVerticalEdge;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;
        if (includeEdge) {
            // Splits each gap between neighbouring cells, so the outer edges get the full spacing.
            // With 2 columns and 15px, column 0 gets left 15 and right 7, and column 1 gets left 8
            // and right 15, so the middle gap is 7+8=15.
            outRect.left = horizontalSpacing - column * horizontalSpacing / spanCount;
            outRect.right = (column + 1) * horizontalSpacing / spanCount;
        } else {
            // Without outer gaps, column 0 gets left 0 and right 15-7=8, and column 1 gets left 7
            // and right 0, so again there are 15 between them.
            outRect.left = column * horizontalSpacing / spanCount;
            outRect.right = horizontalSpacing - (column + 1) * horizontalSpacing / spanCount;
        }
        // Every row after the first always gets the gap above it. The first row gets it only with
        // includeVerticalEdge.
        outRect.top = position >= spanCount || includeVerticalEdge ? verticalSpacing : 0;
        // This is the position of the first cell in the last row. For 5 items in 2 columns it is 4
        // - 4%2 = 4, and for 6 items it is 5 - 5%2 = 4.
        int lastRowStart = state.getItemCount() - 1 - (state.getItemCount() - 1) % spanCount;
        outRect.bottom = includeVerticalEdge && position >= lastRowStart ? verticalSpacing : 0;
    }
}
