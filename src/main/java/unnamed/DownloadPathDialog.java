/*
 * Shows a dialog titled with the file path string, holding a centered progress spinner and a close
 * button, and starts a background task through TaskRunner as soon as the dialog is built. The task
 * and its callback both receive this fragment, and the returned Future is kept so the work can be
 * cancelled when the view goes away.
 */
package unnamed;

import androidx.fragment.app.DialogFragment;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import java.util.concurrent.Future;
import androidx.appcompat.app.AlertDialog;

public class DownloadPathDialog extends DialogFragment {

    public String downloadPath;
    public Future downloadFuture;
    public FrameLayout progressContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.logScreen("DownloadFilePathDialog");
        // The fragment must be created with arguments, or getArguments() returns null and this
        // line throws.
        downloadPath = getArguments().getString("download_path");
    }

    @Override
    public void onDestroyView() {
        if (downloadFuture != null) {
            // Cancelling with true lets a running task be interrupted, and clearing the field
            // stops a later destroy from cancelling it again.
            downloadFuture.cancel(true);
            downloadFuture = null;
        }
        super.onDestroyView();
        progressContainer = null;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = requireContext();
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(StringResourceIds.file_path);
        progressContainer = new FrameLayout(context);

        // Converts 100 dp to pixels for the current display; at density 2.0 this gives 200 px, and
        // the cast drops any fraction.
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100,
                context.getResources().getDisplayMetrics());
        progressContainer.setMinimumHeight(height);

        ProgressBar progressBar = new ProgressBar(context);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);

        progressContainer.addView(progressBar, params);

        builder.setView(progressContainer);
        builder.setPositiveButton(StringResourceIds.close, new DismissClickListener(0));

        downloadFuture = TaskRunner.getInstance().submitTask(new BackgroundTask(2, this), new MultiCallback(25, this));
        return builder.create();
    }
}
