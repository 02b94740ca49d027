/*
 * Cursor state for one layout pass. currentPosition moves by itemDirection as views are handed
 * out. getNextView takes views from the recycler, or only from scrapList when that list is set.
 * updatePositionFromView moves currentPosition to the nearest non-removed scrap view at or ahead
 * of it in the item direction, ignoring the given view. With currentPosition 4, direction 1 and
 * scrap positions 3, 6 and 9, the result is 6. It sets -1 when nothing qualifies.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public final class LayoutState {

    public boolean recycle;
    public int offset;
    public int available;
    public int currentPosition;
    public int itemDirection;
    public int layoutDirection;
    public int scrollingOffset;
    public int extraFillSpace;
    public int noRecycleSpace;
    public int lastScrollDelta;
    /**
     * When set, views are only taken from this list and null is returned if no item matches.
     */
    public List<RecyclerView.ViewHolder> scrapList;
    public boolean infinite;

    /**
     * Requires scrapList to be non-null.
     */
    public final void updatePositionFromView(View tempView) {
        int closestGap = Integer.MAX_VALUE;
        View closestAmbiguousChild = null;
        for (int i = 0, cnt = scrapList.size(); i < cnt; i++) {
            final View view = scrapList.get(i).itemView;
            final RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
            if (view == tempView || lp.isItemRemoved()) continue;
            final int distance = (lp.getViewLayoutPosition() - currentPosition) * itemDirection;
            if (distance < 0) continue;
            if (distance < closestGap) {
                closestGap = distance;
                closestAmbiguousChild = view;
                // A distance of 0 cannot be beaten, so the search stops at the first exact match.
                if (distance == 0) break;
            }
        }
        if (closestAmbiguousChild == null) {
            currentPosition = -1;
        } else {
            currentPosition = ((RecyclerView.LayoutParams) closestAmbiguousChild.getLayoutParams()).getViewLayoutPosition();
        }
    }

    @SuppressWarnings("ConstantConditions")
    public final View getNextView(RecyclerView.Recycler recycler) {
        if (scrapList != null) {
            final int scrapSize = scrapList.size();
            for (int i = 0; i < scrapSize; i++) {
                final RecyclerView.ViewHolder holder = this.scrapList.get(i);
                final RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
                if (layoutParams.isItemRemoved()) continue;
                // On a match, the position jumps to the next scrap view that remains rather than
                // stepping by itemDirection. With scrap at positions 4 and 6, returning 4 sets
                // currentPosition to 6.
                if (currentPosition == layoutParams.getViewLayoutPosition()) {
                    updatePositionFromView(holder.itemView);
                    return holder.itemView;
                }
            }
            return null;
        } else {
            final View view = recycler.getViewForPosition(currentPosition);
            currentPosition += itemDirection;
            return view;
        }
    }
}
