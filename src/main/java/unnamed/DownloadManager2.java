/*
 * Opens and hands out the SQLite database of downloads for the signed-in account, one file per
 * user id. getInstance() keeps a single helper and swaps it when the account changes, so callers
 * should fetch it through getInstance() each time rather than keep it across an account switch.
 * getById() rebuilds a DownloadsModel from one row, and update() writes back only the columns that
 * change while a download runs.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.caldalia.vkvideoapp.Application;
import org.caldalia.vkvideoapp.downloads.models.DownloadsModel;

/**
 * The downloads database of the signed-in account: the {@code download} table that the downloads
 * list, the download tasks and the download service read and write.
 */
public final class DownloadManager2 extends SQLiteOpenHelper {
    public final long userId;
    public static volatile DownloadManager2 instance;

    public static synchronized DownloadManager2 getInstance() {
        long userId = Account2.current.userId;

        // A new helper is built on first use or when Account2.current names another user; the old
        // one is closed first, and any error from closing is ignored so the switch still goes
        // through.
        if (DownloadManager2.instance == null || DownloadManager2.instance.userId != userId) {
            if (DownloadManager2.instance != null) {
                try {
                    DownloadManager2.instance.close();
                } catch (Exception exception) {
                }
            }

            DownloadManager2.instance = new DownloadManager2(Application.instance, userId);
        }

        return DownloadManager2.instance;
    }

    public DownloadManager2(Application activity, long userId) {
        // The file name carries the user id, so each account's downloads live in their own file;
        // the schema is at version 1.
        super(activity, userId + "_downloads.db", null, 1);
        this.userId = userId;
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS download (id TEXT PRIMARY KEY,url TEXT,filename TEXT,file_size INTEGER,path TEXT,threads INTEGER,downloaded INTEGER DEFAULT 0,parts TEXT,progress INTEGER DEFAULT 0,status INTEGER DEFAULT 0,title TEXT,owner_id INTEGER,video_id INTEGER,access_key TEXT,quality TEXT,duration TEXT,image TEXT,added INTEGER);");
        db.execSQL("CREATE INDEX IF NOT EXISTS download_added ON download (added DESC);");
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Runs the create statements again; both use IF NOT EXISTS, so an existing table and index
        // are left as they are.
        onCreate(db);
    }

    /**
     * The stored entry with this id, or null when there is none.
     */
    public final DownloadsModel getById(String id) {
        // Limit "1": id is the primary key, so at most one row matches anyway.
        Cursor c = getReadableDatabase().query("download", null, "id=?", new String[]{id}, null, null, null, "1");
        try {
            if (!c.moveToFirst()) return null;
            // Columns map to constructor arguments by position; two arguments are not stored in
            // the table and are passed as null and 0.
            return new DownloadsModel(c.getString(c.getColumnIndexOrThrow("id")), c.getString(c.getColumnIndexOrThrow("url")),
                    c.getString(c.getColumnIndexOrThrow("filename")), c.getLong(c.getColumnIndexOrThrow("file_size")),
                    c.getString(c.getColumnIndexOrThrow("path")), c.getInt(c.getColumnIndexOrThrow("threads")),
                    c.getLong(c.getColumnIndexOrThrow("downloaded")), c.getString(c.getColumnIndexOrThrow("parts")),
                    c.getInt(c.getColumnIndexOrThrow("progress")), null, c.getInt(c.getColumnIndexOrThrow("status")), 0,
                    c.getString(c.getColumnIndexOrThrow("title")), c.getLong(c.getColumnIndexOrThrow("owner_id")),
                    c.getLong(c.getColumnIndexOrThrow("video_id")), c.getString(c.getColumnIndexOrThrow("access_key")),
                    c.getString(c.getColumnIndexOrThrow("quality")), c.getString(c.getColumnIndexOrThrow("duration")),
                    c.getString(c.getColumnIndexOrThrow("image")));
        } finally {
            // The cursor is closed in both outcomes, including the early null return when no row
            // exists.
            c.close();
        }
    }

    /**
     * Saves the parts of the entry that change while it downloads.
     */
    public final void update(DownloadsModel model) {
        // Only these seven columns are written; title, video ids, image and the other metadata
        // keep their stored values.
        ContentValues values = new ContentValues();
        values.put("url", model.url);
        values.put("path", model.path);
        values.put("file_size", model.fileSize);
        values.put("downloaded", model.downloaded);
        values.put("parts", model.parts);
        values.put("progress", model.progress);
        values.put("status", model.status);
        // With no row for model.id, nothing is changed and no row is inserted.
        getWritableDatabase().update("download", values, "id=?", new String[]{model.id});
    }
}
