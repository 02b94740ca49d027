package unnamed;

import org.caldalia.vkvideoapp.video.models.VideoAlbumModel;

/**
 * Keeps a played album in the albums history. Kind 0 takes the stored row of the album
 * (PlaylistCacheTask kind 0): a stored album gets its cover, count and time refreshed (kind 1);
 * a new one first gets its owner's name from the web API, and VideoOwnerCallback then stores it.
 * Kind 1 takes the refresh's answer: when no row was left to refresh, the album is stored anew.
 */
public final class AlbumCacheCallback implements AlbumUpdater {
    public final AlbumCache cache;
    public final VideoAlbumModel album;
    public final int kind;

    public AlbumCacheCallback(AlbumCache cache, VideoAlbumModel album, int kind) {
        this.cache = cache;
        this.album = album;
        this.kind = kind;
    }

    @Override
    public void onResult(Object result) {
        if (kind == 0 && result != null) {
            TaskRunner.getInstance().submitTask(new PlaylistCacheTask(cache, album, 1), new AlbumCacheCallback(cache, album, 1));
        } else if (kind == 0 || Boolean.FALSE.equals(result)) {
            requestOwnerName();
        }
    }

    public void requestOwnerName() {
        requestOwnerName(cache, album, 0);
    }

    /**
     * Asks for the album owner's name: a user for a positive owner id, a group otherwise;
     * VideoOwnerCallback of that mode then stores the album (0 the history, 1 the bookmarks).
     */
    public static void requestOwnerName(Object store, VideoAlbumModel album, int mode) {
        long ownerId = album.owner_id;
        VKApiCall request;
        String responseKey;
        if (ownerId > 0) {
            request = new VKApiCall("users.get", RequestParams.of("user_ids", ownerId, "fields", "photo_100"), null);
            responseKey = "profiles";
        } else {
            request = new VKApiCall("groups.getById", RequestParams.of("group_ids", Math.abs(ownerId), "fields", "photo_100"), null);
            responseKey = "groups";
        }
        request.setListener(new VideoOwnerCallback(store, responseKey, ownerId, album, mode));
    }
}
