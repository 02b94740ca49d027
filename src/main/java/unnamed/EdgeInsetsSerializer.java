/*
 * Converts `EdgeInsets` to and from JSON objects with four integer expression fields: bottom,
 * left, right and top. Deserializing reads each field as an optional expression, checks it with
 * its validator and falls back to its default. Serializing goes through the static `toJson`, which
 * writes the same four keys. Both directions use the same field names, so the output of `toJson`
 * can be read back by `deserialize_2`.
 */
package unnamed;

import com.yandex.div.internal.parser.JsonExpressionParser;
import com.yandex.div.internal.parser.ParsingConvertersKt;
import com.yandex.div.internal.parser.TypeHelpersKt;
import com.yandex.div.json.expressions.Expression;
import com.yandex.div.serialization.Deserializer;
import com.yandex.div.serialization.ParsingContext;
import com.yandex.div.serialization.Serializer;

import org.json.JSONException;
import org.json.JSONObject;

public final class EdgeInsetsSerializer implements Serializer, Deserializer {
    @Override
    public final Object deserialize_2(ParsingContext context, Object obj) throws JSONException {
        JSONObject jsonObject = (JSONObject) obj;
        // Each read passes the int type helper, a converter that narrows JSON numbers to int, the
        // field's validator and its default expression; the other three fields use the same
        // pattern.
        Expression bottom = JsonExpressionParser.readOptionalExpression(context, jsonObject, "bottom", TypeHelpersKt.TYPE_HELPER_INT, ParsingConvertersKt.NUMBER_TO_INT, EdgeInsetsDefaults.BOTTOM_VALIDATOR, EdgeInsetsDefaults.BOTTOM_DEFAULT);
        Expression left = JsonExpressionParser.readOptionalExpression(context, jsonObject, "left", TypeHelpersKt.TYPE_HELPER_INT, ParsingConvertersKt.NUMBER_TO_INT, EdgeInsetsDefaults.LEFT_VALIDATOR, EdgeInsetsDefaults.LEFT_DEFAULT);
        Expression right = JsonExpressionParser.readOptionalExpression(context, jsonObject, "right", TypeHelpersKt.TYPE_HELPER_INT, ParsingConvertersKt.NUMBER_TO_INT, EdgeInsetsDefaults.RIGHT_VALIDATOR, EdgeInsetsDefaults.RIGHT_DEFAULT);
        Expression top = JsonExpressionParser.readOptionalExpression(context, jsonObject, "top", TypeHelpersKt.TYPE_HELPER_INT, ParsingConvertersKt.NUMBER_TO_INT, EdgeInsetsDefaults.TOP_VALIDATOR, EdgeInsetsDefaults.TOP_DEFAULT);
        // The null checks ensure the `EdgeInsets` never holds a null expression. Constructor
        // arguments go in bottom, left, right, top order, the same order in which they are read.
        return new EdgeInsets(bottom == null ? EdgeInsetsDefaults.BOTTOM_DEFAULT : bottom, left == null ? EdgeInsetsDefaults.LEFT_DEFAULT : left, right == null ? EdgeInsetsDefaults.RIGHT_DEFAULT : right, top == null ? EdgeInsetsDefaults.TOP_DEFAULT : top);
    }

    @Override
    public final Object serialize(ParsingContext parsingContext, Object obj) {
        return toJson(parsingContext, (EdgeInsets) obj);
    }

    /**
     * The method is static so other serializers can write nested insets without an instance; each
     * key is written from the matching field of `value`.
     */
    public static JSONObject toJson(ParsingContext context, EdgeInsets value) {
        JSONObject json = new JSONObject();
        JSONObject writable = json;
        JsonExpressionParser.writeExpression(context, writable, "bottom", value.bottom);
        JSONObject writable2 = json;
        JsonExpressionParser.writeExpression(context, writable2, "left", value.left);
        JSONObject writable3 = json;
        JsonExpressionParser.writeExpression(context, writable3, "right", value.right);
        JSONObject writable4 = json;
        JsonExpressionParser.writeExpression(context, writable4, "top", value.top);
        return json;
    }
}
