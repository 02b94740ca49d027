package unnamed;

import com.vk.sdk.api.model.VKApiVideo;
import com.vk.sdk.api.model.VkVideoArray;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The videos the account has bookmarked, from the web API (fave.get of item type video), pages of
 * 30; VideoListFragment uses it for a full account, ListUpdateTask (the bookmarks kept on the
 * device) for one signed in with restricted access. Each entry of the answer wraps its video, which
 * parseVideos unwraps; the page is parsed and listed through AlbumLoadCallback.
 */
public final class SecondaryVideoListViewModel extends PlayerAlbumBase {

    public SecondaryVideoListViewModel(int tabKey) {
        super(tabKey);
    }

    @Override
    public void loadData() {
        pendingRequest = new VKApiCall("fave.get", RequestParams.of(
                "item_type", "video",
                "count", 30,
                "offset", dataState.getCurPage() * 30,
                "fields", "video_files"), null);
        pendingRequest.setListener(new AlbumLoadCallback(this));
    }

    /** The bookmarks' own update: a video taken out of the bookmarks leaves the list. */
    @Override
    public void updateFavorite(long ownerId, long videoId, boolean favorite) {
        if (favorite) super.updateFavorite(ownerId, videoId, true);
        else removeVideo(ownerId, videoId);
    }

    @Override
    public VkVideoArray parseVideos(ApiResponse r) {
        VkVideoArray videos = new VkVideoArray();
        JSONObject response = ((JSONObject) r.body).optJSONObject("response");
        JSONArray items = response != null ? response.optJSONArray("items") : null;
        int size = items != null ? items.length() : 0;
        for (int i = 0; i < size; i++) {
            JSONObject item = items.optJSONObject(i);
            JSONObject video = item != null ? item.optJSONObject("video") : null;
            if (video == null) continue;
            // A video that does not parse is left out; the rest of the page stays.
            try {
                videos.add(new VKApiVideo().parse(video));
            } catch (RuntimeException ignored) {
            }
        }
        return videos;
    }
}
