/*
 * Deletes files from a document tree. In mode 0 it resolves a tree URI string, removes the partial
 * download named after a file and, if asked, the file itself. The constructor only stores its
 * arguments. All work happens in run, which casts target and extra to the types that mode expects.
 * Any other mode leaves the switch without doing anything.
 */
package unnamed;

import androidx.documentfile.provider.DocumentFile;

import android.net.Uri;

import org.caldalia.vkvideoapp.Application;

/**
 * The task depends on mode. Mode 0 deletes leftover download files; the other modes serve a library
 * copy and are in CacheCleanupTaskLibraryKinds, out of the build.
 */
public final class CacheCleanupTask implements Runnable {

    public final int mode;
    public final Object target;
    public final Object extra;
    public final boolean deleteSource;

    public CacheCleanupTask(int mode, Object a1, Object a2, boolean deleteSource) {
        this.mode = mode;
        this.target = a1;
        this.extra = a2;
        this.deleteSource = deleteSource;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                String url = (String) target;
                String tempFileName = (String) extra;

                DocumentFile documentFile;
                try {
                    // If the URI string can't be turned into a tree, the fallback folder is used
                    // instead. A null result from either one ends the task with nothing deleted.
                    documentFile = DocumentFile.fromTreeUri(Application.instance, Uri.parse(url));
                } catch (Exception e) {
                    documentFile = DownloadsHelper.fallback();
                }
                if (documentFile == null) return;
                String tempFilePath = JsonBuilder.appendSuffix(tempFileName, ".download");

                DocumentFile file;
                // Each deletion has its own try, so a failure on the partial file still lets the
                // source file be removed.
                try {
                    file = documentFile.findFile(tempFilePath);
                    if (file != null && file.exists()) file.delete();
                } catch (Exception ignored) {
                }

                if (deleteSource) {
                    try {
                        file = documentFile.findFile(tempFileName);
                        if (file != null && file.exists()) file.delete();
                    } catch (Exception ignored) {
                    }
                }
                return;
        }
    }
}
