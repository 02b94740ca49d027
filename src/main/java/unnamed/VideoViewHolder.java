package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds the views of a video list item.
 */
public final class VideoViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {

    public final ImageView imageView;
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView durationView;

    public VideoViewHolder(View itemView) {
        super(itemView);
        imageView = itemView.findViewWithTag("image");
        titleView = itemView.findViewWithTag("v_title");
        subtitleView = itemView.findViewWithTag("");
        durationView = itemView.findViewWithTag("v_duration");
    }

    /** The video bound to this item of a wall post's video row. */
    public org.caldalia.vkvideoapp.video.models.VideoModel model;
    /** While true, the item's remove control does nothing. */
    public boolean locked;
    /** The row's list, which drops an item when its remove control is tapped. */
    public VideoItemCallback itemCallback;
    /** The wall post dialog that shows the row; a tap on the item saves the post and opens the video. */
    public WallPostDialog dialog;

    /** An item of the wall post dialog's video row (VideoGridAdapter). */
    public VideoViewHolder(View itemView, WallPostDialog dialog, VideoGridAdapter adapter) {
        super(itemView);
        imageView = itemView.findViewById(ViewIds.video_image);
        titleView = itemView.findViewById(ViewIds.video_title);
        subtitleView = null;
        durationView = itemView.findViewById(ViewIds.video_duration);
        this.dialog = dialog;
        this.itemCallback = adapter;
        itemView.setOnClickListener(new ClickHandler(this, 1));
        itemView.findViewById(ViewIds.remove).setOnClickListener(new ClickHandler(this, 0));
    }
}
