package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Long click on one attachment of an AttachesAdapter: hands the view and the holder's position to
 * the adapter's host, with true for a long click, and consumes the click.
 */
public final class AttachLongClickListener implements View.OnLongClickListener {
    public final AttachesAdapter adapter;
    public final RecyclerView.ViewHolder holder;

    public AttachLongClickListener(AttachesAdapter adapter, RecyclerView.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final boolean onLongClick(View view) {
        int position = holder.getBindingAdapterPosition();
        if (position == RecyclerView.NO_POSITION || adapter.host == null) {
            return false;
        }
        adapter.host.onVisibilityChanged(view, position, true);
        return true;
    }
}
