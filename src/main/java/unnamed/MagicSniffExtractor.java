/*
 * Passes a whole stream through as one sample of a fixed MIME type, after checking that its first
 * bytes match a magic value. init must run first: it creates one track, declares the format, ends
 * tracks, sets a seek map of unknown duration and sets readState to 1. read then copies input in
 * chunks of up to 1024 bytes and writes a single sample's metadata at end of input.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzfp;
import com.google.android.gms.internal.ads.zzfu;
import com.google.android.gms.internal.ads.zzgm;
import com.google.android.gms.internal.ads.zzgp;
import com.google.android.gms.internal.ads.zzgv;

import java.io.EOFException;
import java.util.List;

public final class MagicSniffExtractor implements Extractor {

    /**
     * 0 before init, 1 while copying sample bytes, 2 once input has ended.
     */
    public int readState;
    public int bytesRead;

    public TrackOutput trackOutput;
    public TileController extractorOutput;
    public final int magicValue;
    public final int magicLength;
    public final String mimeType;

    public MagicSniffExtractor(int magicValue, int magicLength, String mimeType) {
        this.magicValue = magicValue;
        this.magicLength = magicLength;
        this.mimeType = mimeType;
    }

    @Override
    public final boolean sniff(StreamInputBuffer input) {
        int magic = magicValue;
        int length = magicLength;
        // A value of -1 for either field means no magic is configured, which sniff rejects.
        Assertions.checkArgument(magic != -1 && length != -1);
        ByteSource scratch = new ByteSource(length);
        ((DefaultStreamInput) input).peekBytes(scratch.data, 0, length, false);
        // Peeking leaves the read position unchanged, so read still starts at the first byte.
        return scratch.readValue() == magic;
    }

    @Override
    public final int read(StreamInputBuffer input, PositionHolder seekPosition)
            throws zzfp, zzfu, zzgm, zzgp, zzgv, EOFException {
        switch (readState) {
            case 1 /* READ_STATE_WRITE_SAMPLE */:
                TrackOutput trackOutput = this.trackOutput;
                trackOutput.getClass();
                int bytesAppended = trackOutput.sampleData(input, 1024, true);
                // -1 signals end of input, since sampleData was called with end of input allowed.
                if (bytesAppended == -1) {
                    readState = 2;
                    // Example: chunks of 1024, 1024 and 300 bytes, then -1, give one sample of
                    // 2348 bytes at time 0.
                    this.trackOutput.sampleMetadata(0, 1, bytesRead, 0, null);
                    bytesRead = 0;
                } else {
                    bytesRead += bytesAppended;
                }
                // continue reading
                return 0;
            case 2 /* READ_STATE_END */:
                // end of input
                return -1;
            case 0 /* READ_STATE_INIT */:
            default:
                // Reached when read is called before init.
                throw new IllegalStateException();
        }
    }

    @Override
    public final void init(TileController extractorOutput) {
        this.extractorOutput = extractorOutput;
        trackOutput = extractorOutput.track(1024, 4);
        FormatBuilder fb = new FormatBuilder();
        fb.setMimeType(mimeType);
        trackOutput.format(new FormatHolder(fb));
        this.extractorOutput.endTracks();
        this.extractorOutput.seekMap(new UnknownDurationSeekMap());
        readState = 1;
    }

    @Override
    public final void seek(long position, long timeUs) {
        // After end, a seek to a non-zero position leaves readState at 2, so read keeps returning
        // -1.
        if (position == 0 || readState == 1) {
            this.readState = 1;
            this.bytesRead = 0;
        }
    }

    @Override
    public final List getDataTypes() {
        // the iterator read only loads the list class before the shared empty list is returned
        EmptyListIterator emptyIterator = BaseImmutableList.EMPTY_ITERATOR;
        return ArrayImmutableList.EMPTY;
    }
}
