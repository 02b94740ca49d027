package unnamed;

/**
 * Hears when CastVideoPlayer's cast session starts or ends and moves the fragment's playback to the
 * cast player or back to the local player.
 */
public final class CastPlayerCallback {
    public final VideoPlayerFragment fragment;

    public CastPlayerCallback(VideoPlayerFragment fragment) {
        this.fragment = fragment;
    }

    public void onCastSessionAvailable() {
        fragment.switchPlayer(fragment.castPlayer);
    }

    public void onCastSessionUnavailable() {
        fragment.switchPlayer(fragment.exoPlayer);
    }
}
