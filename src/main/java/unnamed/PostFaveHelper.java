package unnamed;

import org.caldalia.vkvideoapp.Application;

/**
 * Adds a wall post to the account's bookmarks (fave.addPost) or removes it (fave.removePost).
 * Guests and offline devices send nothing. A removal answers through ItemActionHandler kind 0 to
 * the list the post was shown in (instanceId): the post leaves a bookmarks list and the
 * "Removed from bookmarks" message shows.
 */
public final class PostFaveHelper {

    public static void updateFave(long ownerId, long postId, boolean add, int instanceId) {
        if (AppUtils.isGuest() || AppUtils.isOffline()) return;
        RequestParams p = RequestParams.of("owner_id", ownerId, "id", postId);
        VKApiCall call = new VKApiCall(add ? "fave.addPost" : "fave.removePost", p, null);
        call.setListener(add ? new ReportCallback(Application.instance, 1)
                : new ItemActionHandler(AppUtils.getViewModel(instanceId), postId, ownerId, false, 0));
    }
}
