/*
 * Serializer and template deserializer for a template that has no fields of its own. Writing emits
 * only a type of "non_modal". Reading with a parent ignores both the parent and the JSON and
 * returns a fresh template. The other two entry points pass this instance to
 * TemplateSerializerHelper, which calls back into it.
 */
package unnamed;

import com.yandex.div.data.EntityTemplate;
import com.yandex.div.serialization.ParsingContext;
import com.yandex.div.serialization.Serializer;
import com.yandex.div.serialization.TemplateDeserializer;

import org.json.JSONException;
import org.json.JSONObject;

public final class NonModalSerializer implements Serializer, TemplateDeserializer {
    @Override
    public final Object deserialize_2(ParsingContext parsingContext, Object data) throws JSONException {
        return TemplateSerializerHelper.deserializeTemplate(this, parsingContext, data);
    }

    @Override
    public final Object serialize(ParsingContext parsingContext, Object value) {
        NonModalTemplate template = (NonModalTemplate)value;
        // The value is cast to NonModalTemplate but adds nothing beyond the type tag.
        return JsonBuilder.writeType(parsingContext, "type", "non_modal");
    }

    @Override
    public final EntityTemplate deserialize(ParsingContext parsingContext, EntityTemplate parent, Object data) {
        NonModalTemplate template = (NonModalTemplate)parent;
        JSONObject json = (JSONObject)data;
        return new NonModalTemplate();
    }

    @Override
    public final EntityTemplate deserialize(ParsingContext parsingContext, Object data) throws JSONException {
        return TemplateSerializerHelper.deserialize(this, parsingContext, data);
    }
}
