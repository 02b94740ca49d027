package unnamed;

/**
 * The answer of a web API call as its listener gets it (kind 13): body is the whole JSON object
 * the API sent, {"response": ...}; the listener's parser reads it.
 */
public final class ApiResponse {

    public final int kind;
    /** The answer's JSONObject. */
    public Object body;

    public ApiResponse(int kind, boolean unused) {
        this.kind = kind;
    }
}
