/*
 * Reads and writes a video template with action and id fields as JSON. parseTemplate reads each
 * field with expression support, falling back to the parent template's field when one is given.
 * serializeTemplate writes both fields and stamps type as video. The interface methods cast and
 * forward to these static helpers, and the single-object deserialize paths go through
 * TemplateSerializerHelper.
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

public final class VideoTemplateParser implements Serializer, TemplateDeserializer {
    public static VideoTemplate parseTemplate(ParsingContext context, VideoTemplate template, JSONObject obj)
            throws JSONException {
        // The flag is read from the original context before restrictPropertyOverride derives a new
        // one, so each field reader gets the caller's setting rather than the restricted one.
        boolean allowPropertyOverride = context.getAllowPropertyOverride();
        ParsingContext restricted = ParsingContextKt.restrictPropertyOverride(context);
        // With no parent template both fallbacks are null. The action field also passes through
        // ActionValidators.VALIDATOR, while id is read as a plain string.
        return new VideoTemplate(JsonFieldParser.readFieldWithExpression(restricted, obj, "action", ActionTypeHelper.TYPE_HELPER, allowPropertyOverride, (template != null ? template.action : null), ActionValidators.VALIDATOR),
                JsonFieldParser.readFieldWithExpression(restricted, obj, "id", TypeHelpersKt.TYPE_HELPER_STRING, allowPropertyOverride, (template != null ? template.id : null)));
    }

    public static JSONObject serializeTemplate(ParsingContext context, VideoTemplate videoTemplate) {
        JSONObject out = new JSONObject();
        JsonFieldParser.writeExpressionField(context, out, "action", videoTemplate.action, ActionValidators.TO_JSON);
        JsonFieldParser.writeExpressionField(context, out, "id", videoTemplate.id);
        // The type is always written as the fixed string video rather than taken from the
        // template.
        JsonPropertyParser.write(context, out, "type", "video");
        return out;
    }

    @Override
    public final Object serialize(ParsingContext context, Object template) {
        return serializeTemplate(context, (VideoTemplate) template);
    }

    @Override
    public final EntityTemplate deserialize(ParsingContext context, Object obj)
            throws JSONException {
        // This path passes no parent template of its own and leaves to TemplateSerializerHelper
        // how the three-argument deserialize below is reached.
        return TemplateSerializerHelper.deserialize(this, context, obj);
    }

    @Override
    public final EntityTemplate deserialize(ParsingContext context, EntityTemplate template, Object obj)
            throws JSONException {
        return parseTemplate(context, (VideoTemplate) template, (JSONObject) obj);
    }

    public final Object deserializeValue(ParsingContext context, Object obj)
            throws JSONException {
        return TemplateSerializerHelper.deserializeObject(this, context, obj);
    }
}
