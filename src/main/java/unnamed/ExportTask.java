/*
 * Copies the chosen database file into the picked destination and reports success as a Boolean.
 * The URI scheme selects the path: a file URI is written through java.io, creating missing folders
 * and, while "overwrite_backup" is on (the default), deleting a same-named file first. Any other
 * URI is treated as a document tree, where the old backup is removed before a new document is
 * created. The input stream closes through try-with-resources, the output stream in finally.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.provider.DocumentsContract;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import org.caldalia.vkvideoapp.Application;

/**
 * Copies one of the signed-in user's databases (type 1: history, any other: favorites) into the
 * picked folder, under the database's own file name. Returns true once the copy is written; any
 * failure gives false. For a file: folder the written path is put into the result reference.
 */
public final class ExportTask implements Callable {
    public final BackupFragment fragment;
    public final int type;
    public final Uri uri;
    public final AtomicReference result;
    public final Context context;

    public ExportTask(BackupFragment fragment, int type, Uri uri, AtomicReference result, Context context) {
        this.fragment = fragment;
        this.type = type;
        this.uri = uri;
        this.result = result;
        this.context = context;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final Object call() {
        File database = BackupFragment.getDatabaseFile(type);
        String name = database.getName();
        OutputStream outputStream = null;
        // The source is opened before anything at the destination is touched, so a missing
        // database throws here and gives false with nothing created.
        try (InputStream inputStream = new FileInputStream(database)) {
            if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
                File folder = new File(uri.getPath());
                if (!folder.exists()) folder.mkdirs();
                File file = new File(folder, name);
                if (Application.prefs.getBoolean("overwrite_backup", true) && file.exists())
                    file.delete();
                outputStream = new FileOutputStream(file);
                // The path is recorded before the copy, so it stays set even when the copy then
                // fails and call returns false.
                result.set(file.getPath());
            } else {
                ContentResolver resolver = context.getContentResolver();
                // createDocument needs the picked folder's own document URI as parent, not the
                // tree URI itself.
                Uri folder = DocumentsContract.buildDocumentUriUsingTree(uri, DocumentsContract.getTreeDocumentId(uri));
                BackupFragment.deleteOldBackup(context, folder, name);
                Uri document = DocumentsContract.createDocument(resolver, folder, "application/octet-stream", name);
                // A provider that cannot create the document returns null, which ends the export
                // with false.
                if (document == null) return false;
                outputStream = resolver.openOutputStream(document);
            }
            if (outputStream == null) return false;
            CommonUtils.copyStream(inputStream, outputStream);
            outputStream.flush();
            return true;
        } catch (Exception e) {
            return false;
        } finally {
            // Close errors are swallowed, so a true result already decided in the try block still
            // stands.
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (Exception ignored) {
                }
            }
        }
    }
}
