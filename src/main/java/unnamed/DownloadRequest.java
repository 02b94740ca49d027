package unnamed;

/**
 * A small holder handed to a worker, chosen by kind: 0, the DownloadHolder thread a download's
 * handler reports to; 1, the player's service connection, which names the playback notification.
 */
public final class DownloadRequest {
    public final int kind;
    public final Object holder;

    public DownloadRequest(int kind, Object holder) {
        this.kind = kind;
        this.holder = holder;
    }
}
