package unnamed;

import android.content.ContentValues;

/**
 * Gives a wall post already bookmarked on the device (the "posts" table of the favourites
 * database) the current time as its date, so it moves to the top of the saved posts.
 */
public final class PostRemoveTask implements Runnable {
    public final PostsHelper repository;
    public final long ownerId;
    public final long postId;

    public PostRemoveTask(PostsHelper repository, long ownerId, long postId) {
        this.repository = repository;
        this.ownerId = ownerId;
        this.postId = postId;
    }

    @Override
    public final void run() {
        ContentValues values = new ContentValues();
        values.put("date", System.currentTimeMillis());
        FavoritesDatabaseHelper.getInstance().getWritableDatabase().update("posts", values,
                "owner_id=? AND post_id=?", new String[]{String.valueOf(ownerId), String.valueOf(postId)});
    }
}
