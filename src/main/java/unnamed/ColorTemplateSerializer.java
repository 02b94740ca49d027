/*
 * Converts color templates between JSON and ColorTemplate objects through one "color" field that
 * may hold an expression. serialize writes that field out, and the three-argument deserialize
 * builds a ColorTemplate from JSON plus an optional parent template. The overloads that take only
 * a context and raw object pass this serializer to TemplateSerializerHelper.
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

public final class ColorTemplateSerializer implements Serializer, TemplateDeserializer {

    @Override
    public final EntityTemplate deserialize(ParsingContext context, Object o) throws JSONException {
        return TemplateSerializerHelper.deserialize(this, context, o);
    }

    @Override
    public final Object serialize(ParsingContext context, Object o) {
        ColorTemplate colorTemplate = (ColorTemplate) o;
        JSONObject jsonObject = new JSONObject();
        // Color ints are turned back into strings with COLOR_INT_TO_STRING, so the output can be
        // read again by STRING_TO_COLOR_INT.
        JsonFieldParser.writeExpressionField(context, jsonObject, "color", colorTemplate.colorField, ParsingConvertersKt.COLOR_INT_TO_STRING);
        return jsonObject;
    }

    @Override
    public final EntityTemplate deserialize(ParsingContext context, EntityTemplate o, Object o2) throws JSONException {
        ColorTemplate entityTemplate = (ColorTemplate) o;
        JSONObject data = (JSONObject) o2;
        // The flag is read before restrictPropertyOverride derives context2, so the caller's
        // setting reaches the field reader as an explicit argument while parsing goes through the
        // derived context.
        boolean override = context.getAllowPropertyOverride();
        ParsingContext context2 = ParsingContextKt.restrictPropertyOverride(context);
        // A parent template supplies its colorField as the fallback, and a null parent gives no
        // fallback.
        return new ColorTemplate(JsonFieldParser.readFieldWithExpression(context2, data, "color", TypeHelpersKt.TYPE_HELPER_COLOR, override, entityTemplate != null ? entityTemplate.colorField : null, ParsingConvertersKt.STRING_TO_COLOR_INT));
    }

    public final Object deserializeTemplate(ParsingContext context, Object o) throws JSONException {
        return TemplateSerializerHelper.deserializeTemplate(this, context, o);
    }
}
