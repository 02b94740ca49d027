/*
 * Converts a FieldTemplate to and from a JSON object whose "value" field holds a JSON array or an
 * expression. serialize and writeArrayJson write that object with type "array". The three-argument
 * deserialize builds the template, and the two-argument one passes the call to
 * TemplateDeserializerDefaults.
 */
package unnamed;

import com.yandex.div.data.EntityTemplate;
import com.yandex.div.internal.parser.JsonFieldParser;
import com.yandex.div.internal.parser.TypeHelpersKt;
import com.yandex.div.serialization.ParsingContext;
import com.yandex.div.serialization.ParsingContextKt;
import com.yandex.div.serialization.Serializer;
import com.yandex.div.serialization.TemplateDeserializer;

import org.json.JSONException;
import org.json.JSONObject;

public final class ArrayTemplateSerializer implements Serializer, TemplateDeserializer {
    @Override
    public final EntityTemplate deserialize(ParsingContext context, Object json) throws JSONException {
        return TemplateDeserializerDefaults.deserialize(this, context, json);
    }

    @Override
    public final Object serialize(ParsingContext context, Object value) {
        // Any value that is not a FieldTemplate throws ClassCastException at this cast.
        return writeArrayJson(context, (FieldTemplate) value);
    }

    @Override
    public final EntityTemplate deserialize(ParsingContext context, EntityTemplate previous, Object json)
            throws JSONException {
        FieldTemplate previousTemplate = (FieldTemplate) previous;
        JSONObject jsonObject = (JSONObject) json;
        // The override flag is read from the caller's context before restrictPropertyOverride
        // creates the restricted context the parser gets. The previous template's field, or null,
        // is passed on to readFieldWithExpression.
        boolean allowPropertyOverride = context.getAllowPropertyOverride();
        return new FieldTemplate(JsonFieldParser.readFieldWithExpression(ParsingContextKt.restrictPropertyOverride(context), jsonObject, "value", TypeHelpersKt.TYPE_HELPER_JSON_ARRAY, allowPropertyOverride, previousTemplate != null ? previousTemplate.field : null));
    }

    public static JSONObject writeArrayJson(ParsingContext context, FieldTemplate template) {
        JSONObject jsonObject = JsonBuilder.jsonObjectOf(context, "type", "array");
        JsonFieldParser.writeExpressionField(context, jsonObject, "value", template.field);
        return jsonObject;
    }
}
