package unnamed;

import org.caldalia.vkvideoapp.videoplayer.PlaybackService;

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

    /**
     * Kind 1: hands the player fragment behind the service connection the playback service it is
     * bound to; the service passes null when it stops.
     */
    public void setService(PlaybackService service) {
        if (kind == 1) {
            VideoPlayerFragment fragment = (VideoPlayerFragment) ((MultiServiceConnection) holder).target;
            fragment.playbackService = service;
        }
    }
}
