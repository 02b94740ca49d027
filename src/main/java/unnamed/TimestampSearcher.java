package unnamed;

import androidx.media3.extractor.BinarySearchSeeker;
import androidx.media3.extractor.ExtractorInput;

import java.io.IOException;

/**
 * Searches the input near its current position for a timestamp, for a binary search seek.
 */
public interface TimestampSearcher {
    BinarySearchSeeker.TimestampSearchResult searchForTimestamp(ExtractorInput input, long targetTimestamp)
            throws IOException;

    /** Called when a seek has finished, to free what the search held. */
    void onSeekFinished();
}
