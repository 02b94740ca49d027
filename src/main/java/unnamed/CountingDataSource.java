/*
 * Wraps another DataSource4 and forwards every call to it. On the way it adds up the bytes
 * returned by read and records the URI and response headers seen at open. getUri and
 * getResponseHeaders still ask the upstream source directly.
 */
package unnamed;

import android.net.Uri;

import androidx.media3.common.ParserException;
import androidx.media3.datasource.DataSourceException;
import androidx.media3.datasource.cache.CacheDataSink;

import java.io.InterruptedIOException;
import java.io.UnsupportedEncodingException;
import java.util.Collections;
import java.util.Map;

public final class CountingDataSource implements DataSource4 {
    public final DataSource4 upstream;
    /**
     * Running total across all reads and all opens; nothing shown resets it.
     */
    public long bytesRead;
    public Uri uri;
    public Map responseHeaders;

    public CountingDataSource(DataSource4 dataSource) {
        this.upstream = dataSource;
        this.uri = Uri.EMPTY;
        this.responseHeaders = Collections.EMPTY_MAP;
    }

    @Override
    public void addTransferListener(TransferObserver transferListener) {
        this.upstream.addTransferListener(transferListener);
    }

    @Override
    public void close() {
        upstream.close();
    }

    @Override
    public Map getResponseHeaders() {
        return upstream.getResponseHeaders();
    }

    @Override
    public Uri getUri() {
        return upstream.getUri();
    }

    @Override
    public long open(DataSpecInfo dataSpec) throws ParserException, DataSourceException,
            CacheDataSink.CacheDataSinkException, InterruptedIOException, UnsupportedEncodingException {
        DataSource4 source = upstream;
        this.uri = dataSpec.uri;
        this.responseHeaders = Collections.EMPTY_MAP;

        try {
            return source.open(dataSpec);
        } finally {
            Uri uri = source.getUri();
            if (uri != null) {
                this.uri = uri;
            }
            this.responseHeaders = source.getResponseHeaders();
        }
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws ParserException, DataSourceException,
            CacheDataSink.CacheDataSinkException, InterruptedIOException, UnsupportedEncodingException {
        int bytesRead = upstream.read(buffer, offset, length);
        // -1 marks end of input and is not added; reads of 100 and 50 followed by -1 leave the
        // total at 150.
        if (bytesRead != -1) {
            this.bytesRead += bytesRead;
        }
        return bytesRead;
    }
}
