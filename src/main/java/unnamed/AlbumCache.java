package unnamed;

import android.database.sqlite.SQLiteDatabase;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * The history of opened albums: the "playlist" table of the signed-in user's history database.
 */
public final class AlbumCache {
    public static volatile AlbumCache instance;
    /** Number of rows in the table, or -1 while not counted. */
    public static final AtomicInteger rowCount = new AtomicInteger(-1);

    public static AlbumCache getInstance() {
        if (instance == null) {
            synchronized (AlbumCache.class) {
                if (instance == null) {
                    instance = new AlbumCache();
                }
            }
        }
        return instance;
    }

    public static SQLiteDatabase getDatabase() {
        return HistoryDatabaseHelper.getInstance().getWritableDatabase();
    }

    /** Deletes every stored album. */
    public static void clearHistory() {
        SQLiteDatabase db = getDatabase();
        db.beginTransaction();
        try {
            db.delete("playlist", null, null);
            db.setTransactionSuccessful();
            rowCount.set(0);
        } catch (Exception ignored) {
        } finally {
            AppUtils.endTransaction(db);
        }
    }
}
