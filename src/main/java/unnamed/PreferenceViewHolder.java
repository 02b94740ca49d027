/*
 * Holder for a preference row that caches child views by id in a SparseArray, seeded with the
 * title, summary, icon and both icon-frame ids, and records the row's background drawable and
 * title text colors.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

public final class PreferenceViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public final android.util.SparseArray views;
    public boolean isDividerAllowedAbove;
    public boolean isDividerAllowedBelow;
    public final Drawable dividerDrawable;
    public ColorStateList titleTextColors;

    public PreferenceViewHolder(View itemView) {
        super(itemView);
        android.util.SparseArray sparseArray = new android.util.SparseArray(4);
        this.views = sparseArray;
        TextView title = (TextView) itemView.findViewById(android.R.id.title);
        // Ids with no matching view are stored as null, so findViewCached searches for them again
        // on later calls.
        sparseArray.put(android.R.id.title, title);
        sparseArray.put(android.R.id.summary, itemView.findViewById(android.R.id.summary));
        sparseArray.put(android.R.id.icon, itemView.findViewById(android.R.id.icon));
        sparseArray.put(PreferenceIds.icon_frame, itemView.findViewById(PreferenceIds.icon_frame));
        sparseArray.put(android.R.id.icon_frame, itemView.findViewById(android.R.id.icon_frame));
        this.dividerDrawable = itemView.getBackground();
        if (title != null) {
            // titleTextColors stays null when the row has no title view.
            this.titleTextColors = title.getTextColors();
        }
    }

    /**
     * A cache miss searches itemView and stores only a non-null result; an id that is absent
     * returns null, and the search repeats on each call.
     */
    public final View findViewCached(int id) {
        android.util.SparseArray sparseArray = this.views;
        View view = (View) sparseArray.get(id);
        if (view != null) {
            return view;
        }
        View itemView = this.itemView;
        View found = itemView.findViewById(id);
        if (found != null) {
            sparseArray.put(id, found);
            return found;
        }
        return found;
    }
}
