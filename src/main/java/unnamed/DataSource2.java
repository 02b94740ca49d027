package unnamed;

/**
 * Opens from an input buffer at a time offset; close releases it.
 */
public interface DataSource2 {
    SeekResult open(StreamInputBuffer inputBuffer, long timeOffsetUs);

    void close();
}
