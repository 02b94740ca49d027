/*
 * Serializer and deserializer for a "start" entity. serialize writes a JSON object with type set
 * to "start", and deserialize builds a new HashedJsonSerializable without reading any field of the
 * JSON.
 */
package unnamed;

import com.yandex.div.serialization.Deserializer;
import com.yandex.div.serialization.ParsingContext;
import com.yandex.div.serialization.Serializer;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

public final class StartSerializer implements Serializer, Deserializer {
    @NotNull
    @Override
    public final Object serialize(@NotNull ParsingContext context, @NotNull Object value) {
        // The cast throws ClassCastException when value is not a HashedJsonSerializable.
        HashedJsonSerializable start = (HashedJsonSerializable) value;
        return CommonUtils.jsonWithField(context, "type", "start");
    }

    @Override
    public final Object deserialize(ParsingContext context, Object data) {
        JSONObject json = (JSONObject) data;
        return new HashedJsonSerializable();
    }
}
