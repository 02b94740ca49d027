/*
 * Reads and writes the JSON form of a fixed-size template made of an optional unit and a required
 * integer value. The interface methods route here: the three-argument deserialize casts and calls
 * parse, serialize calls toJson, and the two-argument deserialize_2 and deserialize hand this
 * object to TemplateSerializerHelper. toJson tags its output with type "fixed".
 */
package unnamed;

import com.yandex.div.data.EntityTemplate;
import com.yandex.div.internal.parser.JsonFieldParser;
import com.yandex.div.internal.parser.ParsingConvertersKt;
import com.yandex.div.internal.parser.TypeHelpersKt;
import com.yandex.div.internal.template.Field;
import com.yandex.div.serialization.ParsingContext;
import com.yandex.div.serialization.ParsingContextKt;
import com.yandex.div.serialization.Serializer;
import com.yandex.div.serialization.TemplateDeserializer;

import org.json.JSONException;
import org.json.JSONObject;

public final class FixedValueSerializer implements Serializer, TemplateDeserializer {
    public static FixedSizeTemplate parse(ParsingContext context, FixedSizeTemplate template, JSONObject json)
            throws JSONException {
        // The override flag comes from the caller's context before it is restricted, so both field
        // reads use the caller's setting while getting the restricted context.
        boolean allowPropertyOverride = context.getAllowPropertyOverride();
        ParsingContext restrictedContext = ParsingContextKt.restrictPropertyOverride(context);
        // When a template is given, its unit field is passed as the parent field for this read;
        // without one, null is passed.
        Field unit = JsonFieldParser.readOptionalFieldWithExpression(
                restrictedContext, json, "unit", FixedSizeDefaults.UNIT_TYPE_HELPER, allowPropertyOverride,
                template != null ? template.unit : null, SizeUnitConverters.FROM_STRING);
        // Unlike unit, value is read as a required field, turned from a JSON number to an int and
        // checked by VALUE_VALIDATOR, so a missing or rejected value makes parse throw instead of
        // building a template.
        Field value = JsonFieldParser.readFieldWithExpression(
                restrictedContext, json, "value", TypeHelpersKt.TYPE_HELPER_INT,
                allowPropertyOverride,
                template != null ? template.value : null, ParsingConvertersKt.NUMBER_TO_INT,
                FixedSizeDefaults.VALUE_VALIDATOR);
        return new FixedSizeTemplate(unit, value);
    }

    public static JSONObject toJson(ParsingContext context, FixedSizeTemplate obj) {
        // Starts the object with type "fixed" before the fields, and the unit is turned back to a
        // string by TO_STRING.
        JSONObject json = JsonBuilder.newObjectWithType(context, "type", "fixed");
        JsonFieldParser.writeExpressionField(context, json, "unit", obj.unit, SizeUnitConverters.TO_STRING);
        JsonFieldParser.writeExpressionField(context, json, "value", obj.value);
        return json;
    }

    @Override
    public final EntityTemplate deserialize(ParsingContext context, Object json) throws JSONException {
        return TemplateSerializerHelper.deserializeTemplate(this, context, json);
    }

    @Override
    public final Object serialize(ParsingContext context, Object obj) {
        return toJson(context, (FixedSizeTemplate) obj);
    }

    @Override
    public final Object deserialize_2(ParsingContext context, Object json) throws JSONException {
        return TemplateSerializerHelper.deserializeValue(this, context, json);
    }

    @Override
    public final EntityTemplate deserialize(ParsingContext context, EntityTemplate template, Object json)
            throws JSONException {
        // Both casts are unchecked here: a template of another class or a json that is not a
        // JSONObject throws ClassCastException.
        return parse(context, (FixedSizeTemplate) template, (JSONObject) json);
    }
}
