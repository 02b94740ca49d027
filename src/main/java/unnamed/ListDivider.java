/*
 * Draws the divider in two steps: getItemOffsets reserves thickness pixels under each decorated
 * child, and onDraw paints drawable into that gap; both ask isDecorated, so the space and the line
 * agree.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A thin horizontal line below each item of a vertical list. The caller may replace or tint
 * drawable and keep color in step with it; lastItemDecorated false leaves the last item without a
 * line.
 */
public final class ListDivider extends RecyclerView.ItemDecoration {
    public int color;
    public Drawable drawable;
    public boolean lastItemDecorated = true;
    public final int thickness;

    public ListDivider(Context context) {
        // One density-independent pixel rounded to whole pixels and kept at least 1: density 2.625
        // gives 3, density 0.75 rounds to 1.
        thickness = Math.max(1, Math.round(context.getResources().getDisplayMetrics().density));
        color = Color.GRAY;
        GradientDrawable line = new GradientDrawable();
        line.setColor(color);
        // Width 0 is enough because onDraw sets the full bounds before each draw; only the height
        // matters as intrinsic size.
        line.setSize(0, thickness);
        drawable = line;
    }

    private boolean isDecorated(RecyclerView parent, View child) {
        int position = parent.getChildAdapterPosition(child);
        // A child being removed or not yet bound to a position gets neither space nor line.
        if (position == RecyclerView.NO_POSITION) {
            return false;
        }
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        // With no adapter no child counts as last, so every child is decorated.
        boolean last = adapter != null && position == adapter.getItemCount() - 1;
        return lastItemDecorated || !last;
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, isDecorated(parent, view) ? thickness : 0);
    }

    @Override
    public final void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            if (!isDecorated(parent, child)) {
                continue;
            }
            // Adding translationY keeps the line under a child that is sliding during an item
            // animation.
            int top = child.getBottom() + Math.round(child.getTranslationY());
            drawable.setBounds(left, top, right, top + thickness);
            drawable.draw(canvas);
        }
    }
}
