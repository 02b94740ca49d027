/*
 * Reads and writes the scroll_to action template for the div serialization framework. readTemplate
 * parses three fields: animated as an optional boolean expression, destination through the
 * DivComponent's destinationDeserializer, and a string expression value. Each field uses the
 * parent template's field as its fallback. writeJson writes the same three fields back, plus a
 * type tag. Interface methods without a parent go through TemplateSerializerHelper, and the others
 * call these two methods.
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

public final class ScrollToActionSerializer implements Serializer, TemplateDeserializer {
    /**
     * Supplies destinationDeserializer, which is used for the destination field in both directions
     * so the read and written shapes match.
     */
    public final DivComponent converter;

    public ScrollToActionSerializer(DivComponent divComponent) {
        this.converter = divComponent;
    }

    public final ScrollToActionTemplate readTemplate(ParsingContext parsingContext, ScrollToActionTemplate scrollToActionTemplate, JSONObject jSONObject) throws JSONException {
        // The override flag is captured from the original context, and a restricted copy of that
        // context is then used for every field read in this call.
        boolean allowPropertyOverride = parsingContext.getAllowPropertyOverride();
        ParsingContext restrictPropertyOverride = ParsingContextKt.restrictPropertyOverride(parsingContext);
        // The arguments follow the ScrollToActionTemplate constructor order: animated,
        // destination, value. Without a parent template, every fallback is null.
        return new ScrollToActionTemplate(JsonFieldParser.readOptionalFieldWithExpression(restrictPropertyOverride, jSONObject, "animated", TypeHelpersKt.TYPE_HELPER_BOOLEAN, allowPropertyOverride, scrollToActionTemplate != null ? scrollToActionTemplate.animated : null, ParsingConvertersKt.ANY_TO_BOOLEAN),
            JsonFieldParser.readField(restrictPropertyOverride, jSONObject, "destination", allowPropertyOverride, scrollToActionTemplate != null ? scrollToActionTemplate.destination : null, this.converter.destinationDeserializer),
            JsonFieldParser.readFieldWithExpression(restrictPropertyOverride, jSONObject, "", TypeHelpersKt.TYPE_HELPER_STRING, allowPropertyOverride, scrollToActionTemplate != null ? scrollToActionTemplate.value : null));
    }

    public final JSONObject writeJson(ParsingContext parsingContext, ScrollToActionTemplate scrollToActionTemplate) {
        JSONObject jSONObject = new JSONObject();
        JsonFieldParser.writeExpressionField(parsingContext, jSONObject, "animated", scrollToActionTemplate.animated);
        JsonFieldParser.writeField(parsingContext, jSONObject, "destination", scrollToActionTemplate.destination, this.converter.destinationDeserializer);
        JsonFieldParser.writeExpressionField(parsingContext, jSONObject, "", scrollToActionTemplate.value);
        // The type discriminator is always written with the fixed value scroll_to, alongside the
        // three fields.
        JsonPropertyParser.write(parsingContext, jSONObject, "type", "scroll_to");
        return jSONObject;
    }

    @Override // com.yandex.div.serialization.TemplateDeserializer
    public final EntityTemplate deserialize(ParsingContext parsingContext, Object obj) throws JSONException {
        return TemplateSerializerHelper.deserializeTemplate(this, parsingContext, obj);
    }

    @Override // com.yandex.div.serialization.Serializer
    public final Object serialize(ParsingContext parsingContext, Object obj) {
        return writeJson(parsingContext, (ScrollToActionTemplate) obj);
    }

    @Override // com.yandex.div.serialization.TemplateDeserializer
    public final Object deserialize_2(ParsingContext parsingContext, Object obj) throws JSONException {
        return TemplateSerializerHelper.deserializeValue(this, parsingContext, obj);
    }

    @Override // com.yandex.div.serialization.TemplateDeserializer
    public final EntityTemplate deserialize(ParsingContext parsingContext, EntityTemplate entityTemplate, Object jSONObject) throws JSONException {
        // Both casts throw ClassCastException if the caller passes another template type or a
        // value that is not a JSONObject.
        return readTemplate(parsingContext, (ScrollToActionTemplate) entityTemplate, (JSONObject) jSONObject);
    }
}
