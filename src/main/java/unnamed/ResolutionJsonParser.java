/*
 * Converts a resolution value to and from JSON. deserialize reads height and width as integer
 * expressions, each checked by its own validator, and serialize writes them back together with a
 * type field fixed to resolution.
 */
package unnamed;

import com.yandex.div.internal.parser.JsonExpressionParser;
import com.yandex.div.internal.parser.JsonPropertyParser;
import com.yandex.div.internal.parser.ParsingConvertersKt;
import com.yandex.div.internal.parser.TypeHelpersKt;
import com.yandex.div.serialization.Deserializer;
import com.yandex.div.serialization.ParsingContext;
import com.yandex.div.serialization.Serializer;

import org.json.JSONException;
import org.json.JSONObject;

public final class ResolutionJsonParser implements Serializer, Deserializer {
   
   @Override
   public final Object deserialize(ParsingContext context, Object o) throws JSONException {
      JSONObject data = (JSONObject) o;
      // The input must be a JSONObject or the cast fails; ResolutionValue receives height first,
      // then width.
      return new ResolutionValue(JsonExpressionParser.readExpression(context, data, "height", TypeHelpersKt.TYPE_HELPER_INT, ParsingConvertersKt.NUMBER_TO_INT, ProxyFactory.HEIGHT_VALIDATOR), JsonExpressionParser.readExpression(context, data, "width", TypeHelpersKt.TYPE_HELPER_INT, ParsingConvertersKt.NUMBER_TO_INT, ProxyFactory.WIDTH_VALIDATOR));
   }
   
   @Override
   public final Object serialize(ParsingContext context, Object o) {
      ResolutionValue value = (ResolutionValue) o;
      JSONObject result = new JSONObject();
      JsonExpressionParser.writeExpression(context, result, "height", value.height);
      // The type key is written on output but is not read by deserialize.
      JsonPropertyParser.write(context, result, "type", "resolution");
      JsonExpressionParser.writeExpression(context, result, "width", value.width);
      return result;
   }
}
