package unnamed;

public interface PlaybackCallback {
    void onTimeUpdate(long position);

    void onStreamEvent(MediaItem source, long timestamp, boolean success);

    void onStreamEnd(MediaItem source, long timestamp);
}
