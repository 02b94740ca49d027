package unnamed;

import org.caldalia.vkvideoapp.Application;

/**
 * The wall of one community: its posts, loaded 30 a page by offset.
 */
public final class GroupsWallViewModel extends BaseListLoader {
    /** Offset of the next page of posts. */
    public int offset;

    public GroupsWallViewModel(int key, long groupId, long extraId, Object extraObject) {
        super(key, groupId, extraId, extraObject);
    }

    @Override
    public void loadData() {
        offset = dataState.getCurPage() * 30;
        pendingRequest = new VKApiCall("wall.get", RequestParams.of("owner_id", ownerId, "count", 30,
                "offset", offset, "extended", 1, "fields",
                "is_closed,is_member,is_admin,is_friend,friend_status,can_message,can_write_private_message,is_favorite,is_hidden_from_feed,deactivated,video_files,blacklisted,blacklisted_by_me,photo_100"), null);
        pendingRequest.setListener(new PagedPostsHolder(this, 0));
    }

    @Override
    public void readPreferences() {
        super.readPreferences();
        if (isPrimaryFeed()) this.videoFilter = Integer.parseInt(Application.prefs.getString("wall_video_filter", "0"));
    }

    /** The signed-in user's own wall (key 24) is one list, registered under its key alone. */
    @Override
    public final boolean isPrimaryFeed() {
        return dataState.from == 24;
    }
}
