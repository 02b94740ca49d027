/*
 * Converts NumberTemplate to and from JSON. Serializing writes an object with "type" set to
 * "number" and the template's value written as an expression under "value". Deserializing reads
 * "value" back as a double expression, so numeric JSON input is converted to double.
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

public final class NumberTemplateSerializer implements Serializer, Deserializer {
    public static JSONObject toJson(ParsingContext context, NumberTemplate value) {
        JSONObject result = TemplateJsonUtils.newObjectWith(context, "type", "number");
        JsonExpressionParser.writeExpression(context, result, "value", value.value);
        return result;
    }

    @Override
    public final Object deserialize_2(ParsingContext context, Object obj) throws JSONException {
        JSONObject json = (JSONObject) obj;
        // Only the "value" key is read, through the double type helper and the number-to-double
        // converter; "type" is ignored here.
        return new NumberTemplate(JsonExpressionParser.readExpression(context, json, "value", TypeHelpersKt.TYPE_HELPER_DOUBLE, ParsingConvertersKt.NUMBER_TO_DOUBLE));
    }

    @Override
    public final Object serialize(ParsingContext context, Object obj) {
        return toJson(context, (NumberTemplate) obj);
    }
}
