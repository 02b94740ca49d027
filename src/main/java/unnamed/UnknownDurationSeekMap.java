package unnamed;

/**
 * A {@link SeekMap} for streams of unknown duration.
 */
public final class UnknownDurationSeekMap implements SeekMap {

    @Override
    public final boolean isSeekable() {
        return true;
    }

    @Override
    public final long getDurationUs() {
        // Marker value for an unset duration
        return -9223372036854775807L;
    }

    @Override
    public final SeekPoints getSeekPoints(long timeUs) {
        // Every seek resolves to a single point at the requested time with byte offset 0.
        SeekPoint seekPoint = new SeekPoint(timeUs, 0);
        return new SeekPoints(seekPoint, seekPoint);
    }
}
