/*
 * Runs one operation on a playlist table, chosen by operation, through Callable.call. Code 0 reads
 * a row by owner_id and album_id, and code 1 updates image, count and added. Code 2 inserts or
 * replaces a row while keeping a size cap tracked in AlbumCache.rowCount. Code 3 delegates to
 * VideoHelpers.findAlbum, code 4 inserts or replaces in the favorites database, and any other code
 * updates a favorites row. Writes run in a transaction closed by AppUtils.endTransaction and
 * return a boolean, and exceptions inside the database blocks are caught rather than thrown.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.concurrent.Callable;

import org.caldalia.vkvideoapp.video.models.VideoAlbumModel;

public final class PlaylistCacheTask implements Callable {
    /**
     * Selects the branch in call: 0 to 4 each have their own case, and any other value takes the
     * default update.
     */
    public final int operation;
    public final VideoAlbumModel album;

    public PlaylistCacheTask(Object handler, VideoAlbumModel audio, int method) {
        this.operation = method;
        this.album = audio;
    }

    @Override
    public final Object call() {
        int method = this.operation;
        VideoAlbumModel audio = this.album;
        boolean insertSuccess;
        switch (method) {
            case 0:
                VideoAlbumModel album = null;
                String[] params = new String[]{String.valueOf(audio.owner_id), String.valueOf(audio.id)};
                try (Cursor cursor = HistoryDatabaseHelper.getInstance().getReadableDatabase().query("playlist", null, "owner_id=? AND album_id=?", params, null, null, null, null)) {
                    // Only the first matching row is read. No row, a missing column or any
                    // exception leaves album null.
                    if (cursor.moveToFirst()) {
                        int nameAlbumId = cursor.getColumnIndexOrThrow("album_id");
                        int nameOwnerId = cursor.getColumnIndexOrThrow("owner_id");
                        int nameTitle = cursor.getColumnIndexOrThrow("title");
                        int nameCount = cursor.getColumnIndexOrThrow("count");
                        int nameImage = cursor.getColumnIndexOrThrow("album_image");
                        int nameOwnerName = cursor.getColumnIndexOrThrow("owner_name");
                        int nameAdded = cursor.getColumnIndexOrThrow("added");
                        album = new VideoAlbumModel(cursor.getLong(nameAlbumId), cursor.getLong(nameOwnerId), cursor.getString(nameTitle), cursor.getInt(nameCount), cursor.getString(nameImage), null, null, cursor.getString(nameOwnerName), cursor.getLong(nameAdded), false);
                    }
                } catch (Exception ex) {
                }
                return album;
            case 1:
                // This single millisecond timestamp becomes the stored added value.
                long albumAdded = System.currentTimeMillis();
                ContentValues albumContentValues = new ContentValues();
                albumContentValues.put("album_image", audio.image);
                albumContentValues.put("count", audio.count);
                albumContentValues.put("added", albumAdded);

                String[] updateArgs = new String[]{String.valueOf(audio.owner_id), String.valueOf(audio.id)};

                final String albumSelect = "owner_id = ? AND album_id = ?";

                final SQLiteDatabase db = AlbumCache.getDatabase();
                db.beginTransaction();
                boolean updateSuccess = false;
                try {
                    // Only image, count and added change, so title and owner_name keep their
                    // stored values. The result is true when at least one row matched, though the
                    // transaction is also marked successful for zero rows.
                    int affectedRows = db.update("playlist", albumContentValues, albumSelect, updateArgs);
                    updateSuccess = affectedRows > 0;
                    db.setTransactionSuccessful();
                } catch (Exception ignored) {
                } finally {
                    AppUtils.endTransaction(db);
                }
                return updateSuccess;
            case 2:
                ContentValues audioContentValues = new ContentValues();
                audioContentValues.put("title", audio.title);
                audioContentValues.put("owner_id", audio.owner_id);
                audioContentValues.put("album_id", audio.id);
                audioContentValues.put("album_image", audio.image);
                audioContentValues.put("count", audio.count);
                audioContentValues.put("owner_name", audio.owner_name);
                audioContentValues.put("added", System.currentTimeMillis());

                // -1 marks the row count as unknown, so the table is counted once here, and a
                // failed count is stored as 0.
                if (AlbumCache.rowCount.get() == -1) {
                    int count = 0;
                    // The count reads through HistoryDatabaseHelper, while the writes below use
                    // AlbumCache.getDatabase().
                    try (Cursor c = HistoryDatabaseHelper.getInstance().getReadableDatabase().rawQuery("SELECT COUNT(*) FROM playlist", null)) {
                        count = c.moveToFirst() ? c.getInt(0) : 0;
                    } catch (Exception e) {
                    }
                    AlbumCache.rowCount.set(count);
                }

                // At 100000 rows or more, the 10000 rows with the oldest added values are deleted
                // first. For example, a count of 100000 drops to 90000, and a new album then
                // brings it to 90001.
                if (AlbumCache.rowCount.get() >= 100000) {

                    final String deleteOldQueue = "DELETE FROM playlist WHERE rowid IN (SELECT rowid FROM playlist ORDER BY added ASC LIMIT 10000)";

                    SQLiteDatabase audioDb = AlbumCache.getDatabase();
                    audioDb.beginTransaction();
                    try {
                        audioDb.execSQL(deleteOldQueue);
                        audioDb.setTransactionSuccessful();
                        if (AlbumCache.rowCount.get() != -1) {
                            // Lowered by the batch size of 10000 and clamped at zero.
                            AlbumCache.rowCount.set(Math.max(0, AlbumCache.rowCount.get() - 10000));
                        }
                    } catch (Exception ignored) {
                    } finally {
                        // If the delete throws, setTransactionSuccessful is skipped and the count
                        // keeps its value, and the insert below still runs.
                        AppUtils.endTransaction(audioDb);
                    }
                }

                SQLiteDatabase writeSqLiteDatabase = AlbumCache.getDatabase();
                writeSqLiteDatabase.beginTransaction();
                try {
                    // insertWithOnConflict returns -1 on failure; only a real row id for an album
                    // not already cached increments the cached count.
                    boolean existed;
                    // Checked inside the same transaction as the insert, on the same album key,
                    // with at most one row fetched.
                    try (Cursor existing = writeSqLiteDatabase.query("playlist", new String[]{"rowid"}, "owner_id=? AND album_id=?", new String[]{String.valueOf(audio.owner_id), String.valueOf(audio.id)}, null, null, null, "1")) {
                        existed = existing.moveToFirst();
                    }
                    // With CONFLICT_REPLACE, a constraint conflict replaces the stored row instead
                    // of failing, and a fresh added time is written either way.
                    long id = writeSqLiteDatabase.insertWithOnConflict("playlist", null, audioContentValues, SQLiteDatabase.CONFLICT_REPLACE);
                    insertSuccess = id != -1;
                    if (insertSuccess && !existed) {
                        AlbumCache.rowCount.incrementAndGet();
                    }
                    writeSqLiteDatabase.setTransactionSuccessful();
                    return insertSuccess;
                } catch (Exception ignored) {
                    return false;
                } finally {
                    AppUtils.endTransaction(writeSqLiteDatabase);
                }
            case 3:
                // This case has no try, so anything findAlbum throws propagates out of call.
                return VideoHelpers.findAlbum(audio.owner_id, audio.id);

            case 4:
                ContentValues add1ContentValues = new ContentValues();
                add1ContentValues.put("title", audio.title);
                add1ContentValues.put("owner_id", audio.owner_id);
                add1ContentValues.put("album_id", audio.id);
                add1ContentValues.put("album_image", audio.image);
                add1ContentValues.put("count", audio.count);
                add1ContentValues.put("owner_name", audio.owner_name);
                add1ContentValues.put("added", System.currentTimeMillis());

                // Same row shape as code 2, but in the favorites database, with no size cap and no
                // row counting.
                SQLiteDatabase add1SqLiteDatabase = FavoritesDatabaseHelper.getInstance().getWritableDatabase();
                add1SqLiteDatabase.beginTransaction();

                try {
                    long id = add1SqLiteDatabase.insertWithOnConflict("playlist", null, add1ContentValues, SQLiteDatabase.CONFLICT_REPLACE);
                    insertSuccess = id != -1;
                    add1SqLiteDatabase.setTransactionSuccessful();
                    return insertSuccess;
                } catch (Exception ignored) {
                    return false;
                } finally {
                    AppUtils.endTransaction(add1SqLiteDatabase);
                }

            default:
                // Any code other than 0 to 4 lands here. Title, image, count, owner_name and added
                // are updated for the matching owner_id and album_id in the favorites database,
                // and the result is true only if a row matched.
                SQLiteDatabase addDb = FavoritesDatabaseHelper.getInstance().getWritableDatabase();
                addDb.beginTransaction();
                boolean addSuccess = false;
                try {
                    ContentValues cv = new ContentValues();
                    cv.put("title", audio.title);
                    cv.put("album_image", audio.image);
                    cv.put("count", audio.count);
                    cv.put("owner_name", audio.owner_name);
                    cv.put("added", System.currentTimeMillis());
                    final String owner = "owner_id = ? AND album_id = ?";
                    int affected = addDb.update("playlist", cv, owner, new String[]{String.valueOf(audio.owner_id), String.valueOf(audio.id)});
                    addSuccess = affected > 0;
                    addDb.setTransactionSuccessful();
                } catch (Exception ignored) {
                } finally {
                    AppUtils.endTransaction(addDb);
                }
                return addSuccess;
        }
    }
}
