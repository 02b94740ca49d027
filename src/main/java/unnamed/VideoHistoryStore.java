/*
 * Keeps a per-video watch history in an SQLite table keyed by an owner_video string of the form
 * ownerId_videoId. saveVideo is the main entry point: it looks up the existing row, then either
 * inserts a new one, trimming the oldest rows once the table is large, or delegates to
 * updateVideo. A shared atomic counter caches the table's row count, where -1 means not yet
 * loaded, and clearHistory resets it to 0. applyHistory reads stored positions back into a list of
 * video models.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Pair;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

import org.caldalia.vkvideoapp.Application;
import org.caldalia.vkvideoapp.video.models.VideoModel;
import org.caldalia.vkvideoapp.videoplayer.models.PlayerAlbumModel;

/**
 * Хранилище истории просмотров видео.
 */

public final class VideoHistoryStore {

    /**
     * Created lazily by getInstance; none of the static methods here read it.
     */
    public static volatile VideoHistoryStore instance;
    /**
     * Cached row count of the video table. It is -1 until saveVideo first needs it, then kept in
     * step by inserts, trims and clearHistory.
     */
    public static final AtomicInteger videoCount = new AtomicInteger(-1);

    public static VideoHistoryStore getInstance() {
        if (instance == null) {
            synchronized (VideoHistoryStore.class) {
                if (instance == null) {
                    instance = new VideoHistoryStore();
                }
            }
        }
        return instance;
    }

    /**
     * Updates the matching row only; if no row has this key, nothing is written. type is 0 with
     * the history setting on and 1 otherwise. Title and access key are always written, and the
     * album tag only with history on and a non-null album.
     */
    public static void updateVideo(String videoTitle, long ownerId, long videoId, String videoAccessKey,
                                   PlayerAlbumModel album, long position) {
        boolean videoHistory = Application.videoHistory;
        int type = videoHistory ? 0 : 1;
        String owner_video = ownerId + "_" + videoId;

        ContentValues cv = new ContentValues();
        cv.put("title", videoTitle);
        cv.put("owner_video", owner_video);
        cv.put("access_key", videoAccessKey);
        if (videoHistory) {
            cv.put("access_key", videoAccessKey);
            cv.put("title", videoTitle);
            if (album != null) {
                cv.put("from_album", album.album_owner + "_" + album.album_id + "_" + album.title);
            }
        }

        // A negative position leaves the stored position unchanged.
        if (position >= 0) {
            cv.put("position", position);
        }

        // The date is refreshed when position is -1 or history is off, so with history on an
        // ordinary position update keeps the earlier date.
        if (position == -1 || type == 1) {
            cv.put("date", System.currentTimeMillis());
        }

        cv.put("type", type);

        String selection = "owner_video=?";
        String[] selectionArgs = {owner_video};

        SQLiteDatabase db = getWritableDatabase2();
        // Exceptions are caught and dropped, so callers get no signal when the update did not
        // happen.
        db.beginTransaction();
        try {
            db.update("video", cv, selection, selectionArgs);
            db.setTransactionSuccessful();
        } catch (Exception ignored) {
        } finally {
            AppUtils.endTransaction(db);
        }
    }

    /**
     * event -1 means the stored state is looked up first, and any other event goes straight to
     * updateVideo. The result is true only with history on and either a new row inserted or a type
     * of 1, taken from the stored row or from event.
     */
    public static boolean saveVideo(String videoTitle, long ownerId, long videoId, String videoAccessKey,
                                    PlayerAlbumModel album, long position, int event) {
        boolean status = false;
        boolean videoHistory = Application.videoHistory;
        int type = videoHistory ? 0 : 1;

        if (event == -1) {
            Pair<Long, Integer> positionType = queryPosition(ownerId, videoId);

            // -1 is queryPosition's default type, meaning no row was found for this key.
            if (positionType.second == -1) {
                AtomicInteger al = videoCount;
                // The count is loaded only once. The loop keeps the last value read, which is the
                // single COUNT(*) row, and 0 if the query throws.
                if (al.get() == -1) {
                    int count = 0;
                    try (Cursor cursor = HistoryDatabaseHelper.getInstance().getReadableDatabase().rawQuery("SELECT COUNT(*) FROM video", null)) {
                        if (cursor.moveToFirst()) {
                            do {
                                count = cursor.getInt(0);
                            } while (cursor.moveToNext());
                        }
                    } catch (Exception ignored) {
                        // Touches AppUtils; the value is not used
                    }
                    al.set(count);
                }

                // For example, at 100000 rows the 10000 rows with the oldest date are deleted and
                // the cached count drops to 90000 before the new row goes in.
                if (al.get() >= 100000) {
                    SQLiteDatabase db = getWritableDatabase2();
                    db.beginTransaction();
                    try {
                        db.execSQL("DELETE FROM video WHERE rowid IN " +
                                "(SELECT rowid FROM video ORDER BY date ASC LIMIT 10000)");
                        db.setTransactionSuccessful();
                        if (al.get() != -1) {
                            al.set(Math.max(0, al.get() - 10000));
                        }
                    } catch (Exception ignored) {
                    } finally {
                        AppUtils.endTransaction(db);
                    }
                }

                ContentValues cv2 = new ContentValues();
                cv2.put("owner_video", ownerId + "_" + videoId);

                if (videoHistory) {
                    cv2.put("access_key", videoAccessKey);
                    cv2.put("title", videoTitle);
                    if (album != null) {
                        cv2.put("from_album", album.album_owner + "_" + album.album_id + "_" + album.title);
                    }
                    status = true;
                }

                if (position >= 0) {
                    cv2.put("position", position);
                }

                // New rows always get the current time, which is the column the trimming query
                // orders by.
                cv2.put("date", System.currentTimeMillis());
                cv2.put("type", type);

                SQLiteDatabase db2 = getWritableDatabase2();
                db2.beginTransaction();
                try {
                    // CONFLICT_REPLACE replaces a row that clashes on insert. The counter is
                    // bumped only when neither this call nor setTransactionSuccessful throws.
                    db2.insertWithOnConflict("video", null, cv2, SQLiteDatabase.CONFLICT_REPLACE);
                    db2.setTransactionSuccessful();
                    al.incrementAndGet();
                } catch (Exception ignored) {
                } finally {
                    AppUtils.endTransaction(db2);
                }
            } else {
                updateVideo(videoTitle, ownerId, videoId, videoAccessKey, album, position);

                if (positionType.second == 1 && videoHistory) {
                    status = true;
                }
            }
        } else {
            updateVideo(videoTitle, ownerId, videoId, videoAccessKey, album, position);

            if (event == 1 && videoHistory) {
                status = true;
            }
        }

        return status;
    }

    public static void clearHistory() {
        SQLiteDatabase db = getWritableDatabase2();
        db.beginTransaction();
        try {
            db.delete("video", null, null);
            db.setTransactionSuccessful();
            // The counter is reset only when the delete did not throw.
            videoCount.set(0);
        } catch (Exception ignored) {
        } finally {
            AppUtils.endTransaction(db);
        }
    }

    /**
     * Returns (position, type) of the matching row, or (0, -1) when no row exists or the query
     * throws; saveVideo treats type -1 as absent.
     */
    public static Pair<Long, Integer> queryPosition(long ownerId, long videoId) {
        Pair<Long, Integer> positionType = new Pair<>(0L, -1);
        try (Cursor cursor = HistoryDatabaseHelper.getInstance().getReadableDatabase().query("video", new String[]{"position", "type"}, "owner_video=?", new String[]{ownerId + "_" + videoId}, null, null, null)) {
            if (cursor.moveToFirst()) {
                positionType = new Pair<>(cursor.getLong(0), cursor.getInt(1));
            }
        } catch (Exception ignored) {
            // Touches AppUtils; the value is not used
        }
        return positionType;
    }

    /**
     * Builds one query with a placeholder per video, so two videos give owner_video IN(?,?). Each
     * found position is then copied into history_ms, and videos without a row keep their current
     * value.
     */
    public static void applyHistory(String ownerVideo, ArrayList<VideoModel> videos) {
        HashMap<String, Long> p = new HashMap<>(videos.size());
        ArrayList<String> keys = new ArrayList<>(videos.size());
        StringBuilder whereBuilder = new StringBuilder("owner_video IN(");
        for (VideoModel video : videos) {
            if (!keys.isEmpty()) {
                whereBuilder.append(',');
            }
            whereBuilder.append('?');
            keys.add(video.owner_id + "_" + video.id);
        }
        whereBuilder.append(')');
        String whereClause = whereBuilder.toString();
        String[] whereArgs = keys.toArray(new String[0]);

        try (Cursor cursor = HistoryDatabaseHelper.getInstance().getReadableDatabase().query("video", new String[]{"owner_video", "position"}, whereClause, whereArgs, null, null, null)) {
            if (cursor.moveToFirst()) {
                int i = cursor.getColumnIndexOrThrow("owner_video");
                int j = cursor.getColumnIndexOrThrow("position");

                do {
                    // If a key appears in several rows, the last one read wins.
                    p.put(cursor.getString(i), cursor.getLong(j));
                } while (cursor.moveToNext());
            }
        } catch (Exception ignored) {
            // Touches AppUtils; the value is not used
        }

        for (VideoModel video : videos) {
            String key = video.owner_id + "_" + video.id;
            Long position = p.get(key);
            if (position != null) {
                video.history_ms = position;
            }
        }
    }

    public static SQLiteDatabase getWritableDatabase2() {
        return HistoryDatabaseHelper.getInstance().getWritableDatabase();
    }

    /** Sets every stored playback position back to 0, keeping the history entries. */
    public static void resetPlaybackPositions() {
        ContentValues cv = new ContentValues();
        cv.put("position", 0);
        // Unlike the other writes here, this update runs without an explicit transaction.
        getWritableDatabase2().update("video", cv, null, null);
    }
}
