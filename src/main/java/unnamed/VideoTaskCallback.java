package unnamed;

import org.caldalia.vkvideoapp.video.models.VideoModel;

/**
 * Takes the result of VideoTask (mode 1: a video added, 2: a stored video moved to the top) and,
 * once a row was written, clears the list of videos saved on the device (list key 10) so it loads
 * afresh when next shown.
 */
public final class VideoTaskCallback implements AlbumUpdater {
    public final VideoModel video;
    public final int mode;

    public VideoTaskCallback(VideoModel video, int mode) {
        this.video = video;
        this.mode = mode;
    }

    @Override
    public void onResult(Object result) {
        if (!Boolean.TRUE.equals(result)) return;
        VideoListViewModel list = AppUtils.findViewModel(10);
        if (list != null) {
            list.refreshIfEmpty();
        }
    }
}
