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
}
