/*
 * Converts boolean variable entries between JSON objects and BooleanValue instances. parse reads a
 * "name" string and a "value" expression typed as boolean. toJson writes the name, a fixed "type"
 * of "boolean" and the expression. The Serializer and Deserializer overrides cast their Object
 * argument and delegate to these two static methods.
 */
package unnamed;

import com.yandex.div.internal.parser.JsonExpressionParser;
import com.yandex.div.internal.parser.JsonPropertyParser;
import com.yandex.div.internal.parser.ParsingConvertersKt;
import com.yandex.div.internal.parser.TypeHelpersKt;
import com.yandex.div.json.expressions.Expression;
import com.yandex.div.serialization.Deserializer;
import com.yandex.div.serialization.ParsingContext;
import com.yandex.div.serialization.Serializer;

import org.json.JSONException;
import org.json.JSONObject;

public final class BooleanTemplateParser implements Serializer, Deserializer {

    public static BooleanValue parse(ParsingContext context, JSONObject jsonObject) throws JSONException {

        String read = (String) JsonPropertyParser.read(context, jsonObject, "name");

        // The expression is read with the boolean type helper and the ANY_TO_BOOLEAN converter, so
        // its value is typed as Boolean.
        Expression<Boolean> expression = JsonExpressionParser.readExpression(context, jsonObject, "value",
                TypeHelpersKt.TYPE_HELPER_BOOLEAN, ParsingConvertersKt.ANY_TO_BOOLEAN);
        return new BooleanValue(expression, read);
    }

    public static JSONObject toJson(ParsingContext context, BooleanValue value) {
        JSONObject json = new JSONObject();
        JsonPropertyParser.write(context, json, "name", value.name);
        // parse never reads "type"; it is written only so the output names its variable kind.
        JsonPropertyParser.write(context, json, "type", "boolean");
        JsonExpressionParser.writeExpression(context, json, "value", value.value);
        return json;
    }

    @Override
    public final Object deserialize(ParsingContext context, Object o) throws JSONException {
        // A non-JSONObject argument fails here with ClassCastException.
        return parse(context, (JSONObject) o);
    }

    @Override
    public final Object serialize(ParsingContext context, Object o) {
        return toJson(context, (BooleanValue) o);
    }
}
