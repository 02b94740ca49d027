package unnamed;

import java.io.IOException;

/**
 * A reader whose starting point can be moved with setPosition before read is called.
 */
public interface SeekableReader {
    Timeline getSource();

    void setPosition(long position);

    long read(ExtractorInput inputStream) throws IOException;
}
