package unnamed;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.Callable;

/**
 * Replaces one of the signed-in user's databases (type 1: history, any other: favorites) with the
 * picked backup file. The open helper is closed first and reopens the new file on its next use.
 * Returns true once the file is written; any failure gives false.
 */
public final class ImportTask implements Callable {
    public final BackupFragment fragment;
    public final int type;
    public final Context context;
    public final Uri uri;

    public ImportTask(BackupFragment fragment, int type, Context context, Uri uri) {
        this.fragment = fragment;
        this.type = type;
        this.context = context;
        this.uri = uri;
    }

    @Override
    public final Object call() {
        File database = BackupFragment.getDatabaseFile(type);
        File temp = new File(database.getPath() + ".tmp");
        if (type == 1) {
            HistoryDatabaseHelper.closeInstance();
        } else {
            FavoritesDatabaseHelper.releaseInstance();
        }
        try (InputStream inputStream = context.getContentResolver().openInputStream(uri);
             OutputStream outputStream = new FileOutputStream(temp)) {
            if (inputStream == null) throw new IOException("No stream for " + uri);
            CommonUtils.copyStream(inputStream, outputStream);
            outputStream.flush();
        } catch (Exception e) {
            temp.delete();
            return false;
        }
        if (temp.renameTo(database)) return true;
        temp.delete();
        return false;
    }
}
