/*
 * Converts a dict_set_value action between its template object and JSON. toJson writes key and
 * variable_name as fields that may hold expressions, a constant type tag, and the nested value
 * through valueParser's template parser. resolve reads those three fields back, and each one falls
 * back to the matching field of a previous template. The three-argument deserialize casts its
 * inputs and calls resolve, while the two-argument deserialize and deserializeValue hand off to
 * DictSetValueJsonUtils.
 */
package unnamed;

import com.yandex.div.data.EntityTemplate;
import com.yandex.div.internal.parser.JsonFieldParser;
import com.yandex.div.internal.parser.JsonPropertyParser;
import com.yandex.div.internal.parser.TypeHelpersKt;
import com.yandex.div.serialization.ParsingContext;
import com.yandex.div.serialization.ParsingContextKt;
import com.yandex.div.serialization.Serializer;
import com.yandex.div.serialization.TemplateDeserializer;

import org.json.JSONException;
import org.json.JSONObject;

public final class DictSetValueTemplate implements Serializer, TemplateDeserializer {
    /**
     * Supplies the nested template parser that handles the value field in both directions.
     */
    public final DivComponent valueParser;

    public DictSetValueTemplate(DivComponent valueParser) {
        this.valueParser = valueParser;
    }

    public JSONObject toJson(ParsingContext parsingContext, DictSetValue value) {
        JSONObject result = new JSONObject();
        JsonFieldParser.writeExpressionField(parsingContext, result, "key", value.key);
        // The type is written as a constant, and resolve never reads it back.
        JsonPropertyParser.write(parsingContext, result, "type", "dict_set_value");
        JsonFieldParser.writeField(parsingContext, result, "value", value.value, this.valueParser.valueTemplateParser);
        JsonFieldParser.writeExpressionField(parsingContext, result, "variable_name", value.variableName);
        return result;
    }

    @Override
    public Object serialize(ParsingContext parsingContext, Object obj) {
        return toJson(parsingContext, (DictSetValue) obj);
    }

    @Override
    public EntityTemplate deserialize(ParsingContext parsingContext, EntityTemplate entityTemplate, Object jsonTemplate) throws JSONException {
        return resolve(parsingContext, (DictSetValue) entityTemplate, (JSONObject) jsonTemplate);
    }

    @Override
    public EntityTemplate deserialize(ParsingContext parsingContext, Object obj) throws JSONException {
        return DictSetValueJsonUtils.deserializeTemplate(this, parsingContext, obj);
    }

    @Override
    public Object deserializeValue(ParsingContext parsingContext, Object obj) throws JSONException {
        return DictSetValueJsonUtils.deserializeValue(this, parsingContext, obj);
    }

    public DictSetValue resolve(ParsingContext parsingContext, DictSetValue previous, JSONObject json) throws JSONException {
        // The override flag is read from the original context before restrictPropertyOverride
        // derives the context that the readers get, so each read receives the flag as its own
        // argument.
        boolean allowOverride = parsingContext.getAllowPropertyOverride();
        ParsingContext overrideContext = ParsingContextKt.restrictPropertyOverride(parsingContext);

        // A null previous template means no fallback values. value is read as optional, while key
        // and variable_name go through string readers that accept expressions.
        return new DictSetValue(
                JsonFieldParser.readFieldWithExpression(overrideContext, json, "key", TypeHelpersKt.TYPE_HELPER_STRING, allowOverride, previous != null ? previous.key : null),
                JsonFieldParser.readOptionalField(overrideContext, json, "value", allowOverride, previous != null ? previous.value : null, this.valueParser.valueTemplateParser),
                JsonFieldParser.readFieldWithExpression(overrideContext, json, "variable_name", TypeHelpersKt.TYPE_HELPER_STRING, allowOverride, previous != null ? previous.variableName : null)
        );
    }
}
