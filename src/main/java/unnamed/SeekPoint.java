/*
 * Immutable pair of a non-negative time value and a non-negative byte position, compared by value.
 */
package unnamed;

public final class SeekPoint {
    public static final SeekPoint ZERO = new SeekPoint(0, 0);
    public final long position;
    public final long timeUs;

    static {
        new SeekPoint(Long.MAX_VALUE, Long.MAX_VALUE);
        new SeekPoint(Long.MAX_VALUE, 0L);
        new SeekPoint(0L, Long.MAX_VALUE);
    }

    /**
     * Rejects negative arguments through Checks.checkArgument, so ZERO is the smallest valid
     * point.
     */
    public SeekPoint(long timeUs, long position) {
        Checks.checkArgument(timeUs >= 0);
        Checks.checkArgument(position >= 0);
        this.timeUs = timeUs;
        this.position = position;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && SeekPoint.class == obj.getClass()) {
            SeekPoint other = (SeekPoint) obj;
            return this.timeUs == other.timeUs && this.position == other.position;
        }
        return false;
    }

    /**
     * Truncates each long to an int before combining them: timeUs 2 and position 5 give 2 * 31 + 5
     * = 67.
     */
    @Override
    public final int hashCode() {
        long j = this.timeUs;
        int i = ((int) j) * 31;
        long j2 = this.position;
        return i + ((int) j2);
    }
}
