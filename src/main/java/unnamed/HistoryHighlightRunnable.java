package unnamed;

/**
 * Runs on the main thread after a video was played: the list the video was opened from (found by
 * its source id) marks that video with the played position, so its history highlight shows.
 */
public final class HistoryHighlightRunnable implements Runnable {
    public final int sourceId;
    public final long ownerId;
    public final long videoId;
    public final long position;

    public HistoryHighlightRunnable(int sourceId, long ownerId, long videoId, long position) {
        this.sourceId = sourceId;
        this.ownerId = ownerId;
        this.videoId = videoId;
        this.position = position;
    }

    @Override
    public final void run() {
        VideoListViewModel list = AppUtils.findViewModel(sourceId);
        if (list != null) {
            list.updateVideoIf(ownerId, videoId, position);
        }
    }
}
