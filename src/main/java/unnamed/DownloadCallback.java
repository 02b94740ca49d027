package unnamed;

/**
 * Receives the result of a background task on the main thread, chosen by kind. Kind 4 takes the
 * file size that a HEAD request found for one entry of a VideoDownloadTask ({text, byte count}),
 * stores it on that entry and moves the task on to the next entry.
 */
public final class DownloadCallback implements AlbumUpdater {

    public final Object target;
    public final int position;
    public final int kind;

    public DownloadCallback(Object target, int position, int kind) {
        this.target = target;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public void onResult(Object result) {
        switch (kind) {
            case 4: {
                VideoDownloadTask task = (VideoDownloadTask) target;
                String[] size = (String[]) result;
                task.updateFileSize(position, size[0], size[1]);
                task.startDownload(position + 1);
                break;
            }
        }
    }
}
