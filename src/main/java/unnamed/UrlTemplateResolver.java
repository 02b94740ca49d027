/*
 * Builds a UrlValue from a URL value template and its JSON. The "value" field is resolved as an
 * expression, using the template's own value as the source, checked with the URI type helper and
 * converted with the any-to-URI converter.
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

public final class UrlTemplateResolver implements TemplateResolver {
    @Override
    public final Object resolve(ParsingContext context, EntityTemplate template, Object data) throws JSONException {
        UrlValueTemplate typedTemplate = (UrlValueTemplate) template;
        JSONObject object = (JSONObject) data;
        // A failure while resolving the field reaches the caller as a JSONException, and no
        // UrlValue is created.
        return new UrlValue(JsonFieldResolver.resolveExpression(context, typedTemplate.value, object, "value", TypeHelpersKt.TYPE_HELPER_URI, ParsingConvertersKt.ANY_TO_URI));
    }
}
