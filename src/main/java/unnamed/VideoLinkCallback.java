package unnamed;

import org.caldalia.vkvideoapp.video.models.VideoModel;

/**
 * Receives the outcome of resolving a video's playable links: the loaded video, or an error
 * message.
 */
public interface VideoLinkCallback {

    void onVideoLoaded(VideoModel videoModel);

    void onError(String message);
}
