package unnamed;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * ItemTouchHelper callback of a list whose rows move up or down (in a grid, also sideways) by long-press drag; each move is
 * handed on to the adapter, and a row that follows its drag hears when the drag starts and ends.
 * Swiping is off.
 */
public final class ItemTouchCallback extends ItemTouchHelper.Callback {
    public final AdapterDragCallback adapter;

    public ItemTouchCallback(AdapterDragCallback adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Only the rows of this adapter move (not a header of a ConcatAdapter beside it); in a grid they move sideways too.
        int sideways = recyclerView.getLayoutManager() instanceof GridLayoutManager ? ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT : 0;
        return viewHolder.getBindingAdapter() == adapter ? makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN | sideways, 0) : 0;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        if (target.getBindingAdapter() != adapter) return false;
        adapter.moveItem(viewHolder.getBindingAdapterPosition(), target.getBindingAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    /** A row that follows its drag (ItemPressListener) is told where the drag starts. */
    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG && viewHolder instanceof ItemPressListener) {
            ((ItemPressListener) viewHolder).onPressStart(viewHolder.getBindingAdapterPosition());
        }
    }

    /** A dragged row (ItemPressListener) is told where it was dropped. */
    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        if (viewHolder instanceof ItemPressListener) {
            ((ItemPressListener) viewHolder).onPressEnd(viewHolder.getBindingAdapterPosition());
        }
    }
}
