/*
 * Parses one rollout JSON string into a RolloutEntry. Its static initializer registers one
 * RolloutEncoder for both this class and RolloutEntry, then wraps the registry in a
 * CallbackAdapter.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class RolloutJsonParser {
    public static final CallbackAdapter encoder;

    static {
        EncoderRegistry registry = new EncoderRegistry();
        RolloutEncoder rolloutEncoder = RolloutEncoder.INSTANCE;
        registry.register(RolloutJsonParser.class, rolloutEncoder);
        registry.register(RolloutEntry.class, rolloutEncoder);
        encoder = new CallbackAdapter(0, registry);
    }

    public static RolloutEntry parseRollout(String str) throws JSONException {
        JSONObject jSONObject = new JSONObject(str);
        // All five keys are required, since getString and getLong throw JSONException when a key
        // is missing.
        String rolloutId = jSONObject.getString("rolloutId");
        String string = jSONObject.getString("parameterKey");
        String string2 = jSONObject.getString("parameterValue");
        String variantId = jSONObject.getString("variantId");
        long j = jSONObject.getLong("templateVersion");
        // A 300-character parameter value keeps its first 256 characters; shorter values pass
        // unchanged.
        if (string2.length() > 256) {
            string2 = string2.substring(0, 256);
        }
        return new RolloutEntry(rolloutId, string, string2, variantId, j);
    }
}
