/*
 * Converts SpaceBetweenCentersTemplate to and from JSON for the div parser. toJson writes the
 * space_between_centers field through the descriptor's center spacing serializer, plus a fixed
 * type of "default". The template reader builds a new template from the optional field, falling
 * back to the parent template's value. The two single-object entry points hand off to
 * TemplateSerializerHelper, passing this serializer.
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

public final class SpaceBetweenCentersSerializer implements Serializer, TemplateDeserializer {
  public final ComponentKeyMap descriptor;

  public SpaceBetweenCentersSerializer(ComponentKeyMap descriptor) {
    this.descriptor = descriptor;
  }

  public final JSONObject toJson(ParsingContext context, SpaceBetweenCentersTemplate template) {
    JSONObject object = new JSONObject();
    JsonFieldParser.writeField(context, object, "space_between_centers", template.spaceBetweenCenters, descriptor.centerSpacingSerializer);
    JsonPropertyParser.write(context, object, "type", "default");
    return object;
  }

 @Override
  public final EntityTemplate deserialize(ParsingContext context, Object object) throws JSONException {
    return TemplateSerializerHelper.deserializeTemplate(this, context, object);
  }

 @Override
  public final Object serialize(ParsingContext context, Object object) {
    return toJson(context, (SpaceBetweenCentersTemplate) object);
  }

 @Override
  public final Object deserialize_2(ParsingContext context, Object object) throws JSONException {
    return TemplateSerializerHelper.deserializeValue(this, context, object);
  }

 @Override
  public final EntityTemplate deserialize(ParsingContext parsingContext, EntityTemplate parent, Object json) throws JSONException {
    SpaceBetweenCentersTemplate d = (SpaceBetweenCentersTemplate) parent;
    final JSONObject data = (JSONObject) json;
    // The override permission is read from the incoming context before restrictPropertyOverride
    // derives the context used for the field, so overridable reflects the caller's setting.
    final boolean overridable = parsingContext.getAllowPropertyOverride();
    final ParsingContext context = ParsingContextKt.restrictPropertyOverride(parsingContext);

    // A null parent gives no fallback, so the field is then set only from the JSON.
    return new SpaceBetweenCentersTemplate(JsonFieldParser.readOptionalField(context, data, "space_between_centers", overridable, d != null ? d.spaceBetweenCenters : null, descriptor.centerSpacingSerializer));
  }
}
