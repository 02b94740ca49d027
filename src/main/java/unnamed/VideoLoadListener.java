package unnamed;

import org.caldalia.vkvideoapp.video.models.VideoModel;

/**
 * Hears the end of a video info request: the video with its links, or an error text.
 */
public interface VideoLoadListener {
    void onError(String message);

    void onVideoClicked(VideoModel model);
}
