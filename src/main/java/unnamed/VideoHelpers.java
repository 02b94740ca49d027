/*
 * Reads and migrates album rows in the "playlist" table of the favourites database. findAlbum
 * returns one row by owner and album id, or null. migrateFavePlaylists copies every row of a
 * "fave_playlist" table in the history database into "playlist" inside a transaction on the
 * favourites database. It then drops the old table and sets the "fave_migrated" preference.
 * Exceptions in both are swallowed. getInstance lazily creates a single shared object using
 * double-checked locking.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.webkit.WebView;

import androidx.media3.common.ParserException;
import androidx.media3.datasource.DataSourceException;
import androidx.media3.datasource.HttpDataSource;
import androidx.media3.exoplayer.upstream.Loader;


import java.util.Collections;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.concurrent.Executor;

import org.chromium.support_lib_boundary.StaticsBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;
import org.caldalia.vkvideoapp.Application;
import org.caldalia.vkvideoapp.video.models.VideoAlbumModel;

/**
 * Helpers for the favourites database's playlist table; holds no instance state. The library-copy
 * members and their shared instances are in VideoHelpersLibraryKinds, out of the build.
 */
public final class VideoHelpers {

    /**
     * Volatile so that, with the double-checked locking in getInstance, other threads never see a
     * partly constructed object.
     */
    public static volatile VideoHelpers instance;

    /**
     * Both ids are bound as "?" arguments rather than built into the SQL; the result is null when
     * no row matches or when any Exception occurs in the query or while reading.
     */
    public static VideoAlbumModel findAlbum(long ownerId, long albumId) {
        String[] selectionArgs = {String.valueOf(ownerId), String.valueOf(albumId)};
        VideoAlbumModel videoAlbumModel = null;
        try {
            Cursor query = FavoritesDatabaseHelper.getInstance().getReadableDatabase().query("playlist", null, "owner_id=? AND album_id=?", selectionArgs, null, null, null, null);
            try {
                // Only the first matching row is read; any further rows with the same ids are
                // ignored.
                if (query.moveToFirst()) {
                    int columnIndexOrThrow = query.getColumnIndexOrThrow("album_id");
                    int columnIndexOrThrow2 = query.getColumnIndexOrThrow("owner_id");
                    int columnIndexOrThrow3 = query.getColumnIndexOrThrow("title");
                    int columnIndexOrThrow4 = query.getColumnIndexOrThrow("count");
                    int columnIndexOrThrow5 = query.getColumnIndexOrThrow("album_image");
                    int columnIndexOrThrow6 = query.getColumnIndexOrThrow("owner_name");
                    int columnIndexOrThrow7 = query.getColumnIndexOrThrow("added");
                    // Two of the constructor's arguments are always null and the last is always
                    // false; count is read as an int.
                    videoAlbumModel = new VideoAlbumModel(query.getLong(columnIndexOrThrow), query.getLong(columnIndexOrThrow2), query.getString(columnIndexOrThrow3), query.getInt(columnIndexOrThrow4), query.getString(columnIndexOrThrow5), null, null, query.getString(columnIndexOrThrow6), query.getLong(columnIndexOrThrow7), false);
                }
            } catch (Throwable error) {
                // The cursor is closed on failure as well, with a close error attached as
                // suppressed, and the original error is rethrown, as try-with-resources would do.
                try {
                    query.close();
                } catch (Throwable closeError) {
                    error.addSuppressed(closeError);
                }
                throw error;
            }
            query.close();
        } catch (Exception e) {
        }
        return videoAlbumModel;
    }

    /**
     * The outer check skips locking once the object exists; the inner check stops two threads that
     * both saw null from each creating one.
     */
    public static VideoHelpers getInstance() {
        if (instance == null) {
            synchronized (VideoHelpers.class) {
                if (instance == null) {
                    instance = new VideoHelpers();
                }
            }
        }
        return instance;
    }

    /**
     * If the old table is missing, it only sets the flag and returns, so calls after a finished
     * migration do nothing more. On an Exception during the copy, the old table is not dropped and
     * the flag is not set, so a later call tries again.
     */
    public static void migrateFavePlaylists() {
        SQLiteDatabase writableDatabase;
        Cursor cursor = null;
        try {
            SQLiteDatabase writableDb = HistoryDatabaseHelper.getInstance().getWritableDatabase();
            Cursor tableCheck = writableDb.rawQuery("SELECT name FROM sqlite_master WHERE type='table' AND name=?", new String[]{"fave_playlist"});
            boolean tableMissing;
            try {
                // No "fave_fave_playlist" lookup is involved; zero rows from sqlite_master means
                // "fave_playlist" does not exist, so there is nothing to copy.
                tableMissing = tableCheck.getCount() == 0;
                if (tableMissing) {
                    SharedPreferences prefs = Application.prefs;
                    // With no preferences object the flag is skipped, but the early return still
                    // happens.
                    if (prefs != null) {
                        prefs.edit().putBoolean("fave_migrated", true).apply();
                    }
                }
            } catch (Throwable error) {
                try {
                    tableCheck.close();
                } catch (Throwable closeError) {
                    error.addSuppressed(closeError);
                }
                throw error;
            }
            tableCheck.close();
            if (tableMissing) {
                return;
            }
            // The source and target are two different databases, so this transaction covers only
            // the inserts into the favourites database, not the later drop.
            writableDatabase = FavoritesDatabaseHelper.getInstance().getWritableDatabase();
            writableDatabase.beginTransaction();
            try {
                cursor = writableDb.query("fave_playlist", null, null, null, null, null, null);
                // An empty source table inserts nothing, yet the copy still counts as successful
                // and the table is dropped.
                if (cursor.moveToFirst()) {
                    int columnIndexOrThrow = cursor.getColumnIndexOrThrow("title");
                    int columnIndexOrThrow2 = cursor.getColumnIndexOrThrow("owner_id");
                    int columnIndexOrThrow3 = cursor.getColumnIndexOrThrow("album_id");
                    int columnIndexOrThrow4 = cursor.getColumnIndexOrThrow("album_image");
                    int columnIndexOrThrow5 = cursor.getColumnIndexOrThrow("count");
                    int columnIndexOrThrow6 = cursor.getColumnIndexOrThrow("owner_name");
                    int columnIndexOrThrow7 = cursor.getColumnIndexOrThrow("added");
                    do {
                        ContentValues contentValues = new ContentValues();
                        contentValues.put("title", cursor.getString(columnIndexOrThrow));
                        contentValues.put("owner_id", Long.valueOf(cursor.getLong(columnIndexOrThrow2)));
                        contentValues.put("album_id", Long.valueOf(cursor.getLong(columnIndexOrThrow3)));
                        contentValues.put("album_image", cursor.getString(columnIndexOrThrow4));
                        contentValues.put("count", Integer.valueOf(cursor.getInt(columnIndexOrThrow5)));
                        contentValues.put("owner_name", cursor.getString(columnIndexOrThrow6));
                        contentValues.put("added", Long.valueOf(cursor.getLong(columnIndexOrThrow7)));
                        // Conflict mode 5 is SQLiteDatabase.CONFLICT_REPLACE, so a row clashing
                        // with an existing one on a unique constraint replaces it instead of
                        // failing.
                        writableDatabase.insertWithOnConflict("playlist", null, contentValues, 5);
                    } while (cursor.moveToNext());
                }
                // Marked successful only after every row is inserted; ending a transaction without
                // this mark rolls all the inserts back.
                writableDatabase.setTransactionSuccessful();
            } catch (Throwable error) {
                // The transaction is also closed on failure so the database is not left inside an
                // open transaction, and the error is rethrown to the outer handlers.
                AppUtils.endTransaction(writableDatabase);
                throw error;
            }
            AppUtils.endTransaction(writableDatabase);
            // The drop comes only after the copy's transaction is closed, so a failed copy leaves
            // the source rows in place.
            writableDb.execSQL("DROP TABLE IF EXISTS fave_playlist");
            SharedPreferences prefs = Application.prefs;
            if (prefs != null) {
                prefs.edit().putBoolean("fave_migrated", true).apply();
            }
            // Closed here on success; on the error paths the outer handlers close it, swallowing
            // Exceptions and rethrowing other Throwables.
            cursor.close();
        } catch (Exception e) {
            if (cursor != null) {
                cursor.close();
            }
        } catch (Throwable error) {
            if (cursor != null) {
                cursor.close();
            }
            throw error;
        }
    }
}
