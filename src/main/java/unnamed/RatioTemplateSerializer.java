/*
 * Converts ratio templates to and from JSON for the Div layout library. Serializing writes the
 * single ratio expression field, and template deserializing reads it back with the parent
 * template's value as fallback. The single-argument entry points hand off to
 * TemplateSerializerHelper.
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

public final class RatioTemplateSerializer implements Serializer, TemplateDeserializer {
    @Override
    public final EntityTemplate deserialize(ParsingContext context, Object obj) throws JSONException {
        return TemplateSerializerHelper.deserializeTemplate(this, context, obj);
    }

    @Override
    public final Object serialize(ParsingContext context, Object obj) {
        // obj must be a RatioTemplate; any other type throws ClassCastException.
        RatioTemplate template = (RatioTemplate) obj;
        JSONObject result = new JSONObject();
        JsonFieldParser.writeExpressionField(context, result, "ratio", template.ratio);
        return result;
    }

    @Override
    public final Object deserializeValue(ParsingContext context, Object obj) throws JSONException {
        return TemplateSerializerHelper.deserializeValue(this, context, obj);
    }

    @Override
    public final EntityTemplate deserialize(ParsingContext context, EntityTemplate obj, Object obj2) throws JSONException {
        RatioTemplate parent = (RatioTemplate) obj;
        JSONObject data = (JSONObject) obj2;
        // The flag is captured from the incoming context and passed explicitly, because the field
        // read itself runs with the restricted context.
        boolean allowPropertyOverride = context.getAllowPropertyOverride();
        ParsingContext restrictedContext = ParsingContextKt.restrictPropertyOverride(context);
        // The parent's ratio, or null without a parent, is the fallback; numbers are converted to
        // double and checked by ratioValidator.
        return new RatioTemplate(JsonFieldParser.readFieldWithExpression(restrictedContext, data, "ratio", TypeHelpersKt.TYPE_HELPER_DOUBLE, allowPropertyOverride, parent != null ? parent.ratio : null, ParsingConvertersKt.NUMBER_TO_DOUBLE, TemplateValidators.ratioValidator));
    }
}
