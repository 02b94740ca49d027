/*
 * Asks the API for a single wall post by id, with extended owner profile fields, and hands the
 * answer to ResultHandler kind 11.
 */
package unnamed;

/**
 * One wall post (owner id and post id), loaded for the post screen.
 */
public final class PostViewModel extends BaseListLoader {
    public PostViewModel(int key, long ownerId, long postId, Object extraObject) {
        super(key, ownerId, postId, extraObject);
    }

    @Override
    public void loadData() {
        dataState.endContent = true;
        // The post is named as owner id, underscore, extraId, so owner -5 and post 12 give
        // "-5_12".
        pendingRequest = new VKApiCall("wall.getById", RequestParams.of("posts", ownerId + "_" + extraId, "extended", 1, "fields",
                "is_closed,is_member,is_admin,is_friend,friend_status,can_message,can_write_private_message,is_favorite,is_hidden_from_feed,deactivated,video_files,blacklisted,blacklisted_by_me,photo_100"), null);
        pendingRequest.setListener(new ResultHandler(11, this));
    }
}
