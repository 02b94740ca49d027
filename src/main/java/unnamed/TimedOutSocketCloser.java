/*
 * Watchdog timeout handler that closes its socket when the timeout fires, and turns I/O errors
 * into SocketTimeoutException. A failed close is logged as a warning, not thrown. An
 * AssertionError is rethrown unless DebugLog.isIgnorableAssertion accepts it; an accepted one is
 * logged the same way.
 */
package unnamed;

import java.io.IOException;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.logging.Level;

public final class TimedOutSocketCloser
extends WatchdogTimeout {
    public final Socket socket;

    public TimedOutSocketCloser(Socket socket) {
        this.socket = socket;
    }

    @Override
    public final void onTimedOut() {
        Socket socket = this.socket;
        try {
            socket.close();
            return;
        }
        catch (Exception exception) {
            IoLog.logger.log(Level.WARNING, "Failed to close timed out socket " + socket, exception);
        }
        catch (AssertionError assertionError) {
            if (!DebugLog.isIgnorableAssertion(assertionError)) {
                throw assertionError;
            }
            IoLog.logger.log(Level.WARNING, "Failed to close timed out socket " + socket, assertionError);
        }
    }

    public final IOException wrapTimeoutException(IOException iOException) {
        SocketTimeoutException socketTimeoutException = new SocketTimeoutException("timeout");
        // The given exception becomes the cause; a null input yields a bare timeout exception with
        // the message "timeout".
        if (iOException != null) {
            socketTimeoutException.initCause(iOException);
        }
        return socketTimeoutException;
    }
}
