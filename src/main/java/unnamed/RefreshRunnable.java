package unnamed;

/**
 * A runnable posted to a download's handler; kind selects what it does. Kind 12: a DownloadPart
 * that is writing bytes has its DownloadHandler save the download's state, which also records the
 * time of that save.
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
            case 12:
            default:
                ((DownloadHandler) ((DownloadPart) target).owner).saveState();
        }
    }
}
