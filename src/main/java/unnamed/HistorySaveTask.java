package unnamed;

import java.util.concurrent.Callable;

import org.caldalia.vkvideoapp.videoplayer.models.PlayerAlbumModel;

/**
 * Saves a played video into the video history on a background thread: its title, ids, access key,
 * the album it was played from, the playback position and the history type the player had. The
 * result is whether the video is newly shown in the history list.
 */
public final class HistorySaveTask implements Callable<Boolean> {
    public final String title;
    public final long ownerId;
    public final long videoId;
    public final String accessKey;
    public final PlayerAlbumModel album;
    public final long position;
    public final int type;

    public HistorySaveTask(String title, long ownerId, long videoId, String accessKey, PlayerAlbumModel album, long position, int type) {
        this.title = title;
        this.ownerId = ownerId;
        this.videoId = videoId;
        this.accessKey = accessKey;
        this.album = album;
        this.position = position;
        this.type = type;
    }

    @Override
    public final Boolean call() {
        return VideoHistoryStore.saveVideo(title, ownerId, videoId, accessKey, album, position, type);
    }
}
