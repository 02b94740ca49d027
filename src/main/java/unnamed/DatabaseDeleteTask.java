/*
 * Performs one of four deletions on a worker thread, chosen by taskType. It deletes a playlist row
 * by owner and album id from the album cache database, deletes the same kind of row from the
 * favorites database, deletes a post row from the favorites database, or clears a video history
 * entry. Each branch marks its transaction successful only when no exception is thrown, and hands
 * it to AppUtils.endTransaction in finally. Exceptions are swallowed, so a failure shows up as
 * false, or as null for the video branch. The two-argument constructor selects the video branch.
 */
package unnamed;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

import org.caldalia.vkvideoapp.Application;

public final class DatabaseDeleteTask implements Callable {
    public final int taskType;
    public final long ownerId;
    public final long itemId;

    /**
     * The trailing argument is ignored. taskType values 0 to 2 pick a deletion, and any other
     * value falls through to the video branch.
     */
    public DatabaseDeleteTask(int taskType, long ownerId, long itemId, Object unused) {
        this.taskType = taskType;
        this.ownerId = ownerId;
        this.itemId = itemId;
    }

    public DatabaseDeleteTask(long ownerId, long itemId) {
        this.taskType = 3;
        this.ownerId = ownerId;
        this.itemId = itemId;
    }

    @Override
    public final Object call() {
        switch (this.taskType) {
            case 0: {
                long oid = this.ownerId;
                long aid = this.itemId;
                SQLiteDatabase db = AlbumCache.getDatabase();
                db.beginTransaction();
                boolean deleted = false;
                try {
                    if (db.delete("playlist", "owner_id=? AND album_id=?", new String[]{String.valueOf(oid), String.valueOf(aid)}) > 0) {
                        deleted = true;
                    }
                    if (deleted) {
                        AtomicInteger count = AlbumCache.rowCount;
                        // A count of -1 is left unchanged; only any other value is decremented
                        // after a row is removed.
                        if (count.get() != -1) {
                            count.decrementAndGet();
                        }
                    }
                    db.setTransactionSuccessful();
                } catch (Exception e) {
                } finally {
                    AppUtils.endTransaction(db);
                }
                // Returns false when no row matched or when an exception was thrown before the
                // delete returned.
                return Boolean.valueOf(deleted);
            }
            case 1: {
                long oid2 = this.ownerId;
                long aid2 = this.itemId;
                SQLiteDatabase db2 = FavoritesDatabaseHelper.getInstance().getWritableDatabase();
                db2.beginTransaction();
                boolean deleted = false;
                try {
                    // Unlike the album cache branch, this deletion updates no cached row count.
                    if (db2.delete("playlist", "owner_id=? AND album_id=?", new String[]{String.valueOf(oid2), String.valueOf(aid2)}) > 0) {
                        deleted = true;
                    }
                    db2.setTransactionSuccessful();
                } catch (Exception e2) {
                } finally {
                    AppUtils.endTransaction(db2);
                }
                return Boolean.valueOf(deleted);
            }
            case 2: {
                long oid3 = this.ownerId;
                long pid = this.itemId;
                SQLiteDatabase db3 = FavoritesDatabaseHelper.getInstance().getWritableDatabase();
                db3.beginTransaction();
                boolean deleted = false;
                try {
                    if (db3.delete("posts", "owner_id=? AND post_id=?", new String[]{String.valueOf(oid3), String.valueOf(pid)}) > 0) {
                        deleted = true;
                    }
                    db3.setTransactionSuccessful();
                } catch (Exception e3) {
                } finally {
                    AppUtils.endTransaction(db3);
                }
                return Boolean.valueOf(deleted);
            }
            default: {
                // Only obtains the store instance; getClass throws NullPointerException if it is
                // null.
                VideoHistoryStore.getInstance().getClass();
                // History rows are keyed by owner and item id joined with an underscore; for
                // example, 5 and 42 give "5_42".
                String videoId = this.ownerId + "_" + this.itemId;
                SQLiteDatabase db4 = VideoHistoryStore.getWritableDatabase2();
                db4.beginTransaction();
                try {
                    // With resume_playback on, which is the default when unset, the row is kept
                    // with title, access key and album nulled and type set to "1". Otherwise the
                    // row is deleted, and the cached video count drops.
                    if (Application.prefs.getBoolean("resume_playback", true)) {
                        ContentValues contentValues = new ContentValues();
                        contentValues.putNull("title");
                        contentValues.putNull("access_key");
                        contentValues.putNull("from_album");
                        contentValues.put("type", "1");
                        db4.update("video", contentValues, "owner_video=?", new String[]{videoId});
                    } else if (db4.delete("video", "owner_video=?", new String[]{videoId}) > 0) {
                        AtomicInteger videoCount = VideoHistoryStore.videoCount;
                        if (videoCount.get() != -1) {
                            videoCount.decrementAndGet();
                        }
                    }
                    db4.setTransactionSuccessful();
                } catch (Exception e4) {
                } finally {
                    AppUtils.endTransaction(db4);
                }
                // The video branch returns null whatever the outcome.
                return null;
            }
        }
    }
}
