/*
 * Resolves a div entity template against its data by returning a new EndJsonSerializable. The
 * template and data are cast to JsonTemplate and JSONObject, so other types fail with
 * ClassCastException.
 */
package unnamed;

import com.yandex.div.data.EntityTemplate;
import com.yandex.div.serialization.ParsingContext;
import com.yandex.div.serialization.TemplateResolver;

import org.json.JSONObject;

public final class EntityTemplateResolver implements TemplateResolver {
    @Override
    public final Object resolve(ParsingContext parsingContext, EntityTemplate template, Object data) {
        JsonTemplate jsonTemplate = (JsonTemplate) template;
        JSONObject jsonObject = (JSONObject) data;
        return new EndJsonSerializable();
    }
}
