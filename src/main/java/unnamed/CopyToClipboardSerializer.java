/*
 * Converts copy-to-clipboard action templates to and from JSON. toJson writes the "content" field
 * through the resolver's copyContentParser and tags the object with type "copy_to_clipboard". The
 * three-argument deserialize reads "content" back through the same parser and can fall back to a
 * parent template's value. The Serializer and TemplateDeserializer entry points take untyped
 * objects and cast or delegate before reaching these methods.
 */
package unnamed;

import com.yandex.div.data.EntityTemplate;
import com.yandex.div.internal.parser.JsonFieldParser;
import com.yandex.div.internal.parser.JsonPropertyParser;
import com.yandex.div.serialization.ParsingContext;
import com.yandex.div.serialization.ParsingContextKt;
import com.yandex.div.serialization.Serializer;
import com.yandex.div.serialization.TemplateDeserializer;

import org.json.JSONException;
import org.json.JSONObject;

public final class CopyToClipboardSerializer implements Serializer, TemplateDeserializer {
    public final DivComponent resolver;

    public CopyToClipboardSerializer(DivComponent divComponent) {
        this.resolver = divComponent;
    }

    /**
     * The "type" discriminator is always written, even when the content field has nothing to
     * write.
     */
    public JSONObject toJson(ParsingContext parsingContext, CopyToClipboardTemplate template) {
        JSONObject json = new JSONObject();
        JsonFieldParser.writeField(parsingContext, json, "content", template.content, this.resolver.copyContentParser);
        JsonPropertyParser.write(parsingContext, json, "type", "copy_to_clipboard");
        return json;
    }

    @Override
    public EntityTemplate deserialize(ParsingContext parsingContext, Object obj) throws JSONException {
        return TemplateSerializerHelper.deserializeTemplate(this, parsingContext, obj);
    }

    @Override
    public Object serialize(ParsingContext parsingContext, Object obj) {
        // The object must be a CopyToClipboardTemplate, or the cast throws ClassCastException.
        return toJson(parsingContext, (CopyToClipboardTemplate) obj);
    }

    @Override
    public EntityTemplate deserialize(ParsingContext parsingContext, EntityTemplate parent, Object obj) throws JSONException {
        CopyToClipboardTemplate template = (CopyToClipboardTemplate) parent;
        JSONObject json = (JSONObject) obj;
        // The flag is read from the caller's context before that context is restricted, so this
        // level honours the caller's setting while nested parsing gets the restricted context.
        boolean allowPropertyOverride = parsingContext.getAllowPropertyOverride();
        // A null parent means there is nothing to inherit. Otherwise the parent's content is
        // passed as the value readField can fall back to.
        return new CopyToClipboardTemplate(JsonFieldParser.readField(ParsingContextKt.restrictPropertyOverride(parsingContext), json, "content", allowPropertyOverride, template != null ? template.content : null, this.resolver.copyContentParser));
    }
}
