/*
 * Converts a shadow's alpha, blur, color and offset between a ShadowModel and JSON, with each
 * field allowed to be an expression. serializeShadow writes the four fields, turning the color int
 * into a string and passing offset to the component's pointTemplateParser. The generic interface
 * methods hand work to TemplateSerializerHelper, which comes back into the class through its
 * Serializer and TemplateDeserializer roles. The three-argument deserialize reads each field,
 * falling back to the parent template's value, and gives alpha and blur defaults from
 * ShadowFieldDefaults.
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

public final class DivShadowSerializer
    implements Serializer, TemplateDeserializer {
  /**
   * Supplies pointTemplateParser, which is used both to write and to read the nested offset
   * object.
   */
  public final DivComponent component;

  public DivShadowSerializer(DivComponent component) {
    this.component = component;
  }

  public final JSONObject serializeShadow(ParsingContext context, ShadowModel value) {
    JSONObject json = new JSONObject();
    JsonFieldParser.writeExpressionField(context, json, "alpha",
        value.alpha);
    JsonFieldParser.writeExpressionField(context, json, "blur",
        value.blur);
    JsonFieldParser.writeExpressionField(context, json, "color",
        value.color,
        ParsingConvertersKt.COLOR_INT_TO_STRING);
    JsonFieldParser.writeField(context, json, "offset",
        value.offset,
        component.pointTemplateParser);
    return json;
  }

  @Override
  public final EntityTemplate deserialize(ParsingContext context, Object json)
      throws JSONException {
    return TemplateSerializerHelper.deserializeTemplate(this, context, json);
  }

  @Override
  public final Object serialize(ParsingContext context,
      Object value) {
    // The cast throws ClassCastException when value is not a ShadowModel.
    return serializeShadow(context, (ShadowModel) value);
  }

  @Override
  public final Object deserialize_2(ParsingContext context,
      Object value) throws JSONException {
    return TemplateSerializerHelper.deserializeValue(this, context, value);
  }

  @Override
  public final EntityTemplate deserialize(ParsingContext context,
      EntityTemplate parent, Object data) throws JSONException {
    // A null parent is allowed: every field then gets null as its template fallback.
    ShadowModel template = (ShadowModel) parent;
    JSONObject value = (JSONObject) data;
    // The flag is taken from the caller's context before restricting it, so each field read gets
    // the caller's setting while parsing inside the restricted context.
    boolean allowPropertyOverride = context.getAllowPropertyOverride();
    ParsingContext restrictedContext = ParsingContextKt.restrictPropertyOverride(context);
    return new ShadowModel(JsonFieldParser.readOptionalFieldWithExpression(restrictedContext, value,
                "alpha",
                TypeHelpersKt.TYPE_HELPER_DOUBLE, allowPropertyOverride,
                template != null ? template.alpha : null,
                ParsingConvertersKt.NUMBER_TO_DOUBLE,
                ShadowFieldDefaults.ALPHA_DEFAULT),
            JsonFieldParser.readOptionalFieldWithExpression(restrictedContext, value,
                "blur", TypeHelpersKt.TYPE_HELPER_INT, allowPropertyOverride,
                template != null ? template.blur : null,
                ParsingConvertersKt.NUMBER_TO_INT,
                ShadowFieldDefaults.BLUR_DEFAULT),
            JsonFieldParser.readOptionalFieldWithExpression(restrictedContext, value,
                "color", TypeHelpersKt.TYPE_HELPER_COLOR, allowPropertyOverride,
                template != null ? template.color : null,
                ParsingConvertersKt.STRING_TO_COLOR_INT),
            JsonFieldParser.readField(restrictedContext, value, "offset",
                allowPropertyOverride,
                template != null ? template.offset : null,
                component.pointTemplateParser));
  }
}
