/*
 * Converts dict variable entries between JSON objects and DictValue instances. parse reads a
 * "name" string and a "value" expression checked against the dict type helper. toJson writes the
 * name, a fixed "type" of "dict" and the expression. The interface overrides cast their Object
 * argument and delegate to the static pair.
 */
package unnamed;

import com.yandex.div.internal.parser.JsonExpressionParser;
import com.yandex.div.internal.parser.JsonPropertyParser;
import com.yandex.div.internal.parser.TypeHelpersKt;
import com.yandex.div.json.expressions.Expression;
import com.yandex.div.serialization.Deserializer;
import com.yandex.div.serialization.ParsingContext;
import com.yandex.div.serialization.Serializer;

import org.json.JSONException;
import org.json.JSONObject;

public final class DictTemplateParser implements Serializer, Deserializer {

    public static DictValue parse(ParsingContext context, JSONObject jsonObject) throws JSONException {

        String read = (String) JsonPropertyParser.read(context, jsonObject, "name");

        // Unlike the boolean parser, no converter is passed, so only the dict type helper applies.
        Expression expression = JsonExpressionParser.readExpression(context, jsonObject, "value",
                TypeHelpersKt.TYPE_HELPER_DICT);
        return new DictValue(expression, read);
    }

    public static JSONObject toJson(ParsingContext context, DictValue value) {
        JSONObject json = new JSONObject();
        JsonPropertyParser.write(context, json, "name", value.name);
        // The type tag is output only; parse ignores it.
        JsonPropertyParser.write(context, json, "type", "dict");
        JsonExpressionParser.writeExpression(context, json, "value", value.value);
        return json;
    }

    @Override
    public final Object deserialize(ParsingContext context, Object o) throws JSONException {
        return parse(context, (JSONObject) o);
    }

    @Override
    public final Object serialize(ParsingContext context, Object o) {
        return toJson(context, (DictValue) o);
    }
}
