/*
 * Reads and writes the number value template, JSON of the form {"type": "number", "value": ...}
 * where value may be a literal or an expression converted to double. The entry points taking only
 * data delegate to DeserializerDefaults, while the three-argument deserialize does the field
 * parsing and may draw on a parent template.
 */
package unnamed;

import com.yandex.div.data.EntityTemplate;
import com.yandex.div.internal.parser.JsonFieldParser;
import com.yandex.div.internal.parser.ParsingConvertersKt;
import com.yandex.div.internal.parser.TypeHelpersKt;
import com.yandex.div.serialization.ParsingContext;
import com.yandex.div.serialization.ParsingContextKt;
import com.yandex.div.serialization.Serializer;
import com.yandex.div.serialization.TemplateDeserializer;

import org.json.JSONException;
import org.json.JSONObject;

public final class NumberSerializer implements Serializer, TemplateDeserializer {
    @Override
    public final EntityTemplate deserialize(ParsingContext parsingContext, Object data) throws JSONException {
        return DeserializerDefaults.deserializeTemplate(this, parsingContext, data);
    }

    @Override
    public final Object serialize(ParsingContext parsingContext, Object value) {
        return serializeNumber(parsingContext, (NumberValueTemplate) value);
    }

    public final Object deserializeValue(ParsingContext parsingContext, Object data) throws JSONException {
        return DeserializerDefaults.deserializeValue(this, parsingContext, data);
    }

    @Override
    public final EntityTemplate deserialize(ParsingContext parsingContext, EntityTemplate nullableTemplate, Object data)
            throws JSONException {
        NumberValueTemplate parentTemplate = (NumberValueTemplate) nullableTemplate;
        JSONObject json = (JSONObject) data;
        // The override permission is captured from the incoming context before restricting it, so
        // it applies to this value field while the context passed down disallows overrides.
        boolean allowPropertyOverride = parsingContext.getAllowPropertyOverride();
        ParsingContext restrictedContext = ParsingContextKt.restrictPropertyOverride(parsingContext);
        // The parent template's value, or null without a parent, is passed along for the field;
        // data that is not a JSONObject or a template of another type fails the casts with
        // ClassCastException.
        return new NumberValueTemplate(JsonFieldParser.readFieldWithExpression(restrictedContext, json, "value",
                TypeHelpersKt.TYPE_HELPER_DOUBLE, allowPropertyOverride,
                parentTemplate != null ? parentTemplate.value : null, ParsingConvertersKt.NUMBER_TO_DOUBLE));
    }

    public static JSONObject serializeNumber(ParsingContext parsingContext, NumberValueTemplate template) {
        JSONObject json = TemplateJsonUtils.createJson(parsingContext, "type", "number");
        JsonFieldParser.writeExpressionField(parsingContext, json, "value", template.value);
        return json;
    }

}
