package unnamed;

import org.caldalia.vkvideoapp.downloads.DownloadsService;
import org.caldalia.vkvideoapp.downloads.models.DownloadsModel;

/**
 * Task results that need no screen; kind picks the task. Kind 5 takes the stored download that a
 * tapped "finished" notification names (MainActivity): a finished download leaves the download
 * service's list and its notification is removed.
 */
public final class TaskCallbacks implements AlbumUpdater {
    public final int kind;

    public TaskCallbacks(int kind) {
        this.kind = kind;
    }

    @Override
    public void onResult(Object result) {
        switch (this.kind) {
            case 5: {
                DownloadsModel model = (DownloadsModel) result;
                if (model == null || !model.isFinished()) return;
                DownloadsService.removeDownload(model.id);
                DownloadsService service = DownloadsService.instance;
                if (service != null) service.cancelNotification(model.id);
                return;
            }
            default:
                return;
        }
    }
}
