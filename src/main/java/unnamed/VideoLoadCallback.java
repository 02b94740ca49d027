/*
 * Handles the token outcome for one video. A string given to onTokenReceived is passed to
 * VideoPlaybackHelper.reportError as an error message, and onTokenFailed either reports a load
 * failure or asks again for the video info.
 */
package unnamed;

import org.caldalia.vkvideoapp.Application;
import org.caldalia.vkvideoapp.video.models.VideoModel;

public final class VideoLoadCallback extends WebTokenProvider {
    public final VideoLoadListener listener;
    public final VideoModel video;

    public VideoLoadCallback(VideoModel videoModel, VideoLoadListener listener) {
        this.video = videoModel;
        this.listener = listener;
    }

    @Override
    public final void onTokenReceived(String message) {
        VideoPlaybackHelper.reportError(message, this.listener);
    }

    @Override
    public final void onTokenFailed() {
        // If isTokenExpired holds, the failed-load text goes through onTokenReceived; otherwise
        // requestVideoInfo is called again with true.
        if (WebTokenProvider.isTokenExpired()) {
            onTokenReceived(Application.instance.getString(StringResourceIds.failed_load_video));
        } else {
            VideoPlaybackHelper.requestVideoInfo(this.listener, this.video, true);
        }
    }
}
