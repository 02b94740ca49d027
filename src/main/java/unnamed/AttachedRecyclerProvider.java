package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list row that holds a nested attachment grid; AttachmentListener fills the grid through it.
 */
public interface AttachedRecyclerProvider {
    RecyclerView getAttachedRecycler();
}
