/*
 * Resolves the value property of a JSON object as an int expression, with the TemplateHolder's
 * field passed in as template data, and wraps the result in an ArrayBinder.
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

public final class ValueTemplateResolver2 implements TemplateResolver {

    @Override
    public final Object resolve(ParsingContext parsingContext, EntityTemplate entityTemplate, Object obj) throws JSONException {
        // entityTemplate must be a TemplateHolder and obj a JSONObject, or the casts throw.
        // Numbers are converted to int and checked by ValueValidators.VALIDATOR before they are
        // wrapped.
        return new ArrayBinder(JsonFieldResolver.resolveExpression(parsingContext, ((TemplateHolder) entityTemplate).field, (JSONObject) obj, "value", TypeHelpersKt.TYPE_HELPER_INT, ParsingConvertersKt.NUMBER_TO_INT, ValueValidators.VALIDATOR));
    }
}
