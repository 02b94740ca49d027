/*
 * Adds response details to the Response2 error JSON and prints the result. toJson stores
 * responseInfo's own JSON under the key Response Info, or the string null when it is absent.
 * toString pretty-prints with a two-space indent and returns a fixed message if building the JSON
 * throws.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public final class ResponseErrorInfo extends Response2 {

    public final ResponseDetails responseInfo;

    public ResponseErrorInfo(int code, String message, String domain, Response2 cause, ResponseDetails responseInfo) {
        super(code, message, domain, cause);
        this.responseInfo = responseInfo;
    }

    @Override
    public final JSONObject toJson() throws JSONException {

        JSONObject json = super.toJson();
        ResponseDetails info = this.responseInfo;

        if (info == null) {

            json.put("Response Info", "null");

        } else {

            json.put("Response Info", info.toJson());
        }
        return json;
    }

    @Override
    public final String toString() {
        try {

            JSONObject json = toJson();
            return json.toString(2);

        } catch (JSONException e) {
            return "Error forming toString output.";
        }
    }
}
