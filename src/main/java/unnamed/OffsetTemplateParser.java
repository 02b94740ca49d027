/*
 * Reads and writes the "offset" template of the div layout library: one integer field, "value",
 * that may be an expression. Deserialization goes through TemplateSerializerHelper with this
 * parser, and the parent-aware overload ends in parseTemplate. parseTemplate offers the parent
 * template's value as the fallback. toJson writes the type tag and the value.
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

public final class OffsetTemplateParser implements Serializer, TemplateDeserializer {

    public static ConstantData parseTemplate(ParsingContext context, ConstantData parent, JSONObject json) throws JSONException {
        // The caller's override setting is read first, because the context passed on below is the
        // restricted copy.
        boolean allowPropertyOverride = context.getAllowPropertyOverride();
        context = ParsingContextKt.restrictPropertyOverride(context);
        // The value is read as an int from a number or an expression, and checked by
        // ResultCallback4.VALUE_VALIDATOR. A null parent leaves no fallback value.
        return new ConstantData(JsonFieldParser.readFieldWithExpression(context, json, "value", TypeHelpersKt.TYPE_HELPER_INT,
                allowPropertyOverride, parent != null ? parent.value : null, ParsingConvertersKt.NUMBER_TO_INT, ResultCallback4.VALUE_VALIDATOR));
    }

    public static JSONObject toJson(ParsingContext context, ConstantData template) {
        // Tagging the output with type "offset" identifies which template kind the JSON holds.
        JSONObject json = JsonBuilder.create(context, "type", "offset");
        JsonFieldParser.writeExpressionField(context, json, "value", template.value);
        return json;
    }

    @Override
    public final EntityTemplate deserialize(ParsingContext parsingContext, Object data) throws JSONException {
        return TemplateSerializerHelper.deserializeTemplate(this, parsingContext, data);
    }

    @Override  // com.yandex.div.serialization.Serializer
    public final Object serialize(ParsingContext parsingContext, Object value) {
        return toJson(parsingContext, (ConstantData)value);
    }

    @Override
    public final Object deserialize_2(ParsingContext parsingContext, Object data) throws JSONException {
        return TemplateSerializerHelper.deserializeValue(this, parsingContext, data);
    }

    @Override  // com.yandex.div.serialization.TemplateDeserializer
    public final EntityTemplate deserialize(ParsingContext parsingContext, EntityTemplate parent, Object data) throws JSONException {
        // The casts require the parent to be a ConstantData or null and the data to be a
        // JSONObject; anything else throws ClassCastException.
        return OffsetTemplateParser.parseTemplate(parsingContext, (ConstantData)parent, (JSONObject)data);
    }
}
