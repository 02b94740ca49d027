package unnamed;

/**
 * A runnable posted to a download's handler; kind selects what it does. Kind 12: a DownloadPart
 * that is writing bytes has its DownloadHandler save the download's state, which also records the
 * time of that save. Kind 13: the link refresh of a download (ActionDispatcher2 as its
 * VideoLoadListener) failed; as for a refreshed video without the stored quality, an active
 * download gets the error and the refresh counts as done.
 */
public final class RefreshRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public RefreshRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 13: {
                DownloadHandler handler = (DownloadHandler) ((ActionDispatcher2) target).target;
                if (!handler.cancelled && !handler.stopped) {
                    if (handler.isActive()) {
                        handler.sendError(3, 8);
                    }
                    handler.refreshed = true;
                }
                return;
            }
            case 12:
            default:
                ((DownloadHandler) ((DownloadPart) target).owner).saveState();
        }
    }
}
