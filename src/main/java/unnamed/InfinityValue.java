/*
 * Models a value with no fields that hashes by its class alone and serializes to a JSON object
 * holding only the type tag infinity.
 */
package unnamed;

import com.yandex.div.data.Hashable;
import com.yandex.div.internal.parser.JsonPropertyParser;
import com.yandex.div.json.JSONSerializable;
import com.yandex.div.serialization.BuiltInParserKt;
import com.yandex.div.serialization.ParsingContext;

import org.json.JSONObject;

public final class InfinityValue implements JSONSerializable, Hashable {
    public Integer _hash;

    @Override
    public final int hash() {
        // The hash comes from the class, not instance state, and is cached in _hash so later calls
        // skip ClassIdentity.
        Integer num = this._hash;
        if (num != null) {
            return num.intValue();
        }
        int identify = ClassIdentity.identify(InfinityValue.class).hashCode();
        this._hash = Integer.valueOf(identify);
        return identify;
    }

    @Override
    public final JSONObject writeToJSON() {
        // The serializer is fetched from the shared built-in component, but only the fixed type
        // field is written, so no instance state reaches the JSON.
        InfinityValueJson infinityValueJson = (InfinityValueJson) BuiltInParserKt.getBuiltInParserComponent().g4.getValue();
        ParsingContext builtInParsingContext = BuiltInParserKt.getBuiltInParsingContext();
        infinityValueJson.getClass();
        JSONObject jSONObject = new JSONObject();
        JsonPropertyParser.write(builtInParsingContext, jSONObject, "type", "infinity");
        return jSONObject;
    }
}
