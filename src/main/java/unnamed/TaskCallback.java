package unnamed;

import android.view.View;
import android.widget.TextView;

/**
 * Receives the result of a background task on the main thread, chosen by kind. Kind 26 shows the
 * download folder's path in DownloadPathDialog2 in place of its spinner.
 */
public final class TaskCallback implements AlbumUpdater {

    public final int kind;
    public final Object target;

    public TaskCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public void onResult(Object result) {
        switch (kind) {
            case 26: {
                DownloadPathDialog2 dialog = (DownloadPathDialog2) target;
                // The view is gone once the dialog was closed.
                if (dialog.progressContainer == null) return;
                TextView pathView = new TextView(dialog.progressContainer.getContext());
                pathView.setText(result != null ? (String) result : DownloadsHelper.getDefaultPath());
                pathView.setTextIsSelectable(true);
                int padding = Math.round(24 * pathView.getResources().getDisplayMetrics().density);
                pathView.setPadding(padding, padding / 2, padding, 0);
                dialog.progressContainer.removeAllViews();
                dialog.progressContainer.addView(pathView);
                dialog.progressContainer.setVisibility(View.VISIBLE);
                break;
            }
        }
    }
}
