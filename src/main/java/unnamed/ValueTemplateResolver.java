/*
 * Turns a DoubleTemplate into a NumberTemplate. The template's value field is resolved against the
 * "value" key of the JSON object, typed as a double and converted with NUMBER_TO_DOUBLE. The
 * template must be a DoubleTemplate and the data a JSONObject, or the casts throw.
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

public final class ValueTemplateResolver implements TemplateResolver {
    @Override
    public final Object resolve(ParsingContext context, EntityTemplate template, Object o) throws JSONException {
        DoubleTemplate doubleTemplate = (DoubleTemplate) template;
        JSONObject object = (JSONObject) o;
        return new NumberTemplate(JsonFieldResolver.resolveExpression(context, doubleTemplate.value, object, "value", TypeHelpersKt.TYPE_HELPER_DOUBLE, ParsingConvertersKt.NUMBER_TO_DOUBLE));
    }
}
