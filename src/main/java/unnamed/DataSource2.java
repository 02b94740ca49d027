/*
 * Contract: open a stream buffer at a microsecond offset, giving a timestamp search result, and
 * close.
 */
package unnamed;

import androidx.media3.extractor.BinarySearchSeeker;

public interface DataSource2 {
    BinarySearchSeeker.TimestampSearchResult open(StreamInputBuffer inputBuffer, long timeOffsetUs);

    void close();
}
