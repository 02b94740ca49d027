/*
 * A RIFF chunk that carries a media Format, and whose getType returns one fixed code for every
 * instance.
 */
package unnamed;

public final class FormatSampleType implements RiffChunk {
    public final androidx.media3.common.Format format;

    public FormatSampleType(androidx.media3.common.Format format) {
        this.format = format;
    }

    @Override
    public final int getType() {
        // Fixed chunk type code.
        return 1718776947;
    }
}
