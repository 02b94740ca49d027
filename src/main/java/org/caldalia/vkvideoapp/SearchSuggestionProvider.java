package org.caldalia.vkvideoapp;

import android.app.SearchManager;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.SearchRecentSuggestionsProvider;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import unnamed.HistoryDatabaseHelper;

/**
 * The recent searches of the search box, under the authority
 * "org.caldalia.vkvideoapp.SearchSuggestionProvider" in the one-line queries mode (1) that
 * SearchRecentSuggestions is created with: it saves and clears the queries through this provider,
 * and the search box asks it for the saved queries that contain the typed text, newest first. The
 * queries are kept in the signed-in user's history database (table suggestions, made by
 * createDB), so they are cleared, backed up and restored with it.
 */
public class SearchSuggestionProvider extends ContentProvider {
    public static final String AUTHORITY = "org.caldalia.vkvideoapp.SearchSuggestionProvider";
    public static final int MODE = SearchRecentSuggestionsProvider.DATABASE_MODE_QUERIES;

    /** Creates the table of saved queries, in the columns SearchRecentSuggestions writes. */
    public static void createDB(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS suggestions (_id INTEGER PRIMARY KEY,display1 TEXT UNIQUE ON CONFLICT REPLACE,query TEXT,date LONG);");
    }

    private static SQLiteDatabase database() {
        return HistoryDatabaseHelper.getInstance().getWritableDatabase();
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public String getType(Uri uri) {
        if (SearchManager.SUGGEST_URI_PATH_QUERY.equals(uri.getLastPathSegment())) {
            return SearchManager.SUGGEST_MIME_TYPE;
        }
        return "vnd.android.cursor.dir/suggestion";
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        SQLiteDatabase db = database();
        if (SearchManager.SUGGEST_URI_PATH_QUERY.equals(uri.getLastPathSegment())) {
            // The search box passes the typed text as the first argument.
            String text = selectionArgs != null && selectionArgs.length > 0 ? selectionArgs[0] : null;
            String[] columns = {
                    "0 AS " + SearchManager.SUGGEST_COLUMN_FORMAT,
                    "'android.resource://system/" + android.R.drawable.ic_menu_recent_history + "' AS " + SearchManager.SUGGEST_COLUMN_ICON_1,
                    "display1 AS " + SearchManager.SUGGEST_COLUMN_TEXT_1,
                    "query AS " + SearchManager.SUGGEST_COLUMN_QUERY,
                    "_id"};
            String where = null;
            String[] args = null;
            if (text != null && !text.isEmpty()) {
                where = "display1 LIKE ?";
                args = new String[]{"%" + text + "%"};
            }
            Cursor cursor = db.query("suggestions", columns, where, args, null, null, "date DESC");
            cursor.setNotificationUri(getContext().getContentResolver(), uri);
            return cursor;
        }
        return db.query("suggestions", projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long id = database().insert("suggestions", null, values);
        if (id < 0) return null;
        getContext().getContentResolver().notifyChange(uri, null);
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int count = database().delete("suggestions", selection, selectionArgs);
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("Not implemented");
    }
}
