package unnamed;

import org.json.JSONObject;

/**
 * Told how the HTTP request of a web API call ended: with the JSON answer, or with an error
 * (cancelled -102, malformed answer -104, failed -105, timed out -106).
 */
public abstract class RequestCallback {

    public abstract void onResponse(AuthRequest request, JSONObject json);

    public abstract void onFailure(AuthRequest request, ErrorInfo2 error);
}
