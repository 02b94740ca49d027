package unnamed;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

/**
 * List adapter of the app's paged lists: the list is diffed with the given item callback, and
 * canLoadMore tells whether the list shows its loading footer for a next page.
 */
public abstract class BaseRecyclerAdapter extends ListAdapter<Object, RecyclerView.ViewHolder> {

    @SuppressWarnings("unchecked")
    public BaseRecyclerAdapter(DiffUtil.ItemCallback diffCallback) {
        super(diffCallback);
    }

    public boolean canLoadMore() {
        return false;
    }
}
