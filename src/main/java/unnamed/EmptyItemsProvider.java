package unnamed;

import androidx.documentfile.provider.DocumentFile;

import android.database.sqlite.SQLiteDatabase;

import java.util.concurrent.Callable;

/**
 * Background work without input, chosen by kind. Kind 1 gives the download folder's path for
 * DownloadPathDialog2. Kinds 0 and 4 empty the album history, 3 and 7 the video history, 2 and 5
 * the community history; each of those gives TRUE when rows were deleted.
 */
public final class EmptyItemsProvider implements Callable {

    public final int kind;

    public EmptyItemsProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public Object call() {
        switch (kind) {
            case 1: {
                DocumentFile folder = DownloadsHelper.getDownloadFolder();
                return folder != null ? DownloadsHelper.uriToPath(folder.getUri()) : null;
            }
            case 3:
            case 7:
                return clear("video");
            case 2:
            case 5:
                return clear("community");
            default:
                return clear("playlist");
        }
    }

    /** Deletes every row of a history table in one transaction. */
    private static Boolean clear(String table) {
        SQLiteDatabase db = HistoryDatabaseHelper.getInstance().getWritableDatabase();
        boolean deleted = false;
        db.beginTransaction();
        try {
            deleted = db.delete(table, null, null) > 0;
            db.setTransactionSuccessful();
        } catch (Exception ignored) {
            // The rows stay; FALSE is given.
        } finally {
            AppUtils.endTransaction(db);
        }
        if (deleted && "video".equals(table)) {
            VideoHistoryStore.videoCount.set(0);
        }
        return deleted;
    }
}
