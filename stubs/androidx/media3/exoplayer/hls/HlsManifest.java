// Stand-in for media3's HLS module (androidx.media3:media3-exoplayer-hls), which no registry here
// serves for media3 1.4.1. Only the members the player reads. Nothing here builds an HLS media source,
// so no timeline carries this manifest and the player's HLS variant lookup finds none.
package androidx.media3.exoplayer.hls;

import androidx.media3.exoplayer.hls.playlist.HlsMultivariantPlaylist;

/** The manifest of an HLS stream: its multivariant playlist. */
public final class HlsManifest {
    public final HlsMultivariantPlaylist multivariantPlaylist;

    public HlsManifest(HlsMultivariantPlaylist multivariantPlaylist) {
        this.multivariantPlaylist = multivariantPlaylist;
    }
}
