/*
 * Spaces items in a grid RecyclerView. Rows after the first get spacing above them. Left and right
 * insets are chosen per column so that each inner gap adds up to spacing and the outer edges stay
 * flush. The column is taken as the position modulo spanCount, so items are assumed to fill
 * columns in adapter order.
 */
package mc.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ItemDecorationAlbumColumns extends RecyclerView.ItemDecoration {
    private int spacing;
    private int spanCount;

    public ItemDecorationAlbumColumns(int spacing, int spanCount) {
        this.spacing = spacing;
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Horizontal inset each column gives up so that all columns keep the same width
        int v = parent.getWidth() / spanCount - (int) (((float) parent.getWidth() - (float) spacing * (spanCount - 1)) / spanCount);
        int pos = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewAdapterPosition();
        // Only the first row, positions 0 to spanCount-1, gets no top gap.
        if (pos < spanCount) {
            outRect.top = 0;
        } else {
            outRect.top = spacing;
        }
        // These offsets depend only on the column of pos, so columns may be measured in any
        // order.
        if (pos % spanCount == 0) {
            // Example with width 1000, spacing 30 and 4 columns: v = 250 - 227 = 23, so the
            // columns get (left, right) of (0, 23), (7, 15), (15, 7) and (23, 0), and each inner
            // gap sums to 30.
            outRect.left = 0;
            outRect.right = v;
        } else if ((pos + 1) % spanCount == 0) {
            outRect.right = 0;
            outRect.left = v;
        } else if (pos % spanCount == 1) {
            outRect.left = spacing - v;
            // With three columns, the middle column is both second and second-to-last, so it gets
            // spacing - v on both sides; with width 900 and spacing 30, that is 10 against 20 on
            // each outer column.
            if ((pos + 2) % spanCount == 0) {
                outRect.right = spacing - v;
            } else {
                outRect.right = spacing / 2;
            }
        } else if ((pos + 2) % spanCount == 0) {
            outRect.left = spacing / 2;
            outRect.right = spacing - v;
        } else {
            outRect.left = spacing / 2;
            outRect.right = spacing / 2;
        }
        outRect.bottom = 0;
    }
}
