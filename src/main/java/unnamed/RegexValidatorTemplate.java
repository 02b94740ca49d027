/*
 * Converts RegexValidator to and from JSON. parse reads allow_empty as an optional boolean
 * expression that falls back to FalseExpressionDefaults.falseExpression, label_id and pattern as
 * string expressions, and variable as a plain value. toJson writes those same four keys and adds
 * type set to regex. The Serializer and Deserializer methods cast their argument and delegate to
 * these two statics.
 */
package unnamed;

import com.yandex.div.internal.parser.JsonExpressionParser;
import com.yandex.div.internal.parser.JsonPropertyParser;
import com.yandex.div.internal.parser.ParsingConvertersKt;
import com.yandex.div.internal.parser.TypeHelper;
import com.yandex.div.internal.parser.TypeHelpersKt;
import com.yandex.div.json.expressions.Expression;
import com.yandex.div.serialization.Deserializer;
import com.yandex.div.serialization.ParsingContext;
import com.yandex.div.serialization.Serializer;

import org.json.JSONException;
import org.json.JSONObject;

public final class RegexValidatorTemplate implements Serializer, Deserializer {

    public static RegexValidator parse(ParsingContext context, JSONObject json) throws JSONException {

        Expression allowEmptyDefault = FalseExpressionDefaults.falseExpression;

        Expression readOptionalExpression = JsonExpressionParser.readOptionalExpression(context, json, "allow_empty", TypeHelpersKt.TYPE_HELPER_BOOLEAN, ParsingConvertersKt.ANY_TO_BOOLEAN, allowEmptyDefault);

        // A null result is replaced by the same default, so allowEmpty is never null.
        if (readOptionalExpression == null) {
            readOptionalExpression = allowEmptyDefault;
        }

        TypeHelper<String> stringHelper = TypeHelpersKt.TYPE_HELPER_STRING;

        // label_id and pattern go through readExpression rather than the optional reader, so they
        // get no default here.
        return new RegexValidator(readOptionalExpression, JsonExpressionParser.readExpression(context, json, "label_id", stringHelper), JsonExpressionParser.readExpression(context, json, "pattern", stringHelper), (String) JsonPropertyParser.read(context, json, "variable"));
    }

    public static JSONObject toJson(ParsingContext context, RegexValidator validator) {

        JSONObject json = new JSONObject();

        JsonExpressionParser.writeExpression(context, json, "allow_empty", validator.allowEmpty);
        JsonExpressionParser.writeExpression(context, json, "label_id", validator.labelId);
        JsonExpressionParser.writeExpression(context, json, "pattern", validator.pattern);

        // parse does not read type back.
        JsonPropertyParser.write(context, json, "type", "regex");
        JsonPropertyParser.write(context, json, "variable", validator.variable);

        return json;
    }

    @Override
    public final Object deserialize(ParsingContext parsingContext, Object obj) throws JSONException {
        // An argument that is not a JSONObject fails with ClassCastException.
        return parse(parsingContext, (JSONObject) obj);
    }

    @Override
    public final Object serialize(ParsingContext parsingContext, Object obj) {
        return toJson(parsingContext, (RegexValidator) obj);
    }
}
