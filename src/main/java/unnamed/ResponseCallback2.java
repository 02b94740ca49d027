/*
 * Callback pair for a request: onSuccess receives a JSONObject and onFailure receives an error
 * message.
 */
package unnamed;

import org.json.JSONObject;

public interface ResponseCallback2 {
    void onSuccess(JSONObject response);

    void onFailure(String errorMessage);
}
