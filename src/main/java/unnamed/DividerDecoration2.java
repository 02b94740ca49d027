/*
 * RecyclerView decoration that reserves space for and draws a divider drawable below each item
 * except the first and the last; getItemOffsets and onDraw apply the same position test so each
 * drawn divider sits in its reserved space.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class DividerDecoration2 extends RecyclerView.ItemDecoration {
    public final Drawable divider;

    public DividerDecoration2(Drawable divider) {
        this.divider = divider;
    }

    // No divider below the first and the last item
    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        int childAdapterPosition = recyclerView.getChildAdapterPosition(view);
        // A view being removed reports position -1, which is neither first nor last, so it keeps
        // its offset; in a one-item list position 0 is also the last.
        if (childAdapterPosition == 0 || childAdapterPosition == recyclerView.getLayoutManager().getItemCount() - 1) {
            return;
        }
        rect.bottom = this.divider.getIntrinsicHeight();
    }

    @Override
    public final void onDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.State state) {
        int paddingLeft = recyclerView.getPaddingLeft();
        int width = recyclerView.getWidth() - recyclerView.getPaddingRight();
        int childCount = recyclerView.getChildCount();
        for (int index = 0; index < childCount; index++) {
            View childAt = recyclerView.getChildAt(index);
            int childAdapterPosition = recyclerView.getChildAdapterPosition(childAt);
            if (childAdapterPosition != 0 && childAdapterPosition != recyclerView.getLayoutManager().getItemCount() - 1) {
                // The divider starts just below the child's bottom margin and spans the padded
                // width: a child ending at 200 with margin 8 and a 2-pixel drawable gets bounds
                // from 208 to 210.
                int bottom = ((androidx.recyclerview.widget.RecyclerView.LayoutParams) childAt.getLayoutParams()).bottomMargin + childAt.getBottom();
                Drawable drawable = this.divider;
                drawable.setBounds(paddingLeft, bottom, width, drawable.getIntrinsicHeight() + bottom);
                drawable.draw(canvas);
            }
        }
    }
}
