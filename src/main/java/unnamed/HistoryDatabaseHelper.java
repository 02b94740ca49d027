/*
 * Manages a per-user SQLite file holding video history, playlist and community tables plus the
 * search suggestion schema. getInstance keeps one shared helper tied to Account2.current.userId
 * and closes and replaces it when the user changes. closeInstance detaches the shared helper and
 * hands it to TaskRunner. At schema version 7, both upgrade and downgrade drop old indexes and
 * rerun onCreate, whose IF NOT EXISTS statements keep existing tables and rows.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.caldalia.vkvideoapp.Application;
import org.caldalia.vkvideoapp.SearchSuggestionProvider;

public final class HistoryDatabaseHelper extends SQLiteOpenHelper {
    /**
     * Written only inside the synchronized static methods; volatile makes the latest value visible
     * to readers outside the lock.
     */
    public static volatile HistoryDatabaseHelper instance;

    public final long userId;

    public HistoryDatabaseHelper(Application context, long uid) {
        // Each user gets a separate file; for example, uid 42 opens "42_history.db".
        super(context, uid + "_history.db", null, 7);
        this.userId = uid;
    }

    public static synchronized void closeInstance() {
        if (instance != null) {
            HistoryDatabaseHelper copy = instance;
            instance = null;
            // The field is cleared inside the lock before the old helper is handed off, so a
            // concurrent getInstance builds a new helper instead of returning the one being
            // released.
            TaskRunner.getInstance().execute(new IndexedRunnable(26, copy));
        }
    }

    public static synchronized HistoryDatabaseHelper getInstance() {
        long uid = Account2.current.userId;
        // A helper is rebuilt when none exists or the account's userId differs; a failing close is
        // ignored, so switching accounts still yields a fresh helper.
        if (instance == null || instance.userId != uid) {
            if (instance != null) {
                try {
                    instance.close();
                } catch (Exception e) {
                }
            }
            instance = new HistoryDatabaseHelper(Application.instance, uid);
        }

        return instance;
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        // video
        VideoHistoryStore.getInstance();
        // NOCASE makes title comparisons and ordering case-insensitive; the unique index permits
        // one row per owner_video value, and the (type, date DESC) index serves queries filtered
        // by type with the newest rows first.
        db.execSQL("CREATE TABLE IF NOT EXISTS video (title TEXT COLLATE NOCASE,owner_video TEXT,access_key TEXT,from_album TEXT,position INTEGER,date INTEGER,type INTEGER);");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS video_owner ON video (owner_video);");
        db.execSQL("CREATE INDEX IF NOT EXISTS video_type_date ON video (type, date DESC);");

        // album
        AlbumCache.getInstance();
        db.execSQL("CREATE TABLE IF NOT EXISTS playlist (title TEXT COLLATE NOCASE,owner_id INTEGER,album_id INTEGER,album_image TEXT,count INTEGER,owner_name TEXT COLLATE NOCASE,added INTEGER);");
        // A playlist is unique by the (owner_id, album_id) pair, not by album_id alone.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS album_owner ON playlist (owner_id,album_id);");
        db.execSQL("CREATE INDEX IF NOT EXISTS album_date ON playlist (added DESC);");

        // group
        GroupsRepository.getInstance();
        db.execSQL("CREATE TABLE IF NOT EXISTS community (name TEXT COLLATE NOCASE,id INTEGER,date INTEGER);");
        // Communities are unique by id and indexed by date, newest first.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS group_id ON community (id);");
        db.execSQL("CREATE INDEX IF NOT EXISTS group_date ON community (date DESC);");

        // search
        SearchSuggestionProvider.createDB(db);
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only indexes are dropped; tables stay as they are, so rows survive but columns are not
        // altered, and onCreate then adds any missing tables and indexes.
        if (newVersion != oldVersion) {
            VideoHistoryStore.getInstance();
            db.execSQL("DROP INDEX IF EXISTS video_title");
            db.execSQL("DROP INDEX IF EXISTS video_date");
            db.execSQL("DROP INDEX IF EXISTS video_type");

            AlbumCache.getInstance();
            db.execSQL("DROP INDEX IF EXISTS album_title");
            db.execSQL("DROP INDEX IF EXISTS album_owner_name");

            GroupsRepository.getInstance();
            onCreate(db);
        }
    }

    @Override
    public final void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Downgrades reuse the upgrade path instead of SQLiteOpenHelper's default, which throws.
        onUpgrade(db, oldVersion, newVersion);
    }
}
