/*
 * Fills item_download rows from DownloadsModel items. DIFF is handed to the base adapter, which
 * uses it to decide which rows to rebind when the list changes. onBindViewHolder then reads
 * everything from the item at that position.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import org.caldalia.vkvideoapp.downloads.models.DownloadsModel;

/**
 * Rows of the downloads list: each download's title, its file name and, until it finishes, its
 * progress. Rows are matched by the download's id; a long press asks to remove the download from
 * the device (DeleteDownloadDialog).
 */
public final class DownloadsAdapter extends BaseRecyclerAdapter {

    public static final DiffUtil.ItemCallback<Object> DIFF = new DiffUtil.ItemCallback<Object>() {
        @Override
        public boolean areItemsTheSame(Object oldItem, Object newItem) {
            // Every item must be a DownloadsModel, and the old item's id must be non-null, or this
            // cast or equals throws.
            return ((DownloadsModel) oldItem).id.equals(((DownloadsModel) newItem).id);
        }

        @Override
        public boolean areContentsTheSame(Object oldItem, Object newItem) {
            DownloadsModel a = (DownloadsModel) oldItem;
            DownloadsModel b = (DownloadsModel) newItem;
            // && binds tighter than ||, so a changed title or file name alone does not rebind a
            // row; only a new status or progress value does.
            return a == b || a.status == b.status && a.progress == b.progress;
        }
    };

    public DownloadsAdapter() {
        super(DIFF);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(LayoutRes.item_download, parent, false);
        return new RecyclerView.ViewHolder(itemView) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DownloadsModel download = (DownloadsModel) getItem(position);
        View itemView = holder.itemView;
        ((TextView) itemView.findViewById(ViewIds.title)).setText(download.croppedTitle);
        ((TextView) itemView.findViewById(ViewIds.file_name)).setText(download.filename);
        ProgressBar progress = (ProgressBar) itemView.findViewById(ViewIds.progress);
        progress.setProgress(download.progress);
        progress.setVisibility(download.isFinished() ? View.GONE : View.VISIBLE);
        // The listener is set again on each bind, so it always holds the download now shown in
        // this reused row.
        itemView.setOnLongClickListener(view -> {
            DeleteDownloadDialog dialog = new DeleteDownloadDialog();
            Bundle args = new Bundle();
            args.putString("id", download.id);
            dialog.setArguments(args);
            AppUtils.showDialog(view.getContext(), dialog);
            // Returning true consumes the long press.
            return true;
        });
    }
}
