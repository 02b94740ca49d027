package unnamed;

import org.caldalia.vkvideoapp.downloads.DownloadsService;
import org.caldalia.vkvideoapp.downloads.models.DownloadsModel;

/**
 * Work that DownloadsService hands to its own executor, chosen by kind. Kind 7 posts the
 * notification of one download for the model's current state.
 */
public final class ServiceTask implements Runnable {

    public final int kind;
    public final DownloadsService service;
    public final DownloadsModel item;
    public final boolean flag;

    public ServiceTask(int kind, DownloadsService service, DownloadsModel item, boolean flag) {
        this.kind = kind;
        this.service = service;
        this.item = item;
        this.flag = flag;
    }

    @Override
    public void run() {
        if (kind == 7) {
            DownloadsService.showNotification(service, item);
        }
    }
}
