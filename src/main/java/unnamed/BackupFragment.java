/*
 * Settings screen that backs up and restores the per-user history and favorites databases. It
 * registers two activity-result launchers when it is constructed, creates a progress dialog whose
 * cancel listener stops the running task, and connects the export and import preferences to click
 * handlers. startExport and startImport set the dialog text and submit a task to TaskRunner,
 * keeping the returned Future in exportTask, so that one field tracks whichever task is running.
 * onExportFinished clears that field, dismisses the dialog and shows the result. onDestroyView
 * cancels any pending work and drops the dialog and queued handler messages, while onDestroy
 * releases the launchers.
 */
package unnamed;

import android.os.Bundle;
import androidx.preference.PreferenceFragmentCompat;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.documentfile.provider.DocumentFile;
import androidx.preference.Preference;

import java.io.File;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Pattern;

import org.caldalia.vkvideoapp.Application;
import org.caldalia.vkvideoapp.MainActivity;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.activity.result.ActivityResultLauncher;

public class BackupFragment extends PreferenceFragmentCompat {
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public final ActivityResultLauncher exportLauncher = (ActivityResultLauncher) registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), new BackupResultCallback(this, 0));
    public final ActivityResultLauncher importLauncher = (ActivityResultLauncher) registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), new BackupResultCallback(this, 1));
    public int exportRequestCode;
    public int importRequestCode;
    public Future exportTask;
    public BackupProgressDialog progressDialog;
    public boolean busy;

    /**
     * Runs only while the "overwrite_backup" preference is on, which is its default. A "file" URI
     * is opened through its path and any other URI as a document tree. The child whose name is
     * exactly prefix is then deleted if it exists. Any exception is swallowed, so a failed delete
     * never stops the caller.
     */
    public static void deleteOldBackup(Context context, Uri uri, String prefix) {
        if (Application.prefs.getBoolean("overwrite_backup", true)) {
            try {
                DocumentFile parent;
                if ("file".equals(uri.getScheme())) {
                    parent = DocumentFile.fromFile(new File(uri.getPath()));
                } else {
                    parent = DocumentFile.fromTreeUri(context, uri);
                }

                if (parent.exists()) {
                    DocumentFile candidate = parent.findFile(prefix);
                    if (candidate != null && candidate.exists()) {
                        candidate.delete();
                    }
                }
            } catch (Exception e) {
                // the failure is ignored; only AppUtils is touched
                Pattern pattern = AppUtils.filenamePattern;
            }
        }
    }

    /**
     * Type 1 selects the history database and any other value selects favorites. The name joins
     * the helper's userId to a fixed suffix, so userId 42 gives "42_history.db", which
     * getDatabasePath resolves to the app's database directory.
     */
    public static File getDatabaseFile(int type) {
        String name = type == 1 ?
                StringBuilders.concat(new StringBuilder(), HistoryDatabaseHelper.getInstance().userId, "_history.db")
                : StringBuilders.concat(new StringBuilder(), FavoritesDatabaseHelper.getInstance().userId, "_favorites.db");
        return Application.instance.getDatabasePath(name);
    }

    @Override
    public final void onDestroyView() {
        if (exportTask != null) {
            // cancel(true) interrupts a task that is already running, not just one that is still
            // queued.
            exportTask.cancel(true);
            exportTask = null;
        }
        if (progressDialog != null) {
            // Clearing context and listener first leaves the dialog with no reference to this
            // fragment's context or to the cancel lambda that captures the fragment.
            progressDialog.context = null;
            progressDialog.listener = null;
            progressDialog.dismiss();
            progressDialog = null;
        }
        // A null token removes every runnable and message queued on this handler, so nothing
        // posted earlier runs after the view is gone.
        mainHandler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    @Override
    public final void onDestroy() {
        // The launchers are registered once, at construction, so they are released with the
        // fragment and not with a view that the back stack may create again.
        exportLauncher.unregister();
        importLauncher.unregister();
        super.onDestroy();
    }

    @Override
    public final void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        setPreferencesFromResource(XmlResources.settings_backup, rootKey);
        AppUtils.logScreenView("BackupSettingsFragment");
        requireActivity().setTitle(StringRes.backup);

        Context context = requireContext();
        // The lambda captures this fragment and runs when the dialog is cancelled, stopping
        // whichever task exportTask currently holds.
        Runnable callback = () -> { if (exportTask != null) { exportTask.cancel(true); exportTask = null; } };
        BackupProgressDialog dialog = new BackupProgressDialog(8, false);
        dialog.context = context;
        dialog.listener = callback;
        progressDialog = dialog;
        // Results under this key reach the adapter only while this fragment's lifecycle is active,
        // and the listener is removed when the fragment is destroyed.
        getParentFragmentManager().setFragmentResultListener("BackupSettingsFragment", this,
                new MultiCallbackAdapter(9, this));

        findPreference("export").setOnPreferenceClickListener(new PreferenceCallbacks(8, this));

        findPreference("import").setOnPreferenceClickListener(new ActionDispatcher2(8, this));

        // The credentials entry is made visible, with its click handler, only when no credentials
        // are available.
        if (!Account2.credentials.isAvailable()) {
            Preference credentialsPref = findPreference("backup_credentials");
            credentialsPref.setVisible(true);
            credentialsPref.setOnPreferenceClickListener(new PreferenceClickHandler(20));
        }
    }

    public final void startExport(Uri uri, int type) {
        Application application = Application.instance;
        // The same reference is given to both the task and its result consumer, so the consumer
        // can read a value that the task stores in it.
        AtomicReference ref = new AtomicReference();
        // The dialog is null after onDestroyView, so each use of it is guarded.
        if (progressDialog != null) {
            progressDialog.setMessage(getString(StringRes.export_running));
        }
        exportTask = TaskRunner.getInstance().submitTask(
                new ExportTask(this, type, uri, ref, application),
                new ResultConsumer(this, ref, 2));
    }

    public final void onExportFinished(Boolean success, boolean restoreMode, String message) {
        exportTask = null;
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        // The recreate flag is set before the isAdded check, so a successful import is still
        // recorded when this fragment has already been detached.
        if (Boolean.TRUE.equals(success) && restoreMode) {
            MainActivity.needsRecreate = true;
        }
        // requireContext would throw once the fragment is detached, so no message is shown in that
        // case.
        if (!isAdded()) {
            return;
        }

        int msgId;
        if (Boolean.TRUE.equals(success)) {
            // A successful export that carries a message shows the export_completed text, a
            // newline, then that message, and returns early.
            if (!restoreMode && message != null) {
                String info = Application.instance.getString(StringRes.export_completed);
                AppUtils.showMessage(requireContext(), info + "\n" + message, 0);
                return;
            }
            msgId = restoreMode ? StringRes.import_completed : StringRes.export_completed;
        } else {
            // A null success value is treated as a failure, because only Boolean.TRUE passes the
            // equals check.
            msgId = StringRes.this_action_failed;
        }
        AppUtils.showMessage(requireContext(), null, msgId);
    }

    public final void startImport(Uri uri, int type) {
        Application application = Application.instance;
        if (progressDialog != null) {
            progressDialog.setMessage(getString(StringRes.import_running));
        }
        // The import Future is also stored in exportTask, so the cancel lambda and onDestroyView
        // stop it as well.
        exportTask = TaskRunner.getInstance().submitTask(
                new ImportTask(this, type, application, uri),
                new BackupResultCallback(this, 2));
    }
}
