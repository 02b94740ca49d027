/*
 * Converts an entity template holding one boolean expression field, is_enabled, to and from JSON
 * for the div serialization framework. The deserialize entry points without a parent go through
 * TemplateSerializerHelper, which calls back into this object. The three-argument deserialize does
 * the actual field reading, and serialize writes the field back under the same key.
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

public final class IsEnabledSerializer implements Serializer, TemplateDeserializer {

    @Override // com.yandex.div.serialization.TemplateDeserializer
    public final EntityTemplate deserialize(ParsingContext parsingContext, Object obj) throws JSONException {
        return TemplateSerializerHelper.deserializeTemplate(this, parsingContext, obj);
    }

    @Override // com.yandex.div.serialization.Serializer
    public final Object serialize(ParsingContext parsingContext, Object obj) {
        IsEnabledTemplate isEnabledTemplate = (IsEnabledTemplate) obj;
        JSONObject jSONObject = new JSONObject();
        JsonFieldParser.writeExpressionField(parsingContext, jSONObject, "is_enabled", isEnabledTemplate.isEnabled);
        return jSONObject;
    }

    @Override // com.yandex.div.serialization.TemplateDeserializer
    public final Object deserialize_2(ParsingContext parsingContext, Object obj) throws JSONException {
        return TemplateSerializerHelper.deserializeValue(this, parsingContext, obj);
    }

    @Override // com.yandex.div.serialization.TemplateDeserializer
    public final EntityTemplate deserialize(ParsingContext parsingContext, EntityTemplate entityTemplate, Object jSONObject) throws JSONException {
        IsEnabledTemplate isEnabledTemplate = (IsEnabledTemplate) entityTemplate;
        JSONObject jSONObject2 = (JSONObject) jSONObject;
        // The override permission is read from the caller's context before
        // restrictPropertyOverride derives the context used for parsing. This way the original
        // setting still reaches the field reader.
        boolean allowPropertyOverride = parsingContext.getAllowPropertyOverride();
        ParsingContext restrictPropertyOverride = ParsingContextKt.restrictPropertyOverride(parsingContext);
        // The parent template's isEnabled is passed as the reader's fallback when a parent exists,
        // and null otherwise. ANY_TO_BOOLEAN converts the raw JSON value.
        return new IsEnabledTemplate(JsonFieldParser.readOptionalFieldWithExpression(restrictPropertyOverride, jSONObject2, "is_enabled", TypeHelpersKt.TYPE_HELPER_BOOLEAN, allowPropertyOverride, isEnabledTemplate != null ? isEnabledTemplate.isEnabled : null, ParsingConvertersKt.ANY_TO_BOOLEAN));
    }
}
