/*
 * Pages through wall search results for one owner, 30 per request. buildRequest must run before
 * load. It leaves pendingRequest null when there is no search text, and load then ends the list
 * with an empty result instead of calling the API.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;

public final class WallSearchLoader extends BaseListLoader {
    @Override
    public final void buildRequest() {
        if (TextUtils.isEmpty(lastKey)) pendingRequest = null;
        else pendingRequest = new VKApiCall("wall.search", RequestParams.of("count", 30,
                "offset", dataState.getCurPage() * 30, "owner_id", ownerId,
                "extended", 1, "fields",
                "is_closed,is_member,is_admin,is_friend,friend_status,can_message,can_write_private_message,is_favorite,is_hidden_from_feed,deactivated,video_files,blacklisted,blacklisted_by_me,photo_100",
                "query", lastKey, "owners_only", 1), null);
    }

    @Override
    public final void load() {
        if (pendingRequest == null) {
            // Marks the content as ended so no further pages are requested, then publishes an
            // empty list.
            dataState.endContent = true;
            setItems(new ArrayList<>());
            postState(2, currentState().type);
        } else pendingRequest.setListener(new ResultHandler(10, this));
    }

    public WallSearchLoader(int startPage, long ownerId, long albumId, Object obj) {
        super(startPage, ownerId, albumId, obj);
    }
}
