package unnamed;

import android.database.sqlite.SQLiteDatabase;
import android.util.Pair;

import java.util.concurrent.Callable;

import org.caldalia.vkvideoapp.downloads.models.DownloadsModel;

/**
 * The kind chosen at construction selects the work done on key.
 */
public final class DownloadTask implements Callable {
    public final String key;
    public final int kind;

    /**
     * This constructor fixes kind 4, which takes the final branch, and ignores the helper.
     */
    public DownloadTask(MediaHelper mediaHelper, String str) {
        this.kind = 4;
        this.key = str;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        Object result;
        int i = this.kind;
        boolean deleted = false;
        // Kind 0 resets status, downloaded bytes, parts and progress and saves them, but only when
        // storage is ready. Otherwise it returns null.
        if (i == 0) {
            DownloadsModel model = null;
            if (DownloadsHelper.isStorageReady()) {
                model = DownloadManager2.getInstance().findModel(this.key);
                model.setStatus(0);
                model.downloaded = 0L;
                model.parts = null;
                model.progress = 0;
                DownloadManager2.getInstance().saveModel(model);
            }
            result = model;
        } else if (i == 1) {
            result = DownloadManager2.getInstance().findModel(this.key);
        } else if (i == 2) {
            // Kind 2 pairs the model with the storage-ready flag.
            result = new Pair(DownloadManager2.getInstance().findModel(this.key), Boolean.valueOf(DownloadsHelper.isStorageReady()));
        } else if (i != 3) {
            String str = this.key;
            SQLiteDatabase writableDatabase = FavoritesDatabaseHelper.getInstance().getWritableDatabase();
            writableDatabase.beginTransaction();
            try {
                if (writableDatabase.delete("video", "owner=?", new String[]{str}) > 0) {
                    deleted = true;
                }
                writableDatabase.setTransactionSuccessful();
            } catch (Exception e) {
                // failures are ignored; the result reflects what was deleted so far
            } finally {
                AppUtils.closeQuietly(writableDatabase);
            }
            result = Boolean.valueOf(deleted);
        } else {
            String str2 = this.key;
            result = DownloadManager2.getInstance().findModel(str2);
        }
        return result;
    }

    public DownloadTask(String str, int i) {
        this.kind = i;
        this.key = str;
    }
}
