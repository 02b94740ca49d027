package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import org.caldalia.vkvideoapp.Application;
import org.caldalia.vkvideoapp.video.models.VideoModel;

/**
 * The rows of the player's playlist dialog: the videos of the album that the player plays, each
 * with its image, title and duration. A tap on a row hands {"play": row} to the album's playlist
 * listener (the open dialog), which passes it on to the player.
 */
public final class PlaylistAdapter extends BaseRecyclerAdapter {

    /** Videos are the same row when owner and id match, and unchanged when title, image and duration match. */
    public static final DiffUtil.ItemCallback<Object> VIDEOS = new DiffUtil.ItemCallback<Object>() {
        @Override
        public boolean areItemsTheSame(Object oldItem, Object newItem) {
            VideoModel a = (VideoModel) oldItem;
            VideoModel b = (VideoModel) newItem;
            return a.id == b.id && a.owner_id == b.owner_id;
        }

        @Override
        public boolean areContentsTheSame(Object oldItem, Object newItem) {
            VideoModel a = (VideoModel) oldItem;
            VideoModel b = (VideoModel) newItem;
            return java.util.Objects.equals(a.title, b.title) && java.util.Objects.equals(a.image, b.image)
                    && java.util.Objects.equals(a.duration, b.duration);
        }
    };

    public final PlayerAlbumBase controller;

    public PlaylistAdapter(PlayerAlbumBase controller) {
        super(VIDEOS);
        this.controller = controller;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(Application.tvMode ? LayoutRes.fragment_video_tv : LayoutRes.fragment_video, parent, false);
        RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(view) {
        };
        view.setOnClickListener(v -> {
            int position = holder.getBindingAdapterPosition();
            if (position == RecyclerView.NO_POSITION || controller.playlistListener == null || AppUtils.isFastClick()) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putInt("play", position);
            controller.playlistListener.onFragmentResult("PlayerPlaylistDialog", bundle);
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        VideoModel video = (VideoModel) getItem(position);
        View view = holder.itemView;
        ((TextView) view.findViewById(ViewIds.video_title)).setText(video.title);
        ((TextView) view.findViewById(ViewIds.video_duration)).setText(video.duration);
        ImageView image = view.findViewById(ViewIds.video_image);
        Glide.with(image).load(video.image).into(image);
    }
}
