/*
 * Builds a text result from a text template and its JSON object, reading an optional string
 * expression "locale" and the field "raw_text_variable".
 */
package unnamed;

import com.yandex.div.data.EntityTemplate;
import com.yandex.div.internal.parser.JsonFieldResolver;
import com.yandex.div.internal.parser.TypeHelpersKt;
import com.yandex.div.json.expressions.Expression;
import com.yandex.div.serialization.ParsingContext;
import com.yandex.div.serialization.TemplateResolver;

import org.json.JSONException;
import org.json.JSONObject;

public final class TextTemplateResolver implements TemplateResolver {

    @Override
    public final Object resolve(ParsingContext context, EntityTemplate template, Object data) throws JSONException {
        TextTemplate textTemplate = (TextTemplate) template;
        JSONObject jsonObject = (JSONObject) data;

        // Optional: the locale is read as a string-typed expression that may be absent.
        Expression locale = JsonFieldResolver.resolveOptionalExpression(
                context, textTemplate.locale, jsonObject, "locale", TypeHelpersKt.TYPE_HELPER_STRING);

        // Read through the plain resolve call, unlike the expression-typed locale, and cast
        // straight to String.
        String rawTextVariable = (String) JsonFieldResolver.resolve(
                context, textTemplate.rawTextVariable, jsonObject, "raw_text_variable");

        return new TextResult(locale, rawTextVariable);
    }
}
