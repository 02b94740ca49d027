package unnamed;

import org.caldalia.vkvideoapp.downloads.DownloadsService;
import org.caldalia.vkvideoapp.downloads.models.DownloadsModel;

/**
 * A runnable posted to the main thread; kind selects what it does. Kind 14: hands a copy of a
 * download's model, as its DownloadHandler last saw it, to the running DownloadsService, which
 * refreshes the notification and the downloads list. Nothing happens once the service is gone.
 */
public final class ModelTask implements Runnable {
    public final int kind;
    public final Object target;

    public ModelTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 14:
            default: {
                DownloadsService service = DownloadsService.instance;
                if (service != null) {
                    service.update((DownloadsModel) target);
                }
            }
        }
    }
}
