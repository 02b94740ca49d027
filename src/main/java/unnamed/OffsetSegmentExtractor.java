/*
 * Wraps a seek index so that the positions of both returned seek points are shifted by
 * offsetHolder's offset, while their times pass through unchanged.
 */
package unnamed;

public final class OffsetSegmentExtractor extends ForwardingSeekIndex {
    public final SeekIndex source;
    public final HttpClient offsetHolder;

    public OffsetSegmentExtractor(HttpClient offsetSource, SeekIndex baseSource, SeekIndex underlyingSource) {
        super(baseSource);
        source = underlyingSource;
        offsetHolder = offsetSource;
    }

    @Override
    public final SeekPointPair getSeekPoints(long index) {
        // Queries underlyingSource, not the base handed to the superclass.
        SeekPointPair input = source.getSeekPoints(index);
        // Read on each call. For example, positions 100 and 500 with offset 40 become 140 and 540.
        long offset = offsetHolder.offset;
        long firstPosition = input.first.position + offset;
        long startBytes = input.first.timeUs;
        SeekPosition first = new SeekPosition(startBytes, firstPosition);
        long secondPosition = input.second.position;
        SeekPosition second = new SeekPosition(input.second.timeUs, secondPosition + offset);
        return new SeekPointPair(first, second);
    }
}
