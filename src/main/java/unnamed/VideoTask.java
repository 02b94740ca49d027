package unnamed;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import java.util.concurrent.Callable;

import org.caldalia.vkvideoapp.video.models.VideoModel;

/**
 * Bookmarks a video on the device (the "video" table of the favourites database, keyed by
 * "ownerId_videoId"): mode 1 adds the row, mode 2 gives the stored row the current time as its
 * date, so it moves to the top. Returns whether a row was written.
 */
public final class VideoTask implements Callable {
    public final MediaHelper repository;
    public final VideoModel video;
    public final int mode;

    public VideoTask(MediaHelper repository, VideoModel video, int mode) {
        this.repository = repository;
        this.video = video;
        this.mode = mode;
    }

    @Override
    public final Object call() {
        SQLiteDatabase db = FavoritesDatabaseHelper.getInstance().getWritableDatabase();
        String owner = video.owner_id + "_" + video.id;
        ContentValues values = new ContentValues();
        values.put("date", System.currentTimeMillis());
        if (mode == 2) {
            return db.update("video", values, "owner=?", new String[]{owner}) > 0;
        }
        values.put("title", video.title);
        values.put("owner", owner);
        values.put("access_key", video.access_key);
        return db.insertWithOnConflict("video", null, values, SQLiteDatabase.CONFLICT_REPLACE) != -1;
    }
}
