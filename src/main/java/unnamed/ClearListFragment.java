package unnamed;

import android.app.Dialog;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * Asks to confirm clearing the downloads list (the "clear list" item of its menu). On confirmation
 * the running downloads are stopped, every entry of DownloadManager2's table is removed on the task
 * executor, and the downloads list (view model key 42) reloads.
 */
public class ClearListFragment extends DialogFragment {

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        builder.setTitle(StringResourceIds.clear_list);
        builder.setMessage(StringResourceIds.clear_list_info);
        builder.setPositiveButton(getString(StringResourceIds.delete), (dialog, which) -> clearList());
        builder.setNegativeButton(getString(StringResourceIds.cancel), null);
        return builder.create();
    }

    /** Stops the downloads, then empties the table off the main thread and reloads the list. */
    public static void clearList() {
        DownloadsHelper.stopAll();
        TaskRunner.getInstance().execute(() -> {
            SQLiteDatabase db = DownloadManager2.getInstance().getWritableDatabase();
            db.beginTransaction();
            try {
                db.delete("download", null, null);
                db.setTransactionSuccessful();
            } catch (Exception e) {
                // errors are ignored, as when one entry is deleted
            } finally {
                if (!AppUtils.endTransaction(db)) {
                    DownloadsHelper.reportError();
                }
            }
            new Handler(Looper.getMainLooper()).post(() -> {
                VideoListViewModel viewModel = AppUtils.findViewModel(42);
                if (viewModel != null) {
                    viewModel.reload(1);
                }
            });
        });
    }
}
