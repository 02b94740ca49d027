package unnamed;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import java.util.concurrent.Callable;

import org.caldalia.vkvideoapp.models.SourceModel;

/**
 * Bookmarks a community on the device (the "community" table of the favourites database): mode 0
 * gives the stored row of groupId the current time as its date, so it moves to the top; mode 1
 * adds the row. Returns whether a row was written.
 */
public final class GroupTask implements Callable {
    public final CommunityHelper repository;
    public final SourceModel source;
    public final long groupId;
    public final int mode;

    public GroupTask(CommunityHelper repository, SourceModel source, long groupId, int mode) {
        this.repository = repository;
        this.source = source;
        this.groupId = groupId;
        this.mode = mode;
    }

    @Override
    public final Object call() {
        SQLiteDatabase db = FavoritesDatabaseHelper.getInstance().getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("date", System.currentTimeMillis());
        if (mode == 0) {
            return db.update("community", values, "id=?", new String[]{String.valueOf(groupId)}) > 0;
        }
        values.put("name", source.getOwnerName());
        values.put("id", groupId);
        return db.insertWithOnConflict("community", null, values, SQLiteDatabase.CONFLICT_REPLACE) != -1;
    }
}
