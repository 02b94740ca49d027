/*
 * Converts ExpressionPair values to and from JSON, with the first expression under the key "name"
 * and the second under "value". serialize writes both into a new JSONObject. The three-argument
 * deserialize reads both back as string expressions, falling back to a parent template's values,
 * and the two-argument form hands the work to TemplateSerializerHelper.
 */
package unnamed;

import com.yandex.div.data.EntityTemplate;
import com.yandex.div.internal.parser.JsonFieldParser;
import com.yandex.div.internal.parser.TypeHelpersKt;
import com.yandex.div.serialization.ParsingContext;
import com.yandex.div.serialization.ParsingContextKt;
import com.yandex.div.serialization.Serializer;
import com.yandex.div.serialization.TemplateDeserializer;

import org.json.JSONException;
import org.json.JSONObject;

public final class ExpressionPairSerializer2 implements Serializer, TemplateDeserializer {

  @Override
  public final EntityTemplate deserialize(final ParsingContext context, final Object data) throws JSONException {
    return TemplateSerializerHelper.deserializeTemplate(this, context, data);
  }

  @Override
  public final Object serialize(final ParsingContext context, final Object value) {
    final ExpressionPair pair = (ExpressionPair) value;
    final JSONObject serialized = new JSONObject();
    JsonFieldParser.writeExpressionField(context, serialized, "name", pair.first);
    JsonFieldParser.writeExpressionField(context, serialized, "value", pair.second);
    return serialized;
  }

  @Override
  public final EntityTemplate deserialize(final ParsingContext context,
                                    final EntityTemplate parent, final Object data) throws JSONException {
    // parent may be null, and then neither field has a template value to fall back on.
    final ExpressionPair template = (ExpressionPair) parent;
    final JSONObject json = (JSONObject) data;
    // The override flag is read from the caller's context before a restricted copy is made, and
    // only that copy is passed to the field reads.
    final boolean allowPropertyOverride = context.getAllowPropertyOverride();
    final ParsingContext contextRestricted = ParsingContextKt.restrictPropertyOverride(context);
    return new ExpressionPair(
            JsonFieldParser.readFieldWithExpression(contextRestricted, json, "name", TypeHelpersKt.TYPE_HELPER_STRING,
                    allowPropertyOverride, template != null ? template.first : null),
            JsonFieldParser.readFieldWithExpression(contextRestricted, json, "value", TypeHelpersKt.TYPE_HELPER_STRING,
                    allowPropertyOverride, template != null ? template.second : null));
  }
}
