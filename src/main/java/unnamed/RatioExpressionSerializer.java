/*
 * Converts a RatioValue to and from a JSON object holding a single "ratio" expression, using the
 * div parser's expression helpers in both directions.
 */
package unnamed;

import com.yandex.div.internal.parser.JsonExpressionParser;
import com.yandex.div.internal.parser.ParsingConvertersKt;
import com.yandex.div.internal.parser.TypeHelpersKt;
import com.yandex.div.serialization.Deserializer;
import com.yandex.div.serialization.ParsingContext;
import com.yandex.div.serialization.Serializer;

import org.json.JSONException;
import org.json.JSONObject;

public final class RatioExpressionSerializer implements Serializer, Deserializer {
    @Override // com.yandex.div.serialization.Deserializer
    public final Object deserialize(ParsingContext parsingContext, Object obj) throws JSONException {
        return deserialize_2(parsingContext, obj);
    }

    public final Object deserialize_2(ParsingContext parsingContext, Object obj) throws JSONException {
        // The input must be a JSONObject; the ratio is read as a double expression, with numbers
        // converted to double and checked by RatioValidators.DEFAULT.
        JSONObject jSONObject = (JSONObject) obj;
        return new RatioValue(JsonExpressionParser.readExpression(parsingContext, jSONObject, "ratio", TypeHelpersKt.TYPE_HELPER_DOUBLE, ParsingConvertersKt.NUMBER_TO_DOUBLE, RatioValidators.DEFAULT));
    }

    @Override // com.yandex.div.serialization.Serializer
    public final Object serialize(ParsingContext parsingContext, Object obj) {
        JSONObject jSONObject = new JSONObject();
        // Writes under the same key that deserialize reads, so a serialized value parses back.
        JsonExpressionParser.writeExpression(parsingContext, jSONObject, "ratio", ((RatioValue) obj).ratio);
        return jSONObject;
    }
}
