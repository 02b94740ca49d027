/*
 * Converts the solid background template to and from JSON. Serializing writes only the type
 * "solid", and deserializing always produces a new, empty template.
 */
package unnamed;

import com.yandex.div.data.EntityTemplate;
import com.yandex.div.serialization.ParsingContext;
import com.yandex.div.serialization.Serializer;
import com.yandex.div.serialization.TemplateDeserializer;

import org.json.JSONException;
import org.json.JSONObject;

public final class SolidBackgroundJsonParser implements Serializer, TemplateDeserializer {
    @Override
    public final EntityTemplate deserialize(ParsingContext context, Object data) throws JSONException {
        return TemplateSerializerHelper.deserialize(this, context, data);
    }

    @Override
    public final Object serialize(ParsingContext context, Object data) {
        SolidBackgroundTemplate value = (SolidBackgroundTemplate) data;
        // Only the type key is written; nothing from the template value goes into the output.
        return JsonBuilder.put(context, "type", "solid");
    }

    @Override
    public final EntityTemplate deserialize(ParsingContext context, EntityTemplate template, Object data) {
        SolidBackgroundTemplate value = (SolidBackgroundTemplate) template;
        JSONObject json = (JSONObject) data;
        // The parent template and the JSON are ignored, so every call returns a new empty
        // template.
        return new SolidBackgroundTemplate();
    }

}
