package unnamed;

import android.database.Cursor;

import java.util.concurrent.Callable;

import org.caldalia.vkvideoapp.posts.models.PostDBModel;
import org.caldalia.vkvideoapp.posts.models.PostModel;

/**
 * Looks the post up in the "posts" table of the favourites database by owner id and post id and
 * returns its row as a PostDBModel, or null when it is not stored.
 */
public final class SavePostTask implements Callable {
    public final PostsHelper repository;
    public final PostModel post;
    public final int kind;

    public SavePostTask(PostsHelper repository, PostModel post, int kind) {
        this.repository = repository;
        this.post = post;
        this.kind = kind;
    }

    @Override
    public final Object call() {
        String[] args = {String.valueOf(post.owner.id), String.valueOf(post.post_id)};
        try (Cursor c = FavoritesDatabaseHelper.getInstance().getReadableDatabase()
                .query("posts", null, "owner_id=? AND post_id=?", args, null, null, null, "1")) {
            if (c.moveToFirst()) {
                return new PostDBModel(c.getLong(c.getColumnIndexOrThrow("owner_id")),
                        c.getLong(c.getColumnIndexOrThrow("post_id")), c.getLong(c.getColumnIndexOrThrow("date")));
            }
        }
        return null;
    }
}
