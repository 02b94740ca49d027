/*
 * Loads the user's saved posts page by page from fave.get, with extended owner fields. It also
 * drops a post from the loaded list when that post stops being a favorite.
 */
package unnamed;

import java.util.ArrayList;

import org.caldalia.vkvideoapp.posts.models.PostModel;

public final class FaveItemsLoader extends BaseListLoader {

    public FaveItemsLoader(int ownerId) {
        super(ownerId);
    }

    @Override
    public final boolean supportsPaging() {
        return true;
    }

    @Override
    public final void loadData() {
        // Pages hold 30 items each, so the offset is the page number times 30; for example, page 2
        // requests items 60 to 89.
        pendingRequest = new VKApiCall("fave.get", RequestParams.of(
                "count", 30,
                "offset", dataState.getCurPage() * 30,
                "item_type", "post",
                "extended", 1,
                "fields", "is_closed,is_member,is_admin,is_friend,friend_status,can_message,can_write_private_message,is_favorite,is_hidden_from_feed,deactivated,blacklisted,blacklisted_by_me,photo_100"
        ), null);

        pendingRequest.setListener(new ResultHandler(5, this));
    }

    /** A post taken off the bookmarks (ItemActionHandler kind 0) leaves this list. */
    @Override
    public final void setFavorite(long ownerId, long postId, boolean favorite) {
        ArrayList<PostModel> items = copyList();
        // Nothing happens when favorite is true. setItems is called only when removeIf matched a
        // post with the same owner id and post id, so unbookmarking a post that is not in the list
        // leaves the list untouched.
        if (!favorite && items.removeIf(post -> post.owner.id == ownerId && post.post_id == postId)) setItems(items);
    }
}
