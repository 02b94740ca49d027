package unnamed;

import android.view.View;
import android.widget.TextView;

import java.util.List;

/**
 * Receives the result of a background task on the main thread, chosen by kind. Kind 26 shows the
 * download folder's path in DownloadPathDialog2 in place of its spinner. Kind 29 ends a delete of
 * selected history videos: the deleted videos leave the presenter's list and it stops loading.
 * Kind 1 does the same for selected albums of the album history, kind 15 for selected communities
 * of the groups history.
 */
public final class TaskCallback implements AlbumUpdater {

    public final int kind;
    public final Object target;
    public final List items;

    public TaskCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.items = null;
    }

    public TaskCallback(Object target, List items, int kind) {
        this.kind = kind;
        this.target = target;
        this.items = items;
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
            case 1: {
                AlbumsViewModel viewModel = (AlbumsViewModel) target;
                if (Boolean.TRUE.equals(result)) {
                    viewModel.getItems().removeAll(items);
                }
                viewModel.deleting = false;
                viewModel.postState(2, 0);
                break;
            }
            case 15: {
                HistoryGroupsViewModel viewModel = (HistoryGroupsViewModel) target;
                if (Boolean.TRUE.equals(result)) {
                    viewModel.getItems().removeAll(items);
                }
                viewModel.deleting = false;
                viewModel.postState(2, 0);
                break;
            }
            case 29: {
                ActionListFragment presenter = (ActionListFragment) target;
                if (Boolean.TRUE.equals(result)) {
                    presenter.getItems().removeAll(items);
                }
                presenter.deleting = false;
                presenter.postState(2, 0);
                break;
            }
        }
    }
}
