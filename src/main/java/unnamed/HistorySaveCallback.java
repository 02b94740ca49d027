package unnamed;

import org.caldalia.vkvideoapp.models.SourceModel;
import org.caldalia.vkvideoapp.video.models.VideoModel;
import org.caldalia.vkvideoapp.videoplayer.models.PlayerAlbumModel;

/**
 * Gets the result of a HistorySaveTask on the main thread. When the save made the video newly
 * shown in the video history, each history list that is alive gets the video, with its played
 * position, at its head.
 */
public final class HistorySaveCallback implements AlbumUpdater {
    public final SourceModel source;
    public final long position;
    public final VideoModel video;
    public final PlayerAlbumModel album;

    public HistorySaveCallback(SourceModel source, long position, VideoModel video, PlayerAlbumModel album) {
        this.source = source;
        this.position = position;
        this.video = video;
        this.album = album;
    }

    @Override
    public final void onResult(Object result) {
        HistoryState historyState = HistoryState.instance;
        if (!Boolean.TRUE.equals(result) || historyState == null) {
            return;
        }
        for (Object list : historyState.registry.values()) {
            if (list instanceof ActionListFragment) {
                VideoModel item = video.clone();
                item.history_ms = position;
                ((ActionListFragment) list).prependItem(item);
            }
        }
    }
}
