package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * The parameters of one web API request, by name. Values are sent as their string form.
 */
public final class RequestParams extends HashMap<String, Object> {

    public RequestParams() {
        super();
    }

    /** A copy of the given parameters. */
    public RequestParams(Map<String, Object> params) {
        super(params);
    }

    /**
     * Parameters from alternating names and values, e.g. of("owner_id", 1L, "count", 30). A
     * trailing name without a value is left out.
     */
    public static RequestParams of(Object... keysAndValues) {
        RequestParams params = new RequestParams();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            params.put(String.valueOf(keysAndValues[i]), keysAndValues[i + 1]);
        }
        return params;
    }
}
