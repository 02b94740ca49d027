/*
 * Holds a JSON object together with an AuthInfo settings value, both stored exactly as passed in.
 */
package unnamed;

import org.json.JSONObject;

public final class ConfigPayload {
    public final JSONObject json;
    public final AuthInfo settings;

    public ConfigPayload(JSONObject json2, AuthInfo settings2) {
        this.json = json2;
        this.settings = settings2;
    }
}
