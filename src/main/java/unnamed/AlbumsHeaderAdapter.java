package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The row above the account's own video albums (VideoAlbumsFragment2, first adapter of its
 * ConcatAdapter): "Create album", which opens AlbumCreateDialog for the shown list, as the header
 * button of AddToAlbumDialog does. The row shows only when the list's owner is the signed-in
 * account; nothing happens while the list loads or without a connection.
 */
public final class AlbumsHeaderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements View.OnClickListener {

    public static final class HeaderHolder extends RecyclerView.ViewHolder {
        public HeaderHolder(View view) {
            super(view);
        }
    }

    public final long userId;
    public final VideoListViewModel viewModel;
    /** Handed to AlbumCreateDialog as "private_only". */
    public final boolean privateOnly;

    public AlbumsHeaderAdapter(long userId, VideoListViewModel viewModel, boolean privateOnly) {
        this.userId = userId;
        this.viewModel = viewModel;
        this.privateOnly = privateOnly;
    }

    @Override
    public int getItemCount() {
        Account2 account = Account2.current;
        return account != null && account.userId == userId ? 1 : 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutRes.item_albums_header, parent, false);
        return new HeaderHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        holder.itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        Context context = view.getContext();
        if (!viewModel.isLoading() && AppUtils.isConnected(context)) {
            AlbumCreateDialog createDialog = new AlbumCreateDialog();
            Bundle args = new Bundle();
            args.putBoolean("private_only", privateOnly);
            args.putInt("instance_id", viewModel.cacheKey());
            createDialog.setArguments(args);
            AppUtils.showDialog(context, createDialog);
        }
    }
}
