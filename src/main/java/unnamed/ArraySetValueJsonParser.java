/*
 * Converts an "array_set_value" action between JSON and DivExpressionEntity: parse reads index,
 * value and variable_name, and toJson writes them back along with the type tag. The untyped
 * deserialize_2 and serialize methods cast and delegate, so a non-JSONObject input or a value of
 * another class throws ClassCastException.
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

public final class ArraySetValueJsonParser implements Serializer, Deserializer {
    public final DivComponent component;

    public ArraySetValueJsonParser(DivComponent component) {
        this.component = component;
    }

    public final DivExpressionEntity parse(ParsingContext context, JSONObject data) throws JSONException {
        Expression index = JsonExpressionParser.readExpression(context, data, "index",
                TypeHelpersKt.TYPE_HELPER_INT, ParsingConvertersKt.NUMBER_TO_INT);
        // The value object is read here and written in toJson through the same
        // component.typedValueParser, so both directions agree on its format.
        ArrayElementValue value = (ArrayElementValue) JsonPropertyParser.read(context, data, "value", component.typedValueParser);
        Expression variableName = JsonExpressionParser.readExpression(context, data, "variable_name",
                TypeHelpersKt.TYPE_HELPER_STRING);
        // The entity keeps value as shape, index as alpha and variableName as delay; toJson reads
        // these three fields back under the same keys.
        return new DivExpressionEntity(value, index, variableName);
    }

    public final JSONObject toJson(ParsingContext context, DivExpressionEntity value) {
        JSONObject result = new JSONObject();
        JsonExpressionParser.writeExpression(context, result, "index", value.alpha);
        // The type tag is only written; parse neither reads nor checks it.
        JsonPropertyParser.write(context, result, "type", "array_set_value");
        JsonPropertyParser.write(context, result, "value", value.shape, component.typedValueParser);
        JsonExpressionParser.writeExpression(context, result, "variable_name", value.delay);
        return result;
    }

    @Override
    public final Object deserialize_2(ParsingContext context, Object data) throws JSONException {
        return parse(context, (JSONObject) data);
    }

    @Override
    public final Object serialize(ParsingContext context, Object value) {
        return toJson(context, (DivExpressionEntity) value);
    }
}
