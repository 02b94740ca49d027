/*
 * HTTP request whose response bytes are decoded into a String with the Content-Type charset, then
 * logged when logging is on and handed to the response callback; the caller's headers and body are
 * returned for sending.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.util.Collections;
import java.util.Map;

public final class ByteResponseRequest extends RequestBase {

    public final Logger3 listener;
    public final Map headers;
    public final byte[] body;
    
    public final Object lock = new Object();

    public final BaseDelegate callback;

    public ByteResponseRequest(int method, String url, BaseDelegate listener, QueryListener errorListener,
                               byte[] body, Map headers, Logger3 expicity) {
        super(method, url, errorListener);
        this.body = body;
        this.headers = headers;
        this.listener = expicity;
        this.callback = listener;
    }

    @Override
    public final Response parseNetworkResponse(NetworkResponse response) {
        byte[] data = response.data;
        String parsed;
        try {
            // Charset from the Content-Type header, ISO-8859-1 when none is given.
            Map headersMap = response.headersMap;
            String charset = "ISO-8859-1";
            if (headersMap != null) {
                String contentType = (String) headersMap.get("Content-Type");
                if (contentType != null) {
                    // Parameters after the media type are scanned in order: for text/html;
                    // charset=UTF-8 the second part trims to charset=UTF-8 and yields UTF-8. The
                    // key match is case-sensitive, so Charset=UTF-8 is ignored, and only an exact
                    // Content-Type map key is looked up.
                    String[] params = contentType.split(";", 0);
                    for (int i = 1; i < params.length; i++) {
                        String[] pair = params[i].trim().split("=", 0);
                        if (pair.length == 2 && pair[0].equals("charset")) {
                            charset = pair[1];
                            break;
                        }
                    }
                }
            }
            parsed = new String(data, charset);
        } catch (UnsupportedEncodingException e) {
            // A charset name the runtime does not support falls back to the platform default
            // charset, not ISO-8859-1.
            parsed = new String(data);
        }
        CacheEntry entry = Assertions.parseCacheEntry(response);
        return new Response(parsed, entry);
    }

    @Override
    public final Map getHeaders() {
        // Null headers become an empty map, so callers need no null check.
        return (Map) (headers == null ? Collections.EMPTY_MAP : headers);
    }

    @Override
    public final void deliverResponse(Object obj) {
        String str = (String) obj;
        if (Logger3.isEnabled() && str != null) {
            listener.log("onNetworkResponseBody", new ByteArrayBody(str.getBytes()));
        }

        ResponseListener callback;
        // The callback is read under the lock but invoked after leaving it, so the listener never
        // runs while this lock is held.
        synchronized (this.lock) {
            callback = this.callback;
        }
        callback.onResponse(str);
    }

    @Override
    public final byte[] getBody() {
        return body == null ? null : body;
    }

}
