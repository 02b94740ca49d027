package unnamed;

import android.view.View;

/**
 * Vertical bounds of a layout manager's children and parent, margins included, for checking
 * which children are visible.
 */
public interface ViewPositionProvider {
    int getDecoratedTopWithMargin(View view);

    int getDecoratedBottomWithMargin(View view);

    int getPaddingTop2();

    int getVisibleHeight();

    View getChildAt2(int index);
}
