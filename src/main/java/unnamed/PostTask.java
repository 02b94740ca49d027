package unnamed;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import java.util.concurrent.Callable;

import org.caldalia.vkvideoapp.posts.models.PostModel;

/**
 * Bookmarks a wall post on the device: mode 1 adds its owner id and post id with the current time
 * to the "posts" table of the favourites database. Returns whether the row was written.
 */
public final class PostTask implements Callable {
    public final PostsHelper repository;
    public final PostModel post;
    public final int mode;

    public PostTask(PostsHelper repository, PostModel post, int mode) {
        this.repository = repository;
        this.post = post;
        this.mode = mode;
    }

    @Override
    public final Object call() {
        ContentValues values = new ContentValues();
        values.put("owner_id", post.owner.id);
        values.put("post_id", post.post_id);
        values.put("date", System.currentTimeMillis());
        return FavoritesDatabaseHelper.getInstance().getWritableDatabase()
                .insertWithOnConflict("posts", null, values, SQLiteDatabase.CONFLICT_REPLACE) != -1;
    }
}
