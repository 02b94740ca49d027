/*
 * Resolves an empty-value template into a new EmptyValue. The casts only confirm that the template
 * and data have the expected types. Neither one supplies a field to the result.
 */
package unnamed;

import com.yandex.div.data.EntityTemplate;
import com.yandex.div.serialization.ParsingContext;
import com.yandex.div.serialization.TemplateResolver;

import org.json.JSONObject;

public final class EmptyTemplateResolver implements TemplateResolver {
    @Override
    public final Object resolve(ParsingContext context, EntityTemplate template, Object data) {
        EmptyValueTemplate typedTemplate = (EmptyValueTemplate) template;
        JSONObject object = (JSONObject) data;
        return new EmptyValue();
    }
}
