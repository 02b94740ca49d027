/*
 * Fills TextLayoutHelper's hooks straight from the TextView. It copies the view's text direction
 * heuristic onto a StaticLayout builder and reports whether the view scrolls horizontally.
 */
package unnamed;

import android.text.StaticLayout;
import android.widget.TextView;

public final class TextDirectionImpl extends TextLayoutHelper {
    @Override
    public void applyTextDirection(StaticLayout.Builder builder, TextView textView) {
        builder.setTextDirection(textView.getTextDirectionHeuristic());
    }

    @Override
    public boolean isHorizontallyScrollable(TextView textView) {
        return textView.isHorizontallyScrollable();
    }
}
