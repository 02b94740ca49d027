package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;

public final class WallSearchLoader extends BaseListLoader {
    @Override
    public final void buildRequest() {
        if (TextUtils.isEmpty(searchQuery)) request = null;
        else request = new VKApiCall("wall.search", RequestParams.of("count", 30,
                "offset", pagination.getCurPage() * 30, "owner_id", ownerId,
                "extended", 1, "fields",
                "is_closed,is_member,is_admin,is_friend,friend_status,can_message,can_write_private_message,is_favorite,is_hidden_from_feed,deactivated,video_files,blacklisted,blacklisted_by_me,photo_100",
                "query", searchQuery, "owners_only", 1), null);
    }

    @Override
    public final void load() {
        if (request == null) {
            pagination.endContent = true;
            setItems(new ArrayList<>());
            postState(2, getState().currentPage);
        } else request.setListener(new ResultHandler(10, this));
    }

    public WallSearchLoader(int startPage, long ownerId, long albumId, Object obj) {
        super(startPage, ownerId, albumId, obj);
    }
}
