package unnamed;

import org.caldalia.vkvideoapp.models.SourceModel;
import org.caldalia.vkvideoapp.video.models.VideoModel;

/**
 * The answer of the player's video request, parsed off the main thread (LoadTask kind 17) and
 * handed to the player (ActionDispatcher kind 25): either the string resource id of the failure
 * message, or the video with its author and, when one is stored, the playback position to resume.
 */
public final class VideoLoadResult {
    /** The failure message's string resource id; null when the video loaded. */
    public final Integer error;
    public final VideoModel video;
    public final SourceModel source;
    /** The stored playback position in milliseconds; -1 when none is stored. */
    public long position = -1;
    /** The history type stored together with the position. */
    public int historyType;

    public VideoLoadResult(Integer error) {
        this.error = error;
        this.video = null;
        this.source = null;
    }

    public VideoLoadResult(VideoModel video, SourceModel source) {
        this.error = null;
        this.video = video;
        this.source = source;
    }
}
