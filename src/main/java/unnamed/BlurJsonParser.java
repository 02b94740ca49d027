/*
 * Converts blur entities to and from JSON for the div serializer interfaces. parseBlur reads
 * "radius" as an int expression, converting numbers and checking them with
 * ValueValidator2.VALIDATOR. writeBlur writes radius back and adds the "type" tag "blur".
 * deserialize and serialize only cast and delegate.
 */
package unnamed;

import com.yandex.div.internal.parser.JsonExpressionParser;
import com.yandex.div.internal.parser.JsonPropertyParser;
import com.yandex.div.internal.parser.ParsingConvertersKt;
import com.yandex.div.internal.parser.TypeHelpersKt;
import com.yandex.div.serialization.Deserializer;
import com.yandex.div.serialization.ParsingContext;
import com.yandex.div.serialization.Serializer;

import org.json.JSONException;
import org.json.JSONObject;

public final class BlurJsonParser implements Serializer, Deserializer {
    public static BlurEntity parseBlur(ParsingContext parsingContext, JSONObject jSONObject) throws JSONException {
        return new BlurEntity(JsonExpressionParser.readExpression(parsingContext, jSONObject, "radius", TypeHelpersKt.TYPE_HELPER_INT, ParsingConvertersKt.NUMBER_TO_INT, ValueValidator2.VALIDATOR));
    }

    public static JSONObject writeBlur(ParsingContext parsingContext, BlurEntity blurEntity) {
        JSONObject jSONObject = new JSONObject();
        JsonExpressionParser.writeExpression(parsingContext, jSONObject, "radius", blurEntity.radius);
        // The type tag is only written; parseBlur never reads it.
        JsonPropertyParser.write(parsingContext, jSONObject, "type", "blur");
        return jSONObject;
    }

    @Override // com.yandex.div.serialization.Deserializer
    public final Object deserialize(ParsingContext parsingContext, Object obj) throws JSONException {
        // A non-JSONObject argument fails the cast with ClassCastException.
        return parseBlur(parsingContext, (JSONObject) obj);
    }

    @Override // com.yandex.div.serialization.Serializer
    public final Object serialize(ParsingContext parsingContext, Object obj) {
        return writeBlur(parsingContext, (BlurEntity) obj);
    }
}
