/*
 * Converts a page-size template of the fixed type to and from JSON. writeFixedTemplate emits the
 * neighbour_page_width field plus a constant type of fixed. The three-argument deserialize reads
 * that field back and can fall back to a parent template's value. The other deserialize entry
 * points pass this object to TemplateSerializerHelper, which does the work.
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

public final class FixedWidthTemplateSerializer implements Serializer, TemplateDeserializer {
    /**
     * Supplies the validator applied to neighbour_page_width in both directions.
     */
    public final ComponentProvider providers;

    public FixedWidthTemplateSerializer(ComponentProvider providers) {
        super();
        this.providers = providers;
    }

    @Override
    public EntityTemplate deserialize(ParsingContext context, Object json) throws JSONException {
        return TemplateSerializerHelper.deserializeTemplate(this, context, json);
    }

    public JSONObject writeFixedTemplate(ParsingContext context, NeighbourPageSizeTemplate template) {
        JSONObject json = new JSONObject();
        JsonFieldParser.writeField(context, json, "neighbour_page_width", template.neighbourPageWidth, this.providers.neighbourPageWidthValidator);
        // Always writes the literal fixed, whatever the template holds.
        JsonPropertyParser.write(context, json, "type", "fixed");
        return json;
    }

    @Override
    public Object serialize(ParsingContext context, Object obj) {
        return writeFixedTemplate(context, (NeighbourPageSizeTemplate) obj);
    }

    @Override
    public Object deserialize_2(ParsingContext context, Object json) throws JSONException {
        return TemplateSerializerHelper.deserializeValue(this, context, json);
    }

    @Override
    public EntityTemplate deserialize(ParsingContext context, EntityTemplate template, Object json) throws JSONException {
        NeighbourPageSizeTemplate parent = (NeighbourPageSizeTemplate) template;
        JSONObject object = (JSONObject) json;
        // Whether overriding is allowed is read from the original context before the restricted
        // copy is made, and it is passed to readField explicitly.
        boolean overridingPropertiesEnabled = context.getAllowPropertyOverride();
        ParsingContext propertyOverrideContext = ParsingContextKt.restrictPropertyOverride(context);
        // With a null parent nothing is inherited, so neighbour_page_width comes only from the
        // JSON.
        return new NeighbourPageSizeTemplate(JsonFieldParser.readField(propertyOverrideContext, object, "neighbour_page_width", overridingPropertiesEnabled, parent != null ? parent.neighbourPageWidth : null, this.providers.neighbourPageWidthValidator));
    }
}
