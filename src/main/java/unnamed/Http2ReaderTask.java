/*
 * Task body for an HTTP/2 connection's frame loop. Every exit path closes the connection and then
 * quietly closes the reader, and normal exits return Unit.INSTANCE.
 */
package unnamed;

import java.io.IOException;

/**
 * Reads frames until the reader runs out, then closes the connection with the matching codes.
 */
public final class Http2ReaderTask implements Invokable {

    public final Http2Connection connection;
    public final Http2Reader reader;

    public Http2ReaderTask(Http2Connection connection, Http2Reader reader) {
        this.connection = connection;
        this.reader = reader;
    }

    @Override
    public final Object invoke() {
        Http2Connection connection = this.connection;
        Http2Reader reader = this.reader;

        int errorCode;
        int errorCode2;
        int i = 3;
        try {
            // The first frame is read with the flag set to true and must succeed, or the task
            // fails with an IOException.
            if (!reader.nextFrame(true, this)) {
                throw new IOException("Required SETTINGS preface not received");
            }

            do {

            } while (reader.nextFrame(false, this));

            errorCode = 1;
            errorCode2 = 9;
        } catch (IOException e) {
            // IOExceptions are reported with codes 2 and 2 and the task ends normally; other
            // throwables use codes 3 and 3 and are rethrown.
            connection.closeWithError(e, 2, 2);
            IoUtil.closeQuietly(reader);
            return Unit.INSTANCE;
        } catch (Throwable th) {
            i = 3;
            connection.closeWithError(null, i, i);
            IoUtil.closeQuietly(reader);
            throw th;
        }
        connection.closeWithError(null, errorCode, errorCode2);
        IoUtil.closeQuietly(reader);
        return Unit.INSTANCE;
    }
}
