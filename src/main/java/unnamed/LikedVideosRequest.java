/*
 * Fetches the user's liked videos from newsfeed.getLikesFeed, 30 per request, and turns each
 * response into a VkVideoArray. Paging uses a cursor: prepareRequest sends dataState.extra as
 * start_from, and parseVideos writes the response's next_from back into dataState.extra for the
 * next request.
 */
package unnamed;

import com.vk.sdk.api.model.VKApiVideo;
import com.vk.sdk.api.model.VkVideoArray;


import org.json.JSONArray;
import org.json.JSONObject;

public final class LikedVideosRequest extends PlayerAlbumBase {

    public LikedVideosRequest(int ownerId) {
        super(ownerId);
    }

    /** The liked videos are list 13 of the registry, looked up by that number. */
    @Override
    public final boolean isPrimaryFeed() {
        return true;
    }

    @Override
    public final boolean supportsPaging() {
        return true;
    }

    @Override
    public final VkVideoArray parseVideos(final ApiResponse response) {
        // The response body must be a JSONObject; any other type fails this cast.
        JSONObject responseObject = ((JSONObject) response.body).optJSONObject("response");

        // Without a "response" object the result is empty and dataState.extra keeps its previous
        // value.
        if (responseObject == null) return new VkVideoArray();

        JSONArray items = responseObject.optJSONArray("items");
        // A missing items array is treated as zero items, so the loop does not run but the cursor
        // is still updated below.
        int items_size = (items != null) ? items.length() : 0;

        VkVideoArray videoArray = new VkVideoArray();
        JSONObject item;
        JSONObject videoItem;
        JSONArray videoItemArray;
        long id;
        long ownerId;

        for (int i = 0; i < items_size; i++) {
            item = items.optJSONObject(i);

            if (item != null) {
                videoItem = item.optJSONObject("video");

                if (videoItem != null) {
                    // The full video object is the first entry of "video.items"
                    JSONObject fullVideo = new JSONObject();
                    videoItemArray = videoItem.optJSONArray("items");

                    if (videoItemArray != null && videoItemArray.length() > 0) {
                        fullVideo = videoItemArray.optJSONObject(0);
                    }

                    id = fullVideo.optLong("id");
                    ownerId = fullVideo.optLong("owner_id");

                    // Entries with a zero or missing id or owner_id are dropped before parsing.
                    if (id != 0 && ownerId != 0) {
                        try {
                            // A parse failure drops only this entry, and the remaining items are
                            // still processed.
                            videoArray.add(new VKApiVideo().parse(fullVideo));
                        } catch (Exception ignore) {
                        }
                    }
                }
            }
        }

        // The cursor is stored even when the page yielded no usable videos, so the next request
        // continues after this page.
        dataState.extra = responseObject.optString("next_from");
        return videoArray;
    }

    @Override
    public final void prepareRequest() {
        // start_from carries the cursor saved by the previous parseVideos call, so calls must
        // alternate: prepare, parse, prepare again.
        pendingRequest = new VKApiCall("newsfeed.getLikesFeed", RequestParams.of(
                "like_types", "video",
                "fields", "video_files",
                "count", 30,
                "start_from", dataState.extra
        ), null);
    }
}
