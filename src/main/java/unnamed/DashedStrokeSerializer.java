/*
 * Maps `DashedStroke` to JSON and back; the only data either direction carries is the type marker.
 */
package unnamed;

import com.yandex.div.serialization.Deserializer;
import com.yandex.div.serialization.ParsingContext;
import com.yandex.div.serialization.Serializer;

import org.json.JSONObject;

public final class DashedStrokeSerializer implements Serializer, Deserializer {
    @Override
    public final Object deserialize_2(ParsingContext context, Object obj) {
        // The JSON object is never read, so every input yields a new `DashedStroke`.
        JSONObject jsonObject = (JSONObject) obj;
        return new DashedStroke();
    }

    @Override
    public final Object serialize(ParsingContext context, Object obj) {
        final DashedStroke value = (DashedStroke) obj;
        // Output holds only the field "type" with the value "dashed".
        return JsonBuilder.createWithField(context, "type", "dashed");
    }
}
