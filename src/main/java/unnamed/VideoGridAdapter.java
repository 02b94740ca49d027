/*
 * Shows a list of VideoModel items as grid cells, binding each cell's title and, when allowed, a
 * Glide thumbnail. Outside TV mode, an ItemTouchHelper is attached while the adapter is on a
 * RecyclerView and detached again when it leaves. Moves reorder the shared list by adjacent swaps,
 * and removals also refresh the count text in the header dialog.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.caldalia.vkvideoapp.Application;
import org.caldalia.vkvideoapp.R;
import org.caldalia.vkvideoapp.video.models.VideoModel;
import com.bumptech.glide.RequestBuilder;
import androidx.recyclerview.widget.ItemTouchHelper;

public final class VideoGridAdapter extends RecyclerView.Adapter implements ItemTouchHelperAdapter, VideoItemCallback {
    public final List<VideoModel> videos;
    public final WallPostDialog headerHolder;
    public ItemTouchHelper itemTouchHelper;

    public VideoGridAdapter(ArrayList<VideoModel> videos, WallPostDialog headerHolder) {
        this.videos = videos;
        this.headerHolder = headerHolder;
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    @Override
    public long getItemId(int position) {
        VideoModel model = videos.get(position);
        // The id is the hash of "owner_id_id". For example, owner 5 and video 7 give
        // "5_7".hashCode(), so the id follows the video and not its position. As a 32-bit hash,
        // two videos can share an id.
        return (model.owner_id + "_" + model.id).hashCode();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // In TV mode no touch helper is created, so itemTouchHelper stays null and
        // onDetachedFromRecyclerView skips its cleanup.
        if (Application.tvMode)
            return;
        itemTouchHelper = new ItemTouchHelper(new DragCallback(this));
        itemTouchHelper.attachToRecyclerView(recyclerView);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        VideoViewHolder videoHolder = (VideoViewHolder) holder;
        videoHolder.model = videos.get(position);
        final Context context = videoHolder.itemView.getContext();

        videoHolder.titleView.setText(videoHolder.model.title);

        // The thumbnail request asks for 320x240 and shows ic_error_outline on failure.
        if (AppUtils.canLoadImages(context)) {
            ((RequestBuilder) ((RequestBuilder) com.bumptech.glide.Glide.with(context)
                    .load(videoHolder.model.image)
                    .error(R.drawable.ic_error_outline))
                    .override(320, 240))
                    .transition(AppUtils.transitionOptions())
                    .apply(AppUtils.imageRequestOptions(com.bumptech.glide.load.DecodeFormat.DEFAULT, false, false))
                    .into(videoHolder.imageView);
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        // Detaching the helper and clearing the field lets a later attach create a fresh helper
        // for the new RecyclerView.
        if (itemTouchHelper != null) {
            itemTouchHelper.attachToRecyclerView(null);
            itemTouchHelper = null;
        }
        super.onDetachedFromRecyclerView(recyclerView);
    }

    @Override
    public boolean onFailedToRecycleView(RecyclerView.ViewHolder holder) {
        VideoViewHolder videoHolder = (VideoViewHolder) holder;
        // Returning true tells RecyclerView to recycle the holder even though it still has
        // transient state.
        return true;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.post_wall_video_column, parent, false);
        return new VideoViewHolder(view, headerHolder, this);
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        List<VideoModel> moveVideos = videos;
        try {
            // Walks the item one step at a time so the items between shift by one. For example,
            // moving 1 to 3 swaps (1,2) and then (2,3).
            if (fromPosition < toPosition) {
                for (int i = fromPosition; i < toPosition; i++) {
                    Collections.swap(moveVideos, i, i + 1);
                }
            } else {
                for (int i = fromPosition; i > toPosition; i--) {
                    Collections.swap(moveVideos, i, i - 1);
                }
            }
            // An out-of-range index throws before this notify, so a failed move changes the list
            // partly and sends no notification.
            notifyItemMoved(fromPosition, toPosition);
        } catch (IndexOutOfBoundsException ignored) {
        }
    }

    @Override
    public void removeItem(Object obj) {
        int position = (Integer) obj;
        List<VideoModel> removeVideos = videos;

        // Positions at or past the end are ignored.
        if (removeVideos.size() <= position)
            return;

        removeVideos.remove(position);
        notifyItemRemoved(position);
        // Rebinds the items from the removed position onward, because their positions have shifted
        // down by one.
        notifyItemRangeChanged(position, removeVideos.size());
        if (headerHolder != null) {
            // The header count shows the number of videos left, and only when both the dialog and
            // its count view exist.
            int size = removeVideos.size();
            TextView countView = headerHolder.countView;
            if (countView != null) {
                countView.setText(String.valueOf(size));
            }
        }
    }

    @Override
    public boolean isDragEnabled() {
        return false;
    }
}
