package unnamed;

import org.json.JSONObject;

/**
 * The answer of one HTTP request of a web API call: the body as text and as JSON.
 */
public final class HttpResult {

    public Object json;
    public String raw;

    public HttpResult(String raw, JSONObject json) {
        this.raw = raw;
        this.json = json;
    }
}
