package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

/**
 * The player's video info row (CommentsStatusAdapter's one row): its views, looked up once, and the
 * player's presenter (screen) whose video and source it shows. A tap on its like control toggles
 * the video's like through ClickDispatcher kind 8.
 */
public final class VideoInfoHolder extends RecyclerView.ViewHolder {
    public final VideoPlayerPresenter screen;
    public final TextView titleView;
    public final TextView ownerView;
    public final TextView commentsView;
    public final TextView statusView;
    public final View retryView;
    public final View loaderView;
    public final MaterialButton likeButton;

    public VideoInfoHolder(View view, VideoPlayerPresenter screen) {
        super(view);
        this.screen = screen;
        titleView = view.findViewById(ViewIds.video_title);
        ownerView = view.findViewById(ViewIds.name);
        commentsView = view.findViewById(ViewIds.comments_count);
        statusView = view.findViewById(ViewIds.state_text);
        retryView = view.findViewById(ViewIds.refresh);
        loaderView = view.findViewById(ViewIds.progress);
        likeButton = view.findViewById(ViewIds.like_count);
    }
}
