/*
 * Contract for a reader that consumes extractor input, supplies a SeekMap, and can be
 * repositioned.
 */
package unnamed;

import androidx.media3.extractor.ExtractorInput;
import androidx.media3.extractor.SeekMap;

import java.io.IOException;

public interface SeekableReader {
    SeekMap getSource();

    void setPosition(long position);

    long read(ExtractorInput inputStream) throws IOException;
}
