/*
 * Contract for a microsecond-keyed index: add time ranges, look up, step to previous or next, seek
 * and clear.
 */
package unnamed;

public interface SeekIndex {
    long getPrevious(long tsUs);

    boolean tryAdd(MediaTimeRange mediaTimeRange, long positionUs);

    ImmutableList2 get(long tsUs);

    void clear();

    long getNext(long tsUs);

    void seek(long tsUs);
}
