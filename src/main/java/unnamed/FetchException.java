/*
 * Checked IOException subclass built from a message string alone.
 */
package unnamed;

import java.io.IOException;

public final class FetchException extends IOException {
    public FetchException(String msg) {
        super(msg);
    }
}
