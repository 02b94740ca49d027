// Stand-in for media3's HLS module (androidx.media3:media3-exoplayer-hls), which no registry here
// serves for media3 1.4.1. Only the members the player reads.
package androidx.media3.exoplayer.hls.playlist;

import androidx.media3.common.Format;
import java.util.List;

/** An HLS multivariant playlist: the variants of one stream. */
public final class HlsMultivariantPlaylist {
    public final List<Variant> variants;

    public HlsMultivariantPlaylist(List<Variant> variants) {
        this.variants = variants;
    }

    /** One variant: its format and the id of the audio group it plays with. */
    public static final class Variant {
        public final Format format;
        public final String audioGroupId;

        public Variant(Format format, String audioGroupId) {
            this.format = format;
            this.audioGroupId = audioGroupId;
        }
    }
}
