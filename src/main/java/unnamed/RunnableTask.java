package unnamed;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;

/**
 * One Runnable shape for many deferred calls. type selects the call to run and how target, payload
 * and extra are cast, so a mismatched set fails with ClassCastException only when run. The types
 * that serve library copies are in RunnableTaskLibraryKinds, out of the build; a type without a
 * case does nothing.
 */
public final class RunnableTask implements Runnable {
    public final int type;
    public final Object target;
    public final Object payload;
    public final Object extra;

    /**
     * Arguments come in the order target, payload, extra, then type. Each case below casts the
     * three slots to the types that case expects.
     */
    public RunnableTask(Object target, Object payload, Object extra, int type) {
        this.type = type;
        this.target = target;
        this.payload = payload;
        this.extra = extra;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 5: {
                FilePickerDialog dialog = (FilePickerDialog) this.target;
                ArrayList files = (ArrayList) this.payload;
                File directory = (File) this.extra;
                ArrayList items = dialog.listItems;
                // A listing that arrives after the dialog is detached, or while it is being
                // removed, is discarded without touching the views.
                if (!dialog.isAdded()) return;
                if (dialog.isRemoving()) return;
                items.clear();
                items.addAll(files);
                // At a storage root the first row is a FileEntry with a null file. Elsewhere it
                // points at the parent directory, and with no parent no row is added.
                if (directory != null && dialog.storageRoots.contains(directory)) {
                    items.add(0, new FileEntry(null, 0));
                } else {
                    File parent = directory.getParentFile();
                    if (parent != null) {
                        items.add(0, new FileEntry(parent, 0));
                    }
                }
                RecyclerView.Adapter adapter = dialog.fileAdapter;
                // The adapter is created on the first listing and reused after that, so later
                // listings only notify a data change.
                if (adapter == null) {
                    FileListAdapter fileListAdapter;
                    dialog.fileAdapter = fileListAdapter = new FileListAdapter(items, new CallbackAdapter2(13, dialog));
                    dialog.recyclerView.setAdapter(fileListAdapter);
                } else {
                    adapter.notifyDataSetChanged();
                }
                // For example, directory /a/b/c gives the title "../a/b/c".
                String path = ".." + directory.getParentFile() + "/" + directory.getName();
                dialog.titleView.setText(path);
                // 8 is View.GONE.
                dialog.progressBar.setVisibility(8);
                dialog.recyclerView.setAlpha(1.0f);
                return;
            }
            case 2: {
                DownloadManager2 downloadManager = (DownloadManager2) this.target;
                ContentValues contentValues = (ContentValues) this.payload;
                String[] statuses = (String[]) this.extra;
                SQLiteDatabase database = downloadManager.getWritableDatabase();
                database.beginTransaction();
                try {
                    // statuses fills the single placeholder, so it must hold exactly one value.
                    // Only rows whose status differs from it are updated.
                    database.update("download", contentValues, "status IS NOT ?", statuses);
                    database.setTransactionSuccessful();
                    // reportError runs whenever endTransaction returns false. A Throwable that is
                    // not an Exception is rethrown after that check.
                    boolean ended = AppUtils.endTransaction(database);
                    if (ended) return;
                }
                catch (Exception exception) {
                    boolean ended = AppUtils.endTransaction(database);
                    if (ended) return;
                }
                catch (Throwable throwable) {
                    boolean ended = AppUtils.endTransaction(database);
                    if (!ended) {
                        DownloadsHelper.reportError();
                    }
                    throw throwable;
                }
                DownloadsHelper.reportError();
                return;
            }
        }
    }
}
