/*
 * Converts IdParams to and from JSON with a required "id" string and an optional "params" object.
 * Both directions go through JsonPropertyParser with the given context.
 */
package unnamed;

import com.yandex.div.internal.parser.JsonPropertyParser;
import com.yandex.div.serialization.Deserializer;
import com.yandex.div.serialization.ParsingContext;
import com.yandex.div.serialization.Serializer;

import org.json.JSONException;
import org.json.JSONObject;

public final class ParamsJsonSerializer implements Serializer, Deserializer {
    @Override
    public final Object deserialize_2(ParsingContext context, Object data) throws JSONException {
        JSONObject json = (JSONObject) data;
        // "id" is read as required and "params" as optional, so IdParams may receive null params.
        return new IdParams((String) JsonPropertyParser.read(context, json, "id"), (JSONObject) JsonPropertyParser.readOptional(context, json, "params"));
    }

    @Override
    public final Object serialize(ParsingContext context, Object data) {
        IdParams value = (IdParams) data;
        JSONObject json = new JSONObject();
        JsonPropertyParser.write(context, json, "id", value.id);
        // params is handed to write even when null; how null is written depends on
        // JsonPropertyParser.
        JsonPropertyParser.write(context, json, "params", value.params);
        return json;
    }
}
