/*
 * Converts a color-typed value between a JSON object and an ExpressionHolder. Writing produces an
 * object with "type" set to "color" and the holder's value stored under "value" as a string.
 * Reading parses "value" back into a color int expression.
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

public final class ColorJsonConverter implements Serializer, Deserializer {
    public static JSONObject toJson(ParsingContext context, ExpressionHolder holder) {
        JSONObject object = JsonBuilder.createObject(context, "type", "color");
        // COLOR_INT_TO_STRING turns the stored int into its string form before it is written, so
        // the JSON never holds the raw int.
        JsonExpressionParser.writeExpression(context, object, "value", holder.value, ParsingConvertersKt.COLOR_INT_TO_STRING);
        return object;
    }

    @Override
    public final Object deserialize_2(ParsingContext context, Object o) throws JSONException {
        // The input must be a JSONObject, or the cast throws. Its "type" key is not read here.
        JSONObject object = (JSONObject) o;
        return new ExpressionHolder(JsonExpressionParser.readExpression(context, object, "value", TypeHelpersKt.TYPE_HELPER_COLOR, ParsingConvertersKt.STRING_TO_COLOR_INT));
    }

    @Override
    public final Object serialize(ParsingContext context, Object o) {
        // Casts its argument to ExpressionHolder and delegates to toJson, so both write paths
        // produce the same JSON.
        return toJson(context, (ExpressionHolder) o);
    }
}
