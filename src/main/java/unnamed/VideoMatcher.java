package unnamed;

import org.caldalia.vkvideoapp.video.models.VideoModel;

/**
 * One object serves two purposes, chosen by kind. Kinds 4 (VideoListUpdater) and 5 (PlayerAlbumBase,
 * through applyTo) mark a listed video with the position it was last played at, so its history
 * highlight shows. Kinds 0 and 1 take the result of deleting a
 * community from the saved communities (0: the bookmarked groups, list key 9) or from the groups
 * history (1: list keys 40 and 41) and drop that community from the list once a row was deleted.
 */
public final class VideoMatcher implements AlbumUpdater, ModelFilter {
    public final long value;
    public final int kind;

    public VideoMatcher(long value, int kind) {
        this.value = value;
        this.kind = kind;
    }

    /** Sets the played position on the given copy of a video; the copy is always kept. */
    public boolean matches(VideoModel video) {
        video.history_ms = value;
        return true;
    }

    @Override
    public boolean applyTo(VideoModel video) {
        return matches(video);
    }

    @Override
    public void onResult(Object result) {
        if (!Boolean.TRUE.equals(result)) return;
        switch (kind) {
            case 0: {
                VideoListViewModel list = AppUtils.findViewModel(9);
                if (list != null) {
                    list.removeItem(value);
                }
                break;
            }
            default: {
                VideoListViewModel list = AppUtils.findViewModel(40);
                if (list != null) {
                    list.removeItem(value);
                }
                list = AppUtils.findViewModel(41);
                if (list != null) {
                    list.removeItem(value);
                }
                break;
            }
        }
    }
}
