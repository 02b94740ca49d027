/*
 * Converts set-variable actions between JSON and objects for the Div serialization framework. The
 * value goes through the value-expression parser supplied by templates, and variable_name is a
 * string expression. The generic entry points cast the untyped argument and hand it to the typed
 * methods.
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

public final class SetVariableJsonConverter implements Serializer, Deserializer {
    public final ComponentProvider templates;

    public SetVariableJsonConverter(ComponentProvider templates) {
        this.templates = templates;
    }

    /**
     * Reads "value" before "variable_name"; any missing or malformed field is reported through the
     * parsers as a JSONException.
     */
    public final SetVariableAction parseSetVariable(ParsingContext context, JSONObject data) throws JSONException {
        return new SetVariableAction(
                (ValueExpression) JsonPropertyParser.read(context, data, "value", templates.valueExpressionParser),
                JsonExpressionParser.readExpression(context, data, "variable_name", TypeHelpersKt.TYPE_HELPER_STRING));
    }

    /**
     * Writes the "type": "set_variable" discriminator first, so the output can be routed back to
     * this converter.
     */
    public final JSONObject serializeSetVariable(ParsingContext context, SetVariableAction action) {
        JSONObject json = JsonBuilder.newObject(context, "type", "set_variable");
        JsonPropertyParser.write(context, json, "value", action.value, templates.valueExpressionParser);
        JsonExpressionParser.writeExpression(context, json, "variable_name", action.variableName);
        return json;
    }

    /**
     * The unchecked cast throws ClassCastException if data is not a JSONObject.
     */
    @Override
    public final Object deserialize_2(ParsingContext context, Object data) throws JSONException {
        return parseSetVariable(context, (JSONObject) data);
    }

    @Override
    public final Object serialize(ParsingContext context, Object value) {
        return serializeSetVariable(context, (SetVariableAction) value);
    }
}
