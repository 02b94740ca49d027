/*
 * Abstract response wrapper that passes each ServerResponse call straight to the delegate field.
 * The delegate is public and can be swapped at any time, but it must be set before the first call
 * or a NullPointerException follows. Every method except setBufferSize is final, so subclasses
 * cannot change the forwarding.
 */
package unnamed;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

import org.eclipse.jetty.http.HttpException;
import org.eclipse.jetty.io.EofException;

public abstract class ForwardingHttpResponse implements ServerResponse, ResponseWrapper {
    public ServerResponse delegate;

    @Override
    public final void setContentType(String str) {
        this.delegate.setContentType(str);
    }

    @Override
    public final void sendError(int i, String str) throws IOException {
        this.delegate.sendError(i, str);
    }

    @Override
    public final void setContentLengthLong(long j) {
        this.delegate.setContentLengthLong(j);
    }

    @Override
    public final void setHeader(String str, String str2) {
        this.delegate.setHeader(str, str2);
    }

    @Override
    public final void setStatus(int i) throws IOException {
        this.delegate.setStatus(i);
    }

    /**
     * The one non-final method; a subclass override replaces this forwarding entirely.
     */
    @Override
    public void setBufferSize(int i) {
        this.delegate.setBufferSize(i);
    }

    @Override
    public final void setAllowHeader(String str, String str2) {
        this.delegate.setAllowHeader("Allow", str2);
    }

    @Override
    public final boolean isCommitted() {
        // Reports the delegate's state, so a swapped delegate may give a different answer.
        return this.delegate.isCommitted();
    }

    @Override
    public final void setTrailerCount(int i) {
        this.delegate.setTrailerCount(i);
    }

    @Override
    public final void writeBody(String str) throws UnsupportedEncodingException, HttpException, EofException {
        // Encoding, HTTP and end-of-stream exceptions from the delegate pass through unchanged.
        this.delegate.writeBody(str);
    }
}
