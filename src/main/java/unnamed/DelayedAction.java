package unnamed;

import org.caldalia.vkvideoapp.downloads.DownloadsService;

/**
 * Delayed work posted on DownloadsService's main-thread handler, chosen by kind. Kind 15 checks
 * every five minutes whether any download is still running, queued, paused or connecting, and
 * stops the service once none is, so it gives its foreground time back.
 */
public final class DelayedAction implements Runnable {

    public final int kind;
    public final DownloadsService service;

    public DelayedAction(int kind, DownloadsService service) {
        this.kind = kind;
        this.service = service;
    }

    @Override
    public void run() {
        if (kind == 15) {
            if (service.destroyed) return;
            if (!DownloadsService.hasActiveDownloads()) {
                service.stop();
            } else {
                service.handler.postDelayed(this, 300000L);
            }
        }
    }
}
