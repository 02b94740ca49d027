package unnamed;

import org.caldalia.vkvideoapp.video.models.VideoAlbumModel;

/**
 * Gets the result of storing an album on the device (PlaylistCacheTask 2 or 4), or of removing a
 * saved one (DatabaseDeleteTask 1), on the main thread. When the store changed, each album list of
 * that store that is alive starts over from its first page, so it follows: kind 1 the album history
 * (source 0), kind 2 the saved albums (any other source, and the bookmarks' albums tab).
 */
public final class AlbumSaveCallback implements AlbumUpdater {
    public final VideoAlbumModel album;
    public final int kind;

    public AlbumSaveCallback(VideoAlbumModel album, int kind) {
        this.album = album;
        this.kind = kind;
    }

    @Override
    public final void onResult(Object result) {
        HistoryState historyState = HistoryState.instance;
        if (!Boolean.TRUE.equals(result) || historyState == null) {
            return;
        }
        for (Object list : historyState.registry.values()) {
            if (list instanceof AlbumsViewModel && (((AlbumsViewModel) list).ownerId == 0) == (kind == 1)
                    || kind == 2 && list instanceof VideoAlbumsViewModel && ((VideoAlbumsViewModel) list).dataState.from == 4) {
                ((VideoListViewModel) list).reload(1);
            }
        }
    }
}
