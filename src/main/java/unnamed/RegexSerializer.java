/*
 * Converts regex values to and from JSON. Writing stores the value's expression under "pattern"
 * and the fixed marker "regex" under "type". Reading takes "pattern" back as a string expression
 * and wraps it in a new ExpressionValue, without checking "type".
 */
package unnamed;

import com.yandex.div.internal.parser.JsonExpressionParser;
import com.yandex.div.internal.parser.JsonPropertyParser;
import com.yandex.div.internal.parser.TypeHelpersKt;
import com.yandex.div.serialization.Deserializer;
import com.yandex.div.serialization.ParsingContext;
import com.yandex.div.serialization.Serializer;

import org.json.JSONException;
import org.json.JSONObject;

public final class RegexSerializer implements Serializer, Deserializer {
    public static JSONObject writeRegex(ParsingContext context, ExpressionValue value) {
        JSONObject jSONObject = new JSONObject();
        JsonExpressionParser.writeExpression(context, jSONObject, "pattern", value.expr);
        JsonPropertyParser.write(context, jSONObject, "type", "regex");
        return jSONObject;
    }

    @Override // com.yandex.div.serialization.Serializer
    public final Object serialize(ParsingContext parsingContext, Object obj) {
        return writeRegex(parsingContext, (ExpressionValue) obj);
    }

    @Override // com.yandex.div.serialization.Deserializer
    public final Object deserialize(ParsingContext parsingContext, Object obj) throws JSONException {
        // The input must be a JSONObject, because the cast throws otherwise.
        return new ExpressionValue(JsonExpressionParser.readExpression(parsingContext, (JSONObject) obj, "pattern", TypeHelpersKt.TYPE_HELPER_STRING));
    }
}
