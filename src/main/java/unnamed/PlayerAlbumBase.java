/*
 * Keeps a video list for an album or playlist and the PlayerAlbumModel that describes it. Every
 * edit to a video takes the same path: if the list is not locked, find the first entry whose id
 * and owner match, clone it, change the clone, and pass an edited list from copyList to setItems.
 * openAlbum and loadData fill pendingRequest and attach an AlbumLoadCallback to it.
 * updateAlbumCover picks a cover image and hands a clone of the album to a background cache task.
 */
package unnamed;

import com.vk.sdk.api.model.VkVideoArray;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.caldalia.vkvideoapp.Application;
import org.caldalia.vkvideoapp.video.models.VideoAlbumModel;
import org.caldalia.vkvideoapp.video.models.VideoModel;
import org.caldalia.vkvideoapp.videoplayer.models.PlayerAlbumModel;

abstract public class PlayerAlbumBase extends VideoListViewModel {

    public final PlayerAlbumModel playerAlbum;
    public int albumCount;
    public boolean loadedFlag;

    public boolean albumLoading;

    public PlayerAlbumBase(String title, long ownerId, int index, long albumId) {
        super(index, ownerId, albumId, null);
        playerAlbum = new PlayerAlbumModel();
        playerAlbum.title = title;
        // These are copied from the inherited ownerId and extraId after the super call, not from
        // the parameters; instance_id comes from cacheKey().
        playerAlbum.album_owner = this.ownerId;
        playerAlbum.album_id = this.extraId;
        playerAlbum.instance_id = cacheKey();
    }

    public PlayerAlbumBase(int id) {
        super(id);
        // With this constructor, playerAlbum keeps only its default field values.
        playerAlbum = new PlayerAlbumModel();
    }

    @Override
    public void openAlbum() {
        // An order of 0 or less sends no sort_album; order 1 sends 0 and any higher order sends 1,
        // so order 2 gives sort_album = 1.
        if (dataState.order > 0)
            pendingRequest.putParam(dataState.order == 1 ? 0 : 1, "sort_album");
        pendingRequest.putParam(extraId, "album_id");
        pendingRequest.setListener(new AlbumLoadCallback(this));
    }

    @Override
    public final void removeVideo(long ownerId, long videoId) {
        if (isLocked()) return;
        List<VideoModel> models = currentList();
        for (int i = 0; i < models.size(); i++) {
            VideoModel v = models.get(i);
            if (v.id == videoId && v.owner_id == ownerId) {
                // Only the first entry matching both ids is removed, at the index found in
                // currentList.
                ArrayList<VideoModel> l = copyList();
                l.remove(i);
                setItems(l);
                break;
            }
        }
    }

    @Override
    public void updateFavorite(long ownerId, long videoId, boolean is_favorite) {
        updateModel(ownerId, videoId, new FavoriteUpdate(is_favorite, 10));
    }

    @Override
    public void setFavorite(long ownerId, long videoId, boolean is_favorite) {
        if (isLocked()) return;
        List<VideoModel> models = currentList();
        for (int i = 0; i < models.size(); i++) {
            VideoModel m = models.get(i);
            if (m != null && m.id == videoId && m.owner_id == ownerId) {
                // The clone is changed rather than m, so the object held by the earlier list keeps
                // its old flag.
                VideoModel newInst = m.clone();
                newInst.is_favorite = is_favorite;
                ArrayList<VideoModel> list = copyList();
                list.set(i, newInst);
                setItems(list);
                break;
            }
        }
    }

    @Override
    public void updateVideoIf(long ownerId, long videoId, long count) {
        updateModel(ownerId, videoId, new VideoMatcher(count, 5));
    }

    @Override
    public final void replaceItem(VideoModel m) {
        if (m == null) return;
        updateModel(m.owner_id, m.id, new VideoModelUpdater(m, 5));
    }

    /**
     * The filter decides whether the change is kept: if applyTo on the clone returns false, the
     * list is left as it was. In both cases the search stops at the first entry whose id and owner
     * match.
     */
    public final void updateModel(long ownerId, long videoId, ModelFilter filter) {
        if (isLocked()) return;
        List<VideoModel> models = currentList();
        for (int i = 0; i < models.size(); i++) {
            VideoModel m = models.get(i);
            if (m != null && m.id == videoId && m.owner_id == ownerId) {
                VideoModel newInst = m.clone();
                if (filter.applyTo(newInst)) {
                    ArrayList<VideoModel> list = copyList();
                    list.set(i, newInst);
                    setItems(list);
                    break;
                }
                break;
            }
        }
    }

    @Override
    public final void updateItem(Object o) {
        VideoModel m = (VideoModel) o;
        updateModel(m.owner_id, m.id, new VideoModelUpdater(m, 4));
    }

    public final void updateAlbumCover(VideoAlbumModel a) {
        // albumLoading is set true here and never reset in this class, so one instance sends the
        // cover to the cache at most once.
        if (Application.albumsHistory && !albumLoading) {
            albumLoading = true;
            if (!isListEmpty()) {
                ArrayList<VideoModel> videos = copyList();
                // cover is the first playable video's image, else the first video's
                boolean found = false;
                for (VideoModel v : videos) {
                    // A video with no restriction counts as playable.
                    if ((v.restriction == null || v.restriction.can_play)) {
                        a.image = v.image;
                        found = true;
                        break;
                    }
                }
                if (!found && !videos.isEmpty())
                    a.image = videos.get(0).image;
                a.count = albumCount;
                VideoAlbumModel copy = a.clone();
                AlbumCache cache = AlbumCache.getInstance();
                // The task and its callback get the same clone, so later changes to fields of a do
                // not reach them.
                VideoAlbumModel album = copy.clone();
                TaskRunner.getInstance().submitTask(new PlaylistCacheTask(cache, album, 0),
                        new AlbumCacheCallback(cache, album, 0));
            }
        }
    }

    public VkVideoArray parseVideos(ApiResponse r) {
        VkVideoArray videos = new VkVideoArray();
        try {
            videos.parse((JSONObject) r.body);
        } catch (JSONException e) {
            // parse errors are ignored; the partly filled array is returned
        }
        return videos;
    }

    /** True when the list pages by a cursor of its own rather than by offset. */
    public boolean supportsPaging() {
        return false;
    }

    /** Builds the request of the current page into pendingRequest; cursor lists override this. */
    public void prepareRequest() {
    }

    /** The open playlist dialog's listener, told {"play": row} when a row of the playlist is tapped. */
    public androidx.fragment.app.FragmentResultListener playlistListener;

    /**
     * A list that builds its own page request (prepareRequest) gets its answer parsed through
     * parseVideos like the album pages.
     */
    @Override
    public void loadData() {
        // The default prepareRequest does nothing, so this only attaches a listener to whatever
        // pendingRequest already holds, and does nothing when it is null.
        prepareRequest();
        if (pendingRequest != null) {
            pendingRequest.setListener(new AlbumLoadCallback(this));
        }
    }
}
