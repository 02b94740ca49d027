/*
 * Reads one ReadResult from a CodecRequest, possibly throwing IOException.
 */
package unnamed;

import java.io.IOException;

public interface ValueReader {

    ReadResult read(CodecRequest in) throws IOException;
}
