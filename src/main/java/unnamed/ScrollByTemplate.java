/*
 * Reads and writes the JSON form of a "scroll_by" template. parse builds ScrollByTemplateData from
 * five fields; each is parsed as an expression and falls back to the matching field of an optional
 * parent template. toJsonObject writes the same five fields and then the "type" tag. serialize and
 * the three-argument deserialize cast their inputs and call these statics, while the two-argument
 * deserialize goes through TemplateDeserializerDefaults.
 */
package unnamed;

import com.yandex.div.data.EntityTemplate;
import com.yandex.div.internal.parser.JsonFieldParser;
import com.yandex.div.internal.parser.JsonPropertyParser;
import com.yandex.div.internal.parser.ParsingConvertersKt;
import com.yandex.div.internal.parser.TypeHelpersKt;
import com.yandex.div.serialization.ParsingContext;
import com.yandex.div.serialization.ParsingContextKt;
import com.yandex.div.serialization.Serializer;
import com.yandex.div.serialization.TemplateDeserializer;

import org.json.JSONException;
import org.json.JSONObject;

public final class ScrollByTemplate implements Serializer, TemplateDeserializer {

    public static ScrollByTemplateData parse(ParsingContext ctx, ScrollByTemplateData parent, JSONObject json) throws JSONException {
        // The flag is read from the original context before restricting it, and each reader then
        // gets both the restricted context and this original flag.
        boolean allowPropertyOverride = ctx.getAllowPropertyOverride();
        ParsingContext restrictedCtx = ParsingContextKt.restrictPropertyOverride(ctx);
        // Arguments follow the constructor order: animated, the string field, item count, offset,
        // overflow. With a null parent, no field has a fallback value.
        return new ScrollByTemplateData(
                JsonFieldParser.readOptionalFieldWithExpression(restrictedCtx, json, "animated", TypeHelpersKt.TYPE_HELPER_BOOLEAN, allowPropertyOverride, parent == null ? null : parent.animated, ParsingConvertersKt.ANY_TO_BOOLEAN),
                JsonFieldParser.readFieldWithExpression(restrictedCtx, json, "", TypeHelpersKt.TYPE_HELPER_STRING, allowPropertyOverride, parent == null ? null : parent.stringValue),
                JsonFieldParser.readOptionalFieldWithExpression(restrictedCtx, json, "item_count", TypeHelpersKt.TYPE_HELPER_INT, allowPropertyOverride, parent == null ? null : parent.itemCount, ParsingConvertersKt.NUMBER_TO_INT),
                JsonFieldParser.readOptionalFieldWithExpression(restrictedCtx, json, "offset", TypeHelpersKt.TYPE_HELPER_INT, allowPropertyOverride, parent == null ? null : parent.offset, ParsingConvertersKt.NUMBER_TO_INT),
                JsonFieldParser.readOptionalFieldWithExpression(restrictedCtx, json, "overflow", OverflowHelpers.OVERFLOW, allowPropertyOverride, parent == null ? null : parent.overflow, OverflowConverters.ANY_TO_OVERFLOW));
    }

    public static JSONObject toJsonObject(ParsingContext ctx, ScrollByTemplateData value) {
        JSONObject json = new JSONObject();
        JsonFieldParser.writeExpressionField(ctx, json, "animated", value.animated);
        JsonFieldParser.writeExpressionField(ctx, json, "", value.stringValue);
        JsonFieldParser.writeExpressionField(ctx, json, "item_count", value.itemCount);
        JsonFieldParser.writeExpressionField(ctx, json, "offset", value.offset);
        // Overflow is the only field written with a converter, which turns the value back into its
        // string form.
        JsonFieldParser.writeExpressionField(ctx, json, "overflow", value.overflow, OverflowConverters.OVERFLOW_TO_STRING);
        // The type tag is a fixed literal written after the data fields, not a value taken from
        // the template data.
        JsonPropertyParser.write(ctx, json, "type", "scroll_by");
        return json;
    }

    @Override
    public final EntityTemplate deserialize(ParsingContext context, Object data) throws JSONException {
        return TemplateDeserializerDefaults.deserialize(this, context, data);
    }

    @Override
    public final Object serialize(ParsingContext context, Object value) {
        return toJsonObject(context, (ScrollByTemplateData) value);
    }

    @Override
    public final EntityTemplate deserialize(ParsingContext context, EntityTemplate parent, Object data) throws JSONException {
        // Throws ClassCastException if parent is not ScrollByTemplateData or data is not a
        // JSONObject.
        return parse(context, (ScrollByTemplateData) parent, (JSONObject) data);
    }
}
