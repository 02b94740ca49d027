package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Click on one attachment of an AttachesAdapter: hands the view and the holder's position to the
 * adapter's host, with false for a plain click. kind 0 is the only kind the adapter builds.
 */
public final class AttachClickListener implements View.OnClickListener {
    public final AttachesAdapter adapter;
    public final RecyclerView.ViewHolder holder;
    public final int kind;

    public AttachClickListener(AttachesAdapter adapter, RecyclerView.ViewHolder holder, int kind) {
        this.adapter = adapter;
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            default: {
                int position = holder.getBindingAdapterPosition();
                if (position != RecyclerView.NO_POSITION && adapter.host != null) {
                    adapter.host.onVisibilityChanged(view, position, false);
                }
            }
        }
    }
}
