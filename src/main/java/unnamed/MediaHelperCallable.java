package unnamed;

import java.util.concurrent.Callable;

import org.caldalia.vkvideoapp.video.models.VideoModel;

/**
 * Background lookup in MediaHelper's store of videos bookmarked on the device. Kind 0 returns the
 * stored row of the video (a VideoDBModel), or null when the video is not stored.
 */
public final class MediaHelperCallable implements Callable {
    public final MediaHelper helper;
    public final VideoModel video;
    public final int kind;

    public MediaHelperCallable(MediaHelper helper, VideoModel video, int kind) {
        this.helper = helper;
        this.video = video;
        this.kind = kind;
    }

    @Override
    public final Object call() {
        // Kind 0 is the only one the callers construct.
        return MediaHelper.getVideoByOwner(video.owner_id, video.id);
    }
}
