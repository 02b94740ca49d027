package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;

import org.caldalia.vkvideoapp.Application;

/**
 * The list behind the video search screens: VideoSearchFragment's search (built with its screen
 * code) and VideoSearchFragment2's search inside one owner's videos (built with that owner's id);
 * lastKey holds the query. instanceId is the cache key of the list that opened the owner search.
 * Pages of 30 come from video.search in the order the search filter keeps in "video_search_sort";
 * with no query the list ends empty at once.
 */
public final class VideoSearchViewModel extends PlayerAlbumBase {
    public int instanceId;

    public VideoSearchViewModel(int tabKey) {
        super(tabKey);
    }

    public VideoSearchViewModel(int tabKey, long ownerId, long extraId, Object extraObject) {
        super(null, ownerId, tabKey, extraId);
    }

    @Override
    public final void loadData() {
        if (TextUtils.isEmpty(this.lastKey)) {
            this.dataState.endContent = true;
            setItems(new ArrayList<Object>());
            postState(2, currentState().type);
            return;
        }
        pendingRequest = new VKApiCall("video.search", RequestParams.of("q", lastKey,
                "sort", Application.prefs.getInt("video_search_sort", 2), "count", 30,
                "offset", dataState.getCurPage() * 30), null);
        if (ownerId != 0) {
            pendingRequest.putParam(ownerId, "owner_id");
        }
        pendingRequest.setListener(new AlbumLoadCallback(this));
    }
}
