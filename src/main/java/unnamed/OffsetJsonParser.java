/*
 * Converts an offset value between JSON and a HashableExpression. Reading takes the "value" field
 * as an int expression. Writing produces an object with "type" set to "offset" and the expression
 * under "value". serialize and deserialize cast their arguments and call these two static methods.
 */
package unnamed;

import com.yandex.div.internal.parser.JsonExpressionParser;
import com.yandex.div.internal.parser.ParsingConvertersKt;
import com.yandex.div.internal.parser.TypeHelpersKt;
import com.yandex.div.serialization.Deserializer;
import com.yandex.div.serialization.ParsingContext;
import com.yandex.div.serialization.Serializer;

import org.json.JSONException;
import org.json.JSONObject;

public final class OffsetJsonParser
        implements Serializer, Deserializer {

    public static HashableExpression readOffset(ParsingContext context, JSONObject json) throws JSONException {
        // Numbers are converted with NUMBER_TO_INT and checked by ResultCallback4.validator; the
        // "type" field is not read here.
        return new HashableExpression(
                JsonExpressionParser.readExpression(
                        context,
                        json,
                        "value",
                        TypeHelpersKt.TYPE_HELPER_INT,
                        ParsingConvertersKt.NUMBER_TO_INT,
                        ResultCallback4.validator
                )
        );
    }

    public static JSONObject writeOffset(
            ParsingContext context,
            HashableExpression value
    ) {

        JSONObject result = JsonBuilder.newObject(
                context,
                "type",
                "offset"
        );

        JsonExpressionParser.writeExpression(
                context,
                result,
                "value",
                value.expression
        );

        return result;
    }

    @Override
    public final Object serialize(ParsingContext context, Object value) {
        // A value that is not a HashableExpression fails with a ClassCastException.
        return writeOffset(context, (HashableExpression) value);
    }

    @Override
    public final Object deserialize(ParsingContext context, Object json) throws JSONException {
        return readOffset(context, (JSONObject) json);
    }
}
