/*
 * Backs up and restores two kinds of data from a settings screen: the default shared-preference
 * values, written as one serialized map, and the app's SQLite database, copied byte for byte. A
 * preference click opens a choice dialog, and its answer comes back as a fragment result keyed
 * "export" or "import" with an int flag. That answer launches a folder picker or a file picker
 * through one of four activity-result launchers, and each launcher callback starts a
 * BackgroundTask kept in the task field. While task is non-null, new requests are refused until
 * onTaskFinished clears it. Database copies report progress to a shared TaskProgressDialog through
 * a main-thread handler, and onDestroy cancels the task, drops pending posts and unregisters the
 * launchers.
 */
package org.caldalia.vkvideoapp.settings;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.StatFs;
import android.provider.DocumentsContract;
import android.provider.OpenableColumns;

import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;
import java.util.Set;

import org.caldalia.vkvideoapp.Application;
import org.caldalia.vkvideoapp.BackgroundTask;
import unnamed.AppUtils;
import org.caldalia.vkvideoapp.MainActivity;

import androidx.activity.result.ActivityResultLauncher;
import unnamed.DatabaseUtils;
import unnamed.BackupExportDialog;
import unnamed.SettingsImportBackupDialog;
import unnamed.R;
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult;
import unnamed.TaskProgressDialog;
import unnamed.UserHelper;

public class BackupSettingsFragment extends PreferenceFragmentCompat {
    /**
     * The single running backup or restore; non-null means busy. It is set from execute's return
     * value and cleared in onTaskFinished, in the progress dialog's cancel callback and in
     * onDestroy.
     */
    private BackgroundTask task;
    /**
     * Created once in onCreatePreferences. Only the database copies show it, but onTaskFinished
     * dismisses it after every task.
     */
    private TaskProgressDialog progressDialog;
    /**
     * Margin of 1,048,576 bytes that lacksFreeSpace adds to the measured free space before
     * comparing.
     */
    private static final int ONE_MEGABYTE = 1024 * 1024;
    /**
     * Bound to the main looper so that updateProgress, which runs on the worker thread, can touch
     * the dialog on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Throttle flag set by the worker when it posts an update and cleared by the posted runnable,
     * so at most one progress update waits in the queue. It is volatile because both threads write
     * it.
     */
    private volatile boolean progressPosted;

    /**
     * Receives the tree URI chosen with ACTION_OPEN_DOCUMENT_TREE. A cancelled pick or a result
     * without data starts nothing. Launchers are registered as field initializers because
     * registration must happen before the fragment is started.
     */
    private final ActivityResultLauncher<Intent> settingsExportLauncher = registerForActivityResult(new StartActivityForResult(),
            result -> {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    Intent intent = result.getData();
                    if (intent != null && intent.getData() != null) exportSettings(intent.getData());
                }
            });

    /**
     * Receives the single document picked with ACTION_GET_CONTENT for a settings restore.
     */
    private final ActivityResultLauncher<Intent> settingsImportLauncher = registerForActivityResult(new StartActivityForResult(),
            result -> {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    Intent intent = result.getData();
                    if (intent != null && intent.getData() != null) importSettings(intent.getData());
                }
            });

    /**
     * Same tree-picker result as the settings export, but it leads to the database copy.
     */
    private final ActivityResultLauncher<Intent> historyExportLauncher = registerForActivityResult(new StartActivityForResult(),
            result -> {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    Intent intent = result.getData();
                    if (intent != null && intent.getData() != null) exportDatabase(intent.getData());
                }
            });

    /**
     * Receives the picked file that will replace the local database.
     */
    private final ActivityResultLauncher<Intent> historyImportLauncher = registerForActivityResult(new StartActivityForResult(),
            result -> {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    Intent intent = result.getData();
                    if (intent != null && intent.getData() != null) importDatabase(intent.getData());
                }
            });

    @Override
    public void onDestroy() {
        // Cancelling lets the copy loops see isTaskCancelled on their next chunk and stop.
        if (task != null) {
            task.cancel();
            task = null;
        }
        if (progressDialog != null) {
            progressDialog.destroy();
            progressDialog = null;
        }
        // Dropping queued progress runnables keeps them from running against the destroyed dialog.
        handler.removeCallbacksAndMessages(null);
        settingsExportLauncher.unregister();
        settingsImportLauncher.unregister();
        historyExportLauncher.unregister();
        historyImportLauncher.unregister();
        super.onDestroy();
    }

    private File getDatabaseFile() {
        return Application.getInstance().getDatabasePath(DatabaseUtils.getDatabaseName());
    }

    // Size reported by the content provider, or the fallback when the provider does not report one
    private long getContentSize(ContentResolver contentResolver, Uri uri, long fallback) {
        // Only OpenableColumns.SIZE is requested. A null cursor, an empty cursor, a null column or
        // any exception all fall through to the fallback.
        try (Cursor cursor = contentResolver.query(uri, new String[]{OpenableColumns.SIZE}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) return cursor.getLong(0);
        } catch (Exception ignored) {
        }
        return fallback;
    }

    /**
     * Compares the first 13 bytes with the ASCII text "SQLite format". The mark/reset pair rewinds
     * the buffer so the copy loop reads the header again and the copied file keeps it. Any read
     * error is logged and counts as not a database.
     */
    private boolean isSqliteDatabase(BufferedInputStream bufferedInputStream) {
        byte[] bytes = "SQLite format".getBytes(StandardCharsets.UTF_8);
        byte[] buffer = new byte[bytes.length];
        try {
            bufferedInputStream.mark(buffer.length);
            bufferedInputStream.read(buffer, 0, buffer.length);
            bufferedInputStream.reset();
            if (Arrays.equals(buffer, bytes)) return true;
        } catch (Exception e) {
            AppUtils.logException(e);
        }
        return false;
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        setPreferencesFromResource(R.xml.settings_backup, rootKey);
        AppUtils.logScreen("BackupSettingsFragment");
        requireActivity().setTitle(R.string.backup);
        // The cancel callback marks the task cancelled and hides the dialog at once; the worker
        // stops on its next chunk.
        progressDialog = new TaskProgressDialog(requireContext(), dialog -> {
            if (task != null) {
                task.cancel();
                task = null;
            }
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        });
        // Answers from the choice dialogs arrive under this key. A non-zero int selects history,
        // meaning the database, and zero selects settings. The listener lives only as long as this
        // fragment's lifecycle.
        getParentFragmentManager().setFragmentResultListener("BackupSettingsFragment", this, (requestKey, result) -> {
            if (result.containsKey("export")) {
                boolean isHistory = result.getInt("export", 0) != 0;
                try {
                    // Export asks for a writable folder; the backup file is created inside it
                    // later with createDocument.
                    Intent openDirectoryIntent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
                    if (isHistory) historyExportLauncher.launch(openDirectoryIntent);
                    else settingsExportLauncher.launch(openDirectoryIntent);
                } catch (Exception e) {
                    // Chooses the toast text: no app handles the intent, access was refused, or
                    // any other failure.
                    AppUtils.showToast(requireContext(), (e instanceof ActivityNotFoundException) ? R.string.no_apps_perform_action : (e instanceof SecurityException) ? R.string.no_app_access_perform_action : R.string.unknown_error, null);
                }
            } else if (result.containsKey("import")) {
                boolean isHistory = result.getInt("import", 0) != 0;
                try {
                    // Any MIME type from an openable source is accepted. The content is checked
                    // later, by the class filter for settings and by the header check for history.
                    Intent getContentIntent = new Intent(Intent.ACTION_GET_CONTENT);
                    getContentIntent.addCategory(Intent.CATEGORY_OPENABLE);
                    getContentIntent.setType("*/*");
                    if (isHistory) historyImportLauncher.launch(getContentIntent);
                    else settingsImportLauncher.launch(getContentIntent);
                } catch (Exception e) {
                    AppUtils.showToast(requireContext(), (e instanceof ActivityNotFoundException) ? R.string.no_apps_perform_action : (e instanceof SecurityException) ? R.string.no_app_access_perform_action : R.string.unknown_error, null);
                }
            }
        });
        // Both entries open their choice dialog only when no task is running.
        findPreference("export").setOnPreferenceClickListener(preference -> {
            if (task == null) {
                AppUtils.showDialog(preference.getContext(), new BackupExportDialog());
            } else AppUtils.showToast(preference.getContext(), R.string.prev_action_not_completed, null);
            return true;
        });
        findPreference("import").setOnPreferenceClickListener(preference -> {
            if (task == null) {
                AppUtils.showDialog(preference.getContext(), new SettingsImportBackupDialog());
            } else AppUtils.showToast(preference.getContext(), R.string.prev_action_not_completed, null);
            return true;
        });
    }

    /**
     * Shared completion callback for all four tasks, receiving the Boolean the worker returned.
     * MainActivity.dataImported is set only by a successful import. The isAdded guard covers a
     * result that arrives after the fragment was detached.
     */
    private void onTaskFinished(boolean success, boolean isImport) {
        task = null;
        if (progressDialog != null) progressDialog.dismiss();
        if (success && isImport) MainActivity.dataImported = true;
        if (isAdded()) AppUtils.showToast(requireContext(), success ? isImport ? R.string.import_completed : R.string.export_completed : R.string.this_action_failed, null);
    }

    private boolean isTaskCancelled(BackgroundTask task) {
        // A null reference counts as cancelled.
        return task == null || task.isCancelled();
    }

    // Returns true when the free space (plus a 1 MB margin) is below the required size
    private boolean lacksFreeSpace(String dataPath, long requiredSize) {
        try {
            StatFs statFs = new StatFs(dataPath);
            // Example: 4,096-byte blocks times 2,000 free blocks is 8,192,000 bytes; with the
            // margin, only a required size above 9,240,576 reports too little space. A StatFs
            // error counts as enough space.
            long availableBytes = statFs.getBlockSizeLong() * statFs.getAvailableBlocksLong();
            if (availableBytes + ONE_MEGABYTE < requiredSize) return true;
        } catch (Exception ignored) {
        }
        return false;
    }

    // Settings backups only hold a map of preference values
    private ObjectInputStream openSettingsStream(InputStream in) throws IOException {
        // Only collection, String and boxed types of the kind SharedPreferences.getAll returns may
        // resolve. Any other class throws InvalidClassException before its object is built, and
        // importSettings catches it as a failure. Number is listed because the descriptors of
        // Integer, Float and Long include their superclass.
        return new ObjectInputStream(in) {
            @Override
            protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                switch (desc.getName()) {
                    case "java.util.HashMap":
                    case "java.util.LinkedHashMap":
                    case "java.util.HashSet":
                    case "java.util.LinkedHashSet":
                    case "java.lang.String":
                    case "java.lang.Boolean":
                    case "java.lang.Number":
                    case "java.lang.Integer":
                    case "java.lang.Float":
                    case "java.lang.Long":
                        return super.resolveClass(desc);
                    default:
                        throw new InvalidClassException(desc.getName(), "Unexpected class in settings backup");
                }
            }
        };
    }

    /**
     * Reads one serialized map, clears every existing preference, then writes each entry back by
     * its runtime type. Entries of any other type are dropped. A null map leaves the preferences
     * untouched and still reports success. No progress dialog is shown.
     */
    private void importSettings(Uri uri) {
        Context context = Application.getInstance();
        task = new BackgroundTask().execute(() -> {
            try (ObjectInputStream inputStream = openSettingsStream(context.getContentResolver().openInputStream(uri))) {
                // If the top-level object is not a map, the cast throws ClassCastException, which
                // is caught and reported as failure.
                Map<String,?> entries = (Map<String,?>) inputStream.readObject();
                if (entries != null) {
                    SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
                    // An editor applies clear before its puts whatever the call order, so keys
                    // absent from the backup end up removed.
                    editor.clear();
                    for (Map.Entry<String,?> preferenceEntry : entries.entrySet()) {
                        if (preferenceEntry.getValue() instanceof Boolean)
                            editor.putBoolean(preferenceEntry.getKey(), (Boolean) preferenceEntry.getValue());
                        else if (preferenceEntry.getValue() instanceof String)
                            editor.putString(preferenceEntry.getKey(), (String) preferenceEntry.getValue());
                        else if (preferenceEntry.getValue() instanceof Integer)
                            editor.putInt(preferenceEntry.getKey(), (Integer) preferenceEntry.getValue());
                        else if (preferenceEntry.getValue() instanceof Float)
                            editor.putFloat(preferenceEntry.getKey(), (Float) preferenceEntry.getValue());
                        else if (preferenceEntry.getValue() instanceof Long)
                            editor.putLong(preferenceEntry.getKey(), (Long) preferenceEntry.getValue());
                        else if (preferenceEntry.getValue() instanceof Set<?>)
                            editor.putStringSet(preferenceEntry.getKey(), (Set<String>) preferenceEntry.getValue());
                    }
                    // apply updates the in-memory preferences immediately and writes to disk in
                    // the background.
                    editor.apply();
                    Application.getInstance().reloadPreferences();
                }
            } catch (Exception e) {
                AppUtils.logException(e);
                return false;
            }
            return true;
        }, result -> onTaskFinished(result, true));
    }

    /**
     * Creates "videoappvk_settings.backup" inside the chosen tree and serializes the whole getAll
     * map into it; importSettings reads this format back through openSettingsStream.
     */
    private void exportSettings(Uri uri) {
        Context context = Application.getInstance();
        task = new BackgroundTask().execute(() -> {
            try {
                String sharedPrefsPath = requireContext().getFilesDir().getAbsolutePath()
                        .replace("/files", "/shared_prefs");
                File preferencesXml = new File(sharedPrefsPath + "/org.caldalia.vkvideoapp_preferences.xml");
                ContentResolver contentResolver = context.getContentResolver();
                // The picked URI names a tree, so a document URI for the tree's root is built
                // before createDocument can add a file under it.
                Uri newUri = DocumentsContract.createDocument(contentResolver, DocumentsContract.buildDocumentUriUsingTree(
                        uri, DocumentsContract.getTreeDocumentId(uri)), "*/*", "videoappvk_settings.backup");
                try (ObjectOutputStream objectOutputStream = new ObjectOutputStream(contentResolver.openOutputStream(newUri))) {
                    objectOutputStream.writeObject(PreferenceManager.getDefaultSharedPreferences(context).getAll());
                    try {
                        // A failed flush is ignored here, but closing the stream flushes again,
                        // and a failure there reaches the outer catch.
                        objectOutputStream.flush();
                    } catch (IOException e) {
                        // ignored
                    }
                }
            } catch (Exception e) {
                AppUtils.logException(e);
                return false;
            }
            return true;
        }, result -> onTaskFinished(result, false));
    }

    /**
     * Checks the picked file's SQLite header and the free space on the database's volume, then
     * closes the open database and deletes its file. It then streams the content into the file in
     * 1 KB chunks, reporting progress. From the delete onward, the old database file no longer
     * exists.
     */
    private void importDatabase(Uri uri) {
        Context context = Application.getInstance();
        if (progressDialog != null) progressDialog.show(getString(R.string.import_running));
        BackgroundTask backgroundTask = new BackgroundTask();
        task = backgroundTask.execute(() -> {
            // The loop checks this exact task object rather than the field, which the cancel
            // callback may null or a later request may replace.
            BackgroundTask currentTask = backgroundTask;
            try {
                File dbFile = getDatabaseFile();
                ContentResolver contentResolver = context.getContentResolver();
                try (BufferedInputStream inputStream = new BufferedInputStream(contentResolver.openInputStream(uri))) {
                    if (isSqliteDatabase(inputStream)) {
                        // Uses the provider's reported size, or else the bytes readable without
                        // blocking. The value feeds both the free-space check and the percentage.
                        long totalBytes = getContentSize(contentResolver, uri, inputStream.available());
                        if (lacksFreeSpace(dbFile.getAbsolutePath(), totalBytes)) return false;
                        // The database is closed before its file is deleted and overwritten, so no
                        // open connection holds the old file.
                        DatabaseUtils.getInstance().close();
                        dbFile.delete();
                        try (BufferedOutputStream outputStream = new BufferedOutputStream(contentResolver.openOutputStream(Uri.fromFile(dbFile)))) {
                            byte[] buffer = new byte[1024]; long writtenBytes = 0;
                            while (true) {
                                int readBytes = inputStream.read(buffer);
                                if (readBytes == -1) break;
                                outputStream.write(buffer, 0, readBytes);
                                writtenBytes += readBytes;
                                // Example: with 2,048,000 bytes in total and 512,000 written, the
                                // dialog shows 25.
                                updateProgress(totalBytes, writtenBytes);
                                // Cancelled: drop the partial copy
                                if (isTaskCancelled(currentTask)) {
                                    dbFile.delete();
                                    break;
                                }
                            }
                        }
                    } else return false;
                }
            } catch (Exception e) {
                AppUtils.logException(e);
                return false;
            }
            return true;
        }, result -> onTaskFinished(result, true));
    }

    /**
     * Reads the local database file, checks free space, closes the database and creates
     * "videoappvk_history_<user id>.backup" in the picked tree. It then copies the file in 1 KB
     * chunks with progress.
     */
    private void exportDatabase(Uri uri) {
        Context context = Application.getInstance();
        if (progressDialog != null) progressDialog.show(getString(R.string.export_running));
        BackgroundTask backgroundTask = new BackgroundTask();
        task = backgroundTask.execute(() -> {
            BackgroundTask currentTask = backgroundTask;
            try {
                File dbFile = getDatabaseFile();
                try (BufferedInputStream inputStream = new BufferedInputStream(new FileInputStream(dbFile))) {
                    // For a local file stream, available gives the remaining length, which is the
                    // whole file here because nothing has been read yet.
                    long totalBytes = inputStream.available();
                    if (lacksFreeSpace(dbFile.getAbsolutePath(), totalBytes)) return false;
                    DatabaseUtils.getInstance().close();
                    ContentResolver contentResolver = context.getContentResolver();
                    Uri newUri = DocumentsContract.createDocument(contentResolver, DocumentsContract.buildDocumentUriUsingTree(
                            uri, DocumentsContract.getTreeDocumentId(uri)), "*/*", "videoappvk_history_" + UserHelper.getInstance().id + ".backup");
                    try (BufferedOutputStream outputStream = new BufferedOutputStream(contentResolver.openOutputStream(newUri))) {
                        byte[] buffer = new byte[1024]; long writtenBytes = 0;
                        while (true) {
                            int readBytes = inputStream.read(buffer);
                            if (readBytes == -1) break;
                            outputStream.write(buffer, 0, readBytes);
                            writtenBytes += readBytes;
                            updateProgress(totalBytes, writtenBytes);
                            // Cancelled: drop the partial copy
                            if (isTaskCancelled(currentTask)) {
                                // The half-written document is deleted through the provider, since
                                // it lives outside the app's files.
                                DocumentsContract.deleteDocument(contentResolver, newUri);
                                break;
                            }
                        }
                    }
                }
            } catch (Exception e) {
                AppUtils.logException(e);
                return false;
            }
            return true;
        }, result -> onTaskFinished(result, false));
    }

    /**
     * Runs on the worker after every chunk. While a post is pending, later calls return at once;
     * skipped counts do no harm because the next post carries the newer total. Example: 3,500 of
     * 10,000 bytes gives (int) 35.0, which is 35.
     */
    private void updateProgress(long totalBytes, long receivedBytes) {
        if (progressPosted) {
            return;
        }
        progressPosted = true;
        int percentage = (int) (receivedBytes * 1.0F / totalBytes * 100.0F);
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Cleared first so the worker can post the next update while this one is being
                // shown.
                progressPosted = false;
                // Skips the update when the fragment is detached or the dialog has been released
                // in onDestroy.
                if (isAdded() && progressDialog != null) {
                    progressDialog.setProgress(percentage);
                }
            }
        });
    }
}
