package unnamed;

import java.util.Map;

/**
 * One HTTP request of a web API call: its URL and form parameters, and while it runs the open
 * connection, so that it can be cancelled.
 */
public final class HttpCall {

    public final String url;
    public Map<String, Object> params;
    /** The HttpURLConnection while the request runs; null before and after. */
    public volatile Object connection;
    public volatile boolean cancelled;

    public HttpCall(String url) {
        this.url = url;
    }

    public void setParams(Map<String, Object> params) {
        this.params = params;
    }
}
