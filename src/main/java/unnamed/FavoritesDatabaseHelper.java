/*
 * Per-user SQLite database of favorite posts, videos, playlists and communities, shared through
 * one process-wide instance. getInstance reopens it whenever the current account's userId changes,
 * and releaseInstance detaches it and hands it to TaskRunner. Schema changes in either direction
 * drop obsolete indexes and rerun onCreate, whose IF NOT EXISTS statements make a rerun leave
 * existing tables and rows in place.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.caldalia.vkvideoapp.Application;

public final class FavoritesDatabaseHelper extends SQLiteOpenHelper {
    public final long userId;
    public static volatile FavoritesDatabaseHelper instance;

    /**
     * Synchronized on the class together with getInstance, so a concurrent getInstance sees null
     * and opens a fresh helper rather than the detached one.
     */
    public static synchronized void releaseInstance() {
        if (instance != null) {
            FavoritesDatabaseHelper old = instance;
            instance = null;
            TaskRunner.getInstance().execute(new IndexedRunnable(22, old));
        }
    }

    public static synchronized FavoritesDatabaseHelper getInstance() {
        long userId = Account2.current.userId;

        // A userId mismatch means the account changed, so the old database is closed and a new
        // file for the new user is opened.
        if(FavoritesDatabaseHelper.instance == null || FavoritesDatabaseHelper.instance.userId != userId) {
            if(FavoritesDatabaseHelper.instance != null) {
                // Close failures are ignored so that switching to the new user still proceeds.
                try {
                    FavoritesDatabaseHelper.instance.close();
                }

                catch(Exception exception) {
                }
            }

            FavoritesDatabaseHelper.instance = new FavoritesDatabaseHelper(Application.instance, userId);
        }

        return FavoritesDatabaseHelper.instance;
    }

    public FavoritesDatabaseHelper(Application activity, long userId) {
        // The file is named per user, e.g. userId 42 gives "42_favorites.db", at schema version 4.
        super(activity, userId + "_favorites.db", null, 4);
        this.userId = userId;
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        PostsHelper.getInstance();
        db.execSQL("CREATE TABLE IF NOT EXISTS posts (owner_id INTEGER,post_id INTEGER,date INTEGER);");
        // The unique index on (owner_id, post_id) makes the database reject a second row for the
        // same post.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS post_owner ON posts (owner_id,post_id);");
        db.execSQL("CREATE INDEX IF NOT EXISTS post_date ON posts (date DESC);");
        MediaHelper.getInstance();
        db.execSQL("CREATE TABLE IF NOT EXISTS video (title TEXT COLLATE NOCASE,owner TEXT,access_key TEXT,from_album TEXT,date INTEGER);");
        // The video table allows at most one row per owner value.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS video_owner ON video (owner);");
        db.execSQL("CREATE INDEX IF NOT EXISTS video_date ON video (date DESC);");
        VideoHelpers.getInstance();
        db.execSQL("CREATE TABLE IF NOT EXISTS playlist (title TEXT COLLATE NOCASE,owner_id INTEGER,album_id INTEGER,album_image TEXT,count INTEGER,owner_name TEXT COLLATE NOCASE,added INTEGER);");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS album_owner ON playlist (owner_id,album_id);");
        db.execSQL("CREATE INDEX IF NOT EXISTS album_date ON playlist (added DESC) ;");
        CommunityHelper.getInstance();
        db.execSQL("CREATE TABLE IF NOT EXISTS community (name TEXT COLLATE NOCASE,id INTEGER,date INTEGER);");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS group_id ON community (id);");
        db.execSQL("CREATE INDEX IF NOT EXISTS group_date ON community (date DESC);");
    }

    @Override
    public final void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Routing a downgrade to onUpgrade avoids the SQLiteException that SQLiteOpenHelper's
        // default onDowngrade throws.
        this.onUpgrade(db, oldVersion, newVersion);
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only indexes are dropped, never tables, so favorites survive a version change.
        if(newVersion != oldVersion) {
            PostsHelper.getInstance();
            MediaHelper.getInstance();
            db.execSQL("DROP INDEX IF EXISTS video_title");
            VideoHelpers.getInstance();
            db.execSQL("DROP INDEX IF EXISTS album_title");
            db.execSQL("DROP INDEX IF EXISTS album_owner_name");
            CommunityHelper.getInstance();
            db.execSQL("DROP INDEX IF EXISTS group_name");
            // Rerunning onCreate recreates any indexes or tables that are missing.
            onCreate(db);
        }
    }
}
