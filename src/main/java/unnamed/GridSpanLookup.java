package unnamed;

import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Span sizes of a grid whose list starts with a header adapter (kind 1: the album grid of
 * VideoAlbumsFragment2): the header rows take the whole width, every other item one column.
 */
public final class GridSpanLookup extends GridLayoutManager.SpanSizeLookup {
    public final int kind;
    public final Object target;

    public GridSpanLookup(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public int getSpanSize(int position) {
        VideoAlbumsFragment2 fragment = (VideoAlbumsFragment2) target;
        RecyclerView list = fragment.recyclerView;
        if (list != null && list.getAdapter() instanceof ConcatAdapter) {
            // The first adapter of the concatenation is the header.
            RecyclerView.Adapter<?> header = ((ConcatAdapter) list.getAdapter()).getAdapters().get(0);
            if (position < header.getItemCount()) {
                return fragment.spanCount;
            }
        }
        return 1;
    }
}
