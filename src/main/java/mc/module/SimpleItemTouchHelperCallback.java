/*
 * Connects a RecyclerView's drag and swipe gestures to an ItemTouchHelperAdapter. Long-press drags
 * up or down report moves, and swipes toward start or end report dismissals, both by adapter
 * position.
 */
package mc.module;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import mc.utils.Utils;

public class SimpleItemTouchHelperCallback extends ItemTouchHelper.Callback {
  private final ItemTouchHelperAdapter adapter;

  public SimpleItemTouchHelperCallback(ItemTouchHelperAdapter adapter) {
    this.adapter = adapter;
  }

  public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
    Utils.logDebug("MoveendFlag");
    // Every item may drag vertically and swipe horizontally; no holder is treated differently.
    return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, ItemTouchHelper.START | ItemTouchHelper.END);
  }

  public boolean isItemViewSwipeEnabled() {
    return true;
  }

  public boolean isLongPressDragEnabled() {
    return true;
  }

  public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
    adapter.onItemMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
    // Returning false tells ItemTouchHelper the move was not accepted, so onMoved is not called,
    // although the adapter has already been told.
    return false;
  }

  public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    Utils.logDebug("ItemDismiss");
    adapter.onItemDismiss(viewHolder.getAdapterPosition());
  }
}
