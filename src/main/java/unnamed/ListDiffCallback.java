/*
 * Adapts the old and new lists of a ListUpdate to DiffCallback. Both lists are indexed by
 * position, and each pair of non-null items goes to the ItemComparator held in the update's
 * DiffHolder. Null items are settled here instead: in areItemsTheSame, two nulls match and a
 * single null never matches.
 */
package unnamed;

import java.util.List;

public final class ListDiffCallback extends DiffCallback {
    public final ListUpdate diffHolder;

    public ListDiffCallback(ListUpdate listUpdate) {
        this.diffHolder = listUpdate;
    }

    @Override
    public final boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {

        // Positions index straight into the lists, so an out-of-range position throws from
        // List.get.
        Object oldItem = ((List) diffHolder.oldList).get(oldItemPosition);
        Object newItem = ((List) diffHolder.newList).get(newItemPosition);
        if (oldItem != null && newItem != null) {

            return ((ItemComparator) ((DiffHolder) diffHolder.holder).callbacks.itemCallback).areItemsTheSame(oldItem, newItem);
        } else {

            return oldItem == null && newItem == null;
        }
    }

    @Override
    public final boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        Object oldItem = ((List) diffHolder.oldList).get(oldItemPosition);
        Object newItem = ((List) diffHolder.newList).get(newItemPosition);
        // Two nulls count as equal content; a pair with exactly one null throws AssertionError.
        if (oldItem != null && newItem != null) {

            return ((ItemComparator) ((DiffHolder) diffHolder.holder).callbacks.itemCallback).areContentsTheSame(oldItem, newItem);
        } else if (oldItem == null && newItem == null) {

            return true;
        } else {
            throw new AssertionError();
        }
    }

    @Override
    public final Object getChangePayload(int oldItemPosition, int newItemPosition) {
        // A payload exists only for a non-null pair; if either item is null, this throws
        // AssertionError.
        Object oldItem = ((List) diffHolder.oldList).get(oldItemPosition);
        Object newItem = ((List) diffHolder.newList).get(newItemPosition);
        if (oldItem != null && newItem != null) {

            return ((ItemComparator) ((DiffHolder) diffHolder.holder).callbacks.itemCallback).getChangePayload(oldItem, newItem);
        } else {
            throw new AssertionError();
        }
    }

    @Override
    public final int getOldListSize() {
        return ((List) diffHolder.oldList).size();
    }

    @Override
    public final int getNewListSize() {
        return ((List) diffHolder.newList).size();
    }
}
