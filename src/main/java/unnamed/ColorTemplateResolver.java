/*
 * Resolves a color expression template against a JSON object by reading its "value" field as a
 * color expression, converting strings to color ints, and wrapping the result in an
 * ExpressionHolder.
 */
package unnamed;

import com.yandex.div.data.EntityTemplate;
import com.yandex.div.internal.parser.JsonFieldResolver;
import com.yandex.div.internal.parser.ParsingConvertersKt;
import com.yandex.div.internal.parser.TypeHelpersKt;
import com.yandex.div.serialization.ParsingContext;
import com.yandex.div.serialization.TemplateResolver;

import org.json.JSONException;
import org.json.JSONObject;

public final class ColorTemplateResolver implements TemplateResolver {
  @Override
  public final Object resolve(ParsingContext ctx, EntityTemplate template, Object data) throws JSONException {
    // The casts assume a ColorExpressionTemplate and a JSONObject; any other type throws
    // ClassCastException.
    ColorExpressionTemplate template1 = (ColorExpressionTemplate) template;
    JSONObject obj = (JSONObject) data;
    return new ExpressionHolder(JsonFieldResolver.resolveExpression(ctx, template1.value, obj, "value",
        TypeHelpersKt.TYPE_HELPER_COLOR, ParsingConvertersKt.STRING_TO_COLOR_INT));
  }
}
