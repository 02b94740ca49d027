/*
 * Reads and writes the JSON template for a blur effect, whose only field is an integer "radius"
 * that may be an expression. Deserializing with a parent casts the parent to FieldJsonWrapper and
 * the data to JSONObject before parseTemplate reads the field. Serializing writes the radius back
 * and adds "type": "blur" so the object names its kind.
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

public final class BlurTemplateParser implements Serializer, TemplateDeserializer {
   @Override
   public final EntityTemplate deserialize(ParsingContext context, Object data) throws JSONException {
      return TemplateSerializerHelper.deserializeTemplate(this, context, data);
   }

   public final Object deserializeAny(ParsingContext context, Object data) throws JSONException {
      return TemplateSerializerHelper.deserializeValue(this, context, data);
   }

   public static FieldJsonWrapper parseTemplate(ParsingContext context, FieldJsonWrapper parent, JSONObject json) throws JSONException {
      // The override flag is read before the context is restricted, so the reader gets the
      // caller's original setting while it parses under the restricted context.
      boolean allowOverride = context.getAllowPropertyOverride();
      ParsingContext restrictedContext = ParsingContextKt.restrictPropertyOverride(context);
      return new FieldJsonWrapper(JsonFieldParser.readFieldWithExpression(restrictedContext, json, "radius",
            TypeHelpersKt.TYPE_HELPER_INT, allowOverride, parent != null ? parent.field : null,
            ParsingConvertersKt.NUMBER_TO_INT, ValueValidator2.RADIUS_VALIDATOR));
   }

   @Override
   public final EntityTemplate deserialize(ParsingContext context, EntityTemplate parent, Object data) throws JSONException {
      // Other parent or data types fail here with ClassCastException. A null parent is allowed and
      // means the reader gets no parent field.
      return parseTemplate(context, (FieldJsonWrapper)parent, (JSONObject)data);
   }

   @Override
   public final Object serialize(ParsingContext context, Object value) {
      return toJson(context, (FieldJsonWrapper)value);
   }

   public static JSONObject toJson(ParsingContext context, FieldJsonWrapper template) {
      JSONObject json = new JSONObject();
      JsonFieldParser.writeExpressionField(context, json, "radius", template.field);
      JsonPropertyParser.write(context, json, "type", "blur");
      return json;
   }
}
