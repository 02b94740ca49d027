/*
 * Converts a timer action between JSON and PageModel. "action" is read as an expression converted
 * from text through the timer action helper, and "id" as a string expression. Writing emits both
 * fields plus type "timer".
 */
package unnamed;

import com.yandex.div.internal.parser.JsonExpressionParser;
import com.yandex.div.internal.parser.JsonPropertyParser;
import com.yandex.div.internal.parser.TypeHelpersKt;
import com.yandex.div.serialization.Deserializer;
import com.yandex.div.serialization.ParsingContext;
import com.yandex.div.serialization.Serializer;

import org.json.JSONException;
import org.json.JSONObject;

public final class TimerJsonParser implements Serializer, Deserializer {

    public static PageModel parseTimer(ParsingContext context, JSONObject data) throws JSONException {
        // The "type" key is not read back, so parsing does not check it.
        return new PageModel(JsonExpressionParser.readExpression(context, data, "action", TimerActionTypes.TYPE_HELPER, ValidatorHolder.TIMER_ACTION_FROM_STRING), JsonExpressionParser.readExpression(context, data, "id", TypeHelpersKt.TYPE_HELPER_STRING));
    }

    public static JSONObject writeTimer(ParsingContext context, PageModel value) {
        JSONObject obj = new JSONObject();
        JsonExpressionParser.writeExpression(context, obj, "action", value.action, ValidatorHolder.TIMER_ACTION_TO_STRING);
        JsonExpressionParser.writeExpression(context, obj, "id", value.id);
        JsonPropertyParser.write(context, obj, "type", "timer");
        return obj;
    }

    @Override
    public final Object deserialize(ParsingContext context, Object data) throws JSONException {
        // Data must be a JSONObject; anything else fails the cast.
        return parseTimer(context, (JSONObject) data);
    }

    @Override
    public final Object serialize(ParsingContext context, Object value) {
        // The value must be a PageModel, or the cast throws.
        return writeTimer(context, (PageModel) value);
    }
}
