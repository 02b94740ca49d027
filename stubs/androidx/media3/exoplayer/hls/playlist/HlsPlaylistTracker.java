// Stand-in for media3's HLS module (androidx.media3:media3-exoplayer-hls), which no registry here
// serves for media3 1.4.1. Only the member the player's load-error policy names.
package androidx.media3.exoplayer.hls.playlist;

import java.io.IOException;

/** Tracks the playlists of an HLS stream. */
public interface HlsPlaylistTracker {

    /** Thrown when a live playlist stops being updated. */
    final class PlaylistStuckException extends IOException {
    }
}
