/*
 * Builds an IntValueEntity from an IntValueTemplate and JSON data. The "value" field is resolved
 * as an int expression, and numbers are converted to int. Errors go to ErrorReporter.INSTANCE.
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

public final class NumberTemplateResolver implements TemplateResolver {
    @Override
    public final Object resolve(ParsingContext context, EntityTemplate template, Object data) throws JSONException {
        // Both casts throw ClassCastException if the template or data is of another type.
        IntValueTemplate valueTemplate = (IntValueTemplate) template;
        JSONObject json = (JSONObject) data;
        return new IntValueEntity(JsonFieldResolver.resolveExpression(context, valueTemplate.value, json, "value", TypeHelpersKt.TYPE_HELPER_INT, ParsingConvertersKt.NUMBER_TO_INT, ErrorReporter.INSTANCE));
    }
}
