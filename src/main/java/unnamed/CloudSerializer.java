/*
 * Reads and writes the JSON form of a cloud template, which has a color, a corner radius and
 * paddings. readTemplate parses each field and can fall back to the matching field of a parent
 * template. toJson writes the fields back along with a fixed "type" of "cloud". Of the interface
 * methods, the two-argument deserialize goes through a shared helper, the three-argument one casts
 * and calls readTemplate directly, and serialize casts its value to CloudTemplate before calling
 * toJson.
 */
package unnamed;

import com.yandex.div.data.EntityTemplate;
import com.yandex.div.internal.parser.JsonFieldParser;
import com.yandex.div.internal.parser.JsonPropertyParser;
import com.yandex.div.internal.parser.ParsingConvertersKt;
import com.yandex.div.internal.parser.TypeHelpersKt;
import com.yandex.div.internal.template.Field;
import com.yandex.div.serialization.ParsingContext;
import com.yandex.div.serialization.ParsingContextKt;
import com.yandex.div.serialization.Serializer;
import com.yandex.div.serialization.TemplateDeserializer;

import org.json.JSONException;
import org.json.JSONObject;

public final class CloudSerializer implements Serializer, TemplateDeserializer {

    public final DivComponent parser;

    public CloudSerializer(final DivComponent parser) {
        this.parser = parser;
    }

    public final CloudTemplate readTemplate(ParsingContext context, CloudTemplate parent, JSONObject object) throws JSONException {
        // The caller's override flag is read before the context is restricted. These three
        // top-level fields use that flag, and the restricted context is what gets passed along
        // with them.
        final boolean allowPropertyOverride = context.getAllowPropertyOverride();
        context = ParsingContextKt.restrictPropertyOverride(context);
        // Color strings are converted to color ints. With no parent there is no inherited value,
        // so a null fallback is passed.
        Field color = JsonFieldParser.readFieldWithExpression(context, object, "color", TypeHelpersKt.TYPE_HELPER_COLOR, allowPropertyOverride, parent != null ? parent.color : null, ParsingConvertersKt.STRING_TO_COLOR_INT);
        // Integer corner radius; its value must pass CORNER_RADIUS_VALIDATOR.
        Field cornerRadius = JsonFieldParser.readFieldWithExpression(context, object, "corner_radius", TypeHelpersKt.TYPE_HELPER_INT, allowPropertyOverride, parent != null ? parent.cornerRadius : null, ParsingConvertersKt.NUMBER_TO_INT, UserAgentHolder.CORNER_RADIUS_VALIDATOR);
        // Paddings are optional and parsed by the component's paddingsParser.
        Field inserts = JsonFieldParser.readOptionalField(context, object, "paddings", allowPropertyOverride, parent != null ? parent.paddings : null, parser.paddingsParser);

        return new CloudTemplate(color, cornerRadius, inserts);
    }

    public final JSONObject toJson(ParsingContext context, CloudTemplate value) {
        JSONObject jSONObject = new JSONObject();
        JsonFieldParser.writeExpressionField(context, jSONObject, "color", value.color, ParsingConvertersKt.COLOR_INT_TO_STRING);
        JsonFieldParser.writeExpressionField(context, jSONObject, "corner_radius", value.cornerRadius);
        JsonFieldParser.writeField(context, jSONObject, "paddings", value.paddings, parser.paddingsParser);
        // The "type" discriminator is written on output only; readTemplate never reads it.
        JsonPropertyParser.write(context, jSONObject, "type", "cloud");
        return jSONObject;
    }

    @Override
    public EntityTemplate deserialize(ParsingContext parsingContext, Object o) throws JSONException {
        return TemplateSerializerHelper.deserializeEntity(this, parsingContext, o);
    }

    @Override
    public Object serialize(ParsingContext parsingContext, Object o) {
        return toJson(parsingContext, (CloudTemplate) o);
    }

    @Override
    public EntityTemplate deserialize(ParsingContext parsingContext, EntityTemplate entityTemplate, Object o) throws JSONException {
        // Throws ClassCastException unless the template is a CloudTemplate and the data is a
        // JSONObject.
        return readTemplate(parsingContext, (CloudTemplate) entityTemplate, (JSONObject) o);
    }
}
