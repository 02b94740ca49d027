package unnamed;

/**
 * Likes a video for the account (likes.add) or takes the like back (likes.delete). The answer goes
 * through ItemActionHandler kind 1 to the view model registered under instanceId (the player's
 * presenter), which flips its video's like and count, or shows the failure and keeps them.
 */
public final class LikeHelper {

    public static void setLike(long ownerId, long videoId, boolean like, int instanceId) {
        RequestParams p = RequestParams.of("type", "video", "owner_id", ownerId, "item_id", videoId);
        new VKApiCall(like ? "likes.add" : "likes.delete", p, null)
                .setListener(new ItemActionHandler(AppUtils.getViewModel(instanceId), videoId, ownerId, like, 1));
    }
}
